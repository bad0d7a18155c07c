/*
 * Stand-in for the ad SDK's native ad listener; the stand-in loaders only keep it.
 */
package com.vivo.ad.nativead;

public interface NativeAdListener {
}
