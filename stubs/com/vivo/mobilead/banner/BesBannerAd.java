/*
 * Stand-in for the ad SDK's banner ad loader of the "bes" coop.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;

public class BesBannerAd extends BannerAdWrap {

    public BesBannerAd(Activity activity, String posId, IAdListener listener) {
        super(activity, posId, listener);
    }
}
