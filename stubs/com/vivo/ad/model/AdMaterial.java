/*
 * Stand-in for the ad service's material: the urls of the files one ad shows.
 */
package com.vivo.ad.model;

import java.util.List;

public class AdMaterial {

    private final List<String> urls;

    public AdMaterial(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getUrls() {
        return urls;
    }
}
