package com.cylalix.hftsdk.http;

import org.json.JSONObject;

/**
 * Outcome of a request to the hftsdk server, called on the main thread.
 */
public interface ResponseCallback {
    /**
     * @param result the reply; null for a download, whose data is in the saved file
     */
    void onSuccess(JSONObject result);

    /**
     * @param code the server's result code, an HTTP status, 0 for no connection, or
     *             ResultCodes.CODE_ERROR_DATA_FORMAT
     */
    void onFailure(int code, String msg);
}
