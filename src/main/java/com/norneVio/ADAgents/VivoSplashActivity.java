/*
 * Shows a vivo SDK splash ad, then hands control to SplashManager's main-activity entry. onCreate
 * reads the app id, ad code and ADParam from the launching intent and initializes the SDK if
 * needed. On Android M and later it checks phone-state and storage permissions before fetching.
 * The SDK listener callbacks record statistics through ADManager and report the outcome through
 * the ADParam, then call toNextActivity. canJump ties onADClicked and onResume together, so that
 * after a click the move happens when this activity resumes.
 */
package com.norneVio.ADAgents;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.SplashManager;
import com.norneVio.VivoUtils.VivoADAPI;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.util.ArrayList;
import java.util.List;

public class VivoSplashActivity extends Activity implements SplashAdListener {

    private final static String TAG = "VivoSplashActivity";
    /**
     * Set by a click or a dismissal; once it is true, every onResume calls toNextActivity.
     */
    public boolean canJump = false;
    private String mAppid;
    private String splashId = "";
    private ADParam mADParam = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppid = getIntent().getStringExtra("appid");
        splashId = getIntent().getStringExtra("code");

        mADParam = (ADParam) getIntent().getSerializableExtra("adparam");

        if (mAppid != null && !VivoADAPI.getInstance().isInited()) {
            VivoADAPI.getInstance().init(this, mAppid);
        }
        // Without an app id or an ad code, no request is made and the move happens at once.
        // Because fail is false, this is not reported as an open failure.
        if (mAppid != null && splashId != null && splashId.length() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission();
            } else {
                fetchSplashAD(this, splashId, this);
            }
        } else {
            toNextActivity(false);
        }
    }


    @TargetApi(23)
    private void checkAndRequestPermission() {
        // Only missing permissions are requested; if both are already held, the ad is fetched
        // directly.
        List<String> lacksPermission = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            lacksPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            lacksPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // 有权限没有通过，需要申请
        if (lacksPermission.size() == 0) {
            fetchSplashAD(this, splashId, this);
        } else {
            String[] requestPermissions = new String[lacksPermission.size()];
            lacksPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty grantResults array, which Android delivers when the request is interrupted,
        // passes as granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, splashId, this);
        } else {
            // Any other request code or any denial shows this toast, opens this app's settings
            // page and finishes the activity without calling toNextActivity.
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.parse("package:" + getPackageName()));
            startActivity(i);
            finish();
        }
    }

    private void fetchSplashAD(final Activity activity, final String vivoSplashId, final SplashAdListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SplashAdParams.Builder buildParams = new SplashAdParams.Builder();
                buildParams.setFetchTimeout(3000);
                try {
                    // 设置开屏广告应用的标题和描述
                    PackageManager pkManager = getPackageManager();
                    PackageInfo pkInfo = pkManager.getPackageInfo(getPackageName(), 0);
                    int labelRes = pkInfo.applicationInfo.labelRes;
                    // A label given as plain text has no resource (labelRes 0); loadLabel reads it.
                    buildParams.setTitle(labelRes != 0 ? getResources().getString(labelRes) : pkInfo.applicationInfo.loadLabel(pkManager).toString());
                    buildParams.setDesc(pkInfo.versionName);
                    Thread.sleep(150);
                    // Creating VivoSplashAd starts the request, and its results arrive through
                    // this activity's SplashAdListener methods. If either exception is caught, no
                    // ad is created and no callback follows.
                    new VivoSplashAd(activity, vivoSplashId, listener, buildParams.build());
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onADDismissed() {
        Log.d(TAG, "onADDismissed");
        showTip("广告消失");
        // Only the first dismiss navigates; if a click already set canJump, onResume handles it
        // instead. The ad was shown (onADPresent reported openSuccess), so this is no failure.
        if (!canJump) {
            toNextActivity(false);
        }
        canJump = true;
    }

    @Override
    public void onNoAD(AdError error) {
        Log.d(TAG, "onNoAD:" + error.getErrorMsg());
        // The load failure is recorded, and fail=true makes toNextActivity report openFail.
        ADManager.getInstance().onADTJ(mADParam, 0, 0);

        showTip("没有广告：" + error.getErrorMsg());
        toNextActivity(true);
    }

    @Override
    public void onADPresent() {
        Log.d(TAG, "onADPresent");
        // Being presented implies a successful load, so both a load (0) and a present (1) are
        // counted.
        ADManager.getInstance().onADTJ(mADParam, 0, 1);
        ADManager.getInstance().onADTJ(mADParam, 1, 1);

        showTip("广告展示成功");
        if (mADParam != null) {
            mADParam.openSuccess();
        }
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked");
        showTip("广告被点击");
        ADManager.getInstance().onADTJ(mADParam, 2, 1);
        if (mADParam != null) {
            mADParam.onClicked();
        }
        // Set so that the next onResume, such as on returning from what the click opened, calls
        // toNextActivity, and so that onADDismissed does not navigate as well.
        canJump = true;
    }

    private void toNextActivity(boolean fail) {
        if (fail && mADParam != null) {
            mADParam.openFail();
        }
        // SplashManager decides what comes next; this method does not finish the activity itself.
        SplashManager.getInstance().onEnterMainActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            toNextActivity(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these key events, so the default Back handling, which would
        // finish the activity, does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Has no body, so every showTip call has no visible effect.
     */
    private void showTip(String msg) {
    }


}
