/*
 * Stand-in for the ad SDK's banner ad loader of test mode.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;

public class TestBannerAd extends BannerAdWrap {

    public TestBannerAd(Activity activity, String posId, IAdListener listener) {
        super(activity, posId, listener);
    }
}
