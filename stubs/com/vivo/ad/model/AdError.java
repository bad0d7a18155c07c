/*
 * Stand-in for the ad SDK's error answer: the message of a failed ad request.
 */
package com.vivo.ad.model;

public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
