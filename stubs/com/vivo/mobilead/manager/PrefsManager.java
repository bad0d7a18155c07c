/*
 * Stand-in for the ad SDK's preferences: SharedPreferences of the context given to
 * VivoAdManager.init. Before init, reads give the default and writes are dropped.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    private static final PrefsManager INSTANCE = new PrefsManager();

    public static PrefsManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = VivoAdManager.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }
}
