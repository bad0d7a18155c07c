/*
 * Stand-in for the ad SDK's splash ad loader base: keeps what the strategy hands to it; no ad is
 * fetched or shown.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.ad.splash.SplashAdListener;

public abstract class SplashAdWrap {

    protected final Activity activity;
    protected final ViewGroup container;
    protected final String posId;
    protected final SplashAdListener listener;
    protected final int orientation;

    protected SplashAdWrap(Activity activity, ViewGroup container, String posId, SplashAdListener listener, int orientation) {
        this.activity = activity;
        this.container = container;
        this.posId = posId;
        this.listener = listener;
        this.orientation = orientation;
    }
}
