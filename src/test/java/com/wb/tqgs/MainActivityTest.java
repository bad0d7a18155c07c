/*
 * Drives the launch under Robolectric. A local HTTP server serves a PNG from the app's resources
 * for the ad pictures, and the stub ad service is given one native ad. The test then steps
 * activities and the main looper by hand. print and describe turn a window's visible views into an
 * indented outline that is written to standard output and searched for expected text.
 */
package com.wb.tqgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norneVio.VivoNativeAD.VivoNativeSplashActivity;
import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.nativead.NativeAD;
import com.vivo.ad.nativead.NativeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The app's start in its host: the launcher activity, the native splash over it, and the launcher
 * activity again once the splash ends. Each screen is printed as its views show it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsSplashThenLauncherAgain() throws Exception {
        // Port 0 lets the system pick a free port, read back for the url; the handler answers
        // every path with the same PNG, so one url serves as both icon and image.
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pictures.createContext("/", x -> {
            byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/software_icon_bg.png"));
            x.sendResponseHeaders(200, png.length);
            x.getResponseBody().write(png);
            x.close();
        });
        pictures.start();
        String url = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/icon.png";
        // setAd keeps the ad in a static field of the stub, so the finally block clears it to keep
        // it out of later tests.
        NativeAD.setAd(new NativeResponse("Daily gift", "Tap to claim a gift pack", url, url, 1));
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(print("launcher activity", main.get()).contains("TQGS"));

            // setup runs create, start and resume, so the launcher must already have asked for the
            // splash; pausing main follows the splash covering it.
            Intent toSplash = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(VivoNativeSplashActivity.class.getName(), toSplash.getComponent().getClassName());
            main.pause();
            VivoNativeSplashActivity splash =
                    Robolectric.buildActivity(VivoNativeSplashActivity.class, toSplash).setup().get();
            // The stub posts its load answer to the main looper, so the looper is drained before
            // the splash text is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(print("native splash", splash).contains("Daily gift"));

            // Moves the main looper clock six seconds ahead so delayed work posted by the splash
            // runs; the assertions require that within that span the splash finishes and starts
            // MainActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertTrue(splash.isFinishing());
            Intent back = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
            // The intent back is delivered to the existing launcher with newIntent instead of
            // building a new activity.
            main.newIntent(back).resume();
            assertTrue(print("launcher activity again", main.get()).contains("TQGS"));
        } finally {
            NativeAD.setAd(null);
            pictures.stop(0);
        }
    }

    private static String print(String name, Activity activity) {
        StringBuilder screen = new StringBuilder("== " + name + " (" + activity.getClass().getSimpleName() + ")\n");
        describe(activity.getWindow().getDecorView(), "", screen);
        System.out.print(screen);
        return screen.toString();
    }

    private static void describe(View view, String indent, StringBuilder screen) {
        // A view that is not VISIBLE is skipped with its whole subtree, so INVISIBLE and GONE
        // parts never appear.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text and images with a drawable are listed; a TextView two levels below
        // the decor view prints as "    text: Daily gift".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(indent).append("text: ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            screen.append(indent).append("picture\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", screen);
            }
        }
    }
}
