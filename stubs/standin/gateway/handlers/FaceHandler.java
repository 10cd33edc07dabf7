/*
 * Stand-in for the app's gateway server: the face-verification area (/v2/faceVerify/...), see GatewayServer.
 */
package standin.gateway.handlers;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

/**
 * Face verifications. Each one is a session named by its fvtoken, with a 16-character key, for one user; the app
 * (or another client of the gateway, such as a hall's big screen, see {@link #open}) opens it, then asks for the
 * verification routes the user has and the liveness SDK's settings.
 * <ul>
 * <li>POST /v2/faceVerify/getFaceTokenApp (token, mode): a new session for the token's user, data {fvtoken, key}.</li>
 * <li>POST /v2/faceVerify/getAuthClientInfo (fvtoken): the user's routes {credentType, stEnable, existMid,
 * sendFaceImg, authClientDtos [{code, sortNo}]}. credentType is the account's ("0" an ID card, the default, as the
 * user area keeps it); stEnable is "1" unless the user's face check was turned off ({@link #disableFace}); the other
 * routes are the national network ID (NET_CETIFICATE) and Alipay (ALI_PAY).</li>
 * <li>POST /v2/faceVerify/getSdkConfigUrlAPP (bundleId, fvtoken): the liveness settings of the session {actionSet,
 * sessionId, sceneId, flowId, license}; the licence is the one issued to the session, for that bundle id.</li>
 * <li>POST /user/getAlipayLoginAuthInfo (fvtoken, sceneCode): the Alipay link that certifies the session's user,
 * data "alipays://platformapi/startapp?appId=20000067&amp;url=..." with a new bizNo (a path of the user area that
 * only the face routes call).</li>
 * </ul>
 * An unknown token gets errCode 403, an unknown fvtoken errCode 20001, a request without its parameters 400.
 */
public class FaceHandler implements GatewayHandler {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";

    /** One face verification. */
    public static final class Session {
        public final String fvtoken = UUID.randomUUID().toString().replace("-", "");
        public final String key = randomKey();
        public final String userId;
        public final String mode;
        /** Set when the app asks for the liveness settings. */
        public volatile String licence;
        public volatile String livenessSessionId;
        /** Alipay certifications asked for, by bizNo. */
        public final Set<String> bizNos = ConcurrentHashMap.newKeySet();

        Session(String userId, String mode) {
            this.userId = userId;
            this.mode = mode;
        }
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Set<String> faceDisabled = ConcurrentHashMap.newKeySet();

    /** Opens a verification for the user, as a client of the gateway other than the app does. */
    public Session open(Accounts.Account user, String mode) {
        Session session = new Session(user.userId, mode);
        sessions.put(session.fvtoken, session);
        return session;
    }

    public Session session(String fvtoken) {
        return fvtoken == null ? null : sessions.get(fvtoken);
    }

    /** Turns the user's face check off: the routes then offer only the other ways. */
    public void disableFace(Accounts.Account user) {
        faceDisabled.add(user.userId);
    }

    @Override
    public void routes(GatewayRoutes routes) {
        Accounts accounts = routes.accounts();
        routes.on("/v2/faceVerify/getFaceTokenApp", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return GatewayReply.fail("403", "登录已失效，请重新登录");
            }
            Session session = open(user, request.param("mode", "00"));
            Map<String, String> data = new LinkedHashMap<>();
            data.put("fvtoken", session.fvtoken);
            data.put("key", session.key);
            return GatewayReply.ok(data);
        });
        routes.on("/v2/faceVerify/getAuthClientInfo", request -> {
            Session session = session(request.param("fvtoken"));
            Accounts.Account user = session == null ? null : accounts.byId(session.userId);
            if (user == null) {
                return GatewayReply.fail("20001", "认证已失效，请重新发起");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("credentType", user.extra.getOrDefault("credentType", "0"));
            data.put("stEnable", faceDisabled.contains(user.userId) ? "0" : "1");
            data.put("existMid", "1");
            data.put("sendFaceImg", "0");
            data.put("name", user.name);
            List<Map<String, String>> clients = new ArrayList<>();
            clients.add(client("NET_CETIFICATE", "1"));
            clients.add(client("ALI_PAY", "2"));
            data.put("authClientDtos", clients);
            return GatewayReply.ok(data);
        });
        routes.on("/v2/faceVerify/getSdkConfigUrlAPP", request -> {
            Session session = session(request.param("fvtoken"));
            if (session == null) {
                return GatewayReply.fail("20001", "认证已失效，请重新发起");
            }
            String bundleId = request.param("bundleId");
            if (bundleId == null || bundleId.isEmpty()) {
                return GatewayReply.fail("400", "缺少参数：bundleId");
            }
            session.licence = bundleId + ":" + UUID.randomUUID();
            session.livenessSessionId = UUID.randomUUID().toString().replace("-", "");
            Map<String, String> data = new LinkedHashMap<>();
            data.put("actionSet", "1,2");
            data.put("sessionId", session.livenessSessionId);
            data.put("sceneId", session.mode);
            data.put("flowId", session.fvtoken);
            data.put("license", session.licence);
            return GatewayReply.ok(data);
        });
        routes.on("/user/getAlipayLoginAuthInfo", request -> {
            Session session = session(request.param("fvtoken"));
            if (session == null) {
                return GatewayReply.fail("20001", "认证已失效，请重新发起");
            }
            String bizNo = UUID.randomUUID().toString().replace("-", "");
            session.bizNos.add(bizNo);
            String certify = "https://certify.example/face?bizNo=" + bizNo + "&scene=" + request.param("sceneCode", "");
            return GatewayReply.ok("alipays://platformapi/startapp?appId=20000067&url="
                    + URLEncoder.encode(certify, StandardCharsets.UTF_8));
        });
    }

    private static Map<String, String> client(String code, String sortNo) {
        Map<String, String> client = new LinkedHashMap<>();
        client.put("code", code);
        client.put("sortNo", sortNo);
        return client;
    }

    private static String randomKey() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }
}
