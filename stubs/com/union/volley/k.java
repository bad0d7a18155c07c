/*
 * Small replacement for the obfuscated copy of Volley: k stands for no connection or another
 * network failure (Volley's NetworkError, NoConnectionError).
 */
package com.union.volley;

import com.android.volley.NetworkResponse;

public class k extends x {
    k(String message, Throwable cause, NetworkResponse response) {
        super(message, cause, response);
    }
}
