package com.ixdario.fido.sdk;

/**
 * A raw reply: status code and body text.
 */
public class ResponseData {
    public final int statusCode;
    public final String body;

    public ResponseData(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
