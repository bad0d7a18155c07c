package com.wb.plugin;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import dalvik.system.DexFile;

/**
 * The class loader of one plugin. Its classes are those its archive holds, as .class entries or in
 * its dex code; they load through the parent, the context's class loader, which DexInstall gave
 * the archive's code.
 */
public class PluginClassLoader extends ClassLoader {

    private static final String TAG = PluginClassLoader.class.getName();

    /**
     * Names of the classes the plugin archive holds.
     */
    private final Set<String> classNames = new HashSet<String>();

    public PluginClassLoader(File file, ClassLoader parent) {
        super(parent);
        try (ZipFile zip = new ZipFile(file)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
                String entry = e.nextElement().getName();
                if (entry.endsWith(".class")) {
                    // For example, "com/x/Foo.class" becomes "com.x.Foo". The 6 is the length of
                    // ".class".
                    classNames.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                }
            }
        } catch (IOException e) {
            // An archive that cannot be read adds no .class names, but the dex pass below still
            // runs.
            Log.e(TAG, "Error reading " + file, e);
        }
        // Dex entries already use dotted names, so both passes fill the same set, and a name found
        // twice is kept once.
        try {
            DexFile dex = new DexFile(file);
            for (Enumeration<String> e = dex.entries(); e.hasMoreElements();) {
                classNames.add(e.nextElement());
            }
            dex.close();
        } catch (Throwable e) {
            // No dex code in the archive, or no dex runtime.
        }
    }

    /**
     * Returns the named class if this plugin holds it, else null.
     *
     * @throws ClassNotFoundException if the plugin holds the class but it cannot be loaded.
     */
    public Class findClassInPlugins(String name) throws ClassNotFoundException {
        // A name from outside this archive gives null rather than an exception. This lets a caller
        // tell "not in this plugin" apart from "failed to load".
        if (!classNames.contains(name)) {
            return null;
        }
        // loadClass asks the parent first, so the class comes from the context's loader that
        // DexInstall extended.
        return loadClass(name);
    }
}
