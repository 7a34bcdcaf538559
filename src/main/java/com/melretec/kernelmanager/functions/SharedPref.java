/*
 * Wraps the app's default SharedPreferences: booleans read as false and strings as null when their
 * key is missing, and writes go through apply, which stores them asynchronously.
 */
package com.melretec.kernelmanager.functions;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The default SharedPreferences, the ones the settings screen writes.
 */
public class SharedPref {

    SharedPreferences pref;

    public SharedPref(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean loadBooleanPref(String key) {
        return pref.getBoolean(key, false);
    }

    public String loadStringValue(String key) {
        return pref.getString(key, null);
    }

    public void saveStringValue(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    /**
     * After this, loadStringValue returns null for the key, as if it was never saved.
     */
    public void removeValue(String key) {
        pref.edit().remove(key).apply();
    }
}
