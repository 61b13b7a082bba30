/*
 * Process-wide access to one private SharedPreferences file. Every call fetches the file through
 * the Context it is given. Reads fall back to "" or false, so a missing key looks the same as a
 * stored empty value.
 */
package com.cydara.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over one SharedPreferences file that holds the HTTP settings and the session.
 */
public class PreferenceStore {

    private static final String PREFS_NAME = "cydara_http";

    /**
     * The holder idiom: the instance is built on the first getInstance call, and class loading
     * makes that thread-safe.
     */
    private static class PreferenceStoreHolder {
        private static final PreferenceStore instance = new PreferenceStore();
    }

    public static PreferenceStore getInstance() {
        return PreferenceStoreHolder.instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key was never written.
     */
    public String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public void putString(Context context, String key, String value) {
        // apply() writes to disk in the background, but a later get in this process already sees
        // the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
