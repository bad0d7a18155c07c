/*
 * Small replacement for the obfuscated copy of Volley: n stands for a response that could not be
 * parsed (Volley's ParseError).
 */
package com.union.volley;

import com.android.volley.NetworkResponse;

public class n extends x {
    public n(String message) {
        super(message);
    }

    public n(Throwable cause) {
        super(cause);
    }

    n(String message, Throwable cause, NetworkResponse response) {
        super(message, cause, response);
    }
}
