/*
 * Holds the error code and message given to listeners: code starts at -1, and only type 0 fills
 * the message from a string resource.
 */
package com.vivo.unionsdk.network;

import com.vivo.unionsdk.utils.ResourceUtils;

public class ErrorInfo
{
  private int code = -1;
  private String message;
  
  public ErrorInfo(int type)
  {
    if (type == 0) {
      this.message = ResourceUtils.getString("vivo_load_network_error");
    }
  }
  
  public boolean hasError()
  {
    return false;
  }
  
  public void setCode(int code)
  {
    this.code = code;
  }
  
  public int getCode()
  {
    return this.code;
  }
  
  public void setMessage(String message)
  {
    this.message = message;
  }
  
  public String getMessage()
  {
    return this.message;
  }
}
