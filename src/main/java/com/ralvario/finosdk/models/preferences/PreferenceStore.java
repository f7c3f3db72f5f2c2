/*
 * Opens the SDK's private shared-preferences file once per process and writes string values to it.
 */
package com.ralvario.finosdk.models.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values (shared preferences).
 */
public class PreferenceStore {

    public static final String DEVICE_SERIAL = "DEVICE_SERIAL";
    private static final String PREFS_NAME = "finosdk_preferences";
    private static PreferenceStore instance;
    private SharedPreferences preferences;

    private PreferenceStore(Context context) {
        // Using the application context keeps the singleton from holding on to whichever Activity
        // called first.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null)
            instance = new PreferenceStore(context);
        return instance;
    }

    public static void save(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so save does not
        // wait for the file.
        getInstance(context).preferences.edit().putString(key, value).apply();
    }
}
