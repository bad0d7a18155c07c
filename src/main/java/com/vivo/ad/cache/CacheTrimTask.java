/*
 * Evicts the one cache file with the oldest last-modified time and lowers the shared file count by
 * one. It holds the DiskCache monitor so it cannot interleave with counting or touching.
 */
package com.vivo.ad.cache;

import com.vivo.mobilead.util.VADLog;

import java.io.File;

final class CacheTrimTask implements Runnable {

    private DiskCache cache;

    CacheTrimTask(DiskCache cache) {
        this.cache = cache;
    }

    public final void run() {
        synchronized (cache) {
            try {
                // A null listing deletes nothing, yet the finally block still decrements the
                // count.
                File[] files = new File(cache.cacheDir).listFiles();
                if (files != null) {
                    File mostExpiredFile = null;
                    Long earliestAccessTime = null;
                    for (File file : files) {
                        if (mostExpiredFile == null) {
                            mostExpiredFile = file;
                            earliestAccessTime = mostExpiredFile.lastModified();
                        } else {
                            Long currentFileLastAccessTime = file.lastModified();
                            // Strict comparison keeps the earliest-listed file among ties: for
                            // times 5, 3, 3 the second file is chosen.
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
}
