/*
 * Writes debug messages to the Android log under one fixed tag; with the level fixed at 100, debug
 * always logs.
 */
package com.telnonia.tmsservice.utils;

import android.util.Log;

public class Logger {
    private static String tag = "hyt";
    private static int logLevel = 100;
    private static final Object lock = new Object();
    private static long timestamp = 0L;

    public static void debug(String msg)
    {
        if (logLevel >= 2)
            Log.d(tag, msg);
    }
}
