/*
 * Stand-in for the ad SDK's banner ad loader base: keeps what the strategy hands to it; no ad is
 * fetched or shown.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;

public abstract class BannerAdWrap {

    protected final Activity activity;
    protected final String posId;
    protected final IAdListener listener;

    protected BannerAdWrap(Activity activity, String posId, IAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }
}
