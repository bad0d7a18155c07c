/*
 * Stand-in for the ad SDK's banner ad loader of the "gdt" coop.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;

public class GdtBannerAd extends BannerAdWrap {

    public GdtBannerAd(Activity activity, String posId, IAdListener listener) {
        super(activity, posId, listener);
    }
}
