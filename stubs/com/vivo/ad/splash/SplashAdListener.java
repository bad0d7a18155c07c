/*
 * Stand-in for the ad SDK's splash ad listener; the stand-in loaders only keep it.
 */
package com.vivo.ad.splash;

public interface SplashAdListener {
}
