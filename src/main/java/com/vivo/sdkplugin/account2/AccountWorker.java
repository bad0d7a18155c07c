/*
 * Runs account work in order on one background thread that starts when the class loads; post runs
 * a task at once when called on that thread, and otherwise queues it on the thread's looper.
 */
package com.vivo.sdkplugin.account2;

import android.os.Handler;
import android.os.HandlerThread;

public final class AccountWorker {
    private static HandlerThread worker;
    private static Handler handler;

    public static void post(Runnable runnable) {
        worker.setPriority(Thread.NORM_PRIORITY);
        // getThreadId gives the Linux thread id, which is why it is compared with Process.myTid.
        if (worker.getThreadId() == android.os.Process.myTid()) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, 0L);
        }
    }

    static {
        worker = new HandlerThread("vivounion_account_worker_thread");
        worker.start();
        handler = new Handler(worker.getLooper());
    }
}
