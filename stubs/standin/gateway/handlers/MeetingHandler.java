/*
 * Stand-in for the video meeting (xRTC) server's HTTP paths, served by the gateway stand-in (a call page names this
 * machine as its video server): transcription subscriptions and log uploads, see GatewayServer.
 */
package standin.gateway.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRequest;
import standin.gateway.GatewayRoutes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The meeting server answers in its own shape {@code {"code":200,"data":..,"tip":".."}}; another code is a refusal
 * with the reason in "tip".
 * <ul>
 * <li>/api/v1/fs/tag?userId=U with a JSON array of room ids: POST subscribes U to the transcription of those rooms
 * (data: U's rooms after it), DELETE ends it (a room U is not subscribed to: code 404). Without userId or rooms:
 * code 400. {@link #subscriptions} tells a user's rooms.</li>
 * <li>POST /api/v1/logging/collect/file and /api/v1/logging/collect/file/event (multipart, fields "fileName" and
 * "file"): keeps the file's name ({@link #uploads}); without a file: code 400.</li>
 * </ul>
 */
public class MeetingHandler implements GatewayHandler {

    private static final Pattern FILE_NAME = Pattern.compile("name=\"fileName\"\\r\\n(?:[^\\r\\n]*\\r\\n)*?\\r\\n([^\\r\\n]*)");
    private static final Pattern FILE_PART = Pattern.compile("name=\"file\"; filename=\"[^\"]*\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n");

    private final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final List<String> uploads = new CopyOnWriteArrayList<>();

    /** The rooms whose transcription the user receives. */
    public Set<String> subscriptions(String userId) {
        Set<String> rooms = subscriptions.get(userId);
        return rooms == null ? Collections.<String>emptySet() : Collections.unmodifiableSet(rooms);
    }

    /** Each uploaded log as "path fileName". */
    public List<String> uploads() {
        return Collections.unmodifiableList(uploads);
    }

    @Override
    public void routes(GatewayRoutes routes) {
        routes.on("/api/v1/fs/tag", this::tag);
        routes.on("/api/v1/logging/collect/file", this::upload);
        routes.on("/api/v1/logging/collect/file/event", this::upload);
    }

    private GatewayReply tag(GatewayRequest request) {
        String userId = request.param("userId");
        List<String> rooms = new ArrayList<>();
        JsonElement body = request.json();
        if (body != null && body.isJsonArray()) {
            for (JsonElement room : (JsonArray) body) {
                rooms.add(room.getAsString());
            }
        }
        if (userId == null || userId.isEmpty() || rooms.isEmpty()) {
            return reply(400, null, "userId and rooms are required");
        }
        synchronized (subscriptions) {
            Set<String> held = subscriptions.computeIfAbsent(userId, k -> new LinkedHashSet<>());
            if ("DELETE".equalsIgnoreCase(request.getMethod())) {
                if (!held.containsAll(rooms)) {
                    return reply(404, null, "not subscribed: " + rooms);
                }
                held.removeAll(rooms);
            } else if ("POST".equalsIgnoreCase(request.getMethod())) {
                held.addAll(rooms);
            } else {
                return reply(405, null, "method not allowed");
            }
            return reply(200, new ArrayList<>(held), "success");
        }
    }

    private GatewayReply upload(GatewayRequest request) {
        String body = request.body();
        Matcher name = FILE_NAME.matcher(body);
        Matcher file = FILE_PART.matcher(body);
        if (!name.find() || !file.find()) {
            return reply(400, null, "file is required");
        }
        uploads.add(request.getPath() + " " + name.group(1));
        return reply(200, name.group(1), "success");
    }

    private static GatewayReply reply(int code, Object data, String tip) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("data", data);
        body.put("tip", tip);
        return GatewayReply.json(body);
    }
}
