/*
 * Stand-in for the vendor's common logger: writes to android.util.Log.
 */
package com.vivo.ic;

import android.util.Log;

public class VLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
