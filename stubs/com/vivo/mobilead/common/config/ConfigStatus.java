/*
 * Stand-in for the ad service's config status values.
 */
package com.vivo.mobilead.common.config;

public final class ConfigStatus {

    /** The app or position is frozen by the ad service. */
    public static final int FROZEN = 2;

    private ConfigStatus() {
    }
}
