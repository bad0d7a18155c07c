package com.vivo.unionsdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser
{
  public ResponseParser(Context paramContext)
  {
    paramContext.getApplicationContext();
  }
  
  /**
   * Returns an entity only when the status field signals success; otherwise throws with the server
   * code and message attached.
   */
  public Entity parse(String paramString)
    throws JSONException, ErrorResultException
  {
    // Null and empty bodies are rejected before JSON parsing.
    if (TextUtils.isEmpty(paramString)) {
      throw new ErrorResultException(new ErrorInfo(2), "Request json is null!");
    }
    JSONObject localJSONObject = new JSONObject(paramString);
    boolean bool;
    int i;
    String str;
    // Three response formats are accepted: stat/msg, respCode/respMsg and retcode
    if (localJSONObject.has("stat"))
    {
      i = JsonUtils.getInt(localJSONObject, "stat");
      bool = i == 200;
      str = null;
      if (localJSONObject.has("msg")) {
        str = JsonUtils.getString(localJSONObject, "msg");
      }
    }
    else if (localJSONObject.has("respCode"))
    {
      i = JsonUtils.getInt(localJSONObject, "respCode");
      bool = i == 200;
      str = null;
      if (localJSONObject.has("respMsg")) {
        str = JsonUtils.getString(localJSONObject, "respMsg");
      }
    }
    else if (localJSONObject.has("retcode"))
    {
      i = JsonUtils.getInt(localJSONObject, "retcode");
      // Under retcode, success is 0, not 200, and no message is read.
      bool = i == 0;
      str = null;
    }
    else
    {
      // JSON with none of the three status keys is always treated as an error with code 0.
      i = 0;
      bool = false;
      str = null;
    }
    if (!bool)
    {
      ErrorInfo localErrorInfo = new ErrorInfo(2);
      // This check has no effect; the message is set even when empty.
      if (TextUtils.isEmpty(str)) {}
      localErrorInfo.setMessage(str);
      ErrorResultException localException = new ErrorResultException(localErrorInfo, "Request result is false!");
      localErrorInfo.setCode(i);
      throw localException;
    }
    return createEntity();
  }
  
  protected abstract Entity createEntity();
}
