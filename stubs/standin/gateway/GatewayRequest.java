/*
 * Stand-in for the app's gateway server: one request as a route sees it (see GatewayServer).
 */
package standin.gateway;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request: method, path, headers (names in lower case), raw body (as UTF-8 text and as bytes) and the parameters. The
 * parameters are those of the query string, then those of a form body or of a JSON object body
 * (members as text). A request the app encrypted (header Encrypt-Type: SM4, the parameters as one
 * SM4 cipher text in "data") is decrypted here with the app's gateway key, so a route sees the
 * plain parameters either way.
 */
public final class GatewayRequest {

    private final String method;
    private final String path;
    private final Map<String, String> headers;
    private final String body;
    private final byte[] bodyBytes;
    private final Map<String, String> params = new LinkedHashMap<>();

    GatewayRequest(String method, String path, Map<String, String> headers, Map<String, String> query, byte[] bodyBytes) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.bodyBytes = bodyBytes == null ? new byte[0] : bodyBytes;
        this.body = new String(this.bodyBytes, StandardCharsets.UTF_8);
        params.putAll(query);
        String contentType = header("content-type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(GatewayServer.decodeForm(this.body));
        } else {
            JsonElement json = json();
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> member : json.getAsJsonObject().entrySet()) {
                    params.put(member.getKey(), text(member.getValue()));
                }
            }
        }
        if ("SM4".equalsIgnoreCase(header("encrypt-type")) && params.get("data") != null) {
            String plain = SM4Utils.decryptData_CBC(params.remove("data"), SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV);
            if (plain != null) {
                Map<String, String> decrypted = new Gson().fromJson(plain, new TypeToken<Map<String, String>>() {
                }.getType());
                if (decrypted != null) {
                    params.putAll(decrypted);
                }
            }
        }
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    /**
     * A header by name (any case), or null.
     */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /**
     * A parameter, or null when the request has none of that name.
     */
    public String param(String name) {
        return params.get(name);
    }

    /**
     * A parameter, or the fallback when it is missing or blank.
     */
    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.trim().isEmpty() ? fallback : value;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public String body() {
        return body;
    }

    /**
     * The body as sent (e.g. a multipart upload with a file that is no text).
     */
    public byte[] bodyBytes() {
        return bodyBytes;
    }

    /**
     * The body as JSON, or null when it is empty or not JSON.
     */
    public JsonElement json() {
        if (body.trim().isEmpty()) {
            return null;
        }
        try {
            return JsonParser.parseString(body);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The body as a JSON object, or null.
     */
    public JsonObject jsonObject() {
        JsonElement json = json();
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
