package com.ixdario.fido.sdk;

import javax.net.ssl.SSLSocketFactory;

import org.xutils.http.annotation.HttpRequest;

/**
 * Fills in a {@link RequestParams} before it is sent: the uri from an {@link HttpRequest}
 * annotation, common parameters, the signature, the TLS factory and the cache key.
 */
public interface ParamsBuilder {
    String buildUri(RequestParams params, HttpRequest httpRequest) throws Throwable;

    String buildCacheKey(RequestParams params, String[] cacheKeys);

    /**
     * Null uses the platform's default.
     */
    SSLSocketFactory getSslSocketFactory() throws Throwable;

    void buildParams(RequestParams params) throws Throwable;

    void buildSign(RequestParams params, String[] signs) throws Throwable;
}
