package com.velsavex.Local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string values kept across starts in the app's SharedPreferences.
 */
public class LocalTools {

    private static SharedPreferences preferences;

    /**
     * Must run before any get or set; until then preferences is null.
     */
    public static void creator(Context context) {
        preferences = context.getSharedPreferences("velsavex_local", Context.MODE_PRIVATE);
    }

    public static void setLocalDataStr(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * An empty string when nothing is stored under key.
     */
    public static String getLocalDataStr(String key) {
        return preferences.getString(key, "");
    }
}
