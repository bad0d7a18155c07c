/*
 * Recounts the files in the cache directory and evicts the oldest ones until at most 100 remain.
 * It holds the DiskCache monitor for the whole pass, so touch and trim tasks on the same cache
 * wait until the count is settled. Age is taken from each file's last-modified time, which
 * DiskCache refreshes on access, so eviction is least-recently-used.
 */
package com.vivo.ad.cache;

import com.vivo.mobilead.util.VADLog;

import java.io.File;

final class CacheCountTask implements Runnable {

    private DiskCache cache;

    CacheCountTask(DiskCache cache) {
        this.cache = cache;
    }

    public final void run() {
        synchronized (cache) {
            try {
                // If the listing returns null, fileCount keeps its prior value, which is zero
                // right after DiskCache construction, so no eviction runs.
                File[] files = new File(cache.cacheDir).listFiles();
                if (files != null) {
                    cache.fileCount.set(files.length);
                }
                // For example, 103 files set the count to 103, so three passes each drop the
                // oldest file and the count ends at 100.
                while (cache.fileCount.get() > 100) {
                    VADLog.d("BaseDiskCache", "before delete, current file num: " + cache.fileCount.get());
                    // Delete the least recently modified file; the count drops by one either way
                    synchronized (cache) {
                        try {
                            File[] cachedFiles = new File(cache.cacheDir).listFiles();
                            if (cachedFiles != null) {
                                File mostExpiredFile = null;
                                Long earliestAccessTime = null;
                                for (File file : cachedFiles) {
                                    if (mostExpiredFile == null) {
                                        mostExpiredFile = file;
                                        earliestAccessTime = mostExpiredFile.lastModified();
                                    } else {
                                        Long currentFileLastAccessTime = file.lastModified();
                                        // Strict less-than keeps the first listed file when
                                        // several share the oldest timestamp.
                                        if (currentFileLastAccessTime < earliestAccessTime) {
                                            mostExpiredFile = file;
                                            earliestAccessTime = currentFileLastAccessTime;
                                        }
                                    }
                                }
                                if (mostExpiredFile != null) {
                                    mostExpiredFile.delete();
                                    VADLog.e("BaseDiskCache", "try to delete file : " + mostExpiredFile.getName() + " is deleted....");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            cache.fileCount.addAndGet(-1);
                        }
                    }
                }
                VADLog.i("BaseDiskCache", "cachedFiles" + cache.fileCount.get());
            } catch (Exception e2) {
                e2.printStackTrace();
                VADLog.d("BaseDiskCache", "calculateCacheNumAndFillUsageMap failed, e: " + e2);
            }
        }
    }
}
