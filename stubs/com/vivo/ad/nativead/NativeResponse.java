/*
 * Stand-in for the ad SDK's native ad data: one ad that a run puts into the stand-in ad service
 * (NativeAD.setAd, VivoSplashAd.setAd). Exposure and click calls made on it are recorded.
 */
package com.vivo.ad.nativead;

import android.view.View;

public class NativeResponse {
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final String imgUrl;
    private final int adType;
    private int exposureCount;
    private int clickCount;

    public NativeResponse(String title, String desc, String iconUrl, String imgUrl, int adType) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.adType = adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAdType() {
        return adType;
    }

    public void onExposured(View view) {
        exposureCount++;
    }

    public void onClicked(View view) {
        clickCount++;
    }

    public int getExposureCount() {
        return exposureCount;
    }

    public int getClickCount() {
        return clickCount;
    }
}
