/*
 * Picks a loader for each ad request from the SDK configuration held by SdkConfigManager. Each
 * public getter runs the same checks in the same order: the global config must exist and not be
 * frozen, then the placement must exist and not be frozen. Only then does the test flag or a
 * weighted random draw in pickAdCoop choose the loader. The draw's "bes" or "gdt" result maps to
 * the matching Bes or Gdt loader. Every failure yields a Failed loader built with a message and a
 * numeric code, so no getter returns null. The single Random instance is shared by all draws of
 * one AdStrategyImp.
 */
package com.vivo.mobilead.strategy;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.ic.VLog;
import com.vivo.mobilead.banner.BannerAdWrap;
import com.vivo.mobilead.banner.FailedBannerAd;
import com.vivo.mobilead.banner.GdtBannerAd;
import com.vivo.mobilead.banner.TestBannerAd;
import com.vivo.mobilead.common.config.ConfigStatus;
import com.vivo.mobilead.interstitial.TestInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.SdkConfigManager;
import com.vivo.mobilead.model.SdkConfigInfo;
import com.vivo.mobilead.splash.FailedSplashAd;
import com.vivo.mobilead.splash.TestSplashAd;
import com.vivo.mobilead.util.VADLog;

import java.util.Random;
import java.util.Set;

/**
 * Stateless apart from the random source, so one instance can serve every ad type.
 */
public class AdStrategyImp implements AdStrategy {

    /**
     * Supplies the 0–99 roll used by pickAdCoop for every ad type.
     */
    private Random random = new Random();

    /**
     * Returns a banner loader. Failure codes are 1 for no config or unknown placement, 2 for
     * frozen app config and 3 for a frozen placement.
     */
    @Override
    public BannerAdWrap getBannerAd(Activity activity, String posId, IAdListener adListener, boolean test) {
        BannerAdWrap bannerAdLoader = null;
        // The config is read again on every call, so a config refresh affects the next request
        // without recreating this object.
        SdkConfigInfo sdkConfigInfo = SdkConfigManager.getInstance().getSdkConfig();
        // The combined test keeps the lookup below from touching a null config. The inner branch
        // then tells the two cases apart for the error code.
        if (sdkConfigInfo == null || sdkConfigInfo.status == ConfigStatus.FROZEN) {
            if(sdkConfigInfo == null)
                bannerAdLoader = new FailedBannerAd(activity, posId, adListener, "appid or position id is null", 1);
            else
                bannerAdLoader = new FailedBannerAd(activity, posId, adListener, "init not finish or app is frozen", 2);
        } else {
            // An id absent from the map gives null and is treated like a missing config, with code
            // 1.
            SdkConfigInfo.PositionInfo info = sdkConfigInfo.positions.get(posId);
            if (info == null || info.status == ConfigStatus.FROZEN)
                if(info == null)
                    bannerAdLoader = new FailedBannerAd(activity, posId, adListener, "appid or position id is null", 1);
                else
                    bannerAdLoader = new FailedBannerAd(activity, posId, adListener, "this pos is frozen or not available", 3);
            else {
                // The test flag is only consulted after both checks pass, so a test loader still
                // needs a live, unfrozen placement in the config.
                if (test)
                    bannerAdLoader = new TestBannerAd(activity, posId, adListener);
                else
                    bannerAdLoader = selectBannerAd(info, activity, posId, adListener);
            }
        }
        // Every branch above assigns a loader, and selectBannerAd never returns null, so the
        // result is never null.
        return bannerAdLoader;
    }

    /**
     * Same checks and failure codes as getBannerAd, producing interstitial loaders.
     */
    @Override
    public com.vivo.mobilead.interstitial.InterstitialAdWrap getInterstitialAd(Activity activity, String posId, IAdListener adListener,
        boolean test) {
        com.vivo.mobilead.interstitial.InterstitialAdWrap interstitialAdLoader = null;
        SdkConfigInfo sdkConfigInfo = SdkConfigManager.getInstance().getSdkConfig();
        if (sdkConfigInfo == null || sdkConfigInfo.status == ConfigStatus.FROZEN) {
            if(sdkConfigInfo == null)
                interstitialAdLoader = new com.vivo.mobilead.interstitial.FailedInterstitialAd(activity, posId, adListener, "appid or position id is null", 1);
            else
                interstitialAdLoader = new com.vivo.mobilead.interstitial.FailedInterstitialAd(activity, posId, adListener, "init not finish or app is frozen", 2);
        } else {
            SdkConfigInfo.PositionInfo info = sdkConfigInfo.positions.get(posId);
            if (info == null || info.status == ConfigStatus.FROZEN)
                if(info == null)
                    interstitialAdLoader = new com.vivo.mobilead.interstitial.FailedInterstitialAd(activity, posId, adListener, "appid or position id is null", 1);
                else
                    interstitialAdLoader = new com.vivo.mobilead.interstitial.FailedInterstitialAd(activity, posId, adListener, "this pos is frozen or not available", 3);
            else {
                // Logs the test flag on every interstitial request that passes the config checks.
                Log.d("AdStrategyImp", "getInterstialAd: " + test);
                if (test)
                    interstitialAdLoader = new TestInterstitialAd(activity, posId, adListener);
                else
                    interstitialAdLoader = selectInterstitialAd(info, activity, posId, adListener);
            }
        }
        return interstitialAdLoader;
    }

    /**
     * Same checks as getBannerAd. The container and orientation are passed into every splash
     * loader, including the failed ones, so they can still attach to the caller's view.
     */
    @Override
    public com.vivo.mobilead.splash.SplashAdWrap getSplashAd(Activity activity, ViewGroup container, String posId,
        SplashAdListener listener, int orientation, boolean test) {
        com.vivo.mobilead.splash.SplashAdWrap splashAdLoader = null;
        SdkConfigInfo sdkConfigInfo = SdkConfigManager.getInstance().getSdkConfig();
        if (sdkConfigInfo == null || sdkConfigInfo.status == ConfigStatus.FROZEN) {
            if(sdkConfigInfo == null)
                splashAdLoader = new FailedSplashAd(activity, container, posId, listener, orientation, "appid or position id is null", 1);
            else
                splashAdLoader = new FailedSplashAd(activity, container, posId, listener, orientation, "init not finish or app is frozen", 2);
        } else {
            SdkConfigInfo.PositionInfo info = sdkConfigInfo.positions.get(posId);
            if (info == null || info.status == ConfigStatus.FROZEN)
                if(info == null)
                    splashAdLoader = new FailedSplashAd(activity, container, posId, listener, orientation, "appid or position id is null", 1);
                else
                    splashAdLoader = new FailedSplashAd(activity, container, posId, listener, orientation, "this pos is frozen or not available", 3);
            else {
                if (test)
                    splashAdLoader = new TestSplashAd(activity, container, posId, listener, orientation);
                else
                    splashAdLoader = selectSplashAd(info, activity, container, posId, listener, orientation);
            }
        }
        return splashAdLoader;
    }

    /**
     * Same checks and failure codes as getBannerAd, producing native loaders.
     */
    @Override
    public com.vivo.mobilead.nativead.NativeAdWrap getNativeAd(Activity activity, String posId, NativeAdListener adListener,
        boolean test) {
        com.vivo.mobilead.nativead.NativeAdWrap nativeAdLoader = null;
        SdkConfigInfo sdkConfigInfo = SdkConfigManager.getInstance().getSdkConfig();
        if (sdkConfigInfo == null || sdkConfigInfo.status == ConfigStatus.FROZEN) {
            if(sdkConfigInfo == null)
                nativeAdLoader = new com.vivo.mobilead.nativead.FailedNativeAd(activity, posId, adListener, "appid or position id is null", 1);
            else
                nativeAdLoader = new com.vivo.mobilead.nativead.FailedNativeAd(activity, posId, adListener, "init not finish or app is frozen", 2);
        } else {
            SdkConfigInfo.PositionInfo info = sdkConfigInfo.positions.get(posId);
            if (info == null || info.status == ConfigStatus.FROZEN)
                if(info == null)
                    nativeAdLoader = new com.vivo.mobilead.nativead.FailedNativeAd(activity, posId, adListener, "appid or position id is null", 1);
                else
                    nativeAdLoader = new com.vivo.mobilead.nativead.FailedNativeAd(activity, posId, adListener, "this pos is frozen or not available", 3);
            else {
                if (test)
                    nativeAdLoader = new com.vivo.mobilead.nativead.TestNativeAd(activity, posId, adListener);
                else
                    nativeAdLoader = selectNativeAd(info, activity, posId, adListener);
            }
        }
        return nativeAdLoader;
    }

    /**
     * Answers from the current config only and never throws. A null config or empty id gives
     * false.
     */
    @Override public boolean isSupportUnion(String posId) {
        try {
            SdkConfigInfo info = SdkConfigManager.getInstance().getSdkConfig();
            if (info != null && !TextUtils.isEmpty(posId)) {
                // An unknown id leaves posInfo null. The dereference below then throws, which the
                // catch turns into false.
                SdkConfigInfo.PositionInfo posInfo = info.positions.get(posId);
                int cp = 0;
                // Adds every partner's weight regardless of which partner it is.
                for (String type : posInfo.coopWeights.keySet()) {
                    cp += posInfo.coopWeights.get(type);
                }
                // Weights bes=0 and gdt=0 sum to 0 and give false. Weights bes=30 and gdt=0 sum to
                // 30 and give true.
                return cp != 0;
            }
            return false;
        } catch (Exception e) {
            VLog.d("AdStrategyImp", "isSupportUnion:" + e.getMessage());
            return false;
        }
    }

    /**
     * Turns the weighted draw into a concrete banner loader. An empty draw is reported with code
     * 3, like a frozen placement.
     */
    private com.vivo.mobilead.banner.BannerAdWrap selectBannerAd(SdkConfigInfo.PositionInfo info, Activity activity, String posId,
        IAdListener adListener) {
        com.vivo.mobilead.banner.BannerAdWrap banner = null;
        String adType = pickAdCoop(info, posId);
        // pickAdCoop returns null when the roll lands past the total weight or when weights are
        // missing. In either case no partner was chosen.
        if (TextUtils.isEmpty(adType))
            return new FailedBannerAd(activity, posId, adListener, "this pos is frozen or not available", 3);
        // Only "bes" and "gdt" have loaders. Any other key present in the weights map gives a
        // failed loader with code -1.
        if ("bes".equals(adType))
            banner = new com.vivo.mobilead.banner.BesBannerAd(activity, posId, adListener);
        else if ("gdt".equals(adType))
            banner = new GdtBannerAd(activity, posId, adListener);
        else
            banner = new FailedBannerAd(activity, posId, adListener, "unknown reason", -1);
        return banner;
    }

    /**
     * Interstitial counterpart of selectBannerAd with the same mapping and codes.
     */
    private com.vivo.mobilead.interstitial.InterstitialAdWrap selectInterstitialAd(SdkConfigInfo.PositionInfo info, Activity activity, String posId,
        IAdListener adListener) {
        com.vivo.mobilead.interstitial.InterstitialAdWrap interstitial = null;
        String adType = pickAdCoop(info, posId);
        if (TextUtils.isEmpty(adType))
            return new com.vivo.mobilead.interstitial.FailedInterstitialAd(activity, posId, adListener, "this pos is frozen or not available", 3);
        if ("bes".equals(adType))
            interstitial = new com.vivo.mobilead.interstitial.BesInterstitialAd(activity, posId, adListener);
        else if ("gdt".equals(adType))
            interstitial = new com.vivo.mobilead.interstitial.GdtInterstitialAd(activity, posId, adListener);
        else
            interstitial = new com.vivo.mobilead.interstitial.FailedInterstitialAd(activity, posId, adListener, "unknown reason", -1);
        return interstitial;
    }

    /**
     * Splash counterpart of selectBannerAd, also passing the container and orientation to the
     * chosen loader.
     */
    private com.vivo.mobilead.splash.SplashAdWrap selectSplashAd(SdkConfigInfo.PositionInfo info, Activity activity, ViewGroup container,
        String posId, SplashAdListener listener, int orientation) {
        com.vivo.mobilead.splash.SplashAdWrap splash = null;
        String adType = pickAdCoop(info, posId);
        if (TextUtils.isEmpty(adType))
            return new FailedSplashAd(activity, container, posId, listener, orientation, "this pos is frozen or not available", 3);
        if ("bes".equals(adType))
            splash = new com.vivo.mobilead.splash.BesSplashAd(activity, container, posId, listener, orientation);
        else if ("gdt".equals(adType))
            splash = new com.vivo.mobilead.splash.GdtSplashAd(activity, container, posId, listener, orientation);
        else
            splash = new FailedSplashAd(activity, container, posId, listener, orientation, "unknown reason", -1);

        return splash;
    }

    /**
     * Native counterpart of selectBannerAd with the same mapping and codes.
     */
    private com.vivo.mobilead.nativead.NativeAdWrap selectNativeAd(SdkConfigInfo.PositionInfo info, Activity activity, String posId,
        NativeAdListener adListener) {
        com.vivo.mobilead.nativead.NativeAdWrap nativeAd = null;
        String adType = pickAdCoop(info, posId);
        if (TextUtils.isEmpty(adType))
            return new com.vivo.mobilead.nativead.FailedNativeAd(activity, posId, adListener, "this pos is frozen or not available", 3);
        if ("bes".equals(adType))
            nativeAd = new com.vivo.mobilead.nativead.BesNativeAd(activity, posId, adListener);
        else if ("gdt".equals(adType))
            nativeAd = new com.vivo.mobilead.nativead.GdtNativeAd(activity, posId, adListener);
        else
            nativeAd = new com.vivo.mobilead.nativead.FailedNativeAd(activity, posId, adListener, "unknown reason", -1);
        return nativeAd;
    }

    // Picks an ad coop type at random, weighted by the position's percentages.
    private String pickAdCoop(SdkConfigInfo.PositionInfo info, String posId) {
        // Missing inputs give null, which callers report with failure code 3. The coopConfig map
        // must be present too, even though only coopWeights is read here.
        if (info == null || TextUtils.isEmpty(posId) || info.coopWeights == null || info.coopConfig == null) {
            return null;
        }
        String adType = null;
        Set<String> sets = info.coopWeights.keySet();
        // The roll is 0 to 99, so the weights act as percentages out of 100.
        int p = random.nextInt(100);
        VADLog.d("AdStrategyImp", "getRandomAdCoop the randomValue:" + p);
        int cp = 0;
        // Running sums are compared in the map's key iteration order. For bes=30 then gdt=70, a
        // roll of 45 fails the first test (45<30) and passes the second (45<100), giving "gdt". If
        // the weights sum below 100, say 80, rolls of 80 to 99 match nothing.
        for (String type : sets) {
            cp += info.coopWeights.get(type);
            if (p < cp) {
                adType = type;
                VADLog.d("AdStrategyImp", "getRandomAdType: " + adType);
                break;
            }
        }
        // Null when the loop ends without a match.
        return adType;
    }
}
