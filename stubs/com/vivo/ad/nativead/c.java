/*
 * Stand-in for the ad SDK's native ad listener: the answer to NativeAD.loadAd.
 */
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface c {
    void onADLoaded(List<e> list);

    void onNoAD(AdError adError);
}
