/*
 * Small replacement for the obfuscated copy of Volley: w stands for a timed-out request (Volley's
 * TimeoutError).
 */
package com.union.volley;

import com.android.volley.NetworkResponse;

public class w extends x {
    w(String message, Throwable cause, NetworkResponse response) {
        super(message, cause, response);
    }
}
