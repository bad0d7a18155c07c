/*
 * Checks that a banner view builds its core only after the main looper runs, then applies the
 * refresh interval and close setting stored before that point and replays each earlier load call
 * on the new core. It also runs the setup step directly, once with no factory and once with a
 * factory that throws, and expects either an untouched view or a logged error.
 */
package com.qq.e.ads.banner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.qq.e.comm.pi.BannerCore;
import com.qq.e.comm.pi.POFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BannerCoreSetupTest {

    @Test
    public void buildsCoreAndReplaysStoredSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView view = new BannerView(activity, 1, "app", "pos");
        view.setRefresh(30);
        view.setShowClose(true);
        view.loadAD();
        view.loadAD();
        // Both loads come before the looper runs, so no core exists yet and the calls have to be
        // held until it does.
        assertNull(view.bannerCore);
        shadowOf(Looper.getMainLooper()).idle();
        BannerCore core = view.bannerCore;
        assertSame(core, view.getChildAt(0));
        assertEquals(Integer.valueOf(30), core.refreshInterval);
        assertEquals(Boolean.TRUE, core.showClose);
        assertNull(core.downConfirmPolicy);
        // The two loads made before the core existed each reach it once, and later loads go
        // straight to it, giving 3.
        assertEquals(2, core.loads);
        view.loadAD();
        assertEquals(3, core.loads);

        BannerView bare = new BannerView(activity, 1, "app", "pos");
        BannerStarter start = new BannerStarter(bare, activity, "app", "pos", 1);
        new BannerCoreSetup(start, null).run();
        assertNull(bare.bannerCore);
        assertEquals(0, bare.getChildCount());
        new BannerCoreSetup(start, new POFactory() {
            @Override
            public BannerCore getBannerView(Activity a, String appId, String posId, int size) {
                throw new IllegalStateException("no core");
            }
        }).run();
        // The exception thrown by the factory must not escape run(); it is expected as the first
        // log entry under the gdt_ad tag.
        assertEquals("no core", ShadowLog.getLogsForTag("gdt_ad").get(0).throwable.getMessage());
    }
}
