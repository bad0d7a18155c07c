/*
 * Stand-in for the vendor ad SDK's entry point: a plain local ad service that keeps the application
 * context given to init and counts the inits (the app id is taken and not needed by the stand-in).
 * Nothing is fetched from a network.
 */
package com.vivo.mobilead.manager;

import android.content.Context;

public class VivoAdManager {
    private static VivoAdManager instance;
    private Context context;
    private int initCount;

    public static synchronized VivoAdManager getInstance() {
        if (instance == null) {
            instance = new VivoAdManager();
        }
        return instance;
    }

    public void init(Context ctx, String appId) {
        this.context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        initCount++;
    }

    public Context getContext() {
        return context;
    }

    /** How many times init was called. */
    public int getInitCount() {
        return initCount;
    }
}
