/*
 * Checks the disk cache that holds ad files named by their URL keys and the task that clears old
 * data. The cache is expected to trim on creation to the 100 newest files by modified time, and
 * each recorded access to start another trim that drops one more of the oldest. The clear task
 * reads the time of the last clear from prefs, deletes data only once five days have passed, and
 * treats a stored time in the future as invalid.
 */
package com.vivo.ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdMaterial;
import com.vivo.mobilead.manager.PrefsManager;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.FileUtil;
import com.vivo.mobilead.util.KeyUtil;
import com.vivo.mobilead.util.ThreadUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    /**
     * Pref key holding the time of the last data clear, read and written by ExpiredDataClearTask.
     */
    private static final String KEY = "KEY_LAST_CLEAR_DATA_TIME";

    @Before
    public void setUp() throws Exception {
        VivoAdManager.getInstance().init(RuntimeEnvironment.getApplication(), "app");
        // Resets the singleton by reflection so each test gets a new cache, and with it a new trim
        // on creation.
        Field instance = DiskCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Waits for the queued tasks and for the tasks that they queue. */
    private static void drain() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            ThreadUtil.execute(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void trimsOldestToHundredAndOneMoreOnAccess() throws Exception {
        File dir = new File(FileUtil.getCacheDir());
        dir.mkdirs();
        // Files are one second apart starting a million ms ago, so url0 is the oldest and url102
        // the newest.
        long base = System.currentTimeMillis() - 1_000_000;
        for (int i = 0; i < 103; i++) {
            File file = new File(dir, KeyUtil.toKey("url" + i));
            assertTrue(file.createNewFile());
            file.setLastModified(base + i * 1000);
        }
        DiskCache cache = DiskCache.getInstance();
        drain();
        // 103 files trimmed to 100 removes the three oldest, url0 to url2.
        assertEquals(100, dir.list().length);
        assertFalse(cache.contains("url2"));
        // url0 is gone; url3 is there and gets refreshed
        assertTrue(cache.hasMissingFiles(new AdMaterial(Arrays.asList("url3", "url0"))));
        assertFalse(cache.hasMissingFiles(new AdMaterial(Arrays.asList("url3"))));
        // Recording an access trims again: url3 was refreshed by the check above, so the oldest
        // left is url4, and 100 files become 99.
        cache.recordAccess("url5");
        drain();
        assertEquals(99, dir.list().length);
        assertTrue(cache.contains("url3"));
        assertTrue(cache.contains("url5"));
        assertFalse(cache.contains("url4"));
    }

    @Test
    public void clearsDataAfterFiveDaysAndResetsTimeAhead() throws Exception {
        PrefsManager prefs = PrefsManager.getInstance();
        File data = new File(FileUtil.getDataDir(), "old");
        data.getParentFile().mkdirs();
        assertTrue(data.createNewFile());
        // A stored clear time in the future must not trigger a clear; the task is expected to
        // reset it to a time no later than now.
        long ahead = System.currentTimeMillis() + 100_000;
        prefs.putLong(KEY, ahead);
        new ExpiredDataClearTask().run();
        assertTrue(data.exists());
        assertTrue(prefs.getLong(KEY, 0) < ahead);
        // Four days since the last clear is too soon, so the file stays.
        prefs.putLong(KEY, System.currentTimeMillis() - 4L * 86_400_000);
        new ExpiredDataClearTask().run();
        assertTrue(data.exists());
        // At five days the data directory is cleared.
        prefs.putLong(KEY, System.currentTimeMillis() - 5L * 86_400_000);
        new ExpiredDataClearTask().run();
        assertFalse(data.exists());
    }
}
