/*
 * Robolectric test of the crash-report wrapper. It registers a user strategy and crash callbacks,
 * starts reporting, and then checks the reported app id and channel, that crash data comes from
 * the registered callback, how the upload-process flag follows the process name, and process-name
 * lookup by pid.
 */
package com.drameVio;

import static org.junit.Assert.*;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A sandbox of its own: Bugly keeps its first start for as long as its classes live.
@Config(instrumentedPackages = "com.drameVio")
@RunWith(RobolectricTestRunner.class)
public class BuglyExtTest {

    @Test
    public void startsBuglyWithStrategyAndCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(activity);
        strategy.setAppChannel("test-channel");
        BuglyExt.setMyStrategy(strategy);
        // With a null callback, getErrorMap answers null; this is checked before any real callback
        // is set.
        BuglyExt.setCrashCallBack(activity, null);
        assertNull(BuglyExt.getErrorMap(4, "none", null, null));
        CrashReport.CrashHandleCallback callback = new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int type, String msg, String id, String name) {
                return Collections.singletonMap(name, msg);
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int type, String msg, String id, String name) {
                return (type + msg).getBytes();
            }
        };
        BuglyExt.setCrashCallBack(activity, callback);
        assertTrue(new BuglyExt().init(activity));
        // init must put the registered callback into the same strategy object set above.
        assertSame(callback, strategy.getCrashHandleCallback());
        assertEquals("bugly-app-id", CrashReport.getAppID());
        assertEquals("test-channel", CrashReport.getAppChannel());
        // The callback maps name to msg, so type 4, msg "boom", name "f" gives {"f": "boom"}; the
        // extra data joins type and msg, so 2 and "oops" give the bytes of "2oops".
        assertEquals(Collections.singletonMap("f", "boom"), BuglyExt.getErrorMap(4, "boom", "1", "f"));
        assertArrayEquals("2oops".getBytes(), BuglyExt.getExtraDatas(2, "oops", "1", "f"));

        // Upload is on only when the process name equals the package name: "game:push" differs
        // from "game", so the flag is false, and "game" matches, so it turns true.
        BuglyExt.setUploadProcess(activity, "game:push", "game");
        assertFalse(strategy.isUploadProcess());
        BuglyExt.setUploadProcess(activity, "game", "game");
        assertTrue(strategy.isUploadProcess());

        // Under the JVM the current pid names a java process; pid -1 has no process and gives
        // null.
        assertTrue(BuglyExt.getProcessName((int) ProcessHandle.current().pid()).contains("java"));
        assertNull(BuglyExt.getProcessName(-1));
    }
}
