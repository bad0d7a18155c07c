/*
 * Performs a blocking HTTP GET and returns the body decoded as UTF-8. It returns null for any
 * status other than 200 and for an I/O error, and the connection is disconnected in every case.
 */
package com.libVigame.base;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP helper of the game's framework.
 */
public class HttpUtil {
    private static final String TAG = "HttpUtil";
    /**
     * Applied separately to connecting and to each read wait, so a slow answer can take longer
     * than ten seconds in all.
     */
    private static final int TIMEOUT_MS = 10000;

    /** GETs the url; gives the body of a 200 answer, else null. */
    public static String get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // A non-200 status returns null without reading the body, while the finally block
            // still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            Log.e(TAG, "GET failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
