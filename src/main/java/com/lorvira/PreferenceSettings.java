package com.lorvira;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user id that the server gave when the profile was submitted.
 */
public class PreferenceSettings {
    private static final String USER_ID = "user_id";
    private final SharedPreferences mPreferences;

    public PreferenceSettings(Context context) {
        mPreferences = context.getSharedPreferences("lorvira_settings", Context.MODE_PRIVATE);
    }

    public String getUserId(String defaultValue) {
        return mPreferences.getString(USER_ID, defaultValue);
    }

    public void setUserId(String userId) {
        mPreferences.edit().putString(USER_ID, userId).apply();
    }
}
