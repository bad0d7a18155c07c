/*
 * Checks storing account info in the local database and importing accounts from a shared database
 * on external storage. Saves are expected to update by open id, and a manager built afterwards
 * loads the stored accounts on its own, so the test polls the main looper until they arrive.
 * Import reports its result through a callback, and reports null when storage is not mounted.
 */
package com.vivo.sdkplugin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;

import com.vivo.sdkplugin.account2.AccountCache;
import com.vivo.sdkplugin.account2.AccountShareSqliteHelper;
import com.vivo.sdkplugin.account2.AccountSqliteHelper;
import com.vivo.unionsdk.utils.AccountValueCodec;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Both helpers are singletons, so they are cleared to give each test a freshly opened
        // database.
        for (Field f : new Field[] {AccountSqliteHelper.class.getDeclaredField("instance"),
                AccountShareSqliteHelper.class.getDeclaredField("sharedInstance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * Number of rows in the local userinfo table.
     */
    private long stored() {
        return DatabaseUtils.queryNumEntries(AccountSqliteHelper.getInstance(ctx).getReadableDatabase(), "userinfo");
    }

    @Test
    public void savedAccountsAreUpdatedByOpenIdAndLoadIntoManager() throws Exception {
        // The third save reuses open id o1, so it should replace n1 with n3 rather than add a row.
        for (String s : new String[] {"o1 n1", "o2 n2", "o1 n3"}) {
            AccountInfo info = new AccountInfo();
            info.setOpenId(s.split(" ")[0]);
            info.setName(s.split(" ")[1]);
            AccountCache.saveUserInfo(ctx, info);
        }
        UnionAccountManager manager = new UnionAccountManager(ctx);
        // The manager loads accounts in the background; this polls for up to 500 rounds of 10 ms,
        // idling the main looper each time so posted results are delivered.
        for (int i = 0; i < 500 && manager.accountMap.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, manager.accountMap.size());
        assertTrue(manager.accountMap.get("o1").toString().contains("name=n3"));
        assertEquals(2, stored());
    }

    private String importShared() throws InterruptedException {
        // The "none" start value tells a callback that never ran apart from one that reported
        // null.
        String[] out = {"none"};
        CountDownLatch done = new CountDownLatch(1);
        // The callback may run on another thread, so the latch makes the test wait up to five
        // seconds for it.
        AccountCache.importSdCardUserInfo(ctx, r -> {
            out[0] = r;
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return out[0];
    }

    @Test
    public void importCopiesSharedAccountsOrReportsNull() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SQLiteDatabase shared = AccountShareSqliteHelper.getHelper(ctx, true).getWritableDatabase();
        // Open ids are written encoded with the codec, in the form the import reads.
        for (String id : new String[] {"o3", "o4"}) {
            ContentValues cv = new ContentValues();
            cv.put("openid", AccountValueCodec.encode(id));
            shared.insert("accountinfo", null, cv);
        }
        // The callback is expected to receive o4, the second row inserted, and both shared
        // accounts land in the local table.
        assertEquals("o4", importShared());
        assertEquals(2, stored());
        // With storage removed the import has nothing to read and reports null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(importShared());
    }
}
