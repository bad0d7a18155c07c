/*
 * Volley request that turns an HTTP response body into an Entity through a ResponseParser and
 * hands either the entity or an ErrorInfo to a ResponseListener. The constructor copies the
 * parameters and sets a 10-second timeout with no retries. A non-empty "s" parameter marks the
 * request as already signed. Otherwise RequestUtils signs it: in the query string for non-POST
 * methods (getUrl), or as an extra parameter for POST (getParams). Every parse failure becomes a
 * ParseError or ErrorResultException, which deliverError maps to an ErrorInfo. Cancelling clears
 * the listener so no callback follows.
 */
package com.vivo.unionsdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.utils.RequestUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class EntityRequest
  extends Request<Object>
{
  /**
   * Private copy of the caller's map; getParams may add the signing pair to it.
   */
  private HashMap params;
  private ResponseListener listener;
  /**
   * Final URL, computed on the first getUrl call and reused after that.
   */
  private String cachedUrl;
  private ResponseParser parser;
  private boolean signed = false;
  
  /**
   * The cast holds because parseNetworkResponse only returns success with a non-null Entity.
   */
  @Override
  protected final void deliverResponse(Object response)
  {
    Entity entity = (Entity)response;
    if (Logger.DEBUG) {
      Logger.debug("EntityRequest", "Request Success: " + getCacheKey() + "\n");
    }
    if (this.listener != null) {
      this.listener.onSuccess(entity);
    }
  }
  
  public EntityRequest(Context context, int method, String url, HashMap params, ResponseListener listener, ResponseParser parser)
  {
    super(method, url, null);
    context.getApplicationContext();
    this.listener = listener;
    this.parser = parser;
    // 10000 ms timeout with 0 retries, so a single timeout goes straight to deliverError.
    setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    // A null argument leaves an empty map, and later changes to the caller's map have no effect
    // here.
    this.params = new HashMap();
    if (params != null) {
      this.params.putAll(params);
    }
    this.signed = (!TextUtils.isEmpty((CharSequence)this.params.get("s")));
  }
  
  @Override
  public void deliverError(VolleyError error)
  {
    if (this.listener != null)
    {
      ErrorInfo info;
      // ErrorResultException extends ParseError, so it is handled inside the ParseError branch.
      // Its carried ErrorInfo is used when present, for example a parser failure on stat 500
      // reaches the listener with code 500. Type 0 is the only type that loads a message, and
      // every ErrorInfo built here keeps code -1.
      if ((error instanceof NetworkError) || (error instanceof TimeoutError))
      {
        info = new ErrorInfo(0);
      }
      else if (error instanceof ParseError)
      {
        if ((error instanceof ErrorResultException))
        {
          info = ((ErrorResultException)error).getResult();
          if (info == null) {
            info = new ErrorInfo(1);
          }
        }
        else
        {
          info = new ErrorInfo(1);
        }
      }
      else if ((error instanceof ServerError))
      {
        info = new ErrorInfo(2);
      }
      else
      {
        info = new ErrorInfo(-1);
      }
      
      StringBuilder log = new StringBuilder();
      // With debug logging the full, possibly signed URL is shown; otherwise the bare constructed
      // URL is shown.
      log.append("Request Error: " + (Logger.DEBUG ? getUrl() : getCacheKey()) + "\n");
      if (error.networkResponse != null) {
        log.append("Http Response Code: " + error.networkResponse.statusCode + "\n");
      }
      int code = info.getCode();
      // A negative code, the default -1, is printed as a placeholder word instead of a number.
      log.append("Server Error Code: " + (code < 0 ? "invalide" : code) + ", Server Error Msg: " + info.getMessage() + "\n");
      log.append("Error Message: " + error.getMessage() + "\n" + Logger.getStackTraceString(error.getCause()) + "\n");
      Logger.error("EntityRequest", "\n" + log);
      if (info != null) {
        info.hasError();
      }
      this.listener.onError(info);
    }
  }
  
  /**
   * Uses the URL as constructed, so the key does not depend on the signed query that getUrl adds.
   */
  @Override
  public String getCacheKey()
  {
    return super.getUrl();
  }
  
  /**
   * With the listener null, a later deliverResponse or deliverError calls nothing.
   */
  @Override
  public void cancel()
  {
    super.cancel();
    this.listener = null;
  }
  
  @Override
  public String getUrl()
  {
    if (TextUtils.isEmpty(this.cachedUrl))
    {
      String url = super.getUrl();
      // Only methods other than POST put parameters in the URL; POST keeps the bare URL.
      if (getMethod() != Request.Method.POST)
      {
        if (!this.signed)
        {
          url = RequestUtils.signUrl(RequestUtils.buildUrl(url, this.params));
          Logger.debug("EntityRequest", "EntityRequest, get url = " + url);
        }
      }
      this.cachedUrl = url;
    }
    return this.cachedUrl;
  }
  
  /**
   * A fresh empty map on each call, so no extra headers are sent.
   */
  @Override
  public Map getHeaders()
  {
    return new HashMap();
  }
  
  /**
   * Volley reads this map to build a POST form body. It returns the internal map itself, including
   * any added signing pair.
   */
  @Override
  protected final Map getParams()
  {
    String value = null;
    String url = super.getUrl();
    if (!this.signed)
    {
      // Adds the extra key/value pair computed from the url and the parameters
      String[] pair = RequestUtils.signPair(url, this.params);
      String name;
      // The pair is added only when signPair returns at least two elements and both name and value
      // are non-empty; otherwise the parameters stay as they are.
      if (pair.length > 1)
      {
        name = pair[0];
        value = pair[1];
      }
      else
      {
        name = null;
      }
      if ((!TextUtils.isEmpty(name)) && (!TextUtils.isEmpty(value))) {
        this.params.put(name, value);
      }
    }
    if (Logger.DEBUG) {
      Logger.debug("EntityRequest", "EntityRequest, post url = " + RequestUtils.buildUrl(url, this.params));
    }
    return this.params;
  }
  
  /**
   * The body is decoded with the response's charset, or UTF-8 if none is given. A null parser or a
   * null result becomes an ErrorResultException without ErrorInfo, which deliverError reports as
   * type 1.
   */
  @Override
  protected final Response<Object> parseNetworkResponse(NetworkResponse response)
  {
    try
    {
      String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
      Entity entity = null;
      if (this.parser != null) {
        entity = this.parser.parse(body);
      }
      if (entity == null) {
        return Response.error(new ErrorResultException(null, "Parsed Entity is null!"));
      }
      return Response.success(entity, HttpHeaderParser.parseCacheHeaders(response));
    }
    catch (UnsupportedEncodingException ex)
    {
      return Response.error(new ParseError(ex));
    }
    catch (JSONException ex)
    {
      return Response.error(new ParseError(ex));
    }
    catch (ErrorResultException ex)
    {
      return Response.error(ex);
    }
    catch (Exception ex)
    {
      return Response.error(new ParseError(ex));
    }
  }
}
