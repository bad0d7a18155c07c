/*
 * Shows a splash screen that loads one native ad and then hands control to the main screen through
 * SplashManager. onCreate reads the ad slot id, app id and an ADParam from the intent; with no
 * slot id it moves on at once, otherwise it initializes the ad SDK if needed, shows the app's
 * name, version and icon, starts the ad load and starts a five-second countdown. AdListener fills
 * the container with the first ad, reports exposure and success, and makes a tap record the click.
 * Apart from the empty-id path, exits go through closeAD. jumpActivity and mAdData are shared by
 * the timer, the click handler and onResume to decide when to close and whether to report failure.
 */
package com.norneVio.VivoNativeAD;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norneVio.ADParam;
import com.norneVio.SplashManager;
import com.norneVio.Vivo.R;
import com.norneVio.VivoUtils.VivoADAPI;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAD;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

public class VivoNativeSplashActivity extends Activity {

    /**
     * Ad slot id, taken from the "code" extra in onCreate, where it may become null.
     */
    private String splashId = "";
    /**
     * An empty APP_TITLE or APP_DESC tells showAppInfo to fill it from the package info.
     */
    private String APP_TITLE = "";
    private String APP_DESC = "";

    private TextView app_title, app_desc;
    private ImageView app_icon;
    TextView skipView;
    private ViewGroup splash_container;
    private CountDownTimer countDownTimer;
    private NativeAD mNativeAd;
    private AdListener mAdListener;
    ADParam mADParam = null;
    /**
     * Set by an ad click or by the finished timer; onResume closes the screen once it is true.
     */
    boolean jumpActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        splash_container = (ViewGroup) findViewById(R.id.splash_container);
        app_title = (TextView) findViewById(R.id.app_title);
        app_desc = (TextView) findViewById(R.id.app_desc);
        app_icon = (ImageView) findViewById(R.id.app_icon);
        skipView = (TextView) findViewById(R.id.skip_view);
        String appid = getIntent().getStringExtra("appid");
        splashId = getIntent().getStringExtra("code");
        mADParam = (ADParam) getIntent().getSerializableExtra("adparam");
        // A null or empty slot id skips the ad entirely: no load, no timer, no failure report,
        // straight to the next screen.
        if (splashId == null || splashId.length() <= 0) {
            toNextActivity();
        } else {

        // Initializes only when an app id was passed and the SDK is not yet set up; VivoADAPI.init
        // repeats this guard.
        if (appid != null && VivoADAPI.getInstance().isInited() == false) {
            VivoADAPI.getInstance().init(this, appid);
        }


        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAD(false);
            }
        });
        //显示应用名称、版本和图标
        showAppInfo();
        //设定要获取的广告ID
        showAd(this);
        //如果不返回广告5秒后跳转下一个页面
        createTimer(5000);
        // The timer starts right after the load request, so an ad that never answers still ends
        // the splash after five seconds.
        countDownTimer.start();
        }
    }

    private void createTimer(long ms) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms so the label can update promptly as each whole second passes.
        countDownTimer = new CountDownTimer(ms, 100) {
            // 计时过程显示
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining seconds up, e.g. 4300 ms gives 4300 / 1000 + 1 = 5, so the
                // label reads 5s, not 4s.
                skipView.setText("跳过" + (millisUntilFinished / 1000 + 1) + "s");
            }

            @Override
            public void onFinish() {//计时结束且未跳转时关闭并跳转下一页
                // jumpActivity may already be true after an ad click. In that case onResume does
                // the closing when the user returns, and the timer must not close a second time.
                // Only a splash that got no ad ends as a failure.
                if (!jumpActivity) {
                    closeAD(mAdData == null);
                }
                jumpActivity = true;

            }
        };
    }

    /**
     * Called by skip, timer, onResume and onNoAD; fail=true reports openFail to the ADParam when
     * one exists.
     */
    final void closeAD(boolean fail) {
        // Cancelling first keeps a pending onFinish from calling closeAD a second time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (fail && mADParam != null) {
            mADParam.openFail();
        }

        finish();
        toNextActivity();
    }

    /**
     * @description 显示应用名称、版本和图标
     */
    private void showAppInfo() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = packageManager.getPackageInfo(
                    VivoNativeSplashActivity.this.getPackageName(), 0);
            // A nonzero labelRes is read as a string resource; otherwise loadLabel returns the
            // label given as plain text.
            int labelRes = pkgInfo.applicationInfo.labelRes;
            if (TextUtils.isEmpty(APP_TITLE)) {
                APP_TITLE = labelRes != 0 ? getResources().getString(labelRes) : pkgInfo.applicationInfo.loadLabel(packageManager).toString();
            }
            if (TextUtils.isEmpty(APP_DESC)) {
                APP_DESC = pkgInfo.versionName;
            }

            app_title.setText(APP_TITLE);
            app_desc.setText(APP_DESC);
            Drawable drawable = pkgInfo.applicationInfo.loadIcon(packageManager);
            app_icon.setImageDrawable(drawable);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * @description 显示开屏广告
     */
    public void showAd(Activity context) {
        // Each call builds a new listener and NativeAD; results arrive later on AdListener.
        mAdListener = new AdListener();
        mNativeAd = new NativeAD(this, splashId, mAdListener);
        mNativeAd.loadAd();
        Log.d("VivoNativeAgent", "VivoNativeSplashActivity showAd");

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed, so the screen closes only through skip, the timer, the ad
        // flow or onResume.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // 禁用返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    protected void onResume() {
        super.onResume();
        // Set by an ad click or by the finished timer. Coming back to this screen then closes it,
        // reporting a failure only when no ad was shown.
        if (jumpActivity) {
            closeAD(mAdData == null);
        }

    }

    /**
     * Null until onADLoaded runs; closeAD(mAdData == null) uses it to tell whether an ad was
     * shown.
     */
    NativeResponse mAdData;

    private void toNextActivity() {
        SplashManager.getInstance().onEnterMainActivity(this);
    }

    /**
     * 广告加载回调
     */
    class AdListener implements NativeAdListener {

        @Override
        public void onADLoaded(List<NativeResponse> list) {
            Log.i("VivoNativeAgent", "VIVONativeAgent-loadSplash-onADLoaded");
            // Only the first response in the list is shown.
            mAdData = list.get(0); //获取第一条广告素材

            Log.d("VivoNativeAgent", "onSuccess adData.getImgUrl():" + mAdData.getImgUrl());

            final ImageView picView = (ImageView) splash_container.findViewById(R.id.img_pic);
            TextView tvDesc = (TextView) splash_container.findViewById(R.id.tv_desc);
            TextView tvTitle = (TextView) splash_container.findViewById(R.id.tv_title);
            NormalLoadPictrue normalLoadPictrue = new NormalLoadPictrue();
            // The bitmap for the ad's icon URL goes into img_pic when the loader calls back.
            normalLoadPictrue.getPicture(mAdData.getIconUrl(), new NormalLoadPictrue.PicLoadListener() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    picView.setImageBitmap(bitmap);

                }
            });
            // A null title or description shows as empty text.
            tvDesc.setText(mAdData.getDesc() != null ? mAdData.getDesc() : "");
            tvTitle.setText(mAdData.getTitle() != null ? mAdData.getTitle() : "");
            // Exposure is reported against the container after its views are filled.
            mAdData.onExposured(splash_container);

            // A tap anywhere on the container goes to the SDK and the ADParam and sets
            // jumpActivity, so returning here triggers onResume to close with success.
            splash_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdData.onClicked(v);
                    if (mADParam != null) {
                        mADParam.onClicked();
                    }
                    jumpActivity = true;
                }
            });


            // Success is reported as soon as the ad data loads, before the picture arrives.
            if (mADParam != null) {
                mADParam.openSuccess();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.d("VivoNativeAgent", "VIVONativeAgent-loadSplash-onFailed: " + adError.getErrorMsg());
            // With no ad the screen closes at once as a failure instead of waiting for the timer.
            closeAD(true);
        }

    }

}
