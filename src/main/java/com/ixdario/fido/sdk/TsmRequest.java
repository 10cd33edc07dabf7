package com.ixdario.fido.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command for the TSM service, sent by {@link TsmCommandExecutor} as a header and a body.
 */
public abstract class TsmRequest {
    /**
     * False when a required field is missing; the executor then sends nothing.
     */
    public abstract boolean isValid();

    public abstract JSONObject buildBody() throws JSONException;

    /**
     * The executor adds interfaceId to what this returns.
     */
    public abstract JSONObject buildHeader() throws JSONException;
}
