package com.vivo.unionsdk;

import android.os.RemoteException;

import com.vivo.plugin.aidl.ISinglePayCallBack;

import java.util.Map;

/**
 * Stand-in for the union SDK's service manager: keeps the game's package name and is the billing side that
 * answers a single pay. It answers UNPAID by default; only a test's own setPayAnswer call sets another answer.
 */
public final class UnionSdkManager {
    private static final UnionSdkManager INSTANCE = new UnionSdkManager();

    private String packageName;
    private boolean paid = false;
    private String resultCode = "-1";

    private UnionSdkManager() {
    }

    public static UnionSdkManager getInstance() {
        return INSTANCE;
    }

    public void setPackageName(String name) {
        this.packageName = name;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The answer the billing side gives to the next pays: paid, or unpaid with the result code ("6001" = cancelled). */
    public void setPayAnswer(boolean paid, String resultCode) {
        this.paid = paid;
        this.resultCode = resultCode;
    }

    public void singlePay(Map<String, String> order, ISinglePayCallBack callback) throws RemoteException {
        String transNo = order.get("transNo");
        if (paid) {
            callback.payResult(transNo, true, "0", "paid", order.get("extInfo"));
        } else {
            callback.payResult(transNo, false, resultCode, "unpaid", order.get("extInfo"));
        }
    }
}
