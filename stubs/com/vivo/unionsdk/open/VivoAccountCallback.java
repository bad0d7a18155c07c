package com.vivo.unionsdk.open;

/**
 * Stand-in for the union SDK's account (sign-in) callback: told of a login, a logout or a cancelled login.
 */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
