package com.wb.plugin;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import dalvik.system.BaseDexClassLoader;

/**
 * Adds a plugin archive's code to the context's class loader, so that the classes it holds load
 * through that loader.
 */
public class DexInstall {

    private static final String TAG = DexInstall.class.getName();

    /**
     * Appends the archive to the dex path list of the context's class loader. A loader that is not
     * a dex loader (for example on a plain JVM), or one that refuses, is logged and left as it is.
     */
    public static void install(Context context, File file) {
        ClassLoader loader = context.getClassLoader();
        // Checked before any reflection, because the pathList field is declared on
        // BaseDexClassLoader.
        if (!(loader instanceof BaseDexClassLoader)) {
            Log.w(TAG, "Cannot add " + file + " to class loader " + loader);
            return;
        }
        try {
            // Code loaded at run time must not be writable.
            file.setReadOnly();
            // "pathList" and "addDexPath" are platform internals reached by reflection. Where
            // either is missing, the Throwable catch logs the error and leaves the loader as it
            // was.
            Field pathListField = BaseDexClassLoader.class.getDeclaredField("pathList");
            pathListField.setAccessible(true);
            Object pathList = pathListField.get(loader);
            Method addDexPath = pathList.getClass().getDeclaredMethod("addDexPath", String.class, File.class);
            addDexPath.setAccessible(true);
            addDexPath.invoke(pathList, file.getAbsolutePath(), null);
        } catch (Throwable e) {
            Log.e(TAG, "Error installing " + file, e);
        }
    }
}
