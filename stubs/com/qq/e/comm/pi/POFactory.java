/*
 * Stand-in for the banner ad SDK's factory of ad cores: builds a plain-view banner core.
 */
package com.qq.e.comm.pi;

import android.app.Activity;

public class POFactory {

    public BannerCore getBannerView(Activity activity, String appId, String posId, int bannerSize) {
        return new BannerCore(activity);
    }
}
