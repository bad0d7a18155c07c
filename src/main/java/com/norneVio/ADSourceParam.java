package com.norneVio;

import java.io.Serializable;

/**
 * The ad source settings an agent starts its ad SDK with.
 */
public class ADSourceParam implements Serializable {
    /**
     * Fixed at construction; there is no setter.
     */
    private final String appId;

    public ADSourceParam(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
