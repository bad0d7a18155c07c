/*
 * Stand-in for the ad SDK's splash ad loader of test mode.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.ad.splash.SplashAdListener;

public class TestSplashAd extends SplashAdWrap {

    public TestSplashAd(Activity activity, ViewGroup container, String posId, SplashAdListener listener, int orientation) {
        super(activity, container, posId, listener, orientation);
    }
}
