/*
 * A task whose execute only switches the logger to the APKTOAPK task type and reports result 0 to
 * the callback when one is given.
 */
package com.vivo.unionsdk.sdkrunner;

import android.content.Context;

import com.vivo.unionsdk.Logger;

public class ApkToApkTask extends BaseTask {
    public ApkToApkTask(Context context, String name, int taskType, TaskCallback callback) {
        super(context, name, taskType, callback);
    }

    @Override
    public void execute() {
        Logger.setTaskType(Logger.TaskType.APKTOAPK);
        if (callback != null) {
            callback.onResult(0);
        }
    }
}
