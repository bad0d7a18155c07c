/*
 * Base for tasks that carry a name, a type code and an optional callback; subclasses do their work
 * in execute and report an int result through TaskCallback.
 */
package com.vivo.unionsdk.sdkrunner;

import android.content.Context;

import com.vivo.unionsdk.UnionSdkManager;

public abstract class BaseTask {
    protected Context context;
    protected TaskCallback callback;
    protected String taskName;
    protected int taskType;

    public BaseTask(Context context, String name, int taskType, TaskCallback callback) {
        // Only the application context is kept, not the one passed in; a null context throws here.
        this.context = context.getApplicationContext();
        this.taskName = name;
        this.taskType = taskType;
        this.callback = callback;
    }

    public void reportPackage() {
        // Sends this app's package name to the shared UnionSdkManager.
        UnionSdkManager.getInstance().setPackageName(this.context.getPackageName());
    }

    public String getName() {
        return this.taskName;
    }

    public int getType() {
        return this.taskType;
    }

    public abstract void execute();

    public interface TaskCallback {
        void onResult(int result);
    }
}
