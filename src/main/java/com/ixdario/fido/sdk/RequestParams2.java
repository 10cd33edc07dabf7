/*
 * Mutable holder for an outgoing request's URL, charset, body, timeout and optional extra bytes,
 * filled through constructors or setters.
 */
package com.ixdario.fido.sdk;

public class RequestParams2 {
    /**
     * Defaults when the no-argument constructor is used: charset UTF-8, timeout 1000, and null
     * url, body and extra.
     */
    public String url = null;
    public String charset = "UTF-8";
    public byte[] body = null;
    public int timeout = 1000;
    public byte[] extra = null;

    public RequestParams2() {
    }

    public byte[] getExtra() {
        return extra;
    }
    public String getUrl() {
        return url;
    }
    public String getCharset() {
        return charset;
    }
    public int getTimeout() {
        return timeout;
    }
    public byte[] getBody() {
        return body;
    }
    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setBody(byte[] body) {
        // Arrays are stored by reference, so later changes by the caller show through.
        this.body = body;
    }

    /**
     * Leaves extra null; use the five-argument form or setExtra to supply it.
     */
    public RequestParams2(String url, String charset, byte[] body, int timeout) {
        this.url = url;
        this.charset = charset;
        this.body = body;
        this.timeout = timeout;
        this.extra = null;
    }

    public RequestParams2(String url, String charset, byte[] body, int timeout, byte[] extra) {
        this.url = url;
        this.charset = charset;
        this.body = body;
        this.timeout = timeout;
        this.extra = extra;
    }
}
