package com.ixdario.fido.sdk;

import android.text.TextUtils;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.xutils.http.annotation.HttpRequest;

/**
 * Uri from host and path, no common parameters, no signature, the default TLS factory.
 */
public class DefaultParamsBuilder implements ParamsBuilder {

    /**
     * host + "/" + path; a path that is already a full URL is used as it is.
     */
    @Override
    public String buildUri(RequestParams params, HttpRequest httpRequest) throws Throwable {
        String host = httpRequest.host();
        String path = httpRequest.path();
        if (TextUtils.isEmpty(host) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (host.endsWith("/") && path.startsWith("/")) {
            return host + path.substring(1);
        }
        if (!host.endsWith("/") && !path.startsWith("/") && !path.isEmpty()) {
            return host + "/" + path;
        }
        return host + path;
    }

    /**
     * The uri and the named parameters, e.g. "http://h/p?id=3"; with no names, the uri and all
     * parameters.
     */
    @Override
    public String buildCacheKey(RequestParams params, String[] cacheKeys) {
        StringBuilder key = new StringBuilder(String.valueOf(params.getUri()));
        boolean hasQuery = key.indexOf("?") >= 0;
        boolean named = false;
        if (cacheKeys != null) {
            for (String name : cacheKeys) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                key.append(named || hasQuery ? '&' : '?').append(name).append('=').append(params.getParams().get(name));
                named = true;
            }
        }
        if (!named) {
            for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
                key.append(named || hasQuery ? '&' : '?').append(entry.getKey()).append('=').append(entry.getValue());
                named = true;
            }
        }
        return key.toString();
    }

    @Override
    public SSLSocketFactory getSslSocketFactory() throws Throwable {
        return null;
    }

    @Override
    public void buildParams(RequestParams params) throws Throwable {
    }

    @Override
    public void buildSign(RequestParams params, String[] signs) throws Throwable {
    }
}
