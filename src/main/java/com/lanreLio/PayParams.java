package com.lanreLio;

import android.content.Context;

/**
 * One pay of the game: the fee item asked for (pay id and price in fen) and, once the pay agent has
 * answered, its result (0 paid, 1 failed, 2 cancelled, -2 not inited, -3 no such fee item) and reason.
 */
public class PayParams {
    private final Context context;
    private final int payId;
    private final int payPrice;
    private final String userdata;
    private String payCode;
    private String payDesc;
    /**
     * Stays -1 until the pay agent sets a result.
     */
    private int payResult = -1;
    private String reason;

    /**
     * payPrice is in fen and must equal the fee item's price to match it: 600 is 6 yuan.
     */
    public PayParams(Context context, int payId, int payPrice, String userdata) {
        this.context = context;
        this.payId = payId;
        this.payPrice = payPrice;
        this.userdata = userdata;
    }

    public Context getContext() {
        return context;
    }

    public int getPayId() {
        return payId;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public String getUserdata() {
        return userdata;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public int getPayResult() {
        return payResult;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
