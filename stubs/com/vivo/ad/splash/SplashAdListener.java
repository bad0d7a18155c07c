/*
 * Stand-in for the ad SDK's splash ad listener: the answers of VivoSplashAd;
 * the ad service's loaders keep it too.
 */
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();
}
