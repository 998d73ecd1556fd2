/*
 * Checks that BackgroundExecutor.getInstance returns the same shared object on both calls, and
 * that its lock holds a second BackgroundExecutor.
 */
package app.concurrent;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BackgroundExecutorTest {
    @Test
    public void getInstanceSharesOneExecutorWrappingAModeOneWorker() {
        BackgroundExecutor executor = BackgroundExecutor.getInstance();
        assertSame(executor, BackgroundExecutor.getInstance());
        assertTrue(executor.lock instanceof BackgroundExecutor);
        Object workerLock = ((BackgroundExecutor) executor.lock).lock;
        // The inner executor's lock must be exactly an Object, not a subclass.
        assertSame(Object.class, workerLock.getClass());
    }
}
