/*
 * Stores and reads single boolean, int and string values in one private preferences file named
 * config, opening it on every call. Each put writes one key and commits it. The matching get
 * returns the stored value, or the caller's default when the key is absent.
 */
package com.telnonia.tmsservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsUtil {
    public static void putBoolean(Context context, String name, boolean value){
        SharedPreferences settings = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(name, value);
        // commit writes synchronously and blocks the calling thread until the write is done, so
        // later reads see the new value.
        editor.commit();
    }

    public static void putInt(Context context, String name, int value){
        SharedPreferences settings = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public static void putString(Context context, String name, String value){
        SharedPreferences settings = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(name, value);
        editor.commit();
    }

    public static boolean getBoolean2(Context context, String name, boolean defaultValue)
    {
        SharedPreferences settings = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Reading a key that was stored with another type, for example through putInt, makes
        // getBoolean throw ClassCastException.
        return settings.getBoolean(name, defaultValue);
    }

    public static int getInt2(Context context, String name, int defaultValue)
    {
        SharedPreferences settings = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return settings.getInt(name, defaultValue);
    }

    public static String getString2(Context context, String name, String defaultValue)
    {
        SharedPreferences settings = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // A null default comes back as null when the key is missing.
        return settings.getString(name, defaultValue);
    }
}
