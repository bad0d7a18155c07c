/*
 * Reports a pay result with a null transaction number: success, then cancel for result code
 * "6001", and failure with the code and message for anything else.
 */
package com.vivo.unionsdk.sdkrunner;

import com.vivo.unionsdk.PayCallbackDispatcher;

final class PayCallbackTask implements Runnable
{
  private boolean success;
  private String resultCode;
  private String message;
  
  PayCallbackTask(boolean paramBoolean, String paramString1, String paramString2)
  {
    this.success = paramBoolean;
    this.resultCode = paramString1;
    this.message = paramString2;
  }
  
  public final void run()
  {
    if (this.success)
    {
    	PayCallbackDispatcher.getInstance().notifyPaySuccess((String) null);
      return;
    }
    // Calling equals on the literal handles a null code, which falls through to the failure path.
    if ("6001".equals(this.resultCode))
    {
    	PayCallbackDispatcher.getInstance().notifyPayCancel((String) null, false);
      return;
    }
    PayCallbackDispatcher.getInstance().notifyPayFailed(null, this.resultCode, this.message);
  }
}
