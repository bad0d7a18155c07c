package com.wb.tqgs;

import android.app.Application;

import com.google.extra.platform.Utils;
import com.lanreLio.PayAgents.VivoApplicationAgent;
import com.wb.plugin.PluginManager;

/**
 * The game's Application: starts the union SDK through the pay application agent and sets up the
 * plugin manager.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The order is kept: Utils first, then the union SDK agent, then the plugin manager.
        Utils.init(this);
        new VivoApplicationAgent().onCreate(this);
        PluginManager.getInstance().init(this);
    }
}
