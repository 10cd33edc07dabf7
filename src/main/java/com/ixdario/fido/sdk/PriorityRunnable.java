package com.ixdario.fido.sdk;

import org.xutils.common.task.Priority;

/**
 * A task for {@link PriorityTaskExecutor}: its priority orders the queue, and sequenceNumber,
 * stamped by the executor when the task is queued, breaks ties.
 */
public class PriorityRunnable implements Runnable {
    public final Priority priority;
    public final Runnable runnable;
    /**
     * Set by PriorityTaskExecutor.execute; 0 until then.
     */
    public long sequenceNumber;

    public PriorityRunnable(Priority priority, Runnable runnable) {
        // A null priority sorts as DEFAULT.
        this.priority = priority == null ? Priority.DEFAULT : priority;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }
}
