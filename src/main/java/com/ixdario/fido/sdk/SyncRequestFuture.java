/*
 * Blocking bridge over an asynchronous request: onResponse and onErrorResponse store the outcome
 * under this object's lock and notifyAll, waking threads parked in doGet. doGet returns a stored
 * outcome at once, otherwise waits with or without a deadline, then turns an error into
 * ExecutionException and a missing result into TimeoutException. Cancelling goes through the
 * request given to setRequest.
 */
package com.ixdario.fido.sdk;

import com.iflytek.mobilex.volley.Request;
import com.iflytek.mobilex.volley.VolleyError;
import com.iflytek.mobilex.volley.Response;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Waits for the result of a request: pass it as both listeners of the request, then call get.
 * Results arrive on the main thread, so get must not be called there.
 */
public class SyncRequestFuture<T> implements Future<T>, Response.Listener<T>, Response.ErrorListener {
    private Request<?> request;
    private boolean resultReceived;
    private T result;
    private VolleyError exception;

    public static <E> SyncRequestFuture<E> newFuture() {
        return new SyncRequestFuture<>();
    }

    private SyncRequestFuture() {
    }

    /**
     * The request that cancel() cancels.
     */
    public void setRequest(Request<?> request) {
        this.request = request;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        // False when no request is set, or when a result, an error or an earlier cancel is already
        // recorded.
        if (request == null || isDone()) {
            return false;
        }
        request.cancel();
        // Wakes waiters so they see isCancelled through isDone and leave their loop.
        notifyAll();
        return true;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return doGet(null);
        } catch (TimeoutException e) {
            // Without a deadline doGet only stops waiting once done, so a missing result here
            // comes from cancellation; any other case is treated as impossible.
            if (isCancelled()) {
                throw new CancellationException();
            }
            throw new AssertionError(e);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    private synchronized T doGet(Long timeoutMs) throws InterruptedException, ExecutionException, TimeoutException {
        // The error is checked before the result, so it wins if both were delivered.
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        if (resultReceived) {
            return result;
        }
        if (timeoutMs == null) {
            while (!isDone()) {
                wait();
            }
        } else if (timeoutMs > 0) {
            long deadline = System.currentTimeMillis() + timeoutMs;
            long left = timeoutMs;
            while (!isDone() && left > 0) {
                wait(left);
                // Recomputed after each wakeup so early or unrelated wakeups don't stretch the
                // total wait. Example: 1000 ms with a wakeup at 300 ms leaves 700.
                left = deadline - System.currentTimeMillis();
            }
        }
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        if (!resultReceived) {
            throw new TimeoutException();
        }
        return result;
    }

    @Override
    public boolean isCancelled() {
        return request != null && request.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        return resultReceived || exception != null || isCancelled();
    }

    @Override
    public synchronized void onResponse(T response) {
        resultReceived = true;
        result = response;
        notifyAll();
    }

    @Override
    public synchronized void onErrorResponse(VolleyError error) {
        exception = error;
        notifyAll();
    }
}
