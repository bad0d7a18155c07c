/*
 * Receives vivo union SDK account events for one login request. On a successful login it marks the
 * agent logged in, fills the agent's shared login result and user info, and answers the waiting
 * callback. Logout and cancel events are only logged.
 */
package com.ralbeFen.Vivo;

import android.util.Log;

import com.ralbeFen.SocialCallback;

final class VivoLoginCallback implements com.vivo.unionsdk.open.VivoAccountCallback {

    private VivoSocialAgent agent;
    private SocialCallback callback;

    VivoLoginCallback(VivoSocialAgent agent, SocialCallback callback) {
        this.agent = agent;
        this.callback = callback;
    }


    @Override
    public final void onVivoAccountLogin(String userName, String openId, String token) {
        this.agent.logined = true;
        this.agent.loginResult.setRetCode(1);
        this.agent.loginResult.setReason("授权登录成功");
        this.agent.loginResult.authToken = token;
        this.agent.loginResult.userName = userName;
        this.agent.loginResult.openId = openId;
        // The callback runs before userInfo is filled, so a handler that reads user info straight
        // away still sees the earlier values.
        this.callback.onResult(this.agent.loginResult);
        this.agent.userInfo.openId = openId;
        this.agent.userInfo.userName = userName;
        this.agent.userInfo.setReason("登录成功");
        this.agent.userInfo.setRetCode(1);
    }

    @Override
    public final void onVivoAccountLogout(int logoutCode) {
            Log.i(this.agent.logTag, "登录退出回调->logoutCode= " + logoutCode);
    }

    @Override
    public final void onVivoAccountLoginCancel() {
            // Cancel does not call the stored callback, so the login request gets no result.
            Log.i(this.agent.logTag, "登录取消回调->");
    }
}
