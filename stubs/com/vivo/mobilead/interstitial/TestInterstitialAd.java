/*
 * Stand-in for the ad SDK's interstitial ad loader of test mode.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;

public class TestInterstitialAd extends InterstitialAdWrap {

    public TestInterstitialAd(Activity activity, String posId, IAdListener listener) {
        super(activity, posId, listener);
    }
}
