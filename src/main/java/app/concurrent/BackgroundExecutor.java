/*
 * Keeps one shared BackgroundExecutor in a volatile static field, created on first call to
 * getInstance with mode 0, so the shared object's lock is itself a mode-1 BackgroundExecutor that
 * creates a fixed pool of four threads from WorkerThreadFactory.
 */
package app.concurrent;

import support.SupportBase;

import java.util.concurrent.Executors;

public final class BackgroundExecutor extends SupportBase {
    public static volatile BackgroundExecutor instance;
    public final Object lock;

    public BackgroundExecutor(int mode) {
        // Mode 1 is the worker with its own lock and thread pool; any other mode wraps a mode-1 worker.
        switch (mode) {
            case 1:
                this.lock = new Object();
                Executors.newFixedThreadPool(4, new WorkerThreadFactory());
                return;
            default:
                this.lock = new BackgroundExecutor(1);
                return;
        }
    }

    public static BackgroundExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        // The second null test inside the class lock stops two racing callers from each building
        // an instance, and volatile makes the published reference visible to other threads.
        synchronized (BackgroundExecutor.class) {
            if (instance == null) {
                instance = new BackgroundExecutor(0);
            }
        }
        return instance;
    }
}
