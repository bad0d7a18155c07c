/*
 * Stand-in for the ad SDK's splash ad: a plain local ad service. On the main thread it answers
 * "no ad" when the run has put no ad in (setAd) or the SDK was not started; else it shows the ad's
 * title and description over the activity with the app title and description under it, reports
 * present, reports a click on it, and dismisses after SHOW_MS. Nothing is fetched from a network.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoSplashAd {
    public static final long SHOW_MS = 5000;
    private static NativeResponse ad;

    /** Puts the ad that every following splash answers with; null takes it out. */
    public static void setAd(NativeResponse newAd) {
        ad = newAd;
    }

    public VivoSplashAd(final Activity activity, final String posId, final SplashAdListener listener, final SplashAdParams params) {
        final NativeResponse current = ad;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (VivoAdManager.getInstance().getContext() == null) {
                    listener.onNoAD(new AdError("ad sdk not initialised"));
                    return;
                }
                if (current == null) {
                    listener.onNoAD(new AdError("no ad for " + posId));
                    return;
                }
                LinearLayout view = new LinearLayout(activity);
                view.setOrientation(LinearLayout.VERTICAL);
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(Color.WHITE);
                for (String text : new String[]{current.getTitle(), current.getDesc(), params.title, params.desc}) {
                    TextView line = new TextView(activity);
                    line.setTextColor(Color.BLACK);
                    line.setText(text);
                    view.addView(line);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        current.onClicked(v);
                        listener.onADClicked();
                    }
                });
                activity.addContentView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                current.onExposured(view);
                listener.onADPresent();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            listener.onADDismissed();
                        }
                    }
                }, SHOW_MS);
            }
        });
    }
}
