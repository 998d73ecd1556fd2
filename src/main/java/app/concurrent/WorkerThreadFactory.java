/*
 * Wraps each runnable in a new, unconfigured thread, which inherits its priority and daemon status
 * from the creating thread.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the background workers' threads.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
