/*
 * Small replacement for a JSON helper of the union SDK: reads int and string fields of a response.
 */
package com.vivo.unionsdk.utils;

import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The int field of that name, 0 when absent or not a number. */
    public static int getInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    /** The string field of that name, null when absent. */
    public static String getString(JSONObject json, String key) {
        return json.optString(key, null);
    }
}
