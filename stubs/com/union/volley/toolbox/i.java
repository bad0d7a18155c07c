/*
 * Small replacement for the obfuscated copy of Volley: toolbox.i is the HttpURLConnection stack
 * (Volley's HurlStack); a(URL) is createConnection.
 */
package com.union.volley.toolbox;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class i extends HurlStack {

    protected HttpURLConnection a(URL url) {
        try {
            return super.createConnection(url);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        try {
            return a(url);
        } catch (UncheckedIOException ex) {
            throw ex.getCause();
        }
    }
}
