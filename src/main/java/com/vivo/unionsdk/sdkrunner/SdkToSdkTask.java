/*
 * Marks logging as SDKTOSDK and reports 0 straight to the callback, with no other work in execute;
 * reportPackage only delegates.
 */
package com.vivo.unionsdk.sdkrunner;

import android.content.Context;

import com.vivo.unionsdk.Logger;

public class SdkToSdkTask
  extends BaseTask
{
  public SdkToSdkTask(Context paramContext, String paramString, int paramInt, BaseTask.TaskCallback paramTaskCallback)
  {
    super(paramContext, paramString, paramInt, paramTaskCallback);
  }
  
  @Override
  public void execute()
  {
    Logger.setTaskType(Logger.TaskType.SDKTOSDK);
    if (this.callback != null) {
      this.callback.onResult(0);
    }
  }
  
  @Override
  public void reportPackage()
  {
    super.reportPackage();
  }
}
