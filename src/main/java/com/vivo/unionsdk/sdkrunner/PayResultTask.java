/*
 * Reports a pay result for the transaction number it holds: success first, then cancel when the
 * result code is "6001", and otherwise failure with the code and message.
 */
package com.vivo.unionsdk.sdkrunner;

import com.vivo.unionsdk.PayCallbackDispatcher;

final class PayResultTask implements Runnable
{
  private boolean success;
  private String transNo;
  private String resultCode;
  private String resultMessage;
  
  PayResultTask(boolean paramBoolean, String paramString1, String paramString2, String paramString3)
  {
    this.success = paramBoolean;
    this.transNo = paramString1;
    this.resultCode = paramString2;
    this.resultMessage = paramString3;
  }
  
  public final void run()
  {
    if (this.success)
    {
    	PayCallbackDispatcher.getInstance().notifyPaySuccess(this.transNo);
      return;
    }
    // A null result code does not throw here; it is reported as a failure.
    if ("6001".equals(this.resultCode))
    {
    	PayCallbackDispatcher.getInstance().notifyPayCancel(this.transNo, false);
      return;
    }
    PayCallbackDispatcher.getInstance().notifyPayFailed(this.transNo, this.resultCode, this.resultMessage);
  }
}
