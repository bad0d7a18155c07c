/*
 * Stand-in for the ad SDK's interstitial ad loader of the "bes" coop.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;

public class BesInterstitialAd extends InterstitialAdWrap {

    public BesInterstitialAd(Activity activity, String posId, IAdListener listener) {
        super(activity, posId, listener);
    }
}
