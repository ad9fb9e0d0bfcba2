/*
 * Sends a debug message to the Android log, always under one fixed tag.
 */
package com.ijunhai.sdk.common.util;

/**
 * Debug log of the channel adapters, under one tag.
 */
public class Log {
    private static final String TAG = "junhai";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
