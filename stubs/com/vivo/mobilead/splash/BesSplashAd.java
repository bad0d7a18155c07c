/*
 * Stand-in for the ad SDK's splash ad loader of the "bes" coop.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.ad.splash.SplashAdListener;

public class BesSplashAd extends SplashAdWrap {

    public BesSplashAd(Activity activity, ViewGroup container, String posId, SplashAdListener listener, int orientation) {
        super(activity, container, posId, listener, orientation);
    }
}
