package com.vivo.unionsdk.network;

import com.union.volley.n;

/**
 * Carries the parsed server error so the error callback can report its code and message.
 */
public class ErrorResultException
  extends n
{
  private ErrorInfo result;
  
  public ErrorResultException(ErrorInfo paramErrorInfo, String paramString)
  {
    super(paramString);
    this.result = paramErrorInfo;
  }
  
  public ErrorInfo getResult()
  {
    return this.result;
  }
}
