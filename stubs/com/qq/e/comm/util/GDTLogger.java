/*
 * Stand-in for the banner ad SDK's logger: writes to the Android log.
 */
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {

    private static final String TAG = "gdt_ad";

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
