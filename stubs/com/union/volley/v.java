/*
 * Small replacement for the obfuscated copy of Volley: v stands for an HTTP error status from the
 * server (Volley's ServerError).
 */
package com.union.volley;

import com.android.volley.NetworkResponse;

public class v extends x {
    v(String message, Throwable cause, NetworkResponse response) {
        super(message, cause, response);
    }
}
