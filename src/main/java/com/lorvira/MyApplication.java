package com.lorvira;

import android.app.Application;

/**
 * The app's Application. It holds the one PreferenceSettings that the screens share.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private PreferenceSettings mPreferenceSettings;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mPreferenceSettings = new PreferenceSettings(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public PreferenceSettings getPreferenceSettings() {
        return mPreferenceSettings;
    }
}
