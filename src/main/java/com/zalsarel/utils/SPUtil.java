/*
 * Reads and writes small values in one private SharedPreferences file, the stored type set by the
 * value or default given.
 */
package com.zalsarel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps small values in SharedPreferences, typed by the value given: a Boolean as a boolean, else a String.
 */
public class SPUtil {
    private static final String FILE_NAME = "zalsarel_ads";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other value, null included, is stored as its String.valueOf text.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Reading takes its type from the default, so a key must be read with the same kind of
        // default it was written with.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
