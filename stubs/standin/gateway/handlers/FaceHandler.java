/*
 * Stand-in for the app's gateway server: the face-verification area (/v2/faceVerify/..., the face check, the
 * network-identity checks that end a face verification, the network-identity link of the user, and the switches of
 * the app's face and network-identity checks), see GatewayServer.
 */
package standin.gateway.handlers;

import cn.hutool.SM2Utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.oshall.wst.base.utils.sm.Sm3Utils;

import org.bouncycastle.util.encoders.Hex;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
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
 * verification routes the user has and the liveness SDK's settings. A verification that passed is named by its fvtoken,
 * the accessToken the app is given.
 * <ul>
 * <li>GET /faceVerify/queryFaceVerifySwitchAndroid: the switches of the app's checks, "ON" or "OFF" {wstFaceSwitch,
 * wstWAuthSwitch (the network ID of a login), wstWAuthPluginSwitch (the network ID of any other check), wstWqtSwitch,
 * sbTag, wstZfbSwitch}; all on until one is turned off ({@link #turnSwitch}).</li>
 * <li>POST /v2/faceVerify/getFaceTokenApp (token, mode): a new session for the token's user, data {fvtoken, key}.</li>
 * <li>POST /v2/faceVerify/getAuthClientInfo (fvtoken): the user's routes {credentType, stEnable, existMid,
 * sendFaceImg, name, credentNo (masked), authClientDtos [{code, sortNo}]}. credentType is the account's ("0" an ID
 * card, the default, as the user area keeps it); stEnable is "1" unless the user's face check was turned off
 * ({@link #disableFace}); existMid is "1" once the user's network identity is linked (below); the other routes are
 * the national network ID (NET_CETIFICATE) and Alipay (ALI_PAY).</li>
 * <li>POST /v2/faceVerify/getSdkConfigUrlAPP (bundleId, fvtoken): the liveness settings of the session {actionSet,
 * sessionId, sceneId, flowId, license}; the licence is the one issued to the session, for that bundle id.</li>
 * <li>POST /user/getAlipayLoginAuthInfo (fvtoken, sceneCode): the Alipay link that certifies the session's user,
 * data "alipays://platformapi/startapp?appId=20000067&amp;url=..." with a new bizNo (a path of the user area that
 * only the face routes call).</li>
 * <li>POST /uccpAuth/faceVerify/checkV2 (header Fv-Token, faceVerifyPassport): the face check after the liveness
 * run. The passport is SM4 (CBC, no IV) with the session's key over "json|SM3(json)"; json names the fvtoken, the
 * liveness sessionId issued with the licence and the liveness data ("data"). A check that holds passes the session
 * (good once): errCode 20000, data {accessToken, expiry, sid, sendFaceImg}. A passport that does not open with the
 * key or whose digest differs gets 20004; another liveness session or no liveness data 20102.</li>
 * <li>POST /v2/faceVerify/noticeCertify (fvtoken, bizNo, businessType): Alipay certified the user for a bizNo of
 * the session (good once): errCode 20000, data {accessToken: the fvtoken, sendFaceImg}; another bizNo 20102.</li>
 * <li>POST /v2/faceVerify/getSdkConfigForNetCertificate (netCertificateInfo): the liveness settings for a network
 * identity check, as getSdkConfigUrlAPP, plus fvToken. The info is URL-encoded SM4 (the gateway key) of
 * {netCertificateContent, netCertificateSign}: the content {bundleId, devicePrint, idCardAuthData, fvToken} and its
 * SM3 digest. With a blank fvToken (a login) a session without a user is opened. A wrong digest gets 400.</li>
 * <li>POST /v1/netCertificate/verifyWithNetIdCardWithForced (verifyRequest): the network identity with the
 * liveness run, sealed as netCertificateInfo (content {fvToken, sessionId, photoEncData, idCardAuthData, token,
 * ...}). For the session's user (of a session without one, the token's) whose network identity is linked (extra
 * "mid") the session passes for that user: errCode 20000, data the SM4 (gateway key) of {accessToken, sid}; without
 * a link 20036; another liveness session or no liveness data 20102.</li>
 * <li>POST /v2/faceVerify/isForcedVerify (fvToken, accessToken, url): whether the page must run a new check: forced
 * unless accessToken is the passed check of the session's user. data {a, b}: a is SM4 (the session's key, no IV) of
 * "fvToken=..&amp;rt=yyyyMMddHHmmss" and one digit (odd forced, even not); b is the Base64 SM2 signature over its SM3
 * digest, made with this stand-in's own key (the gateway's is not at hand), which the app's check does not
 * accept.</li>
 * <li>POST /v3/securityPassWord/getUnCertifiedToken (token): for a user whose safe-password switch is on (extra
 * "safePwdSwitch" "1") a token that stands for the verification by safe password, errCode 200, data
 * {unCertifiedToken}, kept in extra "unCertifiedToken"; switch off 1062.</li>
 * <li>POST /netNumberVerify/verifyUpdateUentranceIdentity (name, idNo, bizSeq; SM4 with the key "YOUR_SM4_KEY"):
 * takes the name checked by the network identity into the account of that ID number: errCode 20000; no such
 * account 20024.</li>
 * <li>The network-identity link (mid, extra "mid"), set with the ID card's validity (extra "idCardEffDate",
 * "idCardExpDate", yyyyMMdd, "" for a card valid for good): POST /uccpAuth/netCertificate/getMidWithSimplePattern
 * (updateMidRequest: sealed content {userName, certNo, effDate, expDate, ...}) for the account of certNo, and POST
 * /uccp/v1/netCertificate/resetMidByFvtokenAndvalidInfo (updateMidRequest: sealed content {fvToken, effDate,
 * expDate, ...}) for the session's user; errCode 20000, 70024 when the name or dates differ, 20039 for no such
 * account.</li>
 * </ul>
 * An unknown token gets errCode 403, an unknown fvtoken errCode 20001, a request without its parameters 400.
 */
public class FaceHandler implements GatewayHandler {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";
    /** The key IdentityCheckActivity seals the name and ID number with. */
    private static final String IDENTITY_KEY = "YOUR_SM4_KEY";

    /** One face verification. */
    public static final class Session {
        public final String fvtoken = UUID.randomUUID().toString().replace("-", "");
        public final String key = randomKey();
        /** The user verified; a login's verification has none until it passes for the user of the token. */
        volatile String userId;
        public final String mode;
        /** Set when the app asks for the liveness settings. */
        public volatile String licence;
        public volatile String livenessSessionId;
        /** Alipay certifications asked for, by bizNo. */
        public final Set<String> bizNos = ConcurrentHashMap.newKeySet();
        /** Set when the verification passed; its fvtoken is then the accessToken that stands for it. */
        volatile boolean passed;

        Session(String userId, String mode) {
            this.userId = userId;
            this.mode = mode;
        }

        /** Whether the verification passed. */
        public boolean passed() {
            return passed;
        }
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Set<String> faceDisabled = ConcurrentHashMap.newKeySet();
    private final Map<String, String> switches = new ConcurrentHashMap<>(Map.of("wstFaceSwitch", "ON",
            "wstWAuthSwitch", "ON", "wstWAuthPluginSwitch", "ON", "wstWqtSwitch", "ON", "sbTag", "ON", "wstZfbSwitch", "ON"));
    /** This stand-in's own SM2 private key, which signs the isForcedVerify answers. */
    private final String signingKey = SM2Utils.generatorKey().get("privateKey");

    /** Opens a verification for the user, as a client of the gateway other than the app does. */
    public Session open(Accounts.Account user, String mode) {
        return open(user.userId, mode);
    }

    private Session open(String userId, String mode) {
        Session session = new Session(userId, mode);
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

    /** Turns one of the app's switches (a name the switch query answers) on or off. */
    public void turnSwitch(String name, boolean on) {
        switches.put(name, on ? "ON" : "OFF");
    }

    @Override
    public void routes(GatewayRoutes routes) {
        Accounts accounts = routes.accounts();
        routes.on("/faceVerify/queryFaceVerifySwitchAndroid", request -> GatewayReply.ok(switches));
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
            data.put("existMid", user.extra.containsKey("mid") ? "1" : "0");
            data.put("credentNo", user.idCard == null ? "" : user.idCard.replaceAll("(?<=.{3}).(?=.{4})", "*"));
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
            return GatewayReply.ok(livenessSettings(session, bundleId));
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
        routes.on("/uccpAuth/faceVerify/checkV2", request -> {
            Session session = session(request.header("Fv-Token"));
            if (session == null) {
                return GatewayReply.fail("20001", "认证已失效，请重新发起");
            }
            String plain = SM4Utils.decryptData_CBC(request.param("faceVerifyPassport"), session.key, "");
            int bar = plain == null ? -1 : plain.lastIndexOf('|');
            JsonObject passport = bar < 0
                    || !Sm3Utils.encrypt(plain.substring(0, bar)).equalsIgnoreCase(plain.substring(bar + 1))
                    ? null : object(plain.substring(0, bar));
            if (passport == null || !session.fvtoken.equals(text(passport, "fvtoken"))) {
                return GatewayReply.fail("20004", "人脸认证数据校验失败");
            }
            if (!livenessRun(session, text(passport, "sessionId"), text(passport, "data"))) {
                return GatewayReply.fail("20102", "人脸认证未通过");
            }
            Map<String, String> data = passed(session, text(passport, "sessionId"));
            data.put("expiry", String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000L));
            data.put("sendFaceImg", "0");
            return done(data);
        });
        routes.on("/v2/faceVerify/noticeCertify", request -> {
            Session session = session(request.param("fvtoken"));
            if (session == null) {
                return GatewayReply.fail("20001", "认证已失效，请重新发起");
            }
            if (!session.bizNos.remove(request.param("bizNo", ""))) {
                return GatewayReply.fail("20102", "支付宝认证未通过");
            }
            session.passed = true;
            Map<String, String> data = new LinkedHashMap<>();
            data.put("accessToken", session.fvtoken);
            data.put("sendFaceImg", "0");
            return done(data);
        });
        routes.on("/v2/faceVerify/getSdkConfigForNetCertificate", request -> {
            String info = request.param("netCertificateInfo");
            JsonObject content = info == null ? null : sealedContent(URLDecoder.decode(info, StandardCharsets.UTF_8));
            if (content == null || text(content, "idCardAuthData").isEmpty() || text(content, "bundleId").isEmpty()) {
                return GatewayReply.fail("400", "网证信息不正确");
            }
            String fvToken = text(content, "fvToken");
            Session session = fvToken.isEmpty() ? open((String) null, "00") : session(fvToken);
            if (session == null) {
                return GatewayReply.fail("20001", "认证已失效，请重新发起");
            }
            Map<String, String> data = livenessSettings(session, text(content, "bundleId"));
            data.put("fvToken", session.fvtoken);
            return GatewayReply.ok(data);
        });
        routes.on("/v1/netCertificate/verifyWithNetIdCardWithForced", request -> {
            JsonObject content = sealedContent(request.param("verifyRequest"));
            if (content == null) {
                return GatewayReply.fail("400", "网证信息不正确");
            }
            Session session = session(text(content, "fvToken"));
            Accounts.Account user = session == null ? null
                    : session.userId != null ? accounts.byId(session.userId) : accounts.byToken(text(content, "token"));
            if (user == null) {
                return GatewayReply.fail("20001", "认证已失效，请重新发起");
            }
            if (!user.extra.containsKey("mid")) {
                return GatewayReply.fail("20036", "网络身份未关联，请完善身份信息");
            }
            if (!livenessRun(session, text(content, "sessionId"), text(content, "photoEncData"))) {
                return GatewayReply.fail("20102", "人脸认证未通过");
            }
            session.userId = user.userId;
            String data = new Gson().toJson(passed(session, text(content, "sessionId")));
            return done(SM4Utils.encryptData_CBC(data, SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV));
        });
        routes.on("/v2/faceVerify/isForcedVerify", request -> {
            Session session = session(request.param("fvToken"));
            if (session == null) {
                return GatewayReply.fail("20001", "认证已失效，请重新发起");
            }
            Session earlier = session(request.param("accessToken"));
            boolean forced = earlier == null || !earlier.passed || earlier.userId == null
                    || !earlier.userId.equals(session.userId);
            String text = "fvToken=" + session.fvtoken + "&rt="
                    + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (forced ? "1" : "0");
            Map<String, String> data = new LinkedHashMap<>();
            data.put("a", SM4Utils.encryptData_CBC(text, session.key, ""));
            String signature = SM2Utils.sign(signingKey, Sm3Utils.encrypt(text));
            data.put("b", Base64.getEncoder().encodeToString(Hex.decode(signature)));
            return done(data);
        });
        routes.on("/v3/securityPassWord/getUnCertifiedToken", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return GatewayReply.fail("403", "登录已失效，请重新登录");
            }
            if (!"1".equals(user.extra.get("safePwdSwitch"))) {
                return GatewayReply.fail("1062", "安全密码未开启");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            user.extra.put("unCertifiedToken", token);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("unCertifiedToken", token);
            return GatewayReply.ok(data);
        });
        routes.on("/netNumberVerify/verifyUpdateUentranceIdentity", request -> {
            String name = SM4Utils.decryptData_CBC(request.param("name"), IDENTITY_KEY, SM4Utils.SM4_IV);
            String idNo = SM4Utils.decryptData_CBC(request.param("idNo"), IDENTITY_KEY, SM4Utils.SM4_IV);
            if (name == null || name.trim().isEmpty() || idNo == null || request.param("bizSeq", "").isEmpty()) {
                return GatewayReply.fail("400", "身份信息不正确");
            }
            Accounts.Account account = accounts.byIdCard(idNo.trim());
            if (account == null) {
                return GatewayReply.fail("20024", "账号未注册");
            }
            account.name = name.trim();
            return done(null);
        });
        routes.on("/uccpAuth/netCertificate/getMidWithSimplePattern", request -> {
            JsonObject content = sealedContent(request.param("updateMidRequest"));
            if (content == null) {
                return GatewayReply.fail("400", "网证信息不正确");
            }
            Accounts.Account account = accounts.byIdCard(text(content, "certNo"));
            if (account == null) {
                return GatewayReply.fail("20039", "账号不存在");
            }
            return linkMid(account, text(content, "userName"), content);
        });
        routes.on("/uccp/v1/netCertificate/resetMidByFvtokenAndvalidInfo", request -> {
            JsonObject content = sealedContent(request.param("updateMidRequest"));
            if (content == null) {
                return GatewayReply.fail("400", "网证信息不正确");
            }
            Session session = session(text(content, "fvToken"));
            Accounts.Account user = session == null ? null : accounts.byId(session.userId);
            if (user == null) {
                return GatewayReply.fail("20001", "认证已失效，请重新发起");
            }
            return linkMid(user, user.name, content);
        });
    }

    /** New liveness settings for the session: the licence for the bundle id and a liveness session. */
    private static Map<String, String> livenessSettings(Session session, String bundleId) {
        session.licence = bundleId + ":" + UUID.randomUUID();
        session.livenessSessionId = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> data = new LinkedHashMap<>();
        data.put("actionSet", "1,2");
        data.put("sessionId", session.livenessSessionId);
        data.put("sceneId", session.mode);
        data.put("flowId", session.fvtoken);
        data.put("license", session.licence);
        return data;
    }

    /** True when the liveness ran with the session's liveness settings and gave its data; the run is then used up. */
    private static boolean livenessRun(Session session, String livenessSessionId, String livenessData) {
        if (livenessData.isEmpty() || !livenessSessionId.equals(session.livenessSessionId)) {
            return false;
        }
        session.livenessSessionId = null;
        return true;
    }

    /** Passes the session: data {accessToken, sid}. */
    private static Map<String, String> passed(Session session, String sid) {
        session.passed = true;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("accessToken", session.fvtoken);
        data.put("sid", sid);
        return data;
    }

    /** Links the user's network identity when the name and the ID card's validity match the account's. */
    private static GatewayReply linkMid(Accounts.Account user, String name, JsonObject content) {
        if (!String.valueOf(user.name).equals(name) || user.extra.get("idCardEffDate") == null
                || !user.extra.get("idCardEffDate").equals(text(content, "effDate"))
                || !user.extra.getOrDefault("idCardExpDate", "").equals(text(content, "expDate"))) {
            return GatewayReply.fail("70024", "输入的身份信息不匹配");
        }
        user.extra.put("mid", UUID.randomUUID().toString().replace("-", ""));
        return done(null);
    }

    /** The network-identity paths' success: errCode 20000. */
    private static GatewayReply done(Object data) {
        return GatewayReply.ok(data).with("errCode", "20000");
    }

    /**
     * The content of a request sealed as the network-identity paths seal it (SM4 with the gateway key of
     * {netCertificateContent, netCertificateSign}, the sign being the content's SM3 digest), or null.
     */
    private static JsonObject sealedContent(String sealed) {
        JsonObject outer = object(SM4Utils.decryptData_CBC(sealed, SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV));
        String content = outer == null ? "" : text(outer, "netCertificateContent");
        return outer != null && Sm3Utils.encrypt(content).equalsIgnoreCase(text(outer, "netCertificateSign"))
                ? object(content) : null;
    }

    private static JsonObject object(String json) {
        try {
            JsonElement element = json == null ? null : JsonParser.parseString(json);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A member as text, "" when it is missing or null. */
    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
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
