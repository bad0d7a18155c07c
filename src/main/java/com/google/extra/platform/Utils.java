package com.google.extra.platform;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * The game framework's device and project helpers; the start hands them the application's context.
 */
public class Utils {
    private static final String TAG = "Utils";
    private static Context appContext;

    /**
     * Must run before get_prjid or get_imei, which use appContext without a null check. Keeping
     * the application context means no activity is held.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The project id: the application's meta-data "prjid", or "" when unset. */
    public static String get_prjid() {
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // The meta-data value need not be a string, so String.valueOf turns a number into
            // text. A missing bundle or key gives "".
            Object prjid = meta == null ? null : meta.get("prjid");
            return prjid == null ? "" : String.valueOf(prjid);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device's IMEI where the app may read it, else "". */
    public static String get_imei() {
        // Without READ_PHONE_STATE this returns "" at once and never reaches TelephonyManager.
        if (appContext.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            Log.w(TAG, "no access to the device id");
            return "";
        }
    }
}
