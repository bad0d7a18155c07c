/*
 * Stand-in for the ad SDK's splash settings: the app title and description shown under the splash
 * ad (the stand-in answers at once, so the fetch time-out is taken and not needed).
 */
package com.vivo.mobilead.splash;

public class SplashAdParams {
    final String title;
    final String desc;

    SplashAdParams(Builder builder) {
        title = builder.title;
        desc = builder.desc;
    }

    public static class Builder {
        int fetchTimeout;
        String title = "";
        String desc = "";

        public Builder setFetchTimeout(int ms) {
            fetchTimeout = ms;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
