/*
 * Stand-in for the app's gateway server: the user area (login, logout, the logged-in user, SMS codes and the slider
 * captcha in front of them, new-device checks, password and phone changes, the profile, the user's devices and web
 * logins), see GatewayServer.
 */
package standin.gateway.handlers;

import com.iflytek.oshall.wst.base.utils.AESUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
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
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRequest;
import standin.gateway.GatewayRoutes;

/**
 * The user paths. Users and tokens are the shared {@link Accounts}; this handler keeps the rest of its area:
 * <ul>
 * <li>SMS codes: a code is "sent" to a phone (6 digits, kept per phone until it is used or replaced; a test reads
 * it with {@link #smsCode(String)}). Sending a code needs a passed slider captcha (slideToken + validateToken, each
 * pair good once), except for the new-device check, which the gateway itself started. /v3/user/loginByAuthCodeV2
 * logs in by such a code (phoneNo + authCode); without a phoneNo its authCode is a hand-over code that the enterprise
 * app got for its user ({@link #handOverCode(Accounts.Account)}), good once.</li>
 * <li>The slider captcha: a ticket, then a background and a piece; the piece's slot is at a random x (in dp, a test
 * reads it with {@link #captchaSlotX()}). The app posts the drag track (x, y and time lists, each AES-encrypted with
 * the first 16 characters of the captcha token as key); it passes when the last x is within 4 of the slot.</li>
 * <li>Business numbers (bizNo / bizId) of the multi-step flows: new-device login, forgotten password, phone
 * change. Each names the user and records which checks it has passed. After the SMS check of a forgotten password,
 * /v3/user/getFaceCertificateStateAllNew takes a face verification of the face area that passed for the bizId's user
 * (authId its fvtoken; the one the SMS check opened, when it opened one).</li>
 * <li>Phones: a phone is bound to one account. /v2/user/getPhoneBack sends a code to a phone that another account
 * holds; binding it with that code (/v3/securityPassWord/perBindPhoneBySafePwd, /v3/user/checkModifyPhoneForNoIde)
 * takes it from that account. /v3/securityPassWord/perBindPhoneFirst gives the bizNo and unCertifiedToken of a change
 * to a user whose safe password is switched on.</li>
 * <li>The profile (/v2/user/getLoginUser): the account's details, the level (RC05 with a safe password, RC04 with a
 * certification of /v2/user/perCertificationList, else RC03) and the fields /v3/user/updatePerInfoAppCommit saved
 * (errCode 1066 when nothing changed), with their texts from /v2/user/commboDict.do (sex, nation,
 * nationality).</li>
 * <li>Devices: every successful login records the device (deviceId, deviceName). A user who has devices and logs in
 * from another one gets errCode 1050 with a bizNo, and the new device is trusted after an SMS check.</li>
 * <li>Web logins by a scanned code: a PC login page shows a code ({@link #pcLoginCode(String)} hands one out as the
 * page would ask for it); the app of a logged-in user confirms it (status 1001, the PC is logged in as that user and
 * the login listed by /user/loginInfoList) or cancels it (1003). A code is good for one answer.</li>
 * <li>The card login: /sbk/getDataTokenEssc hands out a card login page; the card service gives back a data token for
 * the user who logs in there ({@link #esscDataToken}), and /sbk/loginByDataTokenEssc logs that user in (good once;
 * an unknown token gets errCode 1003).</li>
 * <li>The long token: /v2/login/getTokenByWSTLongToken gives a fresh token while the long token is signed in, else
 * errCode 1071 (the app logs out).</li>
 * <li>/v3/user/checkExt: the account of an ID number that a network-ID user gives, after the slider captcha.</li>
 * </ul>
 * Account fields this area adds in {@link Accounts.Account#extra}: "credentType" ("0" an ID card, the default) and
 * "credentTypeName", "safePwdSwitch" ("1" on), "safePwd" (set when the user has a safe password), the profile fields
 * (sex, nation, nationality, validBeginDate, validEndDate as yyyyMMdd, isLongTermValid "1").
 * <p>
 * An unknown or signed-out token is refused with errCode 403.
 */
public class UserHandler implements GatewayHandler {

    /** Seconds the app waits before it may ask for another code. */
    static final String SMS_WAIT_SECONDS = "60";

    /** The profile fields a user may change, kept in {@link Accounts.Account#extra}. */
    private static final List<String> PROFILE = List.of("sex", "nation", "nationality", "validBeginDate",
            "validEndDate", "isLongTermValid");

    /** The dictionaries of the profile (/v2/user/commboDict.do), by name: [{value, text}]. */
    private static final Map<String, List<Map<String, String>>> DICTS = Map.of(
            "sex", dict("1", "男", "2", "女"),
            "nation", dict("01", "汉族", "02", "蒙古族", "03", "回族", "04", "藏族", "05", "维吾尔族"),
            "nationality", dict("CHN", "中国", "HKG", "中国香港", "MAC", "中国澳门", "TWN", "中国台湾"));

    private static final SecureRandom RANDOM = new SecureRandom();

    /** One business flow: whose it is and what it has passed. */
    static final class Biz {
        final String userId;
        final String purpose;
        volatile String deviceId;
        volatile String deviceName;
        volatile boolean smsChecked;
        /** The face verification the SMS check opened, if it opened one. */
        volatile String fvtoken;

        Biz(String userId, String purpose) {
            this.userId = userId;
            this.purpose = purpose;
        }
    }

    /** One device a user logged in from. */
    static final class Device {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final String deviceId;
        final String deviceName;
        volatile String loginTime;

        Device(String deviceId, String deviceName) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
        }
    }

    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Biz> bizs = new ConcurrentHashMap<>();
    private final Map<String, List<Device>> devices = new ConcurrentHashMap<>();
    private final Map<String, String> serviceSmsIds = new ConcurrentHashMap<>();
    private final Map<String, String> captchaTickets = new ConcurrentHashMap<>();
    private final Map<String, Integer> captchaSlots = new ConcurrentHashMap<>();
    private final Map<String, String> captchaPassed = new ConcurrentHashMap<>();
    private final Map<String, String> handOverCodes = new ConcurrentHashMap<>();
    private final Map<String, String> pcLoginCodes = new ConcurrentHashMap<>();
    private final Map<String, String> pcLoginUsers = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> webLogins = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> legalEntities = new ConcurrentHashMap<>();
    private final Map<String, Boolean> esscPages = new ConcurrentHashMap<>();
    private final Map<String, String> esscDataTokens = new ConcurrentHashMap<>();
    private final Set<String> phonesTakenBack = ConcurrentHashMap.newKeySet();
    private volatile Integer lastSlotX;
    private Accounts accounts;
    private GatewayRoutes routes;

    /** The code last sent to the phone and not used yet, or null. */
    public String smsCode(String phone) {
        return phone == null ? null : smsCodes.get(phone);
    }

    /** The slot x (dp) of the captcha picture handed out last, or null before any. */
    public Integer captchaSlotX() {
        return lastSlotX;
    }

    /** Records a device as one the user has logged in from (as an earlier login would). */
    public void addDevice(Accounts.Account account, String deviceId, String deviceName) {
        trust(account, deviceId, deviceName);
    }

    /** The ids (deviceId) of the user's devices, in login order. */
    public List<String> deviceIds(Accounts.Account account) {
        List<String> ids = new ArrayList<>();
        for (Device device : devicesOf(account)) {
            ids.add(device.deviceId);
        }
        return ids;
    }

    /** A code that hands the user over from the enterprise app, as that app gets one to open this app with. */
    public String handOverCode(Accounts.Account account) {
        String code = UUID.randomUUID().toString().replace("-", "");
        handOverCodes.put(code, account.userId);
        return code;
    }

    /**
     * The data token the card service hands back when the user logs in on a card login page this gateway handed out
     * (pageUrl, from /sbk/getDataTokenEssc), good once; null for a page it never handed out.
     */
    public String esscDataToken(String pageUrl, Accounts.Account account) {
        if (pageUrl == null || esscPages.remove(pageUrl) == null) {
            return null;
        }
        String dataToken = UUID.randomUUID().toString().replace("-", "");
        esscDataTokens.put(dataToken, account.userId);
        return dataToken;
    }

    /** A new code for a PC login page whose browser is clientInfo, as the page asks for one to show. */
    public String pcLoginCode(String clientInfo) {
        String code = UUID.randomUUID().toString().replace("-", "");
        pcLoginCodes.put(code, clientInfo);
        return code;
    }

    /** The user id a PC login code was confirmed for, "cancelled", or null while it waits (or is unknown). */
    public String pcLoginUser(String code) {
        return pcLoginUsers.get(code);
    }

    /** Records a web login of the user from this browser, now (as a confirmed PC login does). */
    public void addWebLogin(Accounts.Account account, String clientInfo) {
        Map<String, String> login = new LinkedHashMap<>();
        login.put("id", UUID.randomUUID().toString().replace("-", ""));
        login.put("clientInfo", clientInfo);
        login.put("loginTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        login.put("termType", "web");
        webLogins.computeIfAbsent(account.userId, id -> new CopyOnWriteArrayList<>()).add(0, login);
    }

    /** Links a legal entity (company, its credit code and kind) to the person who represents it. */
    public void linkLegalEntity(Accounts.Account person, String orgName, String creditCode, String orgTypeName) {
        Map<String, String> entity = new LinkedHashMap<>();
        entity.put("orgName", orgName);
        entity.put("credentNo", creditCode);
        entity.put("orgTypeName", orgTypeName);
        legalEntities.computeIfAbsent(person.userId, id -> new CopyOnWriteArrayList<>()).add(entity);
    }

    @Override
    public void routes(GatewayRoutes routes) {
        this.routes = routes;
        accounts = routes.accounts();
        // Login, the logged-in user, logout.
        routes.on("/v3/user/personLoginByUsernameAndPwdLongToken0229", request -> passwordLogin(request, "1"));
        routes.on("/user/loginByNamePwdCheckPhoneNo", request -> passwordLogin(request, "2"));
        routes.on("/v3/user/loginByAuthCodeV2", this::smsLogin);
        routes.on("/v2/user/getLoginUser", this::loginUser);
        // Login by the electronic social-security card: a card login page to open, then the data token it gave back.
        routes.on("/sbk/getDataTokenEssc", request -> {
            String page = "https://ssc.mohrss.gov.cn/login?sign=" + UUID.randomUUID().toString().replace("-", "");
            esscPages.put(page, Boolean.TRUE);
            return GatewayReply.ok(page);
        });
        routes.on("/sbk/loginByDataTokenEssc", request -> {
            Accounts.Account account = accounts.byId(esscDataTokens.remove(request.param("dataToken", "")));
            return account == null ? GatewayReply.fail("1003", "未找到该无缝隙账号") : loginFromDevice(account, request);
        });
        routes.on("/v2/loginoutLongToken", request -> {
            accounts.signOut(request.param("token"));
            return GatewayReply.ok(null);
        });
        routes.on("/v2/login/getTokenByWSTLongToken", request -> {
            Accounts.Account user = accounts.byToken(request.param("wstLongToken"));
            return user == null ? GatewayReply.fail("1071", "登录已过期，请重新登录") : GatewayReply.ok(accounts.signIn(user));
        });
        // A PC login by a scanned code, and the web logins.
        routes.on("/user/scanLogin", this::scanLogin);
        routes.on("/user/loginInfoList", this::webLoginList);
        // The captcha and SMS codes.
        routes.on("/uccp-user/appSystemBusiness/captcha/getTicket.do", request -> captchaTicket());
        routes.on("/slideverify/api/getVerify", this::captchaPicture);
        routes.on("/slideverify/api/refresh", this::captchaPicture);
        routes.on("/slideverify/api/validate", this::captchaValidate);
        // The ID number a network-ID user gives to find the account to link (the slider captcha in front).
        routes.on("/v3/user/checkExt", this::checkIdNumber);
        routes.on("/v3/user/sendSmsCode", this::sendSmsToPhone);
        routes.on("/v2/user/sendSmsCodeByToken", this::sendSmsForBiz);
        routes.on("/v3/user/sendSmsCodeByTokenNew", this::sendSmsForBiz);
        // The SMS check that stands in for a face check before a service.
        routes.on("/service/sliderVerify/secondValidate.do", this::sendServiceSms);
        routes.on("/service/sliderVerify/validateMsg.do", request -> {
            String phone = serviceSmsIds.get(request.param("id", ""));
            if (phone == null || !phone.equals(request.param("phone")) || !useSmsCode(phone, request.param("smsCode"))) {
                return GatewayReply.fail("1003", "验证码错误");
            }
            serviceSmsIds.remove(request.param("id"));
            return GatewayReply.ok(null);
        });
        // A login from a new device.
        routes.on("/v2/login/untrustedDeviceLongToken", this::untrustedDeviceLogin);
        // Forgotten and changed password.
        routes.on("/v3/user/forgetPwdFirstV3", request -> forgetPasswordFirst(request, null));
        routes.on("/v3/user/forgetPwdFirstLoggerInV3", request -> forgetPasswordFirst(request, request.param("token")));
        routes.on("/v4/user/checkSmsCodeNew", request -> {
            // The ID card check sends the card typed (credentNo, userName, beginDate yyyy-MM-dd): it must be the
            // account's, its start date too where the account records one (validBeginDate).
            Biz biz = bizs.get(request.param("bizId", ""));
            Accounts.Account account = biz == null ? null : accounts.byId(biz.userId);
            String begin = request.param("beginDate", "").replace("-", "");
            if (account != null && request.param("credentNo") != null
                    && (!request.param("credentNo").trim().equalsIgnoreCase(account.idCard)
                    || !request.param("userName", "").trim().equals(account.name)
                    || !account.extra.getOrDefault("validBeginDate", begin).equals(begin))) {
                return GatewayReply.fail("1006", "证件信息与账号不一致");
            }
            return checkBizSms(request);
        });
        routes.on("/v4/user/checkSmsCodeNewForNoIde", this::checkBizSms);
        routes.on("/v3/user/forgetPwdThirdResetPwdNew", this::resetPassword);
        routes.on("/v3/user/resetPwdNewForNoIde", this::resetPassword);
        routes.on("/v3/user/getFaceCertificateStateAllNew", this::checkBizFace);
        routes.on("/v4/user/updatePwd", this::updatePassword);
        routes.on("/user/checkUserByTokenAndPassword", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return signedOut();
            }
            return account.password.equals(request.param("password")) ? GatewayReply.ok(true)
                    : GatewayReply.fail("1001", "密码错误");
        });
        // Phone change without an ID card.
        routes.on("/v3/user/checkSmsCodeBindPhoneNewForNoIde", this::checkOldPhoneSms);
        routes.on("/v3/user/checkModifyPhoneForNoIde", this::changePhone);
        // Binding a phone from the safe-password flow, and taking back a phone that another account holds.
        routes.on("/v3/securityPassWord/perBindPhoneFirst", this::bindPhoneFirst);
        routes.on("/v3/securityPassWord/perBindPhoneBySafePwd", this::bindPhone);
        routes.on("/v2/user/getPhoneBack", request -> {
            String phone = request.param("phoneNo", "").trim();
            if (accounts.byPhone(phone) == null) {
                return GatewayReply.fail("1001", "该手机号未注册");
            }
            phonesTakenBack.add(phone);
            return sendCode(phone);
        });
        // The profile's dictionaries and a change of the real-name details.
        routes.on("/v2/user/commboDict.do", request -> {
            List<Map<String, String>> dict = DICTS.get(request.param("lxjp", ""));
            return dict == null ? GatewayReply.fail("400", "没有该字典") : GatewayReply.json(dict);
        });
        routes.on("/v3/user/updatePerInfoAppCommit", this::updateProfile);
        // Devices and the safe-password switch.
        routes.on("/user/devicesList", this::deviceList);
        routes.on("/user/removeDevice", this::removeDevice);
        routes.on("/v3/securityPassWord/getSecuritySwitch", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return signedOut();
            }
            return GatewayReply.ok(account.extra.getOrDefault("safePwdSwitch", "0"));
        });
        // The real-name certifications the user has passed: extra "certifications", types separated by commas
        // (16 face, 9 bank card, 13 social-security card, 19 network ID).
        routes.on("/v2/user/perCertificationList", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return signedOut();
            }
            List<Map<String, Object>> passed = new ArrayList<>();
            for (String type : account.extra.getOrDefault("certifications", "").split(",")) {
                if (!type.isEmpty()) {
                    passed.add(Map.of("type", type));
                }
            }
            return GatewayReply.ok(passed);
        });
        // Whether the user may change the real-name details: not while a change is waiting for review (extra "auditInWait").
        routes.on("/v2/user/checkHasAuditInWait", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return signedOut();
            }
            return account.extra.containsKey("auditInWait") ? GatewayReply.fail("1001", "您的实名信息变更正在审核中，请耐心等待")
                    : GatewayReply.ok(false);
        });
        routes.on("/v2/user/legalInfoByPerUserId", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return signedOut();
            }
            return GatewayReply.ok(legalEntities.getOrDefault(account.userId, new ArrayList<>()));
        });
    }

    // ---- login -------------------------------------------------------------------------------------------------

    /** username is the user name or the phone. userType "2" logs a legal entity in. */
    private GatewayReply passwordLogin(GatewayRequest request, String userType) {
        String username = request.param("username", "").trim();
        String password = request.param("password", "");
        if (username.isEmpty() || password.isEmpty()) {
            return GatewayReply.fail("400", "请输入账号和密码");
        }
        Accounts.Account account = findAccount(username);
        if (account == null || !password.equals(account.password) || !userType.equals(account.userType)) {
            return GatewayReply.fail("1001", "账号或密码错误");
        }
        return loginFromDevice(account, request);
    }

    private GatewayReply smsLogin(GatewayRequest request) {
        String phone = request.param("phoneNo", "").trim();
        if (phone.isEmpty()) {
            Accounts.Account account = accounts.byId(handOverCodes.remove(request.param("authCode", "")));
            return account == null ? GatewayReply.fail("1003", "授权码已失效") : loginFromDevice(account, request);
        }
        Accounts.Account account = accounts.byPhone(phone);
        if (account == null) {
            return GatewayReply.fail("1001", "该手机号未注册");
        }
        if (!useSmsCode(phone, request.param("authCode"))) {
            return GatewayReply.fail("1003", "验证码错误");
        }
        return loginFromDevice(account, request);
    }

    /** A trusted (or a first) device gets the tokens; any other one a bizNo to verify it by SMS. */
    private GatewayReply loginFromDevice(Accounts.Account account, GatewayRequest request) {
        String deviceId = request.param("deviceId", "");
        String deviceName = request.param("deviceName", "");
        List<Device> known = devicesOf(account);
        if (!known.isEmpty() && find(known, deviceId) == null) {
            Biz biz = new Biz(account.userId, "device");
            biz.deviceId = deviceId;
            biz.deviceName = deviceName;
            String bizNo = newBizNo(biz);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bizNo", bizNo);
            data.put("phone", account.phone);
            data.put("userName", account.userName);
            data.put("credentType", credentType(account));
            data.put("credentTypeName", credentTypeName(account));
            data.put("credentNo", mask(account.idCard, 3, 4));
            return GatewayReply.fail("1050", "当前设备为新设备，请验证").with("data", data);
        }
        trust(account, deviceId, deviceName);
        return GatewayReply.ok(tokens(account));
    }

    private Map<String, String> tokens(Accounts.Account account) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("token", accounts.signIn(account));
        data.put("wstLongToken", accounts.signIn(account));
        data.put("userType", account.userType);
        data.put("userId", account.userId);
        data.put("name", account.name);
        return data;
    }

    private GatewayReply loginUser(GatewayRequest request) {
        Accounts.Account account = accounts.byToken(request.param("token"));
        if (account == null) {
            return signedOut();
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", account.userId);
        user.put("account", account.userName);
        user.put("name", account.name);
        user.put("bindPhone", account.phone);
        user.put("credentNo", account.idCard);
        user.put("credentType", credentType(account));
        user.put("credentTypeName", credentTypeName(account));
        user.put("pidExist", "0".equals(credentType(account)));
        for (String field : PROFILE) {
            user.put(field, account.extra.get(field));
        }
        user.put("sexName", dictText("sex", account.extra.get("sex")));
        user.put("nationName", dictText("nation", account.extra.get("nation")));
        user.put("nationalityName", dictText("nationality", account.extra.get("nationality")));
        boolean certified = !account.extra.getOrDefault("certifications", "").isEmpty();
        user.put("userLevel", account.extra.containsKey("safePwd") ? "RC05" : certified ? "RC04" : "RC03");
        user.put("userLevelName", account.extra.containsKey("safePwd") ? "五级认证" : certified ? "四级认证" : "三级认证");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("acType", account.userType);
        data.put("1".equals(account.userType) ? "perUserVo" : "legalUserVo", user);
        data.put("hasKeySafePwd", account.extra.containsKey("safePwd"));
        return GatewayReply.ok(data);
    }

    private GatewayReply untrustedDeviceLogin(GatewayRequest request) {
        Biz biz = bizs.get(request.param("bizNo", ""));
        Accounts.Account account = biz == null || !"device".equals(biz.purpose) ? null : accounts.byId(biz.userId);
        if (account == null) {
            return GatewayReply.fail("1004", "业务已失效，请重新登录");
        }
        if (!useSmsCode(account.phone, request.param("smsCode"))) {
            return GatewayReply.fail("1003", "验证码错误");
        }
        bizs.remove(request.param("bizNo"));
        trust(account, biz.deviceId, biz.deviceName);
        return GatewayReply.ok(tokens(account));
    }

    /** status 1001 logs the PC in as the token's user, 1003 cancels; either uses the code up. */
    private GatewayReply scanLogin(GatewayRequest request) {
        Accounts.Account account = accounts.byToken(request.param("token"));
        if (account == null) {
            return signedOut();
        }
        String code = request.param("authcode", "");
        String status = request.param("status", "");
        if (!"1001".equals(status) && !"1003".equals(status)) {
            return GatewayReply.fail("400", "状态错误");
        }
        String clientInfo = pcLoginCodes.remove(code);
        if (clientInfo == null) {
            return GatewayReply.fail("1010", "二维码已失效");
        }
        if ("1003".equals(status)) {
            pcLoginUsers.put(code, "cancelled");
            return GatewayReply.ok(null);
        }
        pcLoginUsers.put(code, account.userId);
        addWebLogin(account, clientInfo);
        return GatewayReply.ok(null);
    }

    /** timeFrame "1" the last 30 days, "2" the last year; newest first, a page of pageSize: data {list}. */
    private GatewayReply webLoginList(GatewayRequest request) {
        Accounts.Account account = accounts.byToken(request.param("token"));
        if (account == null) {
            return signedOut();
        }
        int days = "2".equals(request.param("timeFrame")) ? 365 : 30;
        String since = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000));
        List<Map<String, String>> all = new ArrayList<>();
        for (Map<String, String> login : webLogins.getOrDefault(account.userId, new ArrayList<>())) {
            if (login.get("loginTime").compareTo(since) >= 0) {
                all.add(login);
            }
        }
        int size = Math.max(1, Integer.parseInt(request.param("pageSize", "50")));
        int from = Math.min(all.size(), (Math.max(1, Integer.parseInt(request.param("currentPageNo", "1"))) - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", all.subList(from, Math.min(all.size(), from + size)));
        data.put("total", all.size());
        return GatewayReply.ok(data);
    }

    // ---- captcha and SMS codes -----------------------------------------------------------------------------------

    private GatewayReply captchaTicket() {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        String appId = "app" + RANDOM.nextInt(1000);
        captchaTickets.put(ticket, appId);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("ticket", ticket);
        data.put("appId", appId);
        return GatewayReply.json(envelope("200", data, null));
    }

    /** getVerify takes a ticket once; refresh replaces a captcha token by a new picture. */
    private GatewayReply captchaPicture(GatewayRequest request) {
        String ticket = request.param("ticket");
        String old = request.param("token");
        boolean known = ticket != null ? captchaTickets.remove(ticket) != null : old != null && captchaSlots.remove(old) != null;
        if (!known) {
            return GatewayReply.json(envelope("false", null, "验证码已失效"));
        }
        int width = 260;
        int height = 130;
        int piece = 40;
        int slotX = 60 + RANDOM.nextInt(width - piece - 60);
        int slotY = 10 + RANDOM.nextInt(height - piece - 20);
        String token = UUID.randomUUID().toString().replace("-", "");
        captchaSlots.put(token, slotX);
        lastSlotX = slotX;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bg", png(width, height, slotX, slotY, piece));
        data.put("slice", png(piece, piece, -1, 0, piece));
        data.put("token", token);
        data.put("x", 0);
        data.put("y", slotY);
        return GatewayReply.json(envelope("true", data, null));
    }

    private GatewayReply captchaValidate(GatewayRequest request) {
        String token = request.param("token", "");
        Integer slotX = captchaSlots.remove(token);
        if (slotX == null || token.length() <= 16) {
            return GatewayReply.json(envelope("false", null, "验证码已失效，请刷新"));
        }
        String key = token.substring(0, 16);
        String xs = AESUtil.decryptAES(request.param("a", ""), key, key);
        Integer lastX = lastNumber(xs);
        if (lastX == null || Math.abs(lastX - slotX) > 4) {
            return GatewayReply.json(envelope("false", null, "验证失败，请重试"));
        }
        String validateToken = UUID.randomUUID().toString().replace("-", "");
        captchaPassed.put(token, validateToken);
        return GatewayReply.json(envelope("true", validateToken, null));
    }

    /** smsType "1" (login) and "5" need a registered phone; "3" (a new phone to bind) one nobody has. */
    private GatewayReply sendSmsToPhone(GatewayRequest request) {
        String phone = request.param("phoneNo", "").trim();
        if (!passedCaptcha(request)) {
            return GatewayReply.fail("1005", "请先完成滑块验证");
        }
        if (!phone.matches("1\\d{10}")) {
            return GatewayReply.fail("400", "请输入正确的手机号");
        }
        Accounts.Account holder = accounts.byPhone(phone);
        if ("3".equals(request.param("smsType")) && holder != null) {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("phone", phone);
            data.put("name", mask(holder.name, 1, 0));
            data.put("credentNo", mask(holder.idCard, 3, 4));
            return GatewayReply.fail("1002", "该手机号已被注册").with("data", data);
        }
        if (!"3".equals(request.param("smsType")) && holder == null) {
            return GatewayReply.fail("1001", "该手机号未注册");
        }
        return sendCode(phone);
    }

    /**
     * A code to the phone of the user a bizId (or, without one, a token) names; with a bizId no captcha is needed
     * for the new-device check, which the gateway itself started.
     */
    private GatewayReply sendSmsForBiz(GatewayRequest request) {
        Biz biz = bizs.get(request.param("bizId", ""));
        Accounts.Account account = biz != null ? accounts.byId(biz.userId) : accounts.byToken(request.param("token"));
        if (account == null) {
            return biz == null && request.param("token") != null ? signedOut() : GatewayReply.fail("1004", "业务已失效");
        }
        if ((biz == null || !"device".equals(biz.purpose)) && !passedCaptcha(request)) {
            return GatewayReply.fail("1005", "请先完成滑块验证");
        }
        if (account.phone == null || account.phone.isEmpty()) {
            return GatewayReply.fail("1006", "未绑定手机号");
        }
        return sendCode(account.phone);
    }

    /** A code to the phone of the user whose ID number and name the request gives; data {time, id}. */
    private GatewayReply sendServiceSms(GatewayRequest request) {
        if (!passedCaptcha(request)) {
            return GatewayReply.fail("1005", "请先完成滑块验证");
        }
        String phone = request.param("phone", "");
        Accounts.Account account = accounts.byPhone(phone);
        if (account == null || account.idCard == null || !account.idCard.equalsIgnoreCase(request.param("idCard", ""))
                || !String.valueOf(account.name).equals(request.param("name"))) {
            return GatewayReply.fail("1007", "手机号与身份信息不一致");
        }
        sendCode(phone);
        String id = UUID.randomUUID().toString().replace("-", "");
        serviceSmsIds.put(id, phone);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("time", SMS_WAIT_SECONDS);
        data.put("id", id);
        return GatewayReply.ok(data);
    }

    GatewayReply sendCode(String phone) {
        smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return GatewayReply.ok(SMS_WAIT_SECONDS);
    }

    /**
     * The account of the ID number (credentNo, AES-encrypted) that a network-ID user (mid) gives: 200 when there is one
     * to link, 2007 when its network identity is linked already (extra "mid"), 1003 when there is none.
     */
    private GatewayReply checkIdNumber(GatewayRequest request) {
        if (!passedCaptcha(request)) {
            return GatewayReply.fail("1005", "请先完成滑块验证");
        }
        if (request.param("mid", "").isEmpty()) {
            return GatewayReply.fail("400", "缺少参数：mid");
        }
        String idCard = AESUtil.decryptAES(request.param("credentNo", ""), "AES_KEY_16_BYTES", "AES_KEY_16_BYTES");
        Accounts.Account account = idCard == null ? null : accounts.byIdCard(idCard.trim());
        if (account == null) {
            return GatewayReply.fail("1003", "未查询到账号");
        }
        return account.extra.containsKey("mid") ? GatewayReply.fail("2007", "该证件已注册") : GatewayReply.ok(null);
    }

    boolean passedCaptcha(GatewayRequest request) {
        String validateToken = request.param("validateToken");
        return validateToken != null && captchaPassed.remove(request.param("slideToken", ""), validateToken);
    }

    /** True when the code is the one last sent to the phone; a right code is used up. */
    boolean useSmsCode(String phone, String code) {
        return phone != null && code != null && smsCodes.remove(phone, code.trim());
    }

    // ---- password ----------------------------------------------------------------------------------------------

    /** account is the user name or the phone; a logged-in user (token) may only name themself. */
    private GatewayReply forgetPasswordFirst(GatewayRequest request, String token) {
        Accounts.Account account = findAccount(request.param("account", "").trim());
        if (token != null) {
            Accounts.Account self = accounts.byToken(token);
            if (self == null) {
                return signedOut();
            }
            if (account != self) {
                return GatewayReply.fail("1001", "请输入当前登录账号");
            }
        }
        if (account == null) {
            return GatewayReply.fail("1001", "该账号不存在");
        }
        if (!passedCaptcha(request)) {
            return GatewayReply.fail("1005", "请先完成滑块验证");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("bizId", newBizNo(new Biz(account.userId, "password")));
        data.put("phoneNo", account.phone);
        data.put("userName", account.userName);
        data.put("credentType", credentType(account));
        data.put("credentTypeName", credentTypeName(account));
        data.put("credentNo", mask(account.idCard, 3, 4));
        return GatewayReply.ok(data);
    }

    /**
     * The SMS check of a bizId. A logged-in user (token) has passed; without a login the reply carries the fvtoken and
     * key of a face verification that the face area opens for the user, which the flow needs next.
     */
    private GatewayReply checkBizSms(GatewayRequest request) {
        String bizId = request.param("bizId", "");
        Biz biz = bizs.get(bizId);
        Accounts.Account account = biz == null ? null : accounts.byId(biz.userId);
        if (account == null) {
            return GatewayReply.fail("1004", "业务已失效");
        }
        if (!useSmsCode(account.phone, request.param("smscode"))) {
            return GatewayReply.fail("1003", "验证码错误");
        }
        biz.smsChecked = true;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("bizId", bizId);
        if (accounts.byToken(request.param("token")) != account) {
            FaceHandler.Session face = routes.handler(FaceHandler.class).open(account, "00");
            biz.fvtoken = face.fvtoken;
            data.put("fvtoken", face.fvtoken);
            data.put("key", face.key);
        }
        return GatewayReply.ok(data);
    }

    private GatewayReply resetPassword(GatewayRequest request) {
        Biz biz = bizs.get(request.param("bizId", ""));
        Accounts.Account account = biz == null ? null : accounts.byId(biz.userId);
        if (account == null || !"password".equals(biz.purpose) || !biz.smsChecked) {
            return GatewayReply.fail("1004", "请先完成身份验证");
        }
        String password = decoded(request.param("password"));
        if (password.length() < 8 || password.length() > 20) {
            return GatewayReply.fail("400", "密码为8-20位");
        }
        bizs.remove(request.param("bizId"));
        account.password = password;
        return GatewayReply.ok(null);
    }

    /**
     * The face check that follows the SMS check of a bizId: the face screen hands over the verification (authId, its
     * fvtoken) that passed in the face area, for the bizId's user (the one the SMS check opened, if any); data {bizId}.
     */
    private GatewayReply checkBizFace(GatewayRequest request) {
        String bizId = request.param("bizId", "");
        Biz biz = bizs.get(bizId);
        FaceHandler.Session face = routes.handler(FaceHandler.class).session(request.param("authId"));
        if (biz == null || !biz.smsChecked || face == null || !face.passed || !biz.userId.equals(face.userId)
                || biz.fvtoken != null && !biz.fvtoken.equals(face.fvtoken)) {
            return GatewayReply.fail("1004", "人脸认证未通过");
        }
        return GatewayReply.ok(Map.of("bizId", bizId));
    }

    private GatewayReply updatePassword(GatewayRequest request) {
        Accounts.Account account = accounts.byToken(request.param("token"));
        if (account == null) {
            return signedOut();
        }
        if (!"0".equals(credentType(account))) {
            return GatewayReply.fail("1065", "非身份证类型用户请使用忘记密码");
        }
        if (!decoded(request.param("oldPassword")).equals(account.password)) {
            return GatewayReply.fail("1001", "原密码错误");
        }
        String password = decoded(request.param("password"));
        if (password.length() < 8 || password.length() > 20) {
            return GatewayReply.fail("400", "密码为8-20位");
        }
        account.password = password;
        return GatewayReply.ok(null);
    }

    // ---- phone -------------------------------------------------------------------------------------------------

    /** Step 1 of a change without an ID card: the code sent to the current phone; gives the bizId of step 2. */
    private GatewayReply checkOldPhoneSms(GatewayRequest request) {
        Accounts.Account account = accounts.byToken(request.param("token"));
        if (account == null) {
            return signedOut();
        }
        if (!useSmsCode(account.phone, request.param("smscode"))) {
            return GatewayReply.fail("1003", "验证码错误");
        }
        Biz biz = new Biz(account.userId, "phone");
        biz.smsChecked = true;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("bizId", newBizNo(biz));
        return GatewayReply.ok(data);
    }

    /** Step 2: the new phone's code and the user's credential number; data true when the phone changed. */
    private GatewayReply changePhone(GatewayRequest request) {
        Biz biz = bizs.get(request.param("bizId", ""));
        Accounts.Account account = biz == null ? null : accounts.byId(biz.userId);
        if (account == null || !"phone".equals(biz.purpose) || !biz.smsChecked) {
            return GatewayReply.fail("1004", "请先验证原手机号");
        }
        String phone = request.param("phoneNo", "").trim();
        if (account.idCard == null || !account.idCard.equalsIgnoreCase(request.param("credentNo", "").trim())) {
            return GatewayReply.fail("1007", "证件号码与账号不一致");
        }
        if (!free(phone)) {
            return GatewayReply.fail("1002", "该手机号已被注册");
        }
        if (!useSmsCode(phone, request.param("smscode"))) {
            return GatewayReply.fail("1003", "验证码错误");
        }
        bizs.remove(request.param("bizId"));
        bind(account, phone);
        return GatewayReply.ok(true);
    }

    /**
     * The bizNo and the unCertifiedToken of a phone change, which the safe-password check then certifies; only for a
     * user whose safe password is switched on.
     */
    private GatewayReply bindPhoneFirst(GatewayRequest request) {
        Accounts.Account account = accounts.byToken(request.param("token"));
        if (account == null) {
            return signedOut();
        }
        if (!account.extra.containsKey("safePwd") || !"1".equals(account.extra.get("safePwdSwitch"))) {
            return GatewayReply.fail("1101", "请先开启安全密码");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("bizNo", newBizNo(new Biz(account.userId, "phone")));
        data.put("unCertifiedToken", UUID.randomUUID().toString().replace("-", ""));
        return GatewayReply.ok(data);
    }

    /**
     * A logged-in user without a phone binds one by the code sent to it. Changing a bound phone this way needs a
     * safe-password check first, which this stand-in cannot certify (the safe keyboard has no licence), so it is
     * refused.
     */
    private GatewayReply bindPhone(GatewayRequest request) {
        Accounts.Account account = accounts.byToken(request.param("token"));
        if (account == null) {
            return signedOut();
        }
        if (account.phone != null && !account.phone.isEmpty()) {
            return GatewayReply.fail("1009", "请先完成安全密码验证");
        }
        String phone = request.param("phoneNo", "").trim();
        if (!free(phone)) {
            return GatewayReply.fail("1002", "该手机号已被注册");
        }
        if (!useSmsCode(phone, request.param("smsCode"))) {
            return GatewayReply.fail("1003", "验证码错误");
        }
        bind(account, phone);
        return GatewayReply.ok(null);
    }

    /** Whether a phone may be bound: nobody holds it, or a code was sent to take it back (/v2/user/getPhoneBack). */
    private boolean free(String phone) {
        return accounts.byPhone(phone) == null || phonesTakenBack.contains(phone);
    }

    /** Binds the phone to the account; an account that held it has no phone then. */
    private void bind(Accounts.Account account, String phone) {
        Accounts.Account holder = accounts.byPhone(phone);
        if (holder != null) {
            holder.phone = null;
        }
        phonesTakenBack.remove(phone);
        account.phone = phone;
    }

    // ---- profile -----------------------------------------------------------------------------------------------

    /**
     * Saves the name and the PROFILE fields the request gives ("" clears one; dates come as yyyy-MM-dd and are kept
     * as yyyyMMdd, as the profile sends them); errCode 1066 when nothing differs from what is saved.
     */
    private GatewayReply updateProfile(GatewayRequest request) {
        Accounts.Account account = accounts.byToken(request.param("token"));
        if (account == null) {
            return signedOut();
        }
        String name = request.param("name", "").trim();
        boolean changed = !name.isEmpty() && !name.equals(account.name);
        for (String field : PROFILE) {
            changed |= !request.param(field, "").replace("-", "").equals(account.extra.getOrDefault(field, ""));
        }
        if (!changed) {
            return GatewayReply.fail("1066", "实名信息修改前后一致");
        }
        if (!name.isEmpty()) {
            account.name = name;
        }
        for (String field : PROFILE) {
            String value = request.param(field, "").replace("-", "");
            if (value.isEmpty()) {
                account.extra.remove(field);
            } else {
                account.extra.put(field, value);
            }
        }
        return GatewayReply.ok(null);
    }

    /** The text of a dictionary entry, or null. */
    private static String dictText(String dict, String value) {
        for (Map<String, String> entry : DICTS.get(dict)) {
            if (entry.get("value").equals(value)) {
                return entry.get("text");
            }
        }
        return null;
    }

    /** A dictionary from value and text pairs. */
    private static List<Map<String, String>> dict(String... pairs) {
        List<Map<String, String>> entries = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            entries.add(Map.of("value", pairs[i], "text", pairs[i + 1]));
        }
        return entries;
    }

    // ---- devices -----------------------------------------------------------------------------------------------

    private GatewayReply deviceList(GatewayRequest request) {
        Accounts.Account account = accounts.byToken(request.param("token"));
        if (account == null) {
            return signedOut();
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Device device : devicesOf(account)) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", device.id);
            item.put("deviceId", device.deviceId);
            item.put("deviceName", device.deviceName);
            item.put("loginTime", device.loginTime);
            item.put("timeStr", device.loginTime.replaceAll("[^0-9]", ""));
            item.put("termType", "android");
            list.add(item);
        }
        return GatewayReply.ok(list);
    }

    private GatewayReply removeDevice(GatewayRequest request) {
        Accounts.Account account = accounts.byToken(request.param("token"));
        if (account == null) {
            return signedOut();
        }
        List<Device> list = devicesOf(account);
        for (Device device : list) {
            if (device.id.equals(request.param("id"))) {
                list.remove(device);
                return GatewayReply.ok(null);
            }
        }
        return GatewayReply.fail("1008", "设备不存在");
    }

    private List<Device> devicesOf(Accounts.Account account) {
        return devices.computeIfAbsent(account.userId, id -> new CopyOnWriteArrayList<>());
    }

    private void trust(Accounts.Account account, String deviceId, String deviceName) {
        List<Device> list = devicesOf(account);
        Device device = find(list, deviceId);
        if (device == null) {
            device = new Device(deviceId, deviceName);
            list.add(device);
        }
        device.loginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Device find(List<Device> list, String deviceId) {
        for (Device device : list) {
            if (device.deviceId.equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    // ---- helpers -----------------------------------------------------------------------------------------------

    private Accounts.Account findAccount(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        Accounts.Account account = accounts.byUserName(name);
        return account != null ? account : accounts.byPhone(name);
    }

    private String newBizNo(Biz biz) {
        String bizNo = UUID.randomUUID().toString().replace("-", "");
        bizs.put(bizNo, biz);
        return bizNo;
    }

    private static String credentType(Accounts.Account account) {
        return account.extra.getOrDefault("credentType", "0");
    }

    private static String credentTypeName(Accounts.Account account) {
        return account.extra.getOrDefault("credentTypeName", "0".equals(credentType(account)) ? "居民身份证" : "其他证件");
    }

    static GatewayReply signedOut() {
        return GatewayReply.fail("403", "登录已失效，请重新登录");
    }

    /** The captcha server's own envelope: {code, data, message}. */
    private static Map<String, Object> envelope(String code, Object data, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("data", data);
        body.put("message", message);
        return body;
    }

    private static String decoded(String value) {
        return value == null ? "" : URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private static String mask(String text, int front, int end) {
        if (text == null || front + end >= text.length()) {
            return text;
        }
        return text.substring(0, front) + "*".repeat(text.length() - front - end) + text.substring(text.length() - end);
    }

    /** The last number of a list such as "[3,5,8]", or null. */
    private static Integer lastNumber(String list) {
        if (list == null) {
            return null;
        }
        String[] parts = list.replace("[", "").replace("]", "").split(",");
        try {
            return Integer.valueOf(parts[parts.length - 1].trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A PNG data URL: a grey picture with a white square at (holeX, holeY) when holeX >= 0. */
    private static String png(int width, int height, int holeX, int holeY, int piece) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(holeX < 0 ? Color.WHITE : Color.GRAY);
        graphics.fillRect(0, 0, width, height);
        if (holeX >= 0) {
            graphics.setColor(Color.WHITE);
            graphics.fillRect(holeX, holeY, piece, piece);
        }
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
