/*
 * Stand-in for the ad SDK's logger: writes to android.util.Log.
 */
package com.vivo.mobilead.util;

import android.util.Log;

public class VADLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
