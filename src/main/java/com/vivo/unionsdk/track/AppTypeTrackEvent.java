/*
 * Serializes a track event that carries an app type into JSON with key, value, pkg, apptype and a
 * time read at serialization, and stores it under event type 0.
 */
package com.vivo.unionsdk.track;

import org.json.JSONException;
import org.json.JSONObject;

public class AppTypeTrackEvent extends TrackEvent {
    private int appType;

    public AppTypeTrackEvent(String key, String value, String pkg, int appType) {
        super(key, value, pkg, 0);
        this.appType = appType;
    }

    @Override
    protected final String toJsonString() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("key", this.key);
        json.put("value", this.value);
        json.put("pkg", this.pkg);
        json.put("apptype", this.appType);
        json.put("time", System.currentTimeMillis());
        return json.toString();
    }
}
