package com.norneVio;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One ad slot the game asks for: its id, the ad code and extra values (e.g. x, y, width, height
 * of a banner). It keeps the slot's load/show status and the outcome of its open: a load starts
 * a new open.
 */
public class ADParam implements Serializable {
    public static final int ADItemStaus_None = 0;
    public static final int ADItemStaus_LoadSuccess = 1;
    public static final int ADItemStaus_LoadFail = 2;
    public static final int ADItemStaus_Opened = 3;
    public static final int ADItemStaus_Closed = 4;

    public static final int OpenResult_None = 0;
    public static final int OpenResult_Success = 1;
    public static final int OpenResult_Fail = 2;

    private final int id;
    private final String code;
    private final HashMap<String, String> values;
    private int status = ADItemStaus_None;
    private int openResult = OpenResult_None;
    private int clickCount;

    public ADParam(int id, String code, Map<String, String> values) {
        this.id = id;
        this.code = code;
        // The map is copied, so later changes to the caller's map do not reach this slot. A null
        // map gives an empty one.
        this.values = values == null ? new HashMap<String, String>() : new HashMap<String, String>(values);
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    /** The value set under key, or "" when it is unset. */
    public String getValue(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A load resets openResult, starting a new open with no outcome yet.
     */
    public void setStatusLoadSuccess() {
        status = ADItemStaus_LoadSuccess;
        openResult = OpenResult_None;
    }

    public void setStatusLoadFail() {
        status = ADItemStaus_LoadFail;
        openResult = OpenResult_None;
    }

    /**
     * Leaves openResult unchanged. The outcome comes from openSuccess or openFail.
     */
    public void setStatusOpened() {
        status = ADItemStaus_Opened;
    }

    public void setStatusClosed() {
        status = ADItemStaus_Closed;
    }

    public void openSuccess() {
        openResult = OpenResult_Success;
    }

    public void openFail() {
        openResult = OpenResult_Fail;
    }

    /**
     * Never reset, not even by a new load, so it counts clicks over the slot's whole life.
     */
    public void onClicked() {
        clickCount++;
    }

    /** OpenResult_None until the open has an outcome, then that outcome. */
    public int getOpenResult() {
        return openResult;
    }

    public int getClickCount() {
        return clickCount;
    }
}
