/*
 * Logs at error level under one tag: a Throwable with its stack trace, an Object[] element by
 * element, anything else through String.valueOf.
 */
package com.example.framwork.utils;

import android.util.Log;

import java.util.Arrays;

public class LogPlus {
    private static final String TAG = "LogPlus";

    public static void e(Object message) {
        if (message instanceof Throwable) {
            Log.e(TAG, "", (Throwable) message);
        } else {
            Log.e(TAG, message instanceof Object[] ? Arrays.toString((Object[]) message) : String.valueOf(message));
        }
    }
}
