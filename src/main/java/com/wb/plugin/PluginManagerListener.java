package com.wb.plugin;

/**
 * Told by PluginManager once the plugins have been monitored.
 */
public interface PluginManagerListener {

    /**
     * Carries no data. It only marks that the monitoring pass has happened.
     */
    void pluginsMonitored();
}
