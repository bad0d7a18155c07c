/*
 * Wipes the data directory when enough time has passed since the last wipe, keeping that time in
 * preferences.
 */
package com.vivo.ad.cache;

import android.text.TextUtils;

import com.vivo.mobilead.manager.PrefsManager;
import com.vivo.mobilead.util.FileUtil;

import java.io.File;

final class ExpiredDataClearTask implements Runnable {

    public final void run() {
        long now = System.currentTimeMillis();
        long lastClearTime = PrefsManager.getInstance().getLong("KEY_LAST_CLEAR_DATA_TIME", 0L);
        // A stored time in the future, as after a clock change, is reset to now; the check below
        // then sees a negative gap and skips the wipe.
        if (lastClearTime > now) {
            PrefsManager.getInstance().putLong("KEY_LAST_CLEAR_DATA_TIME", now);
        }
        // Clear the data directory at most once every five days
        if (now - lastClearTime >= 432000000) {
            String cachePath = FileUtil.getDataDir();
            if (!TextUtils.isEmpty(cachePath)) {
                FileUtil.delete(new File(cachePath));
            }
            PrefsManager.getInstance().putLong("KEY_LAST_CLEAR_DATA_TIME", now);
        }
    }
}
