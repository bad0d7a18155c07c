package com.lanreLio;

/**
 * Hands the pay agents' results to the game and keeps the agent's second-pay setting and callback.
 */
public class PayManager {
    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final PayManager INSTANCE = new PayManager();

    private int secondPay;
    private PaySecondCallback paySecondCallback;
    private PayCallback payCallback;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void setSecondPay(int secondPay) {
        this.secondPay = secondPay;
    }

    public void setPaySecondCallback(PaySecondCallback callback) {
        this.paySecondCallback = callback;
    }

    /** The game's listener of pay results. */
    public void setPayCallback(PayCallback callback) {
        this.payCallback = callback;
    }

    void onPayFinish(PayParams params) {
        // The callback is read once, so a setPayCallback(null) between the check and the call
        // cannot cause a NullPointerException. With no callback set, the result is dropped.
        PayCallback callback = payCallback;
        if (callback != null) {
            callback.onPayFinish(params);
        }
    }

    public interface PayCallback {
        void onPayFinish(PayParams params);
    }

    /** Pays again with the agent that registered it. */
    public interface PaySecondCallback {
        void onPaySecond(PayParams params);
    }
}
