/*
 * Declares the operations that turn a placement id into a loader for banner, interstitial, splash
 * or native ads. The test flag asks for a test loader, and isSupportUnion reports whether the
 * placement can use partner ad sources.
 */
package com.vivo.mobilead.strategy;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.banner.BannerAdWrap;
import com.vivo.mobilead.listener.IAdListener;

/**
 * Each getter returns a wrapper object rather than an ad, so callers get a loader they can drive
 * even when the request cannot be served.
 */
public interface AdStrategy {
    BannerAdWrap getBannerAd(Activity activity, String posId, IAdListener adListener, boolean test);

    com.vivo.mobilead.interstitial.InterstitialAdWrap getInterstitialAd(Activity activity, String posId, IAdListener adListener, boolean test);

    com.vivo.mobilead.splash.SplashAdWrap getSplashAd(Activity activity, ViewGroup container, String posId, SplashAdListener listener, int orientation, boolean test);

    com.vivo.mobilead.nativead.NativeAdWrap getNativeAd(Activity activity, String posId, NativeAdListener listener, boolean test);

    /**
     * True when the placement is configured to draw from at least one partner source.
     */
    boolean isSupportUnion(String posId);

}
