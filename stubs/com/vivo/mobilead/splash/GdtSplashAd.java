/*
 * Stand-in for the ad SDK's splash ad loader of the "gdt" coop.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.ad.splash.SplashAdListener;

public class GdtSplashAd extends SplashAdWrap {

    public GdtSplashAd(Activity activity, ViewGroup container, String posId, SplashAdListener listener, int orientation) {
        super(activity, container, posId, listener, orientation);
    }
}
