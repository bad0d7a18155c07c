/*
 * Stand-in for the ad SDK's config holder: keeps the config that a run sets (no config until then).
 */
package com.vivo.mobilead.manager;

import com.vivo.mobilead.model.SdkConfigInfo;

public class SdkConfigManager {

    private static final SdkConfigManager INSTANCE = new SdkConfigManager();
    private volatile SdkConfigInfo sdkConfig;

    public static SdkConfigManager getInstance() {
        return INSTANCE;
    }

    public SdkConfigInfo getSdkConfig() {
        return sdkConfig;
    }

    public void setSdkConfig(SdkConfigInfo sdkConfig) {
        this.sdkConfig = sdkConfig;
    }
}
