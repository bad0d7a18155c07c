/*
 * Small replacement for a request helper of the union SDK: the request queue, the URL with its
 * parameters and the request signature. The signature pair (key "s") is the MD5 hex digest of the
 * URL with its parameters.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class RequestUtils {
    private RequestUtils() {
    }

    /** A started request queue over the given stack; string resources are then read through its context. */
    public static RequestQueue newRequestQueue(Context context, BaseHttpStack stack) {
        ResourceUtils.setContext(context);
        return Volley.newRequestQueue(context, stack);
    }

    /** The URL with the parameters appended as a query string. */
    public static String buildUrl(String url, Map params) {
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

    /** The signature pair for a body request: {"s", signature of the URL with the parameters}. */
    public static String[] signPair(String url, HashMap params) {
        return new String[] {"s", sign(buildUrl(url, params))};
    }

    /** The URL (already holding its parameters) with the signature pair appended. */
    public static String signUrl(String url) {
        return url + (url.indexOf('?') < 0 ? '?' : '&') + "s=" + sign(url);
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
