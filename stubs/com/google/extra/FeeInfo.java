/*
 * Small replacement for an obfuscated helper class of the union SDK (only its nested a is used):
 * queue creation on the real Volley, response header helpers, JSON field readers, and the
 * encode (始) / decode (式) pair of the stored account values (Base64 of the UTF-8 text).
 */
package com.google.extra;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.union.volley.l;
import com.union.volley.r;
import com.union.volley.toolbox.i;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class FeeInfo {
    private FeeInfo() {
    }

    public static final class a {
        /** The application context of the last queue built; string resources are read through it. */
        public static volatile Context appContext;

        private a() {
        }

        /** A started request queue over the given stack (Volley.newRequestQueue). */
        public static r 驶(Context context, i stack) {
            appContext = context.getApplicationContext();
            r queue = new r(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(stack));
            queue.start();
            return queue;
        }

        /** The charset of the response headers, or the default (HttpHeaderParser.parseCharset). */
        public static String 驶(Map<String, String> headers, String defaultCharset) {
            return HttpHeaderParser.parseCharset(headers, defaultCharset);
        }

        /** The cache entry of a response (HttpHeaderParser.parseCacheHeaders). */
        public static Cache.Entry 驶(l response) {
            return HttpHeaderParser.parseCacheHeaders(response);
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
