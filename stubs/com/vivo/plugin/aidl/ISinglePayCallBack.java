package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the billing service's single-pay callback interface (an AIDL interface): the service calls
 * payResult with the order's transNo, whether it was paid, the result code, a message and extra info.
 */
public interface ISinglePayCallBack extends IInterface {
    void payResult(String transNo, boolean paid, String resultCode, String message, String extra) throws RemoteException;

    /**
     * No onTransact, unlike generated AIDL Stubs.
     */
    abstract class Stub extends Binder implements ISinglePayCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
