package com.ixdario.fido.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * String checks.
 */
public class StringChecks {

    private StringChecks() {
    }

    /** True when the text is not null and holds something besides whitespace. */
    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** True when the text is a JSON object or a JSON array. */
    public static boolean isJson(String text) {
        if (!isNotBlank(text)) {
            return false;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                new JSONObject(trimmed);
                return true;
            }
            if (trimmed.startsWith("[")) {
                new JSONArray(trimmed);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }
}
