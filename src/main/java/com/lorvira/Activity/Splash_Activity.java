/*
 * Shows an animated splash image, then after a delay opens the profile screen or the product list,
 * depending on a stored first-launch flag; with no network it opens the no-internet screen at
 * once.
 */
package com.lorvira.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvira.R;

public class Splash_Activity extends AppCompatActivity {
    ImageView splashgif;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_);
        splashgif=findViewById(R.id.splashgif);

        // Glide loads the drawable into the image view asynchronously, so the splash shows while
        // the delay runs.
        Glide.with(Splash_Activity.this).load(R.drawable.giphy).into(splashgif);

        if(isNetworkConnected()) {
            // The 3000 ms delay keeps the splash on screen for three seconds before it moves on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                    // First launch goes to the profile screen, later launches to the product list
                    if (!sp.getBoolean("dat_pref", false)) {
                        // commit writes the flag synchronously before leaving, so every later
                        // launch takes the other branch.
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putBoolean("dat_pref", true);
                        edit.commit();
                        startActivity(new Intent(Splash_Activity.this, User_Profile_Activity.class));
                        // Finishing removes the splash from the back stack, so Back does not
                        // return to it.
                        finish();

                    } else {
                        startActivity(new Intent(Splash_Activity.this, ProductList_Activity.class));
                        finish();
                    }
                }
            }, 3000);
        }
        else {
            //Check Exist Internet Connection
            startActivity(new Intent(Splash_Activity.this,NoInternetScreen.class));
        }
    }
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    }
