/*
 * Volley routes this through the ParseError path, while deliverError can pass the carried
 * ErrorInfo, possibly null, to the listener.
 */
package com.vivo.unionsdk.network;

import com.android.volley.ParseError;

public class ErrorResultException
  extends ParseError
{
  private ErrorInfo result;
  // ParseError takes no message, so it is kept here.
  private String message;
  
  public ErrorResultException(ErrorInfo result, String message)
  {
    this.message = message;
    this.result = result;
  }
  
  @Override
  public String getMessage()
  {
    return this.message;
  }
  
  public ErrorInfo getResult()
  {
    return this.result;
  }
}
