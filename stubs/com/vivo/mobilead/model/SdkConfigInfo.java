/*
 * Stand-in for the config that the ad service sends: the app's status and each position's status
 * and coop weights (percentages per coop name, e.g. "bes", "gdt").
 */
package com.vivo.mobilead.model;

import java.util.HashMap;

public class SdkConfigInfo {

    public int status;
    public HashMap<String, PositionInfo> positions = new HashMap<>();

    public static class PositionInfo {
        public int status;
        public HashMap<String, Integer> coopWeights;
        /** Per coop name, that coop's own position id. */
        public HashMap<String, String> coopConfig;
    }
}
