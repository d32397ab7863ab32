/*
 * Asks the server for the product list when the screen is created and shows the answer in a
 * vertical RecyclerView, or opens NoInternetScreen when no network is active. The request is
 * asynchronous: the adapter is set only in the success callback. Until the answer arrives the list
 * stays empty, and it also stays empty after a failure, which only logs and shows a toast.
 */
package com.lorvira.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.lorvira.Adapter.ProductListAdapter;
import com.lorvira.R;
import com.lorvira.Retrofit.ApiClient;
import com.lorvira.Retrofit.ApiInterface;
import com.lorvira.Retrofit.Response.ProductListResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the products. A tap on one opens its detail screen.
 */
public class ProductList_Activity extends AppCompatActivity {
    RecyclerView productListRecyclerView;
    private ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        apiInterface = ApiClient.getRestAdapter().create(ApiInterface.class);
        productListRecyclerView = findViewById(R.id.productListRecyclerView);
        // Rows need a layout manager before the adapter arrives; without one the RecyclerView lays
        // out nothing.
        productListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // When this check fails the screen opens NoInternetScreen but is not finished, so Back
        // returns to an empty list.
        if (isNetworkConnected()) {
            apiInterface.getProductList(new Callback<ProductListResponse>() {
                @Override
                public void success(ProductListResponse productListResponse, Response response) {
                    productListRecyclerView.setAdapter(new ProductListAdapter(productListResponse.getResult(), ProductList_Activity.this));
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e("getProductList", "" + error.getMessage());
                    Toast.makeText(ProductList_Activity.this, "Something went wrong Please try again", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            //Check Exist Internet Connection
            startActivity(new Intent(ProductList_Activity.this, NoInternetScreen.class));
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts as connected whenever the system reports any active network; the tests simulate
        // being offline by setting that to null.
        return cm.getActiveNetworkInfo() != null;
    }
}
