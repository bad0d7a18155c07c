/*
 * Stand-in for the banner ad SDK's banner core: a plain view that keeps the settings and the
 * listener it is given and counts the loads asked of it. It shows no ad.
 */
package com.qq.e.comm.pi;

import android.content.Context;
import android.view.View;

public class BannerCore extends View {

    public ADListener listener;
    public Integer downConfirmPolicy;
    public Integer refreshInterval;
    public Integer rollAnimation;
    public Boolean showClose;
    public int loads;

    public BannerCore(Context context) {
        super(context);
    }

    public void setAdListener(ADListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return this;
    }

    public void setDownConfirmPolicy(Integer policy) {
        downConfirmPolicy = policy;
    }

    public void setRefresh(Integer seconds) {
        refreshInterval = seconds;
    }

    public void setRollAnimation(Integer animation) {
        rollAnimation = animation;
    }

    public void setShowClose(Boolean show) {
        showClose = show;
    }

    public void loadAD() {
        loads++;
    }
}
