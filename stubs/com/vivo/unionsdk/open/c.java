package com.vivo.unionsdk.open;

/**
 * Stand-in for the union SDK's pay result callback: told the order's transNo, whether it was paid and the
 * result code ("6001" = cancelled by the user).
 */
public interface c {
    void onVivoPayResult(String transNo, boolean paid, String resultCode);
}
