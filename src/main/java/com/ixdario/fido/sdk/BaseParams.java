package com.ixdario.fido.sdk;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers, parameters and body of a request. Parameters go into the query of a GET and into the
 * form of a POST; a File value, or setMultipart(true), makes the form multipart. A body set with
 * setBodyContent replaces the form.
 */
public class BaseParams {
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * Content type per parameter name, for multipart parts; absent means the default.
     */
    public final Map<String, String> contentTypes = new LinkedHashMap<>();
    public boolean multipart;
    public String bodyContent;

    /**
     * A header set twice keeps the last value.
     */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParameter(String name, Object value) {
        addParameter(name, value, null);
    }

    /**
     * A parameter set twice keeps the last value. contentType is used only for a multipart part.
     */
    public void addParameter(String name, Object value, String contentType) {
        if (name == null) {
            return;
        }
        params.put(name, value);
        if (contentType != null) {
            contentTypes.put(name, contentType);
        } else {
            contentTypes.remove(name);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    /**
     * True when asked for, or when a parameter is a file.
     */
    public boolean isMultipart() {
        if (multipart) {
            return true;
        }
        for (Object value : params.values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }

    public void setBodyContent(String bodyContent) {
        this.bodyContent = bodyContent;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    /**
     * The non-file parameters as an URL-encoded query, e.g. "a=1&b=x%20y"; a null value gives an
     * empty one.
     */
    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(entry.getKey())).append('=')
                    .append(entry.getValue() == null ? "" : encode(String.valueOf(entry.getValue())));
        }
        return query.toString();
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
