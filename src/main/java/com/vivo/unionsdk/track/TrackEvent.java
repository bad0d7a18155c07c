/*
 * Base for track events: a subclass supplies the JSON body, and addToDatabase turns it into a
 * trackevent row by putting the JSON, the current time and the event type into the caller's
 * ContentValues. The event_systime and event_type columns written here are what TrackEventDbHelper
 * queries and deletes by.
 */
package com.vivo.unionsdk.track;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.Logger;

import org.json.JSONException;

public abstract class TrackEvent {
    private int eventType;
    protected String key;
    protected String pkg;
    protected String value;

    protected abstract String toJsonString() throws JSONException;

    public TrackEvent(String key, String value, String pkg, int eventType) {
        this.key = key;
        this.value = value;
        this.pkg = pkg;
        this.eventType = eventType;
    }

    public String addToDatabase(Context context, ContentValues values) {
        String eventValue = null;
        try {
            eventValue = toJsonString();
        } catch (JSONException e) {
            Logger.e("TrackEvent", "onAddToDatabase exception: ", e);
        }
        // A serialization failure leaves values untouched and returns null.
        if (!TextUtils.isEmpty(eventValue)) {
            values.put("event_value", eventValue);
            // This is a separate clock read from the JSON time, so the two may differ slightly.
            values.put("event_systime", System.currentTimeMillis());
            values.put("event_type", this.eventType);
            return eventValue;
        }
        return null;
    }
}
