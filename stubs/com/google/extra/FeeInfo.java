/*
 * Small replacement for an obfuscated helper class of the union SDK (only its nested a is used):
 * queue creation on the real Volley, JSON field readers, and the encode (始) / decode (式) pair of
 * the stored account values (Base64 of the UTF-8 text).
 */
package com.google.extra;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class FeeInfo {
    private FeeInfo() {
    }

    public static final class a {
        /** The application context of the last queue built; string resources are read through it. */
        public static volatile Context appContext;

        private a() {
        }

        /** A started request queue over the given stack (Volley.newRequestQueue). */
        public static RequestQueue 驶(Context context, BaseHttpStack stack) {
            appContext = context.getApplicationContext();
            return Volley.newRequestQueue(context, stack);
        }

        /** The int field of that name, 0 when absent or not a number. */
        public static int 始(JSONObject json, String key) {
            return json.optInt(key);
        }

        /** The string field of that name, null when absent. */
        public static String 驶(JSONObject json, String key) {
            return json.optString(key, null);
        }

        /** Encodes a stored value; null stays null. */
        public static String 始(String value) {
            return value == null ? null
                    : android.util.Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
        }

        /** Decodes a stored value; null stays null. */
        public static String 式(String value) {
            return value == null ? null
                    : new String(android.util.Base64.decode(value, android.util.Base64.NO_WRAP), StandardCharsets.UTF_8);
        }
    }
}
