/*
 * Uploads a stream of form requests one at a time and reports each outcome through a callback.
 * addImage submits an UploadTask to a single-thread executor and puts its future into a queue
 * holding at most three. run, on this thread, takes the futures in submission order, waits for
 * each, and passes map results to the callback. The callback must be set before startWorker,
 * because run calls it without a null check. The loop ends on a result marked as the end, or after
 * requestStop.
 */
package com.ixdario.fido.sdk;

import com.liveness_action.lib.network.simple.FormRequest;
import com.liveness_action.lib.util.AWLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ImageUploadWorker extends Thread {
    public interface ResultCallback {
        void onResult(UploadResult result);

        void onResult(Map<String, Object> result);
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds at most three pending futures, so addImage blocks the producer while three uploads are
     * still waiting to be consumed by run.
     */
    public final ArrayBlockingQueue<Future<Object>> futureQueue = new ArrayBlockingQueue<>(3);
    public boolean started = false;
    public boolean stopRequested;
    public boolean endOfInput = false;

    public void requestStop() {
        this.stopRequested = true;
    }

    public ResultCallback callback;

    public ImageUploadWorker() {
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void addImage(final FormRequest.Api api, boolean isEnd) {
        AWLogger.d("addImage isEnd:" + isEnd);
        // Set before submitting, so the error path in run can report whether the most recently
        // queued image was the last one.
        endOfInput = isEnd;
        try {
            futureQueue.put(executor.submit(new UploadTask(api, isEnd)));
        } catch (InterruptedException e) {
            e.printStackTrace();
            AWLogger.d(e.getMessage());
        }
    }

    public Future<Object> takeFuture() throws InterruptedException {
        return futureQueue.take();
    }

    public void startWorker() {
        // Guards against a second Thread.start call, which throws IllegalThreadStateException.
        if (!started) {
            started = true;
            this.start();
        }
    }

    @Override
    public void run() {
        super.run();
        Future<Object> f = null;
        Map<String, Object> result;
        while (!stopRequested) {
            try {
                f = takeFuture();

                Object ret = f.get();
                AWLogger.d("result:" + ret);
                // Results that are not maps are skipped without calling the callback. Map results
                // must carry a Boolean under "isEnd" for the cast below.
                if (ret instanceof Map) {
                    result = (Map) ret;
                } else {
                    continue;
                }

                boolean isEnd = (boolean) result.get("isEnd");
                result.put("isNetError", false);

                AWLogger.d("result:" + result.get("result") + ",isEnd:" + isEnd);

                callback.onResult(result);
                if (isEnd) {
                    break;
                }
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
                AWLogger.d("addImage error " + endOfInput);
                // A failed or interrupted wait is reported as a map with isNetError true and isEnd
                // taken from the last addImage call. The loop then continues with the next future.
                result = new HashMap<>();
                result.put("isNetError", true);
                result.put("isEnd", endOfInput);
                callback.onResult(result);
                AWLogger.e(e.getMessage());
            }
        }
        if (callback != null)
            callback = null;
    }
}
