package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.unionsdk.PayCallbackDispatcher;
import com.vivo.unionsdk.sdkrunner.SdkToApkInvoker;

/**
 * Stand-in for the union SDK's entry point (billing and sign-in service). Sign-in answers with an account only
 * when a run has set one through setAccount, else with a cancelled login; pay hands the order to the runner
 * (SdkToApkInvoker), whose billing side (UnionSdkManager) answers unpaid unless a test has set a paid answer.
 */
public class VivoUnionSDK {
    private static VivoAccountCallback accountCallback;
    private static String userName;
    private static String openId;
    private static String authToken;
    private static VivoRoleInfo reportedRoleInfo;
    private static String startedAppId;

    /** The stand-in's service is in this process: it only keeps the app id it was started with. */
    public static void initSdk(Context context, String appId, boolean debug) {
        startedAppId = appId;
    }

    public static String getStartedAppId() {
        return startedAppId;
    }

    public static void pay(Activity activity, VivoPayInfo payInfo, c callback) {
        PayCallbackDispatcher.getInstance().setPayCallback(callback);
        new SdkToApkInvoker().pay(payInfo.toMapParams());
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /** Sets the account the next login answers with; a null userName clears it. */
    public static void setAccount(String name, String id, String token) {
        userName = name;
        openId = name == null ? null : id;
        authToken = name == null ? null : token;
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = accountCallback;
        final String name = userName;
        final String id = openId;
        final String token = authToken;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (name != null) {
                    callback.onVivoAccountLogin(name, id, token);
                } else {
                    callback.onVivoAccountLoginCancel();
                }
            }
        });
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        reportedRoleInfo = roleInfo;
    }

    public static VivoRoleInfo getReportedRoleInfo() {
        return reportedRoleInfo;
    }
}
