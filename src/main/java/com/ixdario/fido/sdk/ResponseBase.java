package com.ixdario.fido.sdk;

import org.json.JSONObject;

/**
 * A reply read from a {@link ResponseData}; data is its body, null when there was no reply or no
 * body.
 */
public abstract class ResponseBase {
    public final String data;
    public final int statusCode;

    public ResponseBase(ResponseData response) {
        this.data = response == null ? null : response.body;
        this.statusCode = response == null ? 0 : response.statusCode;
    }

    public abstract JSONObject toJson();

    public abstract boolean isValid();
}
