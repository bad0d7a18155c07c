/*
 * Binder callback for single-pay results that logs each result and posts a PayResultTask to the
 * invoker's handler. Dispatch therefore runs on that handler's thread.
 */
package com.vivo.unionsdk.sdkrunner;

import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.Logger;

final class CompatPayCallback
  extends ISinglePayCallBack.Stub
{
  private SdkToApkInvoker invoker;
  
  CompatPayCallback(SdkToApkInvoker paramInvoker)
  {
    this.invoker = paramInvoker;
  }
  
  public final void payResult(String paramString1, boolean paramBoolean, String paramString2, String paramString3, String paramString4)
  {
    Logger.info("SdkToApkInvoker", "Compat Signle Pay Callback: payResult, transNo = " + paramString1 + ", result_code = " + paramString2);
    // The arguments are reordered: success first, then the transaction number, result code and
    // message.
    this.invoker.handler.post(new PayResultTask(paramBoolean, paramString1, paramString2, paramString3));
  }
}
