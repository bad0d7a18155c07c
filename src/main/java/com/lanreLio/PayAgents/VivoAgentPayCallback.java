package com.lanreLio.PayAgents;

import com.lanreLio.PayParams;

/**
 * The union SDK's pay answer for the Vivo agent's current pay: sets its result and reason and finishes it.
 */
class VivoAgentPayCallback implements com.vivo.unionsdk.open.c {
    private final VivoAgent agent;

    VivoAgentPayCallback(VivoAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onVivoPayResult(String transNo, boolean paid, String resultCode) {
        // The answer goes to whatever pay the agent holds now, so payParams must be set before the
        // pay starts.
        PayParams params = agent.payParams;
        if (paid) {
            params.setPayResult(0);
            params.setReason("支付成功");
        } else if ("6001".equals(resultCode)) {
            params.setPayResult(2);
            params.setReason("支付取消");
        } else {
            params.setPayResult(1);
            params.setReason("支付失败");
        }
        agent.onPayFinish(params);
    }
}
