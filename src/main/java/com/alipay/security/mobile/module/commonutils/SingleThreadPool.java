package com.alipay.security.mobile.module.commonutils;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Runs tasks one after another, in the order given, on a worker thread that lives while there is
 * work ({@link SingleThreadPool$1}) and is started again by the next task.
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
            workThread = new Thread(new SingleThreadPool$1(this));
            workThread.start();
        }
    }
}
