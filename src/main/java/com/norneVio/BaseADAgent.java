package com.norneVio;

import android.app.Activity;
import android.util.Log;

/**
 * Base of an ad agent: it keeps the game activity and gives empty defaults for the ad kinds an
 * agent does not serve.
 */
public abstract class BaseADAgent {
    protected Activity mActivity;

    public abstract String getAgentName();

    public abstract void loadAdSource(ADSourceParam adSourceParam);

    /**
     * A subclass that overrides this should call super so mActivity is set. This base version
     * always returns true.
     */
    public boolean init(Activity act) {
        mActivity = act;
        return true;
    }

    /** Called by an agent once its own init is done. */
    protected void onInitFinish() {
        // The log tag is the agent's name.
        Log.i(getAgentName(), "init finish");
    }

    /**
     * These defaults do nothing and report no outcome. A caller waiting for one from an ad kind
     * the agent does not serve gets none.
     */
    public void loadSplash(ADParam param) {
    }

    public void openSplash(ADParam param) {
    }

    public void loadIntersitial(ADParam param) {
    }

    public void openIntersitial(ADParam param) {
    }

    public void closeIntersitial(ADParam param) {
    }

    public void loadBanner(ADParam param) {
    }

    public void openBanner(ADParam param) {
    }

    public void closeBanner(ADParam param) {
    }

    public void loadVideo(ADParam param) {
    }

    public void openVideo(ADParam param) {
    }

    public void closeVideo(ADParam param) {
    }

    public void loadOfferWall(ADParam param) {
    }

    public void openOfferWall(ADParam param) {
    }

    public void onDestroy(Activity activity) {
    }
}
