/*
 * Stand-in for the app's gateway server: the paths the Hydra web container and its bridge plugins call (the bridge's
 * ability log, file preview, and the upload server's upload and download), see GatewayServer.
 */
package standin.gateway.handlers;

import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRequest;
import standin.gateway.GatewayRoutes;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Hydra paths. State: the ability calls logged and the files uploaded (kept in upload order, id = position).
 * <ul>
 * <li>POST /collect/clickWstAbilityLog (JSON): records the call ({@link #abilityLogs}); without abilityType errCode
 * "400".</li>
 * <li>POST /wps/preview/v1/url fileUrl: the address of the preview page of that file on this server
 * ({@code http://<host>/wps/preview?fileUrl=<encoded>}); a fileUrl that is no http(s) address gets errCode "400".</li>
 * <li>POST /rest/upload (multipart, the upload server of the hydra.upload.server setting): keeps every file part (its
 * bytes as sent) and answers the upload reply {@code {"status":"1","method":<method field>,"result":"[ids]","errorCode":"",
 * "errorMessage":""}}; a request without files answers status "0" with errorCode "20004".</li>
 * <li>GET /rest/download?id=: the uploaded file's bytes under its name (Content-Disposition); an unknown id gets HTTP
 * 404 with errCode "404".</li>
 * </ul>
 */
public class HydraPluginHandler implements GatewayHandler {

    /** One uploaded file: its form field, file name, bytes and those bytes as UTF-8 text. */
    public static final class UploadedFile {
        public final String field;
        public final String fileName;
        public final byte[] bytes;
        public final String text;

        UploadedFile(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
            this.text = new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private final List<Map<String, String>> abilityLogs = new CopyOnWriteArrayList<>();
    private final List<UploadedFile> files = new CopyOnWriteArrayList<>();

    /** The ability calls logged so far (each the request's parameters). */
    public List<Map<String, String>> abilityLogs() {
        return Collections.unmodifiableList(abilityLogs);
    }

    /** The files uploaded so far; a file's id is its position. */
    public List<UploadedFile> uploadedFiles() {
        return Collections.unmodifiableList(files);
    }

    @Override
    public void routes(GatewayRoutes routes) {
        routes.on("/collect/clickWstAbilityLog", request -> {
            if (request.param("abilityType", null) == null) {
                return GatewayReply.fail("400", "缺少参数：abilityType");
            }
            abilityLogs.add(new LinkedHashMap<>(request.params()));
            return GatewayReply.ok(abilityLogs.size());
        });
        routes.on("/wps/preview/v1/url", request -> {
            String fileUrl = request.param("fileUrl", "");
            if (!fileUrl.startsWith("http://") && !fileUrl.startsWith("https://")) {
                return GatewayReply.fail("400", "文件地址不合法");
            }
            return GatewayReply.ok("http://" + request.header("host") + "/wps/preview?fileUrl="
                    + URLEncoder.encode(fileUrl, StandardCharsets.UTF_8));
        });
        routes.on("/rest/upload", this::upload);
        routes.on("/rest/download", request -> {
            int id;
            try {
                id = Integer.parseInt(request.param("id", "-1"));
            } catch (NumberFormatException e) {
                id = -1;
            }
            if (id < 0 || id >= files.size()) {
                return GatewayReply.fail("404", "文件不存在").status(404);
            }
            UploadedFile file = files.get(id);
            return GatewayReply.bytes(file.bytes, "application/octet-stream").header("Content-Disposition",
                    "attachment; filename=\"" + URLEncoder.encode(file.fileName, StandardCharsets.UTF_8) + "\"");
        });
    }

    private GatewayReply upload(GatewayRequest request) {
        // one char a byte, so a file part keeps its bytes; heads and fields are UTF-8 text again
        String body = new String(request.bodyBytes(), StandardCharsets.ISO_8859_1);
        int lineEnd = body.indexOf("\r\n");
        Map<String, String> fields = new LinkedHashMap<>();
        List<String> ids = new ArrayList<>();
        if (body.startsWith("--") && lineEnd > 0) {
            String delimiter = body.substring(0, lineEnd);
            for (String part : body.split(java.util.regex.Pattern.quote(delimiter))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = utf8(part.substring(0, headEnd));
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                if (fileName == null) {
                    fields.put(name, utf8(value));
                } else {
                    files.add(new UploadedFile(name, fileName, value.getBytes(StandardCharsets.ISO_8859_1)));
                    ids.add(String.valueOf(files.size() - 1));
                }
            }
        }
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("method", fields.get("method"));
        if (ids.isEmpty()) {
            reply.put("status", "0");
            reply.put("errorCode", "20004");
            reply.put("errorMessage", "没有上传文件");
            reply.put("result", "");
        } else {
            reply.put("status", "1");
            reply.put("errorCode", "");
            reply.put("errorMessage", "");
            reply.put("result", ids.toString());
        }
        return GatewayReply.json(reply);
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String attribute(String head, String name) {
        String key = " " + name + "=\"";
        int start = head.indexOf(key);
        if (start < 0) {
            key = ";" + name + "=\"";
            start = head.indexOf(key);
        }
        if (start < 0) {
            return null;
        }
        start += key.length();
        int end = head.indexOf('"', start);
        return end < 0 ? null : head.substring(start, end);
    }
}
