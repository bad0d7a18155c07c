/*
 * Stand-in for the ad SDK's native ad loader: a plain local ad service. loadAd answers on the main
 * thread with the ad the run has put in (setAd), or with "no ad" when there is none or the SDK was
 * not started through VivoAdManager.init. Nothing is fetched from a network.
 */
package com.vivo.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.manager.VivoAdManager;

import java.util.Collections;

public class NativeAD {
    private static NativeResponse ad;
    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context context, String posId, NativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Puts the ad that every following load answers with; null takes it out. */
    public static void setAd(NativeResponse newAd) {
        ad = newAd;
    }

    public void loadAd() {
        final NativeResponse current = ad;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (VivoAdManager.getInstance().getContext() == null) {
                    listener.onNoAD(new AdError("ad sdk not initialised"));
                } else if (current == null) {
                    listener.onNoAD(new AdError("no ad for " + posId));
                } else {
                    listener.onADLoaded(Collections.singletonList(current));
                }
            }
        });
    }
}
