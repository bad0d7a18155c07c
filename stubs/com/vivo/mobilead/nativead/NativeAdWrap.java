/*
 * Stand-in for the ad SDK's native ad loader base: keeps what the strategy hands to it; no ad is
 * fetched or shown.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.nativead.NativeAdListener;

public abstract class NativeAdWrap {

    protected final Activity activity;
    protected final String posId;
    protected final NativeAdListener listener;

    protected NativeAdWrap(Activity activity, String posId, NativeAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }
}
