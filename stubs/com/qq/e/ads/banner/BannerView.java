/*
 * Stand-in for the banner ad SDK's banner view: keeps the settings and loads asked for until its
 * core is built, then passes them to the core.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.ADListener;
import com.qq.e.comm.pi.BannerCore;

public class BannerView extends FrameLayout {

    BannerCore bannerCore;
    Integer downConfirmPolicy;
    Integer refreshInterval;
    Integer rollAnimation;
    Boolean showClose;
    int loadCount;
    private boolean coreReady;

    public BannerView(Activity activity, int bannerSize, String appId, String posId) {
        super(activity);
        new BannerStarter(this, activity, appId, posId, bannerSize).run();
    }

    void setCoreReady(boolean ready) {
        coreReady = ready;
    }

    public void setDownConfirmPilicy(Integer policy) {
        downConfirmPolicy = policy;
        if (bannerCore != null) {
            bannerCore.setDownConfirmPolicy(policy);
        }
    }

    public void setRefresh(Integer seconds) {
        refreshInterval = seconds;
        if (bannerCore != null) {
            bannerCore.setRefresh(seconds);
        }
    }

    public void setRollAnimation(Integer animation) {
        rollAnimation = animation;
        if (bannerCore != null) {
            bannerCore.setRollAnimation(animation);
        }
    }

    public void setShowClose(Boolean show) {
        showClose = show;
        if (bannerCore != null) {
            bannerCore.setShowClose(show);
        }
    }

    public void loadAD() {
        if (!coreReady) {
            loadCount++;
        } else if (bannerCore != null) {
            bannerCore.loadAD();
        }
    }

    class ADListenerAdapter implements ADListener {
    }
}
