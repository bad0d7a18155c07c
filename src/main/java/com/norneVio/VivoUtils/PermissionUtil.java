/*
 * Asks for five runtime permissions at most once per process. On Android 6.0 and later it checks
 * each permission, collects those not granted and requests them together with request code 100;
 * the answer goes to the activity's permission result callback. On older versions it does nothing
 * and leaves the flag unset, so each call checks again.
 */
package com.norneVio.VivoUtils;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * Set after the first check on Android 6.0 and later; later calls then return at once.
     */
    private static boolean permissionFlag = false;
    /**
     * Shared across calls; because of permissionFlag it is filled during one check only.
     */
    private static List<String> mNeedRequestPMSList = new ArrayList<String>();

    public static void checkAndRequestPermissions(Activity activity) {
        try {
            if (permissionFlag) {
                return;
            }
            // Below Android 6.0, permissions are granted at install time and nothing is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionCheck = ActivityCompat.checkSelfPermission(activity, READ_PHONE_STATE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    mNeedRequestPMSList.add(READ_PHONE_STATE);
                }

                int writePermissionCheck = ActivityCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE);
                if (writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    mNeedRequestPMSList.add(WRITE_EXTERNAL_STORAGE);
                }
                int accessWifiPermissionCheck = ActivityCompat.checkSelfPermission(activity, ACCESS_WIFI_STATE);
                if (accessWifiPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    mNeedRequestPMSList.add(ACCESS_WIFI_STATE);
                }
                int accessNetworkPermissionCheck = ActivityCompat.checkSelfPermission(activity, ACCESS_NETWORK_STATE);
                if (accessNetworkPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    mNeedRequestPMSList.add(ACCESS_NETWORK_STATE);
                }
                int accessFineLocationPermissionCheck = ActivityCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION);
                if (accessFineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    mNeedRequestPMSList.add(ACCESS_FINE_LOCATION);
                }
                // A request is made only when something is missing.
                if (mNeedRequestPMSList.size() > 0) {
                    String[] permissions = new String[mNeedRequestPMSList.size()];
                    mNeedRequestPMSList.toArray(permissions);
                    ActivityCompat.requestPermissions(activity, permissions, 100);
                }
                // Set even while the request is pending, so a denial is not asked again in this
                // process.
                permissionFlag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
