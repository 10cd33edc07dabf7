/*
 * Executor that runs tasks on a ThreadPoolExecutor whose work queue is ordered by priority.
 * execute stamps each PriorityRunnable with a sequence number from a counter shared by all
 * instances. The queue comparator sorts first by priority ordinal and then by that number, oldest
 * first or newest first depending on the constructor flag. Runnables that are not PriorityRunnable
 * compare equal to everything, so they get no defined order.
 */
package com.ixdario.fido.sdk;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Priority task thread pool executors.
 */
public class PriorityTaskExecutor implements Executor {

    public static final int DEFAULT_CORE_POOL_SIZE = 5;
    public static final int MAX_POOL_SIZE = 256;
    public static final int KEEP_ALIVE_SECONDS = 1;

    /**
     * Static, so sequence numbers increase across every executor instance, not per pool.
     */
    public static final AtomicLong sequence = new AtomicLong(0);

    public final static ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Thread names carry a running count starting at 1, such as xTID#1 and xTID#2, shared
            // by all pools that use this factory.
            return new Thread(runnable, "xTID#" + mCount.getAndIncrement());
        }
    };

    public final ThreadPoolExecutor executor;

    public final static Comparator<Runnable> FIFO_COMPARATOR = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable runnable1, Runnable runnable2) {
            if (runnable1 instanceof PriorityRunnable && runnable2 instanceof PriorityRunnable) {
                PriorityRunnable t1 = (PriorityRunnable) runnable1;
                PriorityRunnable t2 = (PriorityRunnable) runnable2;
                // A lower ordinal sorts first, and the queue hands out its least element first.
                // With ordinals 0 and 1 the result is -1, so the ordinal 0 task runs first.
                int result = t1.priority.ordinal() - t2.priority.ordinal();
                if (result == 0) {
                    // Older first.
                    result = (int) (t1.sequenceNumber - t2.sequenceNumber);
                }
                return result;
            }
            return 0;
        }
    };

    public final static Comparator<Runnable> LIFO_COMPARATOR = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable runnable1, Runnable runnable2) {
            if (runnable1 instanceof PriorityRunnable && runnable2 instanceof PriorityRunnable) {
                PriorityRunnable t1 = (PriorityRunnable) runnable1;
                PriorityRunnable t2 = (PriorityRunnable) runnable2;
                int result = t1.priority.ordinal() - t2.priority.ordinal();
                if (result == 0) {
                    // Newer first.
                    result = (int) (t2.sequenceNumber - t1.sequenceNumber);
                }
                return result;
            }
            return 0;
        }
    };

    public PriorityTaskExecutor(boolean isFil) {
        this(DEFAULT_CORE_POOL_SIZE, isFil);
    }

    public int getCorePoolSize() {
        return executor.getCorePoolSize();
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public boolean isBusy() {
        // True once the running tasks reach the core size, for example 5 active on the default
        // core size of 5.
        return executor.getActiveCount() >= executor.getCorePoolSize();
    }

    public void setCorePoolSize(int size) {
        // Zero or negative sizes are ignored, and the current core size stays.
        if (size > 0) {
            executor.setCorePoolSize(size);
        }
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable instanceof PriorityRunnable) {
            PriorityRunnable task = (PriorityRunnable) runnable;
            // The number must be set before the task enters the queue, because the queue orders
            // elements when they are inserted.
            task.sequenceNumber = sequence.getAndIncrement();
        }

        executor.execute(runnable);
    }

    public PriorityTaskExecutor(int size, boolean fifo) {

        // The 256 here is only the initial capacity. The queue grows without bound, so once all
        // core threads are busy the pool queues new tasks instead of starting threads up to
        // MAX_POOL_SIZE.
        PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<Runnable>(MAX_POOL_SIZE, fifo ?
                FIFO_COMPARATOR : LIFO_COMPARATOR);

        executor = new ThreadPoolExecutor(size, MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, THREAD_FACTORY);
    }
}
