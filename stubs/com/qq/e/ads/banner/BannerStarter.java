/*
 * Stand-in for the banner ad SDK's start of a banner: hands the factory to BannerCoreSetup on the
 * main thread.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.pi.POFactory;

class BannerStarter implements Runnable {

    final BannerView owner;
    final Activity activity;
    final String appId;
    final String posId;
    final int bannerSize;

    BannerStarter(BannerView owner, Activity activity, String appId, String posId, int bannerSize) {
        this.owner = owner;
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.bannerSize = bannerSize;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new BannerCoreSetup(this, new POFactory()));
    }
}
