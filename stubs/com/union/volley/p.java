/*
 * Small replacement for the obfuscated copy of Volley: p is the request (Volley's Request). Each
 * obfuscated method is the Volley method named beside it; Volley calls the real names, which are
 * handed on to the obfuscated ones so that subclasses overriding those take effect.
 */
package com.union.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.loopj.android.http.Base64;

import java.util.Map;

public abstract class p extends Request<Object> {

    public p(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    /** getMethod. */
    public int 驶() {
        return getMethod();
    }

    /** setShouldCache. */
    public void 驶(boolean shouldCache) {
        setShouldCache(shouldCache);
    }

    /** setTag. */
    public void 驶(Object tag) {
        setTag(tag);
    }

    /** setRetryPolicy. */
    public void 驶(e policy) {
        setRetryPolicy(policy);
    }

    /** getUrl. */
    public String 示() {
        return super.getUrl();
    }

    @Override
    public String getUrl() {
        return 示();
    }

    /** getCacheKey (the plainest reading: the other URL-like string a request gives). */
    public String 士() {
        return super.getCacheKey();
    }

    @Override
    public String getCacheKey() {
        return 士();
    }

    /** cancel. */
    public void 藟() {
        super.cancel();
    }

    @Override
    public void cancel() {
        藟();
    }

    /** getHeaders. */
    public Map 藡() throws AuthFailureError {
        return super.getHeaders();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return 藡();
    }

    /** getParams. */
    protected Map a() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return a();
    }

    /** getBody. */
    public byte[] 岽() {
        try {
            return super.getBody();
        } catch (AuthFailureError error) {
            return null;
        }
    }

    @Override
    public byte[] getBody() {
        return 岽();
    }

    /** parseNetworkResponse. */
    protected abstract Base64 a(l response);

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        return a(new l(response)).response;
    }

    /** deliverResponse. */
    protected abstract void a(Object response);

    @Override
    protected void deliverResponse(Object response) {
        a(response);
    }

    /** deliverError. */
    public void 始(x error) {
        super.deliverError(error);
    }

    @Override
    public void deliverError(VolleyError error) {
        始(x.of(error));
    }
}
