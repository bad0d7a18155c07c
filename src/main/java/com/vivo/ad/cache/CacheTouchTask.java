/*
 * Records one access to a cached entry: it counts it, refreshes its file time, and schedules a
 * trim once the count has reached 100.
 */
package com.vivo.ad.cache;

import com.vivo.mobilead.util.ThreadUtil;

final class CacheTouchTask implements Runnable {

    private String key;
    private DiskCache cache;

    CacheTouchTask(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    public final void run() {
        synchronized (cache) {
            if (cache.fileCount.get() >= 100) {
                // The trim runs on another thread and waits for this lock, so it starts only after
                // the count below is incremented.
                ThreadUtil.execute(new CacheTrimTask(cache));
            }
            cache.fileCount.addAndGet(1);
            cache.updateLastModified(key);
        }
    }
}
