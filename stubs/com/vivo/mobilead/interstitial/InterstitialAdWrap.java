/*
 * Stand-in for the ad SDK's interstitial ad loader base: keeps what the strategy hands to it; no ad is
 * fetched or shown.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;

public abstract class InterstitialAdWrap {

    protected final Activity activity;
    protected final String posId;
    protected final IAdListener listener;

    protected InterstitialAdWrap(Activity activity, String posId, IAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }
}
