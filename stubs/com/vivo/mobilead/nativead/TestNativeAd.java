/*
 * Stand-in for the ad SDK's native ad loader of test mode.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.nativead.NativeAdListener;

public class TestNativeAd extends NativeAdWrap {

    public TestNativeAd(Activity activity, String posId, NativeAdListener listener) {
        super(activity, posId, listener);
    }
}
