/*
 * Sends the details typed into five fields to the server, and on success stores the user id it
 * answers and moves on to the product list. Each Submit tap checks connectivity afresh, then calls
 * insertProfile with the trimmed texts; with no active network NoInternetScreen opens instead. On
 * success the id is saved through the app-wide PreferenceSettings, the server's message is
 * toasted, ProductList_Activity starts and this screen finishes. On failure the error is logged
 * and toasted and the form stays filled, so the user can tap Submit again.
 */
package com.lorvira.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvira.MyApplication;
import com.lorvira.R;
import com.lorvira.Retrofit.ApiClient;
import com.lorvira.Retrofit.ApiInterface;
import com.lorvira.Retrofit.Response.InsertProfileResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The user submits their details. The user id that the server answers is saved, and the product
 * list opens.
 */
public class User_Profile_Activity extends AppCompatActivity {
    EditText nameEdt, cmpNameEdt, addressEdt, mobileEdt, emailEdt;
    Button submitBtn;
    private ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        apiInterface = ApiClient.getRestAdapter().create(ApiInterface.class);
        nameEdt = findViewById(R.id.nameEdt);
        cmpNameEdt = findViewById(R.id.cmpNameEdt);
        addressEdt = findViewById(R.id.addressEdt);
        mobileEdt = findViewById(R.id.mobileEdt);
        emailEdt = findViewById(R.id.emailEdt);
        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkConnected()) {
                    // Arguments go in the order name, company, address, mobile, email, each
                    // trimmed, so "  Asha " is sent as "Asha"; nothing checks for empty fields,
                    // which are sent as empty strings.
                    apiInterface.insertProfile(nameEdt.getText().toString().trim(), cmpNameEdt.getText().toString().trim(),
                            addressEdt.getText().toString().trim(), mobileEdt.getText().toString().trim(),
                            emailEdt.getText().toString().trim(), new Callback<InsertProfileResponse>() {
                                @Override
                                public void success(InsertProfileResponse insertProfileResponse, Response response) {
                                    // MyApplication sets its instance in Application.onCreate,
                                    // which runs before any activity, so getInstance is set by
                                    // now; apply updates the stored preferences in memory at once,
                                    // so the next screen can read the id.
                                    MyApplication.getInstance().getPreferenceSettings().setUserId(insertProfileResponse.getResult().getUser_id());
                                    Toast.makeText(User_Profile_Activity.this, insertProfileResponse.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(User_Profile_Activity.this, ProductList_Activity.class));
                                    // Finishing removes the form from the back stack, so Back from
                                    // the product list does not return to it.
                                    finish();
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Log.e("insertProfile", "" + error.getMessage());
                                    Toast.makeText(User_Profile_Activity.this, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    //Check Exist Internet Connection
                    startActivity(new Intent(User_Profile_Activity.this, NoInternetScreen.class));
                }
            }
        });
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
