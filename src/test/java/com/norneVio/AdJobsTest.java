/*
 * Robolectric tests for the ad jobs that MainActivity starts: the native splash, the SDK splash,
 * the interstitial and the banner, each run with two ads and with none. setUp clears the ad
 * singletons and the permission state by reflection and starts a local HTTP server that serves
 * files from src/main/res/drawable, so ad pictures really download; base is its root URL. The
 * helpers find views by text, move the main looper's clock, poll for background image loads, and
 * read ADManager's records with the ad code shortened to "c".
 */
package com.norneVio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norneVio.ADAgents.VivoSplashActivity;
import com.norneVio.Vivo.R;
import com.norneVio.VivoNativeAD.NativeBannerView;
import com.norneVio.VivoNativeAD.VivoNativeSplashActivity;
import com.norneVio.VivoUtils.PermissionUtil;
import com.norneVio.VivoUtils.VivoADAPI;
import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.nativead.NativeAD;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.wb.tqgs.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** The ad jobs run from the launcher activity, each with two different ads and with none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xxhdpi")
public class AdJobsTest {
    /**
     * Bound per test to the loopback address on a port the system picks; base ends in "/" so file
     * names can be appended.
     */
    HttpServer server;
    String base;

    /**
     * These singletons and permission fields are static, so they are reset before each test to
     * start with no ad init and no pending permission list.
     */
    @Before
    public void setUp() throws Exception {
        set(VivoADAPI.class, "instance", null);
        set(VivoAdManager.class, "instance", null);
        set(ADManager.class, "instance", null);
        set(PermissionUtil.class, "permissionFlag", false);
        set(PermissionUtil.class, "mNeedRequestPMSList", new ArrayList<String>());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // The request path is appended to the drawable folder, so base + "guanggao_logo.png"
            // serves that file; a missing file makes readAllBytes throw, and no response is sent.
            byte[] b = Files.readAllBytes(Paths.get("src/main/res/drawable" + x.getRequestURI().getPath()));
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void nativeSplashFromStartEndsOnMainActivity() throws Exception {
        // Building MainActivity initialises the ad API, requests permissions with code 100 and
        // starts the splash activity; that intent and its adparam are reused to build the splash
        // in each round.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(VivoADAPI.getInstance().isInited());
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        Intent in = shadowOf(main).getNextStartedActivity();
        ADParam p = (ADParam) in.getSerializableExtra("adparam");
        // Three rounds: an ad of type 1, an ad of type 2, then no ad.
        NativeResponse[] ads = {ad("A", 1), ad("B", 2), null};
        for (int i = 0; i < 3; i++) {
            NativeAD.setAd(ads[i]);
            main.adAgent.loadSplash(p);
            if (i == 2) {
                // In the no-ad round the label is plain text with labelRes 0, and the splash still
                // has to end back on MainActivity.
                appLabelAsText(main);
            }
            ActivityController<VivoNativeSplashActivity> c = Robolectric.buildActivity(VivoNativeSplashActivity.class, in).setup();
            VivoNativeSplashActivity s = c.get();
            // idle(0) runs the messages already due without moving the clock.
            idle(0);
            if (ads[i] != null) {
                assertEquals(ads[i].getTitle(), text(s, R.id.tv_title));
                assertEquals(ads[i].getDesc(), text(s, R.id.tv_desc));
                assertEquals(1, ads[i].getExposureCount());
                ImageView pic = s.findViewById(R.id.img_pic);
                // The picture downloads off the main thread, so the test polls instead of idling
                // once.
                await(() -> pic.getDrawable() != null);
                assertEquals(ADParam.OpenResult_Success, p.getOpenResult());
                // 1050 ms in, the skip label reads 4 s and the splash is still open.
                idle(1050);
                assertEquals("跳过4s", text(s, R.id.skip_view));
                assertFalse(s.isFinishing());
                if (i == 0) {
                    // Round 0: a click is counted once, and the open result stays Success through
                    // a pause and resume and the skip button.
                    s.findViewById(R.id.splash_container).performClick();
                    assertEquals(1, p.getClickCount());
                    c.pause().resume();
                    assertEquals(ADParam.OpenResult_Success, p.getOpenResult());
                    s.findViewById(R.id.skip_view).performClick();
                    assertEquals(ADParam.OpenResult_Success, p.getOpenResult());
                } else {
                    // Round 1 waits another 5 s so the countdown runs out and the splash closes by
                    // itself.
                    idle(5000);
                }
            }
            // Every round, with or without an ad, must end with the splash finishing and
            // MainActivity started again.
            assertEquals(ads[i] == null ? ADParam.OpenResult_Fail : ADParam.OpenResult_Success, p.getOpenResult());
            assertBackOnMain(s);
        }
        // Across every round, the ad manager was initialised only once.
        assertEquals(1, VivoAdManager.getInstance().getInitCount());
    }

    @Test
    public void sdkSplashEndsAsItsCodeSays() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String code = main.adSettings.getProperty("splash");
        // Four rounds with their expected open results: A and B succeed, no ad fails, and C,
        // started without the appid extra, gives OpenResult_None.
        NativeResponse[] ads = {ad("A", 1), ad("B", 1), null, ad("C", 1)};
        int[] results = {ADParam.OpenResult_Success, ADParam.OpenResult_Success, ADParam.OpenResult_Fail,
                ADParam.OpenResult_None};
        for (int i = 0; i < 4; i++) {
            VivoSplashAd.setAd(ads[i]);
            ADParam p = new ADParam(i, code, null);
            Intent in = new Intent(main, VivoSplashActivity.class).putExtra("code", code).putExtra("adparam", p);
            if (i < 3) {
                in.putExtra("appid", main.adSettings.getProperty("appid"));
            }
            if (i == 1) {
                appLabelAsText(main);
            }
            ActivityController<VivoSplashActivity> c = Robolectric.buildActivity(VivoSplashActivity.class, in).setup();
            idle(0);
            // Round 0 clicks the parent of the view showing title "A", which counts one click on
            // both the param and the ad.
            if (i == 0) {
                ((View) find(c.get().getWindow().getDecorView(), "A").getParent()).performClick();
                assertEquals(1, p.getClickCount());
                assertEquals(1, ads[0].getClickCount());
                c.pause().resume();
            } else if (i == 1) {
                // Round 1 shows the plain-text label and stays open until 5 s pass.
                assertNotNull(find(c.get().getWindow().getDecorView(), "Label text"));
                assertFalse(c.get().isFinishing());
                idle(5000);
            }
            assertEquals(results[i], p.getOpenResult());
            assertBackOnMain(c.get());
        }
        assertEquals("c,0,1 c,1,1 c,2,1 c,0,1 c,1,1 c,0,0", records(code));
    }

    /**
     * Uses a 320 dp wide mdpi screen; the close-button width checked below is derived from that
     * width.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void interstitialShowsClicksAndCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String code = main.adSettings.getProperty("interstitial");
        NativeResponse[] ads = {ad("A", 1), ad("B", 2), null};
        for (int i = 0; i < 3; i++) {
            NativeAD.setAd(ads[i]);
            ADParam p = new ADParam(10 + i, code, null);
            main.adAgent.openIntersitial(p);
            // Opening before any load fails.
            assertEquals(ADParam.OpenResult_Fail, p.getOpenResult());
            main.adAgent.loadIntersitial(p);
            idle(0);
            if (ads[i] == null) {
                assertEquals(ADParam.ADItemStaus_LoadFail, p.getStatus());
                // A load with no ad ends in LoadFail and stops the loop, so only two ads are
                // shown.
                break;
            }
            assertEquals(ADParam.ADItemStaus_LoadSuccess, p.getStatus());
            main.adAgent.openIntersitial(p);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertEquals(ADParam.OpenResult_Success, p.getOpenResult());
            View title = find(d.getWindow().getDecorView(), ads[i].getTitle());
            assertNotNull(find(d.getWindow().getDecorView(), ads[i].getDesc()));
            ViewGroup card = (ViewGroup) title.getParent().getParent();
            // The type 1 ad shows its picture in the card's third child; the type 2 ad uses the
            // img_pic view.
            ImageView pic = i == 0 ? (ImageView) ((ViewGroup) card.getChildAt(2)).getChildAt(0) : d.findViewById(R.id.img_pic);
            await(() -> pic.getDrawable() != null);
            // The close button is the last child of the card's parent for type 1, and of the card
            // itself for type 2.
            ViewGroup g = (ViewGroup) (i == 0 ? card.getParent() : card);
            ImageView close = (ImageView) g.getChildAt(g.getChildCount() - 1);
            // Expected width: 24 × 320 / 350 ≈ 21.9 px for type 1, and times 0.9 ≈ 19.7 px for
            // type 2, within 1 px.
            assertEquals(24 * 320 / 350f * (i == 0 ? 1 : 0.9f), ((BitmapDrawable) close.getDrawable()).getBitmap().getWidth(), 1);
            card.performClick();
            assertEquals(1, p.getClickCount());
            assertEquals(1, ads[i].getExposureCount());
            assertEquals(1, ads[i].getClickCount());
            // Type 1 closes through the agent and type 2 through its own close button; both must
            // hide the dialog and set Closed.
            if (i == 0) {
                main.adAgent.closeIntersitial(p);
            } else {
                close.performClick();
            }
            idle(0);
            assertFalse(d.isShowing());
            assertEquals(ADParam.ADItemStaus_Closed, p.getStatus());
        }
        assertEquals("c,0,1 c,1,1 c,2,1 c,0,1 c,1,1 c,2,1 c,0,0", records(code));
    }

    @Test
    public void bannerShowsReloadsAndCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String code = main.adSettings.getProperty("banner");
        HashMap<String, String> v = new HashMap<>();
        // x=10 and y=20 become the left and top margins of the banner's container.
        v.put("x", "10");
        v.put("y", "20");
        ADParam p = new ADParam(20, code, v);
        NativeAD.setAd(ad("A", 1));
        main.adAgent.loadBanner(p);
        main.adAgent.openBanner(p);
        idle(0);
        // The shown banner is read from the agent's private adview field.
        NativeBannerView view = (NativeBannerView) get(main.adAgent, "adview");
        FrameLayout box = (FrameLayout) view.getParent();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertNotNull(find(view, "A desc"));
        assertEquals(ADParam.OpenResult_Success, p.getOpenResult());
        assertEquals(10, ((FrameLayout.LayoutParams) box.getLayoutParams()).leftMargin);
        assertEquals(20, ((FrameLayout.LayoutParams) box.getLayoutParams()).topMargin);
        // With no width or height given, the icon is 40 dp wide.
        assertEquals(dp(main, 40), view.findViewById(R.id.resource_icon).getLayoutParams().width);
        view.getChildAt(0).performClick();
        assertEquals(1, p.getClickCount());
        NativeAD.setAd(ad("B", 1));
        // After 30 s the banner reloads by itself and shows the next ad, B.
        idle(30000);
        assertNotNull(find(view, "B"));
        main.adAgent.closeBanner(p);
        assertEquals(ADParam.ADItemStaus_Closed, p.getStatus());
        // Closing sets Closed and removes the banner from its container.
        assertEquals(0, box.getChildCount());
        idle(31000);
        NativeAD.setAd(null);
        main.adAgent.loadBanner(p);
        main.adAgent.openBanner(p);
        idle(0);
        // With no ad to load, both the load and the open fail.
        assertEquals(ADParam.ADItemStaus_LoadFail, p.getStatus());
        assertEquals(ADParam.OpenResult_Fail, p.getOpenResult());
        assertEquals("c,0,1 c,1,1 c,2,1 c,0,1 c,1,1 c,0,0", records(code));
        // an unset x or y centres the banner on that axis
        String[][] at = {{"", "", "81"}, {"", "20", "1"}, {"10", "", "80"}};
        for (String[] xy : at) {
            HashMap<String, String> v2 = new HashMap<>();
            v2.put("x", xy[0]);
            v2.put("y", xy[1]);
            ADParam q = new ADParam(22, code, v2);
            NativeAD.setAd(ad("C", 1));
            main.adAgent.loadBanner(q);
            main.adAgent.openBanner(q);
            idle(0);
            // Only the gravity of the container is compared, for each x/y pair in the table.
            assertEquals(Integer.parseInt(xy[2]), ((FrameLayout.LayoutParams) box.getLayoutParams()).gravity);
        }
        // the slot's ratio picks the layout: 300x300 square, 100x400 vertical
        String[][] sizes = {{"300", "300", "64"}, {"100", "400", "32"}};
        for (String[] s : sizes) {
            HashMap<String, String> wh = new HashMap<>();
            wh.put("width", s[0]);
            wh.put("height", s[1]);
            FrameLayout f = new FrameLayout(main);
            f.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
            // The view is built directly with a width/height map: 300x300 gives a 64 dp icon and
            // 100x400 a 32 dp one.
            View b = new NativeBannerView(main, "", code, new ADParam(21, code, wh), f);
            assertEquals(dp(main, Integer.parseInt(s[2])), b.findViewById(R.id.resource_icon).getLayoutParams().width);
        }
        // an icon that arrives before the banner shows is kept
        NativeAD.setAd(new NativeResponse("D", "D desc", base + "guanggao_logo.png", base + "guanggao_logo.png", 1));
        // loadInProcess(null) loads ad D without showing it; once the icon's bitmap is 50 px wide,
        // showAD must leave that bitmap in place.
        view.loadInProcess(null);
        ImageView icon = view.findViewById(R.id.resource_icon);
        await(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 50);
        view.showAD();
        assertEquals(50, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Test ad of the given type: its description is the title plus " desc", and its two image URLs
     * point at files the local server serves.
     */
    NativeResponse ad(String title, int type) {
        return new NativeResponse(title, title + " desc", base + "software_icon_bg.png", base + "guanggao_logo.png", type);
    }

    /** The app label becomes plain text, with no string resource behind it. */
    static void appLabelAsText(Activity a) {
        // Edits the ApplicationInfo held by the shadow package manager, leaving the label with no
        // string resource.
        ApplicationInfo info = shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).applicationInfo;
        info.labelRes = 0;
        info.nonLocalizedLabel = "Label text";
    }

    static void assertBackOnMain(Activity s) {
        // Masking ignores any other flags, so both CLEAR_TOP and SINGLE_TOP must be set, whatever
        // else is.
        assertTrue(s.isFinishing());
        Intent back = shadowOf(s).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(flags, back.getFlags() & flags);
    }

    static String records(String code) {
        // The records are joined with spaces and every occurrence of the ad code becomes "c", for
        // example "c,0,1 c,1,1".
        return String.join(" ", ADManager.getInstance().getRecords()).replace(code, "c");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int dp(Activity a, int dp) {
        return Math.round(dp * a.getResources().getDisplayMetrics().density);
    }

    /**
     * Depth-first search through the view tree for the first TextView whose text equals text
     * exactly; returns null when there is none.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every message due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about 10 s); the final assert fails the test if done
     * never turns true.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // a picture's loader that only a queued message still needs must survive a collection
            System.gc();
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * getDeclaredField looks only in o's own class, so the field must be declared there and not in
     * a superclass.
     */
    static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * The field is static, so the target object is null.
     */
    static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
