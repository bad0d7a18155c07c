/*
 * Small replacement for the obfuscated copy of Volley: l is the network response (Volley's
 * NetworkResponse) with its status code (驶), body (始) and headers (式).
 */
package com.union.volley;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class l extends NetworkResponse {
    public final int 驶;
    public final byte[] 始;
    public final Map<String, String> 式;

    l(NetworkResponse response) {
        super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
        this.驶 = statusCode;
        this.始 = data;
        this.式 = headers;
    }
}
