/*
 * Stand-in for the ad SDK's native ad listener: the answer to NativeAD.loadAd;
 * the ad service's loaders keep it too.
 */
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> list);

    void onNoAD(AdError adError);
}
