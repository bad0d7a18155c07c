/*
 * Stand-in for the ad SDK's failed interstitial ad loader: keeps the reason and error code it was given.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;

public class FailedInterstitialAd extends InterstitialAdWrap {

    private final String reason;
    private final int code;

    public FailedInterstitialAd(Activity activity, String posId, IAdListener listener, String reason, int code) {
        super(activity, posId, listener);
        this.reason = reason;
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
