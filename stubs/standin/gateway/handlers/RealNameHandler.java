/*
 * Stand-in for the app's gateway server: the real-name area (the certifications that raise a user's real-name level,
 * and the safe password's switch and the checks before it is set), see GatewayServer.
 */
package standin.gateway.handlers;

import java.util.Arrays;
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
 * Real-name certifications and the safe password. A passed certification is added to the account's extra
 * "certifications" (types separated by commas: 16 face, 9 bank card, 13 social-security card, 19 network ID), which
 * /v2/user/perCertificationList and the profile's level read (see {@link UserHandler}). SMS codes and the slider
 * captcha are the user area's.
 * <ul>
 * <li>Bank card: /v2/user/unionCertificateCheck (token, cardNo, phoneNo) passes for the user's card (extra "bankCard")
 * and the phone it was opened with (the user's phone), data a bizId; /v2/user/unionCertificateSubmit (bizId, phoneNo,
 * smsCode) takes the code sent to that phone (/v3/user/sendSmsCode) and certifies 9.</li>
 * <li>Social-security card: /v2/user/sbkCertificateCheck (token, name, sbkCardNo, phoneNo, validDate) passes for
 * the user's name, card (extra "sbkCardNo") and phone, and the card's validity (yyyyMM) where the account records one
 * (extra "sbkValidDate"), then /v2/user/sbkCertificateSubmit as for the bank card, certifying 13.</li>
 * <li>Face: /v2/user/wstFaceCertificate (token) opens a face verification of the face area for the user, data
 * {fvtoken, key}; /v2/user/getFaceCertificateState (token, authId) takes that verification once it passed (authId
 * its fvtoken, the accessToken the face screen got) and certifies 16. Network ID: /v2/user/promoteAuthLevel (token,
 * accessToken) takes a network-identity verification of the face area that passed for the user (accessToken its
 * fvtoken) and certifies 19.</li>
 * <li>The safe-password switch: /v3/securityPassWord/updateSecuritySwitch (token, switchStatus "1" on, "0" off; on
 * needs a safe password, extra "safePwd"), kept in extra "safePwdSwitch".</li>
 * <li>Setting a safe password by bank card: /v3/securityPassWord/checkCardNo (token, passed captcha, cardNo, phoneNo)
 * as for the bank card certification, data {bizNo}; /v3/securityPassWord/sendSmsCodeByBizNo (token, passed captcha,
 * bizNo) sends a code to that phone; /v3/securityPassWord/checkSmsCode (token, bizNo, smsCode) checks it (errCode 1005
 * for a wrong code), data {bizNo}. The password itself is typed on the safe keyboard, which has no licence, so the
 * paths that take it are not answered.</li>
 * <li>Setting it by network ID: /v3/securityPassWord/setByNetCertificateBizInit (token) opens a face-area
 * verification for the network ID app, data {fvtoken}; /v3/securityPassWord/setByUentranceIdentityBizInit (token)
 * gives the number of an offline-window code input, data {bizSeq}.</li>
 * </ul>
 * An unknown token gets errCode 403; an unknown or finished bizId or bizNo errCode 1004.
 */
public class RealNameHandler implements GatewayHandler {

    /** A check started by a card: whose, the phone its code goes to, the certification it gives ("safePwd" none). */
    static final class Check {
        final String userId;
        final String phone;
        final String type;

        Check(String userId, String phone, String type) {
            this.userId = userId;
            this.phone = phone;
            this.type = type;
        }
    }

    private final Map<String, Check> checks = new ConcurrentHashMap<>();
    private final Map<String, String> faceChecks = new ConcurrentHashMap<>();
    private Accounts accounts;
    private GatewayRoutes routes;

    @Override
    public void routes(GatewayRoutes routes) {
        this.routes = routes;
        accounts = routes.accounts();
        // Certifications by card: a check of the card, then the SMS code to its phone.
        routes.on("/v2/user/unionCertificateCheck", request -> cardCheck(request, "9", request.param("cardNo", ""),
                "bankCard", null));
        routes.on("/v2/user/sbkCertificateCheck", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            String validDate = account == null ? null : account.extra.get("sbkValidDate");
            if (validDate != null && !validDate.equals(request.param("validDate", ""))) {
                return GatewayReply.fail("1001", "社保卡有效期与账号不一致");
            }
            return cardCheck(request, "13", request.param("sbkCardNo", ""), "sbkCardNo", request.param("name", ""));
        });
        routes.on("/v2/user/unionCertificateSubmit", this::cardSubmit);
        routes.on("/v2/user/sbkCertificateSubmit", this::cardSubmit);
        // Certifications by face and by network ID.
        routes.on("/v2/user/wstFaceCertificate", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return UserHandler.signedOut();
            }
            FaceHandler.Session session = routes.handler(FaceHandler.class).open(account, "00");
            faceChecks.put(account.userId, session.fvtoken);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("fvtoken", session.fvtoken);
            data.put("key", session.key);
            return GatewayReply.ok(data);
        });
        routes.on("/v2/user/getFaceCertificateState", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return UserHandler.signedOut();
            }
            FaceHandler.Session session = routes.handler(FaceHandler.class).session(request.param("authId"));
            if (session == null || !session.passed || !faceChecks.remove(account.userId, session.fvtoken)) {
                return GatewayReply.fail("1004", "人脸认证未通过");
            }
            certify(account, "16");
            return GatewayReply.ok(null);
        });
        routes.on("/v2/user/promoteAuthLevel", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return UserHandler.signedOut();
            }
            FaceHandler.Session session = routes.handler(FaceHandler.class).session(request.param("accessToken"));
            if (session == null || !session.passed || !account.userId.equals(session.userId)) {
                return GatewayReply.fail("1004", "网络身份认证未通过");
            }
            certify(account, "19");
            return GatewayReply.ok(null);
        });
        // The safe password: its switch, and the checks before it is set.
        routes.on("/v3/securityPassWord/updateSecuritySwitch", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return UserHandler.signedOut();
            }
            String status = request.param("switchStatus", "");
            if (!"0".equals(status) && !"1".equals(status)) {
                return GatewayReply.fail("400", "开关状态错误");
            }
            if ("1".equals(status) && !account.extra.containsKey("safePwd")) {
                return GatewayReply.fail("1101", "请先设置安全密码");
            }
            account.extra.put("safePwdSwitch", status);
            return GatewayReply.ok(null);
        });
        routes.on("/v3/securityPassWord/checkCardNo", request -> {
            if (!routes.handler(UserHandler.class).passedCaptcha(request)) {
                return GatewayReply.fail("1005", "请先完成滑块验证");
            }
            return cardCheck(request, "safePwd", request.param("cardNo", ""), "bankCard", null);
        });
        routes.on("/v3/securityPassWord/sendSmsCodeByBizNo", request -> {
            Check check = check(request, request.param("bizNo"));
            if (check == null) {
                return GatewayReply.fail("1004", "业务已失效");
            }
            UserHandler users = routes.handler(UserHandler.class);
            return users.passedCaptcha(request) ? users.sendCode(check.phone) : GatewayReply.fail("1005", "请先完成滑块验证");
        });
        routes.on("/v3/securityPassWord/checkSmsCode", request -> {
            Check check = check(request, request.param("bizNo"));
            if (check == null) {
                return GatewayReply.fail("1004", "业务已失效");
            }
            if (!routes.handler(UserHandler.class).useSmsCode(check.phone, request.param("smsCode"))) {
                return GatewayReply.fail("1005", "验证码不正确");
            }
            return GatewayReply.ok(Map.of("bizNo", request.param("bizNo")));
        });
        routes.on("/v3/securityPassWord/setByNetCertificateBizInit", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return UserHandler.signedOut();
            }
            return GatewayReply.ok(Map.of("fvtoken", routes.handler(FaceHandler.class).open(account, "00").fvtoken));
        });
        routes.on("/v3/securityPassWord/setByUentranceIdentityBizInit", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return UserHandler.signedOut();
            }
            return GatewayReply.ok(Map.of("bizSeq", newCheck(new Check(account.userId, account.phone, "safePwd"))));
        });
    }

    /**
     * A card check of the token's user: the card number must be the one kept in the account's extra under cardKey,
     * the phone the user's, and a name given the user's; data the new check's number (bizId) for a certification,
     * {bizNo} for the safe password.
     */
    private GatewayReply cardCheck(GatewayRequest request, String type, String cardNo, String cardKey, String name) {
        Accounts.Account account = accounts.byToken(request.param("token"));
        if (account == null) {
            return UserHandler.signedOut();
        }
        String phone = request.param("phoneNo", "").trim();
        if (cardNo.trim().isEmpty() || !cardNo.trim().equals(account.extra.get(cardKey))
                || !phone.equals(account.phone) || name != null && !name.trim().equals(account.name)) {
            return GatewayReply.fail("1001", "卡号、姓名或手机号与账号不一致");
        }
        String number = newCheck(new Check(account.userId, phone, type));
        return "safePwd".equals(type) ? GatewayReply.ok(Map.of("bizNo", number)) : GatewayReply.ok(number);
    }

    /** The SMS code of a card certification's check (bizId, phoneNo, smsCode); a right code certifies its type. */
    private GatewayReply cardSubmit(GatewayRequest request) {
        Check check = checks.get(request.param("bizId", ""));
        Accounts.Account account = check == null || "safePwd".equals(check.type) ? null : accounts.byId(check.userId);
        if (account == null || !check.phone.equals(request.param("phoneNo"))) {
            return GatewayReply.fail("1004", "业务已失效");
        }
        if (!routes.handler(UserHandler.class).useSmsCode(check.phone, request.param("smsCode"))) {
            return GatewayReply.fail("1003", "验证码错误");
        }
        checks.remove(request.param("bizId"));
        certify(account, check.type);
        return GatewayReply.ok(null);
    }

    /** The safe-password check a number names, if it is the token's user's. */
    private Check check(GatewayRequest request, String number) {
        Check check = number == null ? null : checks.get(number);
        Accounts.Account account = accounts.byToken(request.param("token"));
        return check != null && account != null && check.userId.equals(account.userId) ? check : null;
    }

    private String newCheck(Check check) {
        String number = UUID.randomUUID().toString().replace("-", "");
        checks.put(number, check);
        return number;
    }

    private static void certify(Accounts.Account account, String type) {
        String passed = account.extra.getOrDefault("certifications", "");
        if (!Arrays.asList(passed.split(",")).contains(type)) {
            account.extra.put("certifications", passed.isEmpty() ? type : passed + "," + type);
        }
    }
}
