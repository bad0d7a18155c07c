/*
 * Stand-in for the ad SDK's failed native ad loader: keeps the reason and error code it was given.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.nativead.NativeAdListener;

public class FailedNativeAd extends NativeAdWrap {

    private final String reason;
    private final int code;

    public FailedNativeAd(Activity activity, String posId, NativeAdListener listener, String reason, int code) {
        super(activity, posId, listener);
        this.reason = reason;
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
