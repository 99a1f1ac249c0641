/*
 * A ThreadPoolExecutor that hands every constructor argument to the superclass unchanged. It
 * overrides the before and after hooks, which read the elapsed clock, this pool's queue size and
 * the task's class without changing any state. Both hooks run on the worker thread around each
 * task, so any work added to them delays every task in MediaRepository's single-thread pool.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.os.SystemClock;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TimedThreadPoolExecutor extends ThreadPoolExecutor {
    public TimedThreadPoolExecutor(int i, int i2, long j, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory) {
        super(i, i2, j, timeUnit, blockingQueue, threadFactory);
    }

    @Override
    public final void afterExecute(Runnable runnable, Throwable t) {
        SystemClock.elapsedRealtime();


        TimedThreadPoolExecutor pool = MediaRepository.sharedPool;
        
        BlockingQueue<Runnable> queue = getQueue();
        int b = queue.size();

        runnable.getClass();
    }

    @Override
    public final void beforeExecute(Thread thread, Runnable runnable) {
        SystemClock.elapsedRealtime();


        TimedThreadPoolExecutor pool = MediaRepository.sharedPool;
        
        BlockingQueue<Runnable> queue2 = getQueue();
        int b = queue2.size();

        runnable.getClass();
    }
}
