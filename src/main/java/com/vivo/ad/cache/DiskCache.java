/*
 * Process-wide disk cache of ad material files, each stored in the cache directory under a name
 * derived from its URL. Lookups check the file directly. Access tracking, counting and trimming
 * run as background tasks that lock this object and share fileCount. A file's last-modified time
 * serves as its access time, so refreshing it protects the file from least-recently-used eviction.
 */
package com.vivo.ad.cache;

import com.vivo.ad.model.AdMaterial;
import com.vivo.mobilead.util.FileUtil;
import com.vivo.mobilead.util.KeyUtil;
import com.vivo.mobilead.util.ThreadUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public final class DiskCache {

    private static DiskCache instance = null;
    String cacheDir;
    /**
     * Approximate number of cached files: the count task sets it, touch tasks raise it and trim
     * tasks lower it.
     */
    final AtomicInteger fileCount;

    public static synchronized DiskCache getInstance() {
        if (instance == null) {
            instance = new DiskCache(FileUtil.getCacheDir());
        }
        return instance;
    }

    private DiskCache(String cacheDir) {
        this.cacheDir = cacheDir;
        ThreadUtil.execute(new ExpiredDataClearTask());
        FileUtil.prepare();
        // Created before the count task is submitted, since that task reads it; the clear task
        // does not use it.
        fileCount = new AtomicInteger();
        ThreadUtil.execute(new CacheCountTask(this));
    }

    public final void recordAccess(String url) {
        ThreadUtil.execute(new CacheTouchTask(this, url));
    }

    public final boolean contains(String url) {
        boolean exists = false;
        try {
            exists = new File(cacheDir, toFileName(url)).exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    public final void refresh(String url) {
        try {
            if (new File(cacheDir, toFileName(url)).exists()) {
                updateLastModified(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void updateLastModified(String url) {
        Long currentTime = System.currentTimeMillis();
        VADLog.d("BaseDiskCache", "url: " + url + " ---update File Last Modified time: " + currentTime);
        File file = new File(cacheDir, toFileName(url));
        if (file.isFile() && file.exists()) {
            file.setLastModified(currentTime);
        }
    }

    public final boolean hasMissingFiles(AdMaterial material) {
        boolean missed = false;
        // Null or empty material reports nothing missing. The loop does not stop at the first
        // miss, so every present file is still refreshed.
        if (material != null && material.getUrls() != null && material.getUrls().size() != 0) {
            for (String url : material.getUrls()) {
                if (contains(url)) {
                    refresh(url);
                } else {
                    missed = true;
                }
            }
        }
        return missed;
    }

    public final String toFileName(String url) {
        return KeyUtil.toKey(url);
    }
}
