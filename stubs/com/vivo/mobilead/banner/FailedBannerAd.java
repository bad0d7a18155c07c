/*
 * Stand-in for the ad SDK's failed banner ad loader: keeps the reason and error code it was given.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;

public class FailedBannerAd extends BannerAdWrap {

    private final String reason;
    private final int code;

    public FailedBannerAd(Activity activity, String posId, IAdListener listener, String reason, int code) {
        super(activity, posId, listener);
        this.reason = reason;
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
