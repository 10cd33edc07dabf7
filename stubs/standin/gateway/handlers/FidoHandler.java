/*
 * Stand-in for the app's gateway server: precise authorisation with a FIDO key (/empower/verifyFace.do, /uaf/...,
 * /jzsq/...), see GatewayServer. Keys are checked with the JDK's EC (P-256) signatures.
 */
package standin.gateway.handlers;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRequest;
import standin.gateway.GatewayRoutes;

/**
 * Applications that ask to read a user's information ({@link #addApplication}, made by the department's own system),
 * the FIDO keys users register to consent, and the consents given.
 * <ul>
 * <li>POST /empower/verifyFace.do (token, photo, photoSign): after the user's liveness capture, a key id (authId) for
 * the token's user, data {"code":"80000","data":authId}; without a photo and its signature code "80001".</li>
 * <li>POST /uaf/reg/send {"op":"Reg", authId}: a registration request {challenge} for an issued authId.</li>
 * <li>POST /uaf/reg/receive {"op":"RegResponse", authId, keyId, publicKey, challenge, signature}: keeps the public key
 * when the signature over the outstanding challenge verifies with it; data {authId, keyId}.</li>
 * <li>POST /uaf/auth/receive {"op":"Auth", authId, keyId, passport, signature}: accepts an assertion whose signature
 * over the passport verifies with the registered key.</li>
 * <li>POST /jzsq/getApplyInfoByApplyNum.do (applyNum): data is the application as JSON text {passPassportDto,
 * privacyNote}; passPassportDto is the passport (JSON text {BusinessInfo, businessId, applyNum, nonce}) that the user
 * signs to consent. An unknown number gets flag false and a "result" text.</li>
 * <li>POST /jzsq/commitAuthResult.do (applyNum, authStatus, passportDigest, passportSign): records the consent when
 * passportDigest is the application's passport and passportSign an accepted assertion over it.</li>
 * </ul>
 * A refusal is errCode 400 (missing parameters), 403 (unknown token), 1001 (unknown key or authId) or 1002 (signature
 * that does not verify).
 */
public class FidoHandler implements GatewayHandler {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** An application to read a user's information. */
    public static final class Application {
        public final String applyNum;
        public final String passport;
        public final String privacyNote;
        /** "1" once the user consented. */
        public volatile String authStatus;

        Application(String applyNum, String passport, String privacyNote) {
            this.applyNum = applyNum;
            this.passport = passport;
            this.privacyNote = privacyNote;
        }
    }

    private final Map<String, String> authIds = new ConcurrentHashMap<>();
    private final Map<String, String> challenges = new ConcurrentHashMap<>();
    private final Map<String, PublicKey> keys = new ConcurrentHashMap<>();
    private final Map<String, String> assertions = new ConcurrentHashMap<>();
    private final Map<String, Application> applications = new ConcurrentHashMap<>();

    /** Files an application of a business to read the user's information. */
    public Application addApplication(String applyNum, String businessInfo, String privacyNote) {
        Map<String, String> passport = new LinkedHashMap<>();
        passport.put("BusinessInfo", businessInfo);
        passport.put("businessId", UUID.randomUUID().toString().replace("-", ""));
        passport.put("applyNum", applyNum);
        passport.put("nonce", String.valueOf(RANDOM.nextLong()));
        Application application = new Application(applyNum, new Gson().toJson(passport), privacyNote);
        applications.put(applyNum, application);
        return application;
    }

    public Application application(String applyNum) {
        return applyNum == null ? null : applications.get(applyNum);
    }

    @Override
    public void routes(GatewayRoutes routes) {
        routes.on("/empower/verifyFace.do", request -> {
            Accounts.Account user = routes.accounts().byToken(request.param("token"));
            if (user == null) {
                return GatewayReply.fail("403", "登录已失效");
            }
            Map<String, String> data = new LinkedHashMap<>();
            if (blank(request.param("photo")) || blank(request.param("photoSign"))) {
                data.put("code", "80001");
                data.put("data", "");
            } else {
                String authId = UUID.randomUUID().toString().replace("-", "");
                authIds.put(authId, user.userId);
                data.put("code", "80000");
                data.put("data", authId);
            }
            return GatewayReply.ok(data);
        });
        routes.on("/uaf/reg/send", request -> {
            String authId = request.param("authId");
            if (authId == null || !authIds.containsKey(authId)) {
                return GatewayReply.fail("1001", "未知的密钥申领");
            }
            byte[] challenge = new byte[32];
            RANDOM.nextBytes(challenge);
            String text = Base64.getUrlEncoder().withoutPadding().encodeToString(challenge);
            challenges.put(authId, text);
            return GatewayReply.ok(Map.of("challenge", text));
        });
        routes.on("/uaf/reg/receive", request -> {
            String authId = request.param("authId");
            String challenge = authId == null ? null : challenges.get(authId);
            if (challenge == null || !challenge.equals(request.param("challenge")) || blank(request.param("keyId"))) {
                return GatewayReply.fail("1001", "未知的密钥申领");
            }
            PublicKey key = KeyFactory.getInstance("EC").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(request.param("publicKey", ""))));
            if (!verifies(key, challenge, request.param("signature"))) {
                return GatewayReply.fail("1002", "签名验证失败");
            }
            challenges.remove(authId);
            keys.put(authId + "/" + request.param("keyId"), key);
            return GatewayReply.ok(Map.of("authId", authId, "keyId", request.param("keyId")));
        });
        routes.on("/uaf/auth/receive", request -> {
            PublicKey key = keys.get(request.param("authId") + "/" + request.param("keyId"));
            if (key == null) {
                return GatewayReply.fail("1001", "密钥未注册");
            }
            String passport = request.param("passport", "");
            if (!verifies(key, passport, request.param("signature"))) {
                return GatewayReply.fail("1002", "签名验证失败");
            }
            assertions.put(request.param("signature"), passport);
            return GatewayReply.ok(Map.of("authId", request.param("authId")));
        });
        routes.on("/jzsq/getApplyInfoByApplyNum.do", request -> {
            Application application = application(request.param("applyNum"));
            if (application == null) {
                return GatewayReply.fail("400", "申请不存在").with("result", "授权申请不存在或已失效");
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("passPassportDto", application.passport);
            data.put("privacyNote", application.privacyNote);
            return GatewayReply.ok(new Gson().toJson(data));
        });
        routes.on("/jzsq/commitAuthResult.do", request -> commit(request));
    }

    private GatewayReply commit(GatewayRequest request) {
        Application application = application(request.param("applyNum"));
        if (application == null || blank(request.param("authStatus"))) {
            return GatewayReply.fail("400", "申请不存在");
        }
        String signature = request.param("passportSign");
        if (!application.passport.equals(request.param("passportDigest"))
                || signature == null || !application.passport.equals(assertions.get(signature))) {
            return GatewayReply.fail("1002", "授权签名无效");
        }
        application.authStatus = request.param("authStatus");
        return GatewayReply.ok(null);
    }

    private static boolean verifies(PublicKey key, String text, String signature) {
        try {
            Signature check = Signature.getInstance("SHA256withECDSA");
            check.initVerify(key);
            check.update(text.getBytes(StandardCharsets.UTF_8));
            return check.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
