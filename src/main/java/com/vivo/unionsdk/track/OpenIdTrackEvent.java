/*
 * Builds a track event stored under event type 2 whose JSON adds openid and apptype to key, value
 * and pkg. A null or empty openid is replaced by an empty string, so the openid field is always
 * written. The time field is read when the JSON is built, not when the event is constructed.
 */
package com.vivo.unionsdk.track;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIdTrackEvent extends TrackEvent {
    private int appType;
    private String openId;

    public OpenIdTrackEvent(String key, String value, String pkg, String openid, int appType) {
        super(key, value, pkg, 2);
        this.openId = openid;
        this.appType = appType;
        if (TextUtils.isEmpty(this.openId)) {
            this.openId = "";
        }
    }

    @Override
    protected final String toJsonString() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("key", this.key);
        json.put("value", this.value);
        json.put("pkg", this.pkg);
        json.put("openid", this.openId);
        json.put("apptype", this.appType);
        json.put("time", System.currentTimeMillis());
        return json.toString();
    }
}
