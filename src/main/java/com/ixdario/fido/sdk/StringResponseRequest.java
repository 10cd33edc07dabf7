/*
 * Request that decodes the reply body with the charset chosen by charsetOf and hands the text to
 * the listener; with a null listener the text is dropped.
 */
package com.ixdario.fido.sdk;

import com.iflytek.mobilex.volley.NetworkResponse;
import com.iflytek.mobilex.volley.Request;
import com.iflytek.mobilex.volley.Response;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * A request whose reply is read as text, in the charset of the reply's Content-Type (UTF-8 when
 * it names none).
 */
public class StringResponseRequest extends Request<String> {
    private final Response.Listener<String> listener;

    public StringResponseRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decoding with a Charset never fails; malformed bytes are replaced, so parsing always
        // reports success.
        return Response.success(new String(response.data, charsetOf(response.headers)));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Header names match Content-Type in any case, and the first parameter named charset decides.
     * Example: text/html; charset="GBK" gives GBK once the quotes are removed.
     */
    static Charset charsetOf(Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (!"Content-Type".equalsIgnoreCase(header.getKey()) || header.getValue() == null) {
                continue;
            }
            for (String part : header.getValue().split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    try {
                        return Charset.forName(pair[1].trim().replace("\"", ""));
                    } catch (RuntimeException e) {
                        break;
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }
}
