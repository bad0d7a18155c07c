package pl.droidsonroids.gif;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Single-thread scheduled executor, created lazily by the holder on the first getInstance() call.
 * Rejected tasks are dropped without notice.
 */
final class GifExecutor extends ScheduledThreadPoolExecutor {

    static final class InstanceHolder {
        /**
         * JVM class initialisation makes this creation lazy and thread-safe without locking.
         */
        private static final GifExecutor INSTANCE = new GifExecutor();
    }

    static GifExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private GifExecutor() {
        // One core thread, so tasks run one at a time in order of their due time. This executor
        // rejects tasks only after shutdown, and DiscardPolicy drops those.
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }
}
