/*
 * Stand-in for the ad SDK's native ad loader of the "bes" coop.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.nativead.NativeAdListener;

public class BesNativeAd extends NativeAdWrap {

    public BesNativeAd(Activity activity, String posId, NativeAdListener listener) {
        super(activity, posId, listener);
    }
}
