/*
 * Small replacement for the obfuscated copy of Volley: x is the base request error (VolleyError),
 * carrying the HTTP response in field 驶. Real Volley errors are mapped onto this family by of().
 */
package com.union.volley;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class x extends VolleyError {
    /** The network response, or null when none was received. */
    public final l 驶;

    public x(String message) {
        this(message, null, null);
    }

    public x(Throwable cause) {
        this(cause == null ? null : cause.toString(), cause, null);
    }

    x(String message, Throwable cause, NetworkResponse response) {
        super(message, cause);
        this.驶 = response == null ? null : new l(response);
    }

    /** Maps an error raised by Volley itself to this copy's types; ours pass through. */
    static x of(VolleyError error) {
        if (error instanceof x) {
            return (x) error;
        }
        String msg = error.getMessage();
        Throwable cause = error.getCause();
        NetworkResponse response = error.networkResponse;
        if (error instanceof TimeoutError) {
            return new w(msg, cause, response);
        }
        if (error instanceof NetworkError) {
            return new k(msg, cause, response);
        }
        if (error instanceof ServerError) {
            return new v(msg, cause, response);
        }
        if (error instanceof ParseError) {
            return new n(msg, cause, response);
        }
        return new x(msg, cause, response);
    }
}
