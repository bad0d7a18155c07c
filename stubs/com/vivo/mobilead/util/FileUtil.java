/*
 * Stand-in for the ad SDK's file helper: the material cache folder and the data folder, both under
 * the cache folder of the context given to VivoAdManager.init.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.mobilead.manager.VivoAdManager;

import java.io.File;

public class FileUtil {

    private static String dir(String name) {
        Context context = VivoAdManager.getInstance().getContext();
        return context == null ? null : new File(context.getCacheDir(), name).getAbsolutePath();
    }

    /** The folder of cached ad materials, or null before the SDK is initialized. */
    public static String getCacheDir() {
        return dir("ad_material");
    }

    /** The folder of other ad data, or null before the SDK is initialized. */
    public static String getDataDir() {
        return dir("ad_data");
    }

    /** Creates the cache and data folders. */
    public static void prepare() {
        for (String path : new String[] {getCacheDir(), getDataDir()}) {
            if (path != null) {
                new File(path).mkdirs();
            }
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
