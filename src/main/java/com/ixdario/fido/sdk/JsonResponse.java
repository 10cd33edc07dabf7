/*
 * Response wrapper that always serializes to an empty JSON object and is valid whenever the
 * inherited data is non-null.
 */
package com.ixdario.fido.sdk;

import org.json.JSONObject;

public class JsonResponse extends ResponseBase {
    public JsonResponse(ResponseData response) {
        super(response);
    }

    @Override
    public JSONObject toJson() {
        return new JSONObject();
    }

    @Override
    public boolean isValid() {
        return data != null;
    }
}
