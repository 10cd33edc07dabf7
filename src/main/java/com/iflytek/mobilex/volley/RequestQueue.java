/*
 * Runs requests on a fixed thread pool and hands their results to the main thread. add numbers and
 * records a request, then a pool thread runs perform. perform loops over HttpStack attempts,
 * retrying only timeouts and 401/403 replies while the request's RetryPolicy allows, and turns
 * every outcome into a Response. That Response is posted to the main looper, where the request
 * leaves the tracked set and is delivered unless canceled. The tracked set is what stop and
 * cancelAll act on.
 */
package com.iflytek.mobilex.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求队列：在线程池里执行请求（按 RetryPolicy 重试超时与认证失败），在主线程分发结果
 */
public class RequestQueue {
    private static final int DEFAULT_POOL_SIZE = 4;

    private final HttpStack mStack;
    private final int mPoolSize;
    /**
     * Bound to the main looper, so every delivery and finish runs on the main thread.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private final AtomicInteger mSequence = new AtomicInteger();
    /**
     * Iteration must hold the set's own lock, as stop and cancelAll do; single add and remove
     * calls are synchronized by the wrapper.
     */
    private final Set<Request<?>> mCurrentRequests = Collections.synchronizedSet(new HashSet<Request<?>>());
    private ExecutorService mExecutor;

    public RequestQueue(HttpStack stack) {
        this(stack, DEFAULT_POOL_SIZE);
    }

    public RequestQueue(HttpStack stack, int threadPoolSize) {
        mStack = stack;
        mPoolSize = threadPoolSize;
    }

    /**
     * Does nothing if a pool already exists, so add can call it on every request.
     */
    public synchronized void start() {
        if (mExecutor == null) {
            mExecutor = Executors.newFixedThreadPool(mPoolSize);
        }
    }

    /**
     * 停止队列：正在执行的请求被中断，其结果不再分发
     */
    public synchronized void stop() {
        if (mExecutor != null) {
            // shutdownNow interrupts running attempts and drops queued ones. Dropped requests
            // never reach execute, so they are never delivered.
            mExecutor.shutdownNow();
            mExecutor = null;
        }
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                request.cancel();
            }
            // Clearing after cancel makes the later finish calls from in-flight work no-ops.
            mCurrentRequests.clear();
        }
    }

    /**
     * 取消 tag 相同的请求
     */
    public void cancelAll(Object tag) {
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                // A null tag matches nothing; matching uses equals on the caller's tag.
                if (tag != null && tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    public <T> Request<T> add(final Request<T> request) {
        request.setSequence(mSequence.incrementAndGet());
        // The request is tracked before it is submitted, so a cancelAll made right after add can
        // reach it.
        mCurrentRequests.add(request);
        ExecutorService executor;
        // Reads the pool under the same lock that stop uses; an add after stop builds a new pool.
        synchronized (this) {
            start();
            executor = mExecutor;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                execute(request);
            }
        });
        return request;
    }

    private <T> void execute(final Request<T> request) {
        // A request canceled while waiting in the pool is released without any network call or
        // delivery.
        if (request.isCanceled()) {
            finish(request);
            return;
        }
        final Response<T> result = perform(request);
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // finish runs before the cancel check, so canceled requests also leave the tracked
                // set.
                finish(request);
                // A cancel that lands during the network call still suppresses delivery here, on
                // the main thread.
                if (request.isCanceled()) {
                    return;
                }
                if (result.isSuccess()) {
                    request.deliverResponse(result.result);
                } else {
                    request.deliverError(result.error);
                }
            }
        });
    }

    private <T> Response<T> perform(Request<T> request) {
        while (true) {
            VolleyError retryable;
            try {
                NetworkResponse response = mStack.performRequest(request, Collections.<String, String>emptyMap());
                int code = response.statusCode;
                // Only 2xx replies are parsed. A RuntimeException from the parser becomes a
                // ParseError, which does not go through parseNetworkError.
                if (code >= 200 && code <= 299) {
                    try {
                        return request.parseNetworkResponse(response);
                    } catch (RuntimeException e) {
                        return Response.error(new ParseError(e));
                    }
                }
                // Only 401 and 403 fall through to the retry policy; every other non-2xx status
                // ends the request at once as a ServerError.
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
                    retryable = new AuthFailureError(response);
                } else {
                    return Response.error(request.parseNetworkError(new ServerError(response)));
                }
            } catch (SocketTimeoutException e) {
                // A timeout is the only I/O failure that is retried. The catches run from specific
                // subclasses to IOException, because each of these types extends IOException.
                retryable = new TimeoutError();
            } catch (MalformedURLException e) {
                return Response.error(new VolleyError("Bad URL " + request.getUrl(), e));
            } catch (ConnectException | UnknownHostException e) {
                return Response.error(request.parseNetworkError(new NoConnectionError(e)));
            } catch (IOException e) {
                return Response.error(request.parseNetworkError(new NetworkError(e)));
            } catch (AuthFailureError e) {
                return Response.error(request.parseNetworkError(e));
            }
            try {
                // With the default policy: attempt 1 times out at 2500 ms, the count becomes 1 and
                // the timeout 5000, and the loop tries again. Attempt 2 times out, the count
                // becomes 2, and the TimeoutError is thrown here.
                request.getRetryPolicy().retry(retryable);
            } catch (VolleyError e) {
                return Response.error(request.parseNetworkError(e));
            }
            // Cancel is checked only between attempts, so an attempt already running finishes
            // first. The raw error returned here is later dropped by execute.
            if (request.isCanceled()) {
                return Response.error(retryable);
            }
        }
    }

    private void finish(Request<?> request) {
        mCurrentRequests.remove(request);
    }
}
