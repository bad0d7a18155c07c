/*
 * Stand-in for the ad SDK's banner/interstitial ad listener; the stand-in loaders only keep it.
 */
package com.vivo.mobilead.listener;

public interface IAdListener {
}
