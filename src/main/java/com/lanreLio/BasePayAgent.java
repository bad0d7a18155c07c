package com.lanreLio;

import android.app.Activity;
import android.content.Intent;

/**
 * Base of the pay agents: keeps the activity the agent was initialised with and its fee data, and hands
 * each pay's result to PayManager.
 */
public abstract class BasePayAgent {
    protected FeeInfo feeInfo;
    protected Activity activity;
    protected boolean isInited = false;

    public abstract int getPayType();

    public abstract int getPayAttribute();

    public abstract String getFeeInfoFileName();

    public abstract boolean init(Activity activity);

    public abstract void pay(Activity activity, PayParams params);

    public boolean isInited() {
        return isInited;
    }

    /** Keeps the activity and reads the agent's fee file from the assets. */
    protected boolean loadFeeInfo(Activity activity) {
        this.activity = activity;
        FeeInfo info = new FeeInfo();
        if (!info.loadXmlFile(activity, getFeeInfoFileName())) {
            return false;
        }
        this.feeInfo = info;
        return true;
    }

    /**
     * isInited only becomes true here, so a subclass must call this once its own init has
     * succeeded.
     */
    protected void onInitFinish() {
        isInited = true;
    }

    /**
     * Every pay result goes through PayManager to the game's PayCallback.
     */
    public void onPayFinish(PayParams params) {
        PayManager.getInstance().onPayFinish(params);
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
