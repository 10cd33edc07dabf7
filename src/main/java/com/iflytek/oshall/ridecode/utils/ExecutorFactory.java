/*
 * Shared pool of three threads for running work off the UI thread; tasks beyond three wait in the
 * pool's unbounded queue.
 */
package com.iflytek.oshall.ridecode.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 线程池
public class ExecutorFactory {
    private static ExecutorService mExecutor = Executors.newFixedThreadPool(3);

    public static void run(Runnable run) {
        mExecutor.execute(run);
    }
}
