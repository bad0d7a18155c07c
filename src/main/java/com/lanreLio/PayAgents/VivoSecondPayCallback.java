package com.lanreLio.PayAgents;

import android.app.Activity;

import com.lanreLio.PayManager;
import com.lanreLio.PayParams;

/**
 * Second pay of the Vivo agent: pays again on the activity the agent was initialised with.
 */
class VivoSecondPayCallback implements PayManager.PaySecondCallback {
    private final VivoAgent agent;
    private final Activity activity;

    VivoSecondPayCallback(VivoAgent agent, Activity activity) {
        this.agent = agent;
        this.activity = activity;
    }

    @Override
    public void onPaySecond(PayParams params) {
        // Uses the activity given at construction, not whichever activity is in front now.
        agent.pay(activity, params);
    }
}
