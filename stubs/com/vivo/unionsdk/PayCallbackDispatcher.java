package com.vivo.unionsdk;

import com.vivo.unionsdk.open.c;

/**
 * Stand-in for the union SDK's pay result dispatcher: tells the game's pay callback (the one handed to the
 * last VivoUnionSDK.pay) that its order was paid, cancelled ("6001") or failed.
 */
public final class PayCallbackDispatcher {
    private static final PayCallbackDispatcher INSTANCE = new PayCallbackDispatcher();

    private c payCallback;

    private PayCallbackDispatcher() {
    }

    public static PayCallbackDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void setPayCallback(c callback) {
        this.payCallback = callback;
    }

    private synchronized c callback() {
        return payCallback;
    }

    public void notifyPaySuccess(String transNo) {
        c callback = callback();
        if (callback != null) {
            callback.onVivoPayResult(transNo, true, "0");
        }
    }

    /** The flag's role is not plain from the callers (both pass false); read as "already shown to the user", unused here. */
    public void notifyPayCancel(String transNo, boolean shown) {
        c callback = callback();
        if (callback != null) {
            callback.onVivoPayResult(transNo, false, "6001");
        }
    }

    public void notifyPayFailed(String transNo, String resultCode, String message) {
        c callback = callback();
        if (callback != null) {
            callback.onVivoPayResult(transNo, false, resultCode);
        }
    }
}
