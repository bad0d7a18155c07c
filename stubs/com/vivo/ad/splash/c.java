/*
 * Stand-in for the ad SDK's splash ad listener: the answers of VivoSplashAd.
 */
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface c {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();
}
