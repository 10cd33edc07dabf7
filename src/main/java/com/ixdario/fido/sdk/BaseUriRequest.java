package com.ixdario.fido.sdk;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * One request for the resource at a uri, read through the request's own means (a file, a
 * connection); loader turns the content into the result type.
 */
public abstract class BaseUriRequest implements Closeable {
    public final RequestParams params;
    public final String uri;
    public final ResultLoader loader;

    /**
     * Prepares params first, so uri is the final one (annotation and builder applied).
     */
    public BaseUriRequest(RequestParams params, Type loadType) throws Throwable {
        this.params = params;
        params.prepare();
        this.uri = params.getUri();
        this.loader = ResultLoader.forType(loadType);
    }

    public abstract int getResponseCode() throws IOException;

    /**
     * Time in ms when the content stops being fresh; -1 when unknown.
     */
    public abstract long getExpiration();

    public abstract long getLastModified();

    public abstract long getHeaderFieldLong(String name, long defaultValue);

    public abstract String getHeaderField(String name);

    public abstract Map<String, List<String>> getHeaderFields();

    public abstract boolean isCacheable();

    public abstract void prepare() throws Throwable;

    public abstract void release();

    public abstract void flush();

    public abstract String getMimeType();

    public abstract String getCharset();

    /**
     * The result from the cache, or null when there is none.
     */
    public abstract Object getCachedBody() throws Throwable;

    /**
     * The result, made by loader.
     */
    public abstract Object getContent() throws Throwable;

    public abstract long getContentLength();

    public abstract InputStream getInputStream() throws IOException;

    public abstract String getContentEncoding() throws IOException;
}
