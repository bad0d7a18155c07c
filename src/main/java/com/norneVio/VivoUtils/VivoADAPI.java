/*
 * A lazily created singleton that initializes the ad SDK manager at most once and reports whether
 * that succeeded.
 */
package com.norneVio.VivoUtils;

import android.content.Context;

import com.vivo.mobilead.manager.VivoAdManager;

public class VivoADAPI {
    private static VivoADAPI instance = null;
    private boolean inited = false;

    public static VivoADAPI getInstance(){
        if(instance == null){
            instance = new VivoADAPI();
        }
        return instance;
    }

    public void init(Context context, String appId){
        if(inited) return;
        // A null context or app id, or an id under two characters, leaves inited false so a later
        // call can retry.
        if(context != null && appId != null && appId.length() >= 2){
            VivoAdManager.getInstance().init(context, appId);
            inited = true;
        }
    }

    public boolean isInited(){
        return inited;
    }
}
