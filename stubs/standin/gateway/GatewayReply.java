/*
 * Stand-in for the app's gateway server: one reply (see GatewayServer).
 */
package standin.gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A reply: an HTTP status and a JSON body, by default the gateway envelope
 * {@code {"flag":..,"errCode":..,"errMsg":..,"data":..}} that the app reads into SoapResult; or a body of bytes with
 * its content type (a file the stand-in serves, see {@link #bytes}).
 */
public final class GatewayReply {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private int status = 200;
    private final JsonElement body;
    private final byte[] bytes;
    private final String contentType;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private GatewayReply(JsonElement body) {
        this(body, null, "application/json; charset=utf-8");
    }

    private GatewayReply(JsonElement body, byte[] bytes, String contentType) {
        this.body = body;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    /**
     * Success: flag true, errCode "200", errMsg "success" and data (any object, turned into JSON;
     * null stays null).
     */
    public static GatewayReply ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("flag", true);
        envelope.addProperty("errCode", "200");
        envelope.addProperty("errMsg", "success");
        envelope.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return new GatewayReply(envelope);
    }

    /**
     * Failure: flag false with the code and message, and no data.
     */
    public static GatewayReply fail(String errCode, String errMsg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("flag", false);
        envelope.addProperty("errCode", errCode);
        envelope.addProperty("errMsg", errMsg);
        return new GatewayReply(envelope);
    }

    /**
     * A body of another shape (for the paths the app reads as plain JSON), sent as it is.
     */
    public static GatewayReply json(Object body) {
        return new GatewayReply(body == null ? JsonNull.INSTANCE : GSON.toJsonTree(body));
    }

    /**
     * A body of bytes sent as it is with the content type (e.g. an installation package served from this machine).
     */
    public static GatewayReply bytes(byte[] bytes, String contentType) {
        return new GatewayReply(JsonNull.INSTANCE, bytes, contentType);
    }

    /**
     * Adds or replaces one member of an envelope (e.g. "failCode", "errorName"); ignored for a
     * body that is no JSON object.
     */
    public GatewayReply with(String name, Object value) {
        if (body.isJsonObject()) {
            body.getAsJsonObject().add(name, value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value));
        }
        return this;
    }

    /**
     * Sets the HTTP status (200 unless set).
     */
    public GatewayReply status(int status) {
        this.status = status;
        return this;
    }

    /**
     * Sets a header of the reply (e.g. Content-Disposition naming a file served).
     */
    public GatewayReply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getStatus() {
        return status;
    }

    public String getContentType() {
        return contentType;
    }

    public String toJson() {
        return GSON.toJson(body);
    }

    /**
     * The body as sent: the bytes of a body of bytes, else the JSON in UTF-8.
     */
    public byte[] toBytes() {
        return bytes != null ? bytes : toJson().getBytes(StandardCharsets.UTF_8);
    }
}
