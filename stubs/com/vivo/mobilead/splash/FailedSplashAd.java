/*
 * Stand-in for the ad SDK's failed splash ad loader: keeps the reason and error code it was given.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.ad.splash.SplashAdListener;

public class FailedSplashAd extends SplashAdWrap {

    private final String reason;
    private final int code;

    public FailedSplashAd(Activity activity, ViewGroup container, String posId, SplashAdListener listener, int orientation, String reason, int code) {
        super(activity, container, posId, listener, orientation);
        this.reason = reason;
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
