/*
 * Runs submitted tasks one at a time, in submission order, on a worker thread created on demand.
 * execute() queues the task and starts a QueueDrainer if no worker is recorded. The drainer takes
 * tasks from the head until the queue is empty, then clears workThread so the next execute()
 * starts a fresh worker.
 */
package com.alipay.security.mobile.module.commonutils;

import android.os.Process;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Runs tasks one after another, in the order given, on a worker thread that lives while there is
 * work ({@link QueueDrainer}) and is started again by the next task.
 */
public class SingleThreadPool {
    private static final SingleThreadPool INSTANCE = new SingleThreadPool();

    public final LinkedBlockingDeque<Runnable> mTaskQueue = new LinkedBlockingDeque<>();
    public volatile Thread workThread;

    public static SingleThreadPool getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Runnable task) {
        if (task == null) {
            return;
        }
        mTaskQueue.addLast(task);
        if (workThread == null) {
            workThread = new Thread(new QueueDrainer(this));
            workThread.start();
        }
    }

    static class QueueDrainer
      implements Runnable
    {
      public final SingleThreadPool pool;

      public QueueDrainer(SingleThreadPool pool)
      {
        this.pool = pool;
      }

      @Override
      public void run()
      {
        try
        {
          // 0 is the default priority on Android, so the worker does not inherit a caller's raised
          // or lowered priority.
          Process.setThreadPriority(0);
          while (true)
          {
            if (this.pool.mTaskQueue.isEmpty())
              return;
            Runnable task = this.pool.mTaskQueue.pollFirst();
            if (task != null)
              task.run();
          }
        }
        catch (Exception e)
        {
          // A task that throws ends this worker, and tasks still queued wait until the next
          // execute() starts a new one.
          return;
        }
        finally
        {
          this.pool.workThread = null;
        }
      }
    }
}
