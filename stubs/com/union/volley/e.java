/*
 * Small replacement for the obfuscated copy of Volley: e is the retry policy (Volley's
 * DefaultRetryPolicy: timeout ms, retries, backoff multiplier).
 */
package com.union.volley;

import com.android.volley.DefaultRetryPolicy;

public class e extends DefaultRetryPolicy {
    public e(int timeoutMs, int maxRetries, float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
