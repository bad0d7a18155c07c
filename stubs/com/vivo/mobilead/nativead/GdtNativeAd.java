/*
 * Stand-in for the ad SDK's native ad loader of the "gdt" coop.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.nativead.NativeAdListener;

public class GdtNativeAd extends NativeAdWrap {

    public GdtNativeAd(Activity activity, String posId, NativeAdListener listener) {
        super(activity, posId, listener);
    }
}
