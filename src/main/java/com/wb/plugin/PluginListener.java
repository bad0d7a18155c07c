package com.wb.plugin;

/**
 * Told by PluginManager when a plugin is created or destroyed.
 */
public interface PluginListener {

    /**
     * A plugin was loaded and registered.
     *
     * @param name   the plugin's name (file name without ".apk", lower-cased).
     * @param plugin the plugin object.
     */
    void pluginCreated(String name, Plugin plugin);

    /**
     * A plugin was destroyed.
     *
     * @param name   the plugin's name.
     * @param plugin the plugin object.
     */
    void pluginDestroyed(String name, Plugin plugin);
}
