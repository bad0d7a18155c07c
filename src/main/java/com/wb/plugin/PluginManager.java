package com.wb.plugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;

/**
 * Singleton that copies plugin APKs into the cache directory, installs them and keeps name-keyed
 * maps of plugins, their info, files and class loaders. init must run before any other method,
 * since the maps and context are only created there.
 */
public class PluginManager {

    /**
     * Created eagerly when the class loads.
     */
    private static PluginManager mInstance = new PluginManager();

    /**
     * The log tag used in this class.
     */
    private static final String TAG = PluginManager.class.getName();

    /**
     * Map of loaded plugins: name -> plugin object.
     */
    private Map<String, Plugin> plugins;

    /**
     * Map of loaded plugins plugin info objects: plugin object -> pluginInfo
     * object.
     */
    private Map<Plugin, PluginInfo> pluginInfos;

    /**
     * Map of plugins files: name -> plugin File object;
     */
    private Map<String, File> pluginFiles;

    /**
     * Map of PluginClassLoaders: plugin object -> classloader object.
     */
    private Map<Plugin, PluginClassLoader> classloaders;

    /**
     * The context's class loader, set in init.
     */
    private ClassLoader parentClassLoader;

    /**
     * A set of registered plugin listeners.
     */
    private Set<PluginListener> pluginListeners = new CopyOnWriteArraySet<PluginListener>();

    /**
     * A set of registered plugin manager listeners.
     */
    private Set<PluginManagerListener> pluginManagerListeners = new CopyOnWriteArraySet<PluginManagerListener>();

    public Context context = null;

    private PluginManager() {}

    public static PluginManager getInstance() {
        if (mInstance == null)
            mInstance = new PluginManager();
        return mInstance;
    }

    /**
     * Every call replaces all maps, so plugins tracked by an earlier call are dropped. Only
     * plugins is a concurrent map; the other three are plain HashMaps.
     */
    public void init(Context cx) {
        context = cx;
        plugins = new ConcurrentHashMap<String, Plugin>();
        pluginInfos = new HashMap<Plugin, PluginInfo>();
        pluginFiles = new HashMap<String, File>();
        classloaders = new HashMap<Plugin, PluginClassLoader>();
        parentClassLoader = context.getClassLoader();
        // Must come last: installing reads plugins and pluginFiles, which are only non-null after
        // the lines above.
        copyAndInstall();
    }

    /**
     * Copies every ".apk" entry of the "plugins" asset folder to <cacheDir>/plugins/ and installs
     * it, skipping other entries. An IOException from listing or opening stops the remaining
     * files.
     */
    private void copyAndInstall(){
        String cachePath = context.getCacheDir().getAbsolutePath()+"/"+"plugins"+"/";
        try {
            String[] pluginlist = context.getAssets().list("plugins");
            for(String s : pluginlist){
                if(!s.endsWith(".apk")) {
                    continue;
                }
                InputStream inputStream = context.getAssets().open("plugins"+"/"+s);
                // For example, asset "plugins/Foo.apk" becomes <cacheDir>/plugins/Foo.apk and is
                // installed under the name "foo".
                String outfile = cachePath+s;
                // A failed copy skips installing that file only.
                if(FileUtil.copyFile(inputStream, outfile))
                    installFile(outfile);
            }
            firePluginsMonitored();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the asset path, but the source is a byte array. Names not ending in ".apk" are
     * ignored without notice, and the suffix check is case-sensitive.
     */
    public void copyAndInstall(String pluginname, byte[] data) {
        String cachePath = context.getCacheDir().getAbsolutePath()+"/"+"plugins"+"/";
        if(!pluginname.endsWith(".apk")) {
            return;
        }
        InputStream inputStream = new ByteArrayInputStream(data);
        String outfile = cachePath+pluginname;
        if(FileUtil.copyFile(inputStream, outfile))
            installFile(outfile);
    }

   /**
    * The plugin name is the file name without its last four characters, lower-cased, so
    * "MyPlugin.apk" gives "myplugin". A name that is already loaded returns early, so a second
    * file with that name is never loaded.
    */
   private  void installFile(String file) {
       File f = new File(file);
       String pluginname = f.getName().substring(0,f.getName().length()-4).toLowerCase();
       if (plugins.containsKey(pluginname)) {
           return;
       }

       // Stored before loading because loadPlugin reads plugin.xml through getPluginInfo(name),
       // which finds the file only through pluginFiles.
       pluginFiles.put(pluginname,f);
       // Runs before loadPlugin, which resolves the plugin class through the context's class
       // loader, not through a per-plugin loader.
       DexInstall.install(context,f);
       loadPlugin(f);
   }

    /**
     * Shuts down the plugin manager, unloading all plugins.
     */
    public void shutdown() {
        for (Map.Entry<String, Plugin> plugin : plugins.entrySet()) {
            firePluginDestroyedEvent(plugin.getKey(), plugin.getValue());
        }
        plugins.clear();
        pluginInfos.clear();
        pluginFiles.clear();
        classloaders.clear();
    }

    // Plugin Management

    /**
     * Returns an unmodifiable collection of the currently loaded plugins.
     *
     * @return an unmodifiable collection of the loaded plugins.
     */
    public Collection<Plugin> getPlugins() {
        // The view is live over the concurrent map, so it reflects later loads and clears.
        return Collections.unmodifiableCollection(plugins.values());
    }

    /**
     * Returns an unmodifiable collection of the plugin class loaders.
     *
     * @return an unmodifiable collection of the plugin class loaders.
     */
    public Collection<PluginClassLoader> getPluginClassLoaders() {
        return Collections.unmodifiableCollection(classloaders.values());
    }

    /**
     * Returns a plugin object by plugin name.
     *
     * @param name the name of the plugin to get.
     * @return that plugin with the given name, or <tt>null</tt> if it doesn't
     *         exist.
     */
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Returns plugin info object by plugin object.
     *
     * @param plugin Plugin object.
     * @return plugin info class. Could be <tt>null</tt>.
     */
    public PluginInfo getPluginInfo(Plugin plugin) {
        return pluginInfos.get(plugin);
    }

    /**
     * Returns plugin File object by plugin name.
     *
     * @param name plugin name.
     * @return plugin file. Could be <tt>null</tt>
     */
    public File getPluginFile(String name) {
        return pluginFiles.get(name);
    }

    /**
     * Loads the plugin from file f.
     *
     * @param f plugin file.
     */
    private void loadPlugin(File f) {
        // Any failure is logged and the plugin is skipped. This covers a missing plugin.xml, an
        // unknown class or a class that is not a Plugin. The maps are written only after
        // instantiation succeeds, so these failures register nothing.
        try {
            String pluginname = f.getName().substring(0,f.getName().length()-4).toLowerCase();

            String apkPath = f.getAbsolutePath();
            context.getFilesDir().getAbsolutePath();
            ClassLoader loader = context.getClassLoader();

            // Null when plugin.xml is missing or the name has no file. The next line then throws
            // and ends in the catch below.
            PluginInfo pluginInfo = getPluginInfo(pluginname);
            // The class named in plugin.xml needs an accessible no-argument constructor.
            // Surrounding whitespace in the name is ignored.
            Plugin pluginHandler = (Plugin) loader.loadClass(pluginInfo.getClassName().trim()).newInstance();
            // Register the plugin with the plugin map.
            plugins.put(pluginname, pluginHandler);
            // Add the plugin to the pluginInfos map too.
            pluginInfos.put(pluginHandler, pluginInfo);
            // Register the plugin's class loader.
            classloaders.put(pluginHandler, new PluginClassLoader(f, parentClassLoader));
            // Add the plugin's assets to the app's asset manager.
            addAssetManager(apkPath);
            // Fire event.
            firePluginCreatedEvent(pluginname, pluginHandler);

        } catch (Throwable e) {
            Log.e(TAG, "Error loading plugin: " + f, e);
        }
    }

    /**
     * Adds the APK at apkPath to the context's AssetManager by calling the hidden addAssetPath
     * method reflectively. Failures are only printed, and the manager is still returned.
     */
    public AssetManager addAssetManager(String apkPath) {
        AssetManager manager = null;
        try {
            manager = context.getAssets();
            try {
                Class[] args = { String.class };
                Method method = AssetManager.class.getDeclaredMethod("addAssetPath", args);
                Object[] values = { apkPath };
                method.invoke(manager, values);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return manager;
    }

    /**
     * Sends notification to all listeners that a plugin was created.
     *
     * @param name   plugin name.
     * @param plugin plugin object.
     */
    private void firePluginCreatedEvent(String name, Plugin plugin) {
        // Iterates a copy-on-write snapshot, so listeners added or removed during dispatch do not
        // affect this pass.
        for (PluginListener listener : pluginListeners) {
            listener.pluginCreated(name, plugin);
        }
    }

    private void firePluginsMonitored() {
        for (PluginManagerListener listener : pluginManagerListeners) {
            listener.pluginsMonitored();
        }
    }

    /**
     * Sends notification to all listeners that a plugin was destroyed.
     *
     * @param name   plugin name.
     * @param plugin plugin object.
     */
    private void firePluginDestroyedEvent(String name, Plugin plugin) {
        for (PluginListener listener : pluginListeners) {
            listener.pluginDestroyed(name, plugin);
        }
    }

    /**
     * Loads a class from the specified plugin.
     *
     * @param plugin    the plugin to load the class from.
     * @param className the name of the class to load.
     * @return the specified class if it exists in the plugin.
     * @throws ClassNotFoundException is thrown if the class cannot be found in
     *                                the plugin.
     */
    public Class loadClass(Plugin plugin, String className)
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {
        // Throws NullPointerException when no class loader is registered for the plugin.
        PluginClassLoader loader = classloaders.get(plugin);
        return loader.loadClass(className);
    }

    // Plugin Metadata Methods

    /**
     * Returns the name of the specified plugin.
     *
     * @param plugin the plugin of interest.
     * @return the name of the specified plugin.
     */
    public String getName(Plugin plugin) {
        // Throws NullPointerException for a plugin with no entry in pluginInfos; the metadata
        // getters below behave the same.
        PluginInfo pluginInfo = pluginInfos.get(plugin);
        return pluginInfo.getName();
    }

    /**
     * Returns the description of the specified plugin, or null if the plugin
     * does not have a description.
     *
     * @param plugin the plugin of interest.
     * @return the description of the specified plugin.
     */
    public String getDescription(Plugin plugin) {
        PluginInfo pluginInfo = pluginInfos.get(plugin);
        return pluginInfo.getDescription();
    }

    /**
     * Returns the author of the specified plugin, or null if the plugin does
     * not have an author specified.
     *
     * @param plugin the plugin of interest.
     * @return the author of the specified plugin.
     */
    public String getAuthor(Plugin plugin) {
        PluginInfo pluginInfo = pluginInfos.get(plugin);
        return pluginInfo.getAuthor();
    }

    /**
     * Returns the version of the specified plugin, or null if the plugin does
     * not have a version specified.
     *
     * @param plugin the plugin of interest.
     * @return the version of the specified plugin.
     */
    public String getVersion(Plugin plugin) {
        PluginInfo pluginInfo = pluginInfos.get(plugin);
        return pluginInfo.getVersion();
    }

    /**
     * Returns the minimum server version requires by the specified plugin, or
     * null if the plugin does not have a minimum server version requirement
     * specified.
     *
     * @param plugin the plugin of interest.
     * @return the minimum server version required by the specified plugin.
     */
    public String getMinServerVersion(Plugin plugin) {
        PluginInfo pluginInfo = pluginInfos.get(plugin);
        return pluginInfo.getMinServerVersion();
    }

    /**
     * Returns the plugin classloader for the specified plugin.
     *
     * @param plugin the plugin.
     * @return the plugin classloader for the specified plugin.
     */
    public PluginClassLoader getPluginClassloader(Plugin plugin) {
        return classloaders.get(plugin);
    }

    /**
     * Returns the first loader, in map iteration order, whose findClassInPlugins gives a non-null
     * class. An exception from one loader is printed and the search continues. Returns null if no
     * loader matches.
     */
    public PluginClassLoader getPluginClassloader(final String binaryName) {
        for(PluginClassLoader loader : this.getPluginClassLoaders()){
            try {
                Class clazz = loader.findClassInPlugins(binaryName);
                if (clazz != null) {
                    return loader;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same search as getPluginClassloader(String), but returns the class itself.
     */
    public Class loadClass(final String binaryName) {

        for(PluginClassLoader loader : this.getPluginClassLoaders()){
            try {
                Class clazz = loader.findClassInPlugins(binaryName);
                if (clazz != null) {
                    return clazz;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }


    /**
     * Reads plugin.xml at the archive root. Returns null when the name has no recorded file or the
     * entry is absent. A parse error is logged and the info read so far is returned.
     */
    public PluginInfo getPluginInfo(String pluginname) {
        PluginInfo pluginInfo = null;
        File file = pluginFiles.get(pluginname);

        if (file == null) {
            return pluginInfo;
        }
        // Extracting 'plugin.xml' from the plugin archive; closing the archive closes its stream
        try (ZipFile plugin = new ZipFile(file)) {
            ZipEntry pluginXml = plugin.getEntry("plugin.xml");

            // If we found it - lets parse it's XML and get the className
            if (pluginXml != null) {
                InputStream is = plugin.getInputStream(pluginXml);
                XmlPullParser xmlParser = Xml.newPullParser();
                xmlParser.setInput(is, "UTF-8");

                String elementName;

                // Manual parsing of XML, no SAX or DOM here.
                for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser
                        .next()) {
                    // Null for text events; only the START_TAG branch uses it.
                    elementName = xmlParser.getName();

                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            // START_DOCUMENT is the first event, so the setters below always have
                            // an object.
                            pluginInfo = new PluginInfo();
                            break;
                        case XmlPullParser.START_TAG:
                            // Read the text that follows a known element into the matching field
                            if (elementName.equals("class")) {
                                // Each known tag advances one event and takes its text, whatever
                                // the tag's nesting depth. For an empty element the next event is
                                // END_TAG, whose text is null; here trim then throws and parsing
                                // stops.
                                xmlParser.next();
                                String className = xmlParser.getText().trim();
                                pluginInfo.setClassName(className);

                            } else if (elementName.equals("name")) {
                                xmlParser.next();
                                pluginInfo.setName(xmlParser.getText());

                            } else if (elementName.equals("description")) {
                                xmlParser.next();
                                pluginInfo.setDescription(xmlParser.getText());
                            } else if (elementName.equals("author")) {
                                xmlParser.next();
                                pluginInfo.setAuthor(xmlParser.getText());
                            } else if (elementName.equals("version")) {
                                xmlParser.next();
                                pluginInfo.setVersion(xmlParser.getText());
                            } else if (elementName.equals("date")) {
                                xmlParser.next();
                                pluginInfo.setDate(xmlParser.getText());
                            } else if (elementName.equals("url")) {
                                xmlParser.next();
                                pluginInfo.setUrl(xmlParser.getText());
                            } else if (elementName.equals("minServerVersion")) {
                                xmlParser.next();
                                pluginInfo.setMinServerVersion(xmlParser.getText());
                            }

                            break;

                        default:
                            break;
                    }

                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return pluginInfo;
    }

    /**
     * Deletes recursively and returns false at the first child that cannot be deleted, leaving the
     * rest. A plain file that does not exist counts as deleted. On success, the pluginFiles entry
     * keyed by the file's own name is removed.
     */
    private boolean deleteDir(File file) {
        boolean result;
        if (file.isDirectory()) {
            String[] children = file.list();
            // Sort the file list so that libraries get deleted first.
            List<String> childList = new ArrayList<String>(
                    Arrays.asList(children));
            Collections.sort(childList, new Comparator<String>() {

                @Override
                public int compare(String o1, String o2) {
                    // Puts "lib" ahead of every other name; the remaining names keep natural
                    // String order.
                    if (o1.equals("lib")) {
                        return -1;
                    } else if (o2.equals("lib")) {
                        return 1;
                    }
                    return o1.compareTo(o2);
                }
            });
            for (String child : childList) {
                boolean success = deleteDir(new File(file, child));
                if (!success) {
                    Log.d(TAG, "PluginManager: Plugin removal: could not delete: "
                            + new File(file, child));
                    return false;
                }
            }
            // The directory is now empty so delete it
            result = file.delete();
        } else {
            result = true;
            if (file.exists()) {
                boolean success = file.delete();
                if (!success) {
                    result = false;
                }
            }
        }
        // If the file was removed, drop its entry from pluginFiles
        if (result) {
            pluginFiles.remove(file.getName());
        }
        return result;
    }

    /**
     * Adds a plugin listener to PluginManager. Plugin listeners may be added
     * at any point.
     *
     * @param listener the plugin listener.
     */
    public void addPluginListener(PluginListener listener) {
        // The set keeps one entry per listener, so adding the same listener twice has no effect.
        pluginListeners.add(listener);
    }

    /**
     * Removes a plugin listener to PluginManager.
     *
     * @param listener the plugin listener.
     */
    public void removePluginListener(PluginListener listener) {
        pluginListeners.remove(listener);
    }

    /**
     * Adds a plugin manager listener to PluginManager.
     *
     * @param listener the plugin manager listener.
     */
    public void addPluginManagerListener(PluginManagerListener listener) {
        pluginManagerListeners.add(listener);
    }

    /**
     * Removes a plugin manager listener from PluginManager.
     *
     * @param listener the plugin manager listener.
     */
    public void removePluginManagerListener(PluginManagerListener listener) {
        pluginManagerListeners.remove(listener);
    }

}
