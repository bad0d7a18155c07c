/*
 * Stand-in for the ad SDK's interstitial ad loader of the "gdt" coop.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;

public class GdtInterstitialAd extends InterstitialAdWrap {

    public GdtInterstitialAd(Activity activity, String posId, IAdListener listener) {
        super(activity, posId, listener);
    }
}
