package com.vivo.unionsdk.sdkrunner;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.UnionSdkManager;

import java.util.Map;

/**
 * Hands a single pay to the billing side with a CompatPayCallback; its results are dispatched on the main
 * thread through the handler.
 */
public final class SdkToApkInvoker {
    /**
     * Bound to the main looper, so posted results run on the main thread whichever thread pay runs
     * on.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    public void pay(Map<String, String> order) {
        try {
            UnionSdkManager.getInstance().singlePay(order, new CompatPayCallback(this));
        } catch (RemoteException e) {
            Logger.error("SdkToApkInvoker", "single pay failed", e);
            // A failed hand-off still reports a failure with code "-1", so the caller always gets
            // an answer.
            this.handler.post(new PayCallbackTask(false, "-1", e.getMessage()));
        }
    }
}
