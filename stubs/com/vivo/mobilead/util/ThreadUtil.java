/*
 * Stand-in for the ad SDK's worker: one background thread that runs the queued tasks in order.
 */
package com.vivo.mobilead.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ad-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
