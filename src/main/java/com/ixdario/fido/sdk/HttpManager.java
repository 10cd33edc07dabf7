/*
 * Runs HTTP requests described by RequestParams through OkHttp and reports the outcome to an
 * xUtils CommonCallback. request wraps each call in a Task that prepares the params, derives a
 * client from the shared base client, builds the Request, executes it (retrying only GET) and
 * converts the body to the callback's result type. Cancellation state is shared between the Task
 * and its params and also aborts the live OkHttp Call. Only the first of success, error or
 * cancelled to reach the callback thread is delivered, each followed by onFinished.
 */
package com.ixdario.fido.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;

/**
 * Sends a {@link RequestParams} over OkHttp and reports to an xUtils-style callback. The request
 * runs on the params' executor, or on a shared priority pool ordered by the params' priority;
 * callbacks run on the params' CallbackHandler, or on the main thread.
 */
public final class HttpManager {
    /**
     * Lazily created singleton; volatile lets the double-checked locking in getInstance publish a
     * fully built instance.
     */
    private static volatile HttpManager instance;

    /**
     * buildClient derives each request's client from this one with newBuilder, so they share its
     * connection pool and dispatcher.
     */
    public final OkHttpClient baseClient = new OkHttpClient();
    public final PriorityTaskExecutor executor = new PriorityTaskExecutor(true);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * The callback's result type decides the result: String (also when it cannot be told) and
     * byte[] are given as read; any other type goes through the params' ResponseParser. A status
     * outside 2xx is reported as HttpException carrying the reply text.
     */
    public <T> Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
        // The Task itself is returned as the Cancelable, so cancel works whether it is still
        // queued or already running.
        Task<T> task = new Task<>(method, params, callback);
        Executor paramsExecutor = params.getExecutor();
        if (paramsExecutor != null) {
            paramsExecutor.execute(task);
        } else {
            executor.execute(new PriorityRunnable(params.getPriority(), task));
        }
        return task;
    }

    final class Task<T> implements Runnable, Callback.Cancelable {
        final HttpMethod method;
        final RequestParams params;
        final Callback.CommonCallback<T> callback;
        /**
         * Set by the first delivery that runs on the callback thread; later deliveries see it and
         * return without calling back.
         */
        final AtomicBoolean done = new AtomicBoolean();
        /**
         * cancelled and call are written on the caller's thread by cancel and read on the worker
         * thread, hence volatile.
         */
        volatile boolean cancelled;
        volatile Call call;

        Task(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
            this.method = method;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void cancel() {
            cancelled = true;
            params.setCancelled(true);
            // Reading call once into a local makes the null check and the cancel act on the same
            // Call.
            Call running = call;
            if (running != null) {
                running.cancel();
            }
            // Cancellation is reported at once instead of waiting for the worker; whichever report
            // reaches the callback thread first wins through the done flag.
            deliverCancelled();
        }

        @Override
        public boolean isCancelled() {
            // Also true when the params were cancelled elsewhere, not only through this Task.
            return cancelled || params.getCancelled();
        }

        @Override
        public void run() {
            // A task cancelled while still queued never builds a client or opens a connection.
            if (isCancelled()) {
                deliverCancelled();
                return;
            }
            try {
                params.prepare();
                OkHttpClient client = buildClient(params);
                Request request = buildRequest(method, params);
                // Only GET is retried; with maxRetries 2 a GET runs at most 3 times, and a
                // negative value gives a single attempt.
                int retries = method == HttpMethod.GET ? Math.max(0, params.getMaxRetries()) : 0;
                Object result;
                while (true) {
                    try {
                        result = execute(client, request);
                        break;
                    } catch (IOException e) {
                        // HttpException is an IOException here, so non-2xx replies are rethrown at
                        // once, as are failures after cancel; retries-- tests before decrementing,
                        // so 2 allows two more attempts. Non-IO errors such as parser failures
                        // skip this catch.
                        if (e instanceof HttpException || isCancelled() || retries-- <= 0) {
                            throw e;
                        }
                    }
                }
                deliverSuccess(result);
            } catch (Throwable e) {
                // A failure after cancel, such as the IOException OkHttp raises when its Call is
                // cancelled, is reported as cancellation rather than as an error.
                if (isCancelled()) {
                    deliverCancelled();
                } else {
                    deliverError(e);
                }
            }
        }

        private Object execute(OkHttpClient client, Request request) throws Throwable {
            Call current = client.newCall(request);
            // Stored before executing so cancel can abort this attempt; each retry makes a new
            // Call because an OkHttp Call runs only once.
            call = current;
            // try-with-resources closes the Response and frees its connection on every path,
            // including the thrown HttpException.
            try (Response response = current.execute()) {
                ResponseBody body = response.body();
                Type type = resultType(callback);
                if (!response.isSuccessful()) {
                    HttpException error = new HttpException(response.code(), response.message());
                    // The error body is read before the response closes so the caller can see the
                    // server's reply text on the exception.
                    error.setResult(body == null ? null : body.string());
                    throw error;
                }
                if (type == byte[].class) {
                    return body == null ? new byte[0] : body.bytes();
                }
                String text = body == null ? "" : body.string();
                // Object and CharSequence also get the text because a String is assignable to
                // both.
                if (type == null || type instanceof TypeVariable || type == String.class || type == Object.class || type == CharSequence.class) {
                    return text;
                }
                ResponseParser parser = params.getResponseParser();
                // A typed result with no parser surfaces through deliverError, not as a null
                // result.
                if (parser == null) {
                    throw new IllegalStateException("no ResponseParser for result type " + type);
                }
                return parser.parse(type, text);
            }
        }

        @SuppressWarnings("unchecked")
        private void deliverSuccess(final Object result) {
            post(() -> {
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                // An exception thrown by onSuccess goes to onError with true, marking it as raised
                // by the callback, and onFinished still follows.
                try {
                    callback.onSuccess((T) result);
                } catch (Throwable e) {
                    callback.onError(e, true);
                }
                callback.onFinished();
            });
        }

        private void deliverError(final Throwable error) {
            post(() -> {
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                // false marks the error as coming from the request, not from the callback.
                callback.onError(error, false);
                callback.onFinished();
            });
        }

        private void deliverCancelled() {
            post(() -> {
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                callback.onFinished();
            });
        }

        private void post(Runnable runnable) {
            // A CallbackHandler on the params takes precedence; otherwise every callback runs on
            // the main looper.
            CallbackHandler handler = params.getCallbackHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                mainHandler.post(runnable);
            }
        }
    }

    /**
     * Timeouts of 0 or less keep OkHttp's defaults; cookies are used only with a CookieStore.
     */
    public OkHttpClient buildClient(RequestParams params) throws Exception {
        // One flag controls both ordinary redirects and redirects between HTTP and HTTPS.
        OkHttpClient.Builder builder = baseClient.newBuilder()
                .followRedirects(params.getFollowRedirects())
                .followSslRedirects(params.getFollowRedirects());
        if (params.getConnectTimeout() > 0) {
            // Timeouts are read as milliseconds, so 15000 means 15 seconds.
            builder.connectTimeout(params.getConnectTimeout(), TimeUnit.MILLISECONDS);
        }
        if (params.getReadTimeout() > 0) {
            builder.readTimeout(params.getReadTimeout(), TimeUnit.MILLISECONDS);
        }
        if (params.getWriteTimeout() > 0) {
            builder.writeTimeout(params.getWriteTimeout(), TimeUnit.MILLISECONDS);
        }
        if (params.getProxy() != null) {
            builder.proxy(params.getProxy());
        }
        if (params.getUseCookies() && params.getCookieStore() != null) {
            builder.cookieJar(params.getCookieStore());
        }
        SSLSocketFactory factory = params.getSslSocketFactory();
        if (factory != null) {
            // OkHttp's sslSocketFactory overload needs a matching X509TrustManager alongside the
            // factory, so the platform default is supplied.
            builder.sslSocketFactory(factory, defaultTrustManager());
        }
        return builder.build();
    }

    /**
     * The platform's default trust store, which the factories made in this app also use.
     */
    public static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore initializes the factory with the platform's default trust anchors.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("no X509TrustManager in " + Arrays.toString(factory.getTrustManagers()));
    }

    /**
     * Methods without a body put the parameters into the query. Others send, in this order of preference, the body
     * content (with the Content-Type header's type, else text/plain), a multipart form, or a url
     * encoded form.
     */
    public static Request buildRequest(HttpMethod method, RequestParams params) {
        HttpUrl url = HttpUrl.get(params.getUri());
        Request.Builder builder = new Request.Builder();
        String contentType = null;
        // Content-Type is matched case-insensitively to type the body below, and if several
        // entries match the last one wins; null-valued headers are never sent.
        for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
            if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                contentType = header.getValue();
            }
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (!HttpMethod.permitsRequestBody(method)) {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                // File values cannot go into a query and are dropped; a null value is sent empty,
                // so a=null becomes a=.
                if (!(param.getValue() instanceof File)) {
                    query.addQueryParameter(param.getKey(), param.getValue() == null ? "" : String.valueOf(param.getValue()));
                }
            }
            return builder.url(query.build()).method(method.toString(), null).build();
        }
        RequestBody body;
        if (params.getBodyContent() != null) {
            // Without a Content-Type header the body is sent as UTF-8 text/plain.
            MediaType type = MediaType.parse(TextUtils.isEmpty(contentType) ? "text/plain; charset=utf-8" : contentType);
            body = RequestBody.create(type, params.getBodyContent());
        } else if (params.isMultipart()) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                Object value = param.getValue();
                // contentTypes is keyed by parameter name; a File part without an entry defaults
                // to application/octet-stream and takes the file's name as its file name.
                String partType = params.contentTypes.get(param.getKey());
                if (value instanceof File) {
                    File file = (File) value;
                    MediaType type = MediaType.parse(partType == null ? "application/octet-stream" : partType);
                    form.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(type, file));
                } else if (partType != null) {
                    form.addFormDataPart(param.getKey(), null,
                            RequestBody.create(MediaType.parse(partType), value == null ? "" : String.valueOf(value)));
                } else {
                    form.addFormDataPart(param.getKey(), value == null ? "" : String.valueOf(value));
                }
            }
            // MultipartBody.Builder.build throws when no part was added, so an empty placeholder
            // part keeps an empty multipart form buildable.
            if (params.getParams().isEmpty()) {
                form.addFormDataPart("", "");
            }
            body = form.build();
        } else {
            // With neither body content nor multipart, the params go out url-encoded, with null
            // values sent as empty strings.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : String.valueOf(param.getValue()));
            }
            body = form.build();
        }
        return builder.url(url).method(method.toString(), body).build();
    }

    /**
     * The T of the callback's CommonCallback<T>, looked up on its class and superclasses; null
     * when it cannot be told. A T that is itself a type variable gets the text.
     */
    public static Type resultType(Object callback) {
        // Walks up superclasses so a callback subclass inherits its parent's CommonCallback<T>;
        // for example, new CommonCallback<User>(){} yields User. Only interfaces listed directly
        // are checked, so a subinterface of CommonCallback does not match and gives null.
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == Callback.CommonCallback.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }
}
