package com.wb.plugin;

/**
 * A plugin. The class named in a plugin archive's plugin.xml implements this interface and has an
 * accessible no-argument constructor; PluginManager creates it when the archive loads.
 */
public interface Plugin {
}
