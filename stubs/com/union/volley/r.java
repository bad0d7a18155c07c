/*
 * Small replacement for the obfuscated copy of Volley: r is the request queue (Volley's RequestQueue);
 * 驶(request) adds a request.
 */
package com.union.volley;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;

public class r extends RequestQueue {
    public r(Cache cache, Network network) {
        super(cache, network);
    }

    public void 驶(p request) {
        add(request);
    }
}
