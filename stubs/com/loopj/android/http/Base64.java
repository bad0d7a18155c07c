/*
 * Small replacement for an obfuscated helper of the union SDK: the request URL helpers and a
 * string-resource lookup (驶_2). The added pair (key "s") is read as a request signature: the MD5
 * hex digest of the URL with its parameters.
 */
package com.loopj.android.http;

import android.content.Context;

import com.google.extra.FeeInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class Base64 {
    private Base64() {
    }

    /** The URL with the parameters appended as a query string. */
    public static String 驶(String url, Map params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.indexOf('?') < 0 ? '?' : '&');
        boolean first = true;
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /** The added pair for a body request: {"s", signature of the URL with the parameters}. */
    public static String[] 驶(String url, HashMap params) {
        return new String[] {"s", sign(驶(url, (Map) params))};
    }

    /** The URL (already holding its parameters) with the added pair appended. */
    public static String 始(String url) {
        return url + (url.indexOf('?') < 0 ? '?' : '&') + "s=" + sign(url);
    }

    /** The string resource of that name, or null when there is none or no context yet. */
    public static String 驶_2(String name) {
        Context context = FeeInfo.a.appContext;
        if (context == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    private static String encode(Object value) {
        try {
            return URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
