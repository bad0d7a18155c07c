package pl.droidsonroids.gif;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Single-thread scheduled executor, created lazily by the holder on the first a() call. Rejected
 * tasks are dropped without notice.
 */
final class g extends ScheduledThreadPoolExecutor {

    static final class a {
        private static final g a = new g();
    }

    static g a() {
        return a.a;
    }

    private g() {
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }
}
