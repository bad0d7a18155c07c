/*
 * Checks the status field of a JSON reply and, on success, asks the subclass for an Entity through
 * createEntity. Any failure is thrown as an ErrorResultException for EntityRequest.
 */
package com.vivo.unionsdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser
{
  public ResponseParser(Context context)
  {
    context.getApplicationContext();
  }
  
  public Entity parse(String body)
    throws JSONException, ErrorResultException
  {
    // An empty body is reported as type 2 with the default code -1.
    if (TextUtils.isEmpty(body)) {
      throw new ErrorResultException(new ErrorInfo(2), "Request json is null!");
    }
    JSONObject json = new JSONObject(body);
    boolean success;
    int code;
    String message;
    // Three response formats are accepted: stat/msg, respCode/respMsg and retcode
    if (json.has("stat"))
    {
      code = JsonUtils.getInt(json, "stat");
      // stat and respCode mean success only at 200, while retcode means success only at 0.
      success = code == 200;
      message = null;
      if (json.has("msg")) {
        message = JsonUtils.getString(json, "msg");
      }
    }
    else if (json.has("respCode"))
    {
      code = JsonUtils.getInt(json, "respCode");
      success = code == 200;
      message = null;
      if (json.has("respMsg")) {
        message = JsonUtils.getString(json, "respMsg");
      }
    }
    else if (json.has("retcode"))
    {
      code = JsonUtils.getInt(json, "retcode");
      success = code == 0;
      message = null;
    }
    else
    {
      // A reply with none of the three keys always fails, with code 0 and no message.
      code = 0;
      success = false;
      message = null;
    }
    if (!success)
    {
      // For example {"stat":500,"msg":"x"} throws with an ErrorInfo holding code 500 and message
      // "x".
      ErrorInfo info = new ErrorInfo(2);
      info.setMessage(message);
      ErrorResultException exception = new ErrorResultException(info, "Request result is false!");
      info.setCode(code);
      throw exception;
    }
    // createEntity gets no data from the parsed body here.
    return createEntity();
  }
  
  protected abstract Entity createEntity();
}
