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

/**
 * Request whose parameters are either sent in the URL or as the body, with an extra pair added
 * unless already carrying "s".
 */
public class EntityRequest
  extends Request<Object>
{
  private HashMap params;
  private ResponseListener listener;
  private String cachedUrl;
  private ResponseParser parser;
  private boolean signed = false;
  
  @Override
  protected final void deliverResponse(Object paramObject)
  {
    Entity localEntity = (Entity)paramObject;
    if (Logger.DEBUG) {
      // Logs the plain URL, not the parameter-expanded one.
      Logger.debug("EntityRequest", "Request Success: " + getCacheKey() + "\n");
    }
    if (this.listener != null) {
      this.listener.onSuccess(localEntity);
    }
  }
  
  /**
   * The parameters are copied, so later changes to the caller's map do not affect the request.
   */
  public EntityRequest(Context paramContext, int paramInt, String paramString, HashMap paramHashMap, ResponseListener paramListener, ResponseParser paramResponseParser)
  {
    super(paramInt, paramString, null);
    paramContext.getApplicationContext();
    this.listener = paramListener;
    this.parser = paramResponseParser;
    // Timeout of 10000 ms with 0 retries and a backoff multiplier of 1.0.
    setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));
    this.params = new HashMap();
    if (paramHashMap != null) {
      this.params.putAll(paramHashMap);
    }
    // A non-empty "s" parameter marks the request as already signed, skipping URL rebuilding and
    // the extra pair.
    this.signed = (!TextUtils.isEmpty((CharSequence)this.params.get("s")));
  }
  
  @Override
  public void deliverError(VolleyError paramError)
  {
    if (this.listener != null)
    {
      ErrorInfo localErrorInfo;
      // These two error types are mapped to ErrorInfo(0), the network-error case with a default
      // message.
      if ((paramError instanceof NetworkError) || (paramError instanceof TimeoutError))
      {
        localErrorInfo = new ErrorInfo(0);
      }
      else if (paramError instanceof ParseError)
      {
        if ((paramError instanceof ErrorResultException))
        {
          localErrorInfo = ((ErrorResultException)paramError).getResult();
          // An ErrorResultException without info still yields a non-null ErrorInfo.
          if (localErrorInfo == null) {
            localErrorInfo = new ErrorInfo(1);
          }
        }
        else
        {
          localErrorInfo = new ErrorInfo(1);
        }
      }
      else if ((paramError instanceof ServerError))
      {
        localErrorInfo = new ErrorInfo(2);
      }
      else
      {
        localErrorInfo = new ErrorInfo(-1);
      }
      
      StringBuilder localStringBuilder = new StringBuilder();
      // The full URL with parameters is logged only in debug builds.
      localStringBuilder.append("Request Error: " + (Logger.DEBUG ? getUrl() : getCacheKey()) + "\n");
      if (paramError.networkResponse != null) {
        localStringBuilder.append("Http Response Code: " + paramError.networkResponse.statusCode + "\n");
      }
      int i = localErrorInfo.getCode();
      // Negative codes, such as the default -1, are printed as "invalide".
      localStringBuilder.append("Server Error Code: " + (i < 0 ? "invalide" : (Object) Integer.valueOf(i)) + ", Server Error Msg: " + localErrorInfo.getMessage() + "\n");
      localStringBuilder.append("Error Message: " + paramError.getMessage() + "\n" + Logger.getStackTraceString(paramError.getCause()) + "\n");
      Logger.error("EntityRequest", "\n" + localStringBuilder);
      if (localErrorInfo != null) {
        localErrorInfo.hasError();
      }
      this.listener.onError(localErrorInfo);
    }
  }
  
  @Override
  public String getCacheKey()
  {
    return super.getUrl();
  }
  
  @Override
  public void cancel()
  {
    super.cancel();
    this.listener = null;
  }
  
  @Override
  public String getUrl()
  {
    try
    {
      // The URL is built once and reused, so parameters added later are not reflected in it.
      if (TextUtils.isEmpty(this.cachedUrl))
      {
        String str1 = super.getUrl();
        String str2 = str1;
        // Only methods other than 1 put parameters in the URL; method 1 keeps the bare URL.
        if (getMethod() != 1)
        {
          str2 = str1;
          if (!this.signed)
          {
            str2 = RequestUtils.signUrl(RequestUtils.buildUrl(str1, this.params));
            Logger.debug("EntityRequest", "EntityRequest, get url = " + str2);
          }
        }
        this.cachedUrl = str2;
      }
      return this.cachedUrl;
    }
    finally {}
  }
  
  @Override
  public Map getHeaders()
  {
    HashMap localHashMap = new HashMap();
    new StringBuilder();
    return localHashMap;
  }
  
  @Override
  protected final Map getParams()
  {
    String str2 = null;
    String str = super.getUrl();
    // Signed requests send parameters unchanged.
    if (!this.signed)
    {
      // Adds the extra key/value pair computed from the url and the parameters
      String[] arrayOfString = RequestUtils.signPair(str, this.params);
      String str1;
      // Both name and value must be present and non-empty before the pair is added.
      if (arrayOfString.length > 1)
      {
        str1 = arrayOfString[0];
        str2 = arrayOfString[1];
      }
      else
      {
        str1 = null;
      }
      if ((!TextUtils.isEmpty(str1)) && (!TextUtils.isEmpty(str2))) {
        this.params.put(str1, str2);
      }
    }
    if (Logger.DEBUG) {
      Logger.debug("EntityRequest", "EntityRequest, post url = " + RequestUtils.buildUrl(str, this.params));
    }
    // The internal map itself is returned, so the added pair stays in it for later calls.
    return this.params;
  }
  
  @Override
  protected final Response<Object> parseNetworkResponse(NetworkResponse paramResponse)
  {
    try
    {
      byte[] arrayOfByte = paramResponse.data;
      // Uses the charset from the response headers, falling back to UTF-8.
      String str = new String(arrayOfByte, HttpHeaderParser.parseCharset(paramResponse.headers, "utf-8"));
      Entity localEntity = null;
      if (this.parser != null) {
        localEntity = this.parser.parse(str);
      }
      // No parser, or a parser returning null, is reported as a parse error instead of a success.
      if (localEntity == null) {
        return Response.error(new ErrorResultException(null, "Parsed Entity is null!"));
      }
      return Response.success(localEntity, HttpHeaderParser.parseCacheHeaders(paramResponse));
    }
    catch (UnsupportedEncodingException localEncodingException)
    {
      return Response.error(new ParseError(localEncodingException));
    }
    catch (JSONException localJSONException)
    {
      return Response.error(new ParseError(localJSONException));
    }
    catch (ErrorResultException localResultException)
    {
      // Passed through unwrapped so the error callback can read its ErrorInfo.
      return Response.error(localResultException);
    }
    catch (Exception localException)
    {
      return Response.error(new ParseError(localException));
    }
  }
}
