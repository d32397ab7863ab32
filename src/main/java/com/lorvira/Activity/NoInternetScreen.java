package com.lorvira.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorvira.R;

/**
 * Tells the user that there is no internet connection.
 */
public class NoInternetScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_screen);
    }
}
