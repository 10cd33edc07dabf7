/*
 * Stand-in for the certificate shield's server (the server behind com.ixnetia.sts, not part of the app): certificate
 * issuing, signing and checking with BouncyCastle, on the gateway stand-in (see GatewayServer).
 */
package standin.gateway.handlers;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRequest;
import standin.gateway.GatewayRoute;
import standin.gateway.GatewayRoutes;

/**
 * The shield server. Apps are known by an app key and its secret ({@link #registerApp}); every request of an app
 * carries app_key, nonce, time and "signature", the MD5 (hex) of the secret followed by the values of the other
 * parameters in the order of their names. A request of an unknown app or with a wrong signature gets rtnCode 401.
 * <p>
 * Certificates: the server makes each device's key pairs (EC P-256), issues the signing and the encryption
 * certificate under its own CA (subject CN the name, OU the category, ST the phone number) and hands the device its
 * private keys wrapped (AES-GCM under a key only the server holds): the device keeps them and sends them back to have
 * data signed or decrypted. A certificate belongs to the device (phone_info) it was issued or moved to; a request
 * naming a certificate that is unknown, of another device or revoked, or a key that is not the certificate's, gets
 * rtnCode 451 (the SDK then drops its copy); a frozen certificate neither signs nor decrypts (10102).
 * <ul>
 * <li>/sjd/config/getConfigInfo.action: the app's settings {rtnCode 1, black, white, popup, data {auci, aeci, avci,
 * spi, vps, vpd, vpl, kii, kiu, kit, ksit, at}}: certificates are issued at once ("2"), or after the holder's identity
 * is checked when {@link #setIdentityCheck} says so ("4", by bank card, at "1"); a PIN is set on issue (spi) and
 * asked before signing, decrypting and logging in (vps, vpd, vpl) when {@link #setPinRequired} says so; the private
 * key stays with the device (kii "0").</li>
 * <li>/sjd/msgApi/smsSend (phone, msg_type): sends the phone a 6-digit code ({@link #smsCode}); a code is used up by
 * the request that names it.</li>
 * <li>/sjd/userApi/bankVerify (user_name, id_card, bank_card, phone, verify_code) and /sjd/userApi/entAndBankVerify
 * (ent_name, szhyh and the same): {uniqueMark}, the mark of a checked identity (the person, or the company), once the
 * code sent to the phone is given (no bank is asked), else 10102; /sjd/userApi/policeVerify (user_name, id_card,
 * best_image): the mark for a face picture (no register is asked).</li>
 * <li>/sjd/sdk2/certApply.action (cert_category, user_name, phone_num, dept_no, unique_mark ...): issues a certificate
 * pair {uniqueId, signCert, signCertInfo, signPrivateKey, encCert, encCertInfo, encPrivateKey}; without user_name
 * rtnCode 10501; while identities are checked, only with the mark of that user_name (10102 otherwise).</li>
 * <li>/sjd/config/checkCert.action (unique_id, sign_private_key): rtnCode 1 while the certificate is good.</li>
 * <li>/sjd/config/getCertInfo.action (unique_id): the device's certificates again.</li>
 * <li>/sjd/sdk/certSign.action and /sjd/sdk2/certLogin.action (unique_id, sign_private_key, data, data_format,
 * data_type): {signData, signCert}; the data is text (data_type "3"), Base64 ("4") or hex (the others); the signature
 * is SHA256withECDSA in Base64, or a detached PKCS#7 SignedData for data_format "p7".</li>
 * <li>/sjd/sdk/certVerify.action (unique_id, data, data_format, data_type, sign_data): rtnCode 1 when sign_data is a
 * signature of the data by the certificate's key, else 10102.</li>
 * <li>/sjd/sdk/certEncrypt.action (unique_id, data, data_type): {encData}, the data encrypted (ECIES, Base64) for the
 * certificate's encryption key; the server keeps that key in escrow ({@link Issued#encKey}), as a key centre does.</li>
 * <li>/sjd/sdk/certDecrypt.action (unique_id, enc_private_key, data, data_type): {decData}, the plain data of a cipher
 * text (Base64) made for the certificate, written as data_type says; 10102 when the cipher text is not for it.</li>
 * <li>/sjd/sdk/certPostpone.action (unique_id): the certificates issued again for a year more {uniqueId, signCert,
 * signCertInfo, encCert, encCertInfo}; /sjd/sdk/certUpdate.action (unique_id, user_name, phone_num): issued again for
 * the new name (and phone, when given), with the keys.</li>
 * <li>/sjd/sdk/certStatusUpdate.action (unique_id, update_type freeze, unfreeze or revoke).</li>
 * <li>/sjd/sdk3/getDeptInfo.action: the departments {deptList [{deptNo, deptName}]}; /sjd/sdk3/certDown.action
 * (phone_num, dept_no, verify_code): the certificate issued for that phone in that department, with its keys, moved
 * to the requesting device.</li>
 * <li>/sjd/untieApi/getQrcode (unique_id): {data}, the text of the QR code that moves the certificate, the server
 * address, a backslash and qcid=(a one-time id), as the SDK's untieEquipment reads it; /sjd/untieApi/untiePhone
 * (qcid): the certificate and its keys, moved to the requesting device.</li>
 * <li>/sjd/scanApi/getQrcode (type "1" a login or "2" a signing, flag the page's mark, pn the project), asked by the
 * web page that shows the code (not an app: no signature): {data}, the text of the QR code, a JSON object of the fields
 * the SDK's StsScanInfo holds (url, qcid a one-time id, type, flag, pn, and for a signing ut "0", no cached key as kii
 * says), its url /sjd/scanApi/scanQrcode of this server; /sjd/scanApi/scanQrcode (qcid, unique_id, sign_private_key, as
 * STShield.scanLogin and scanSign post them): the device's certificate logs in or signs, and uses the code up (10102
 * for a code used or unknown).</li>
 * <li>/sjd/sdk2/cachePriKey.action (unique_id, sign_private_key, token_time in seconds, "0" clears, pn): {token}, a
 * fresh token for the key kept that long ("" when cleared).</li>
 * <li>/sjd/certSign/recCertAndPicOrSign.action (type "2", data_id, data_base64): keeps the user's signature picture;
 * /sjd/certSign/getCertAndPicOrSign.action (data_id): {data {data_base64}}, or 10102 when none is kept.</li>
 * <li>/sjd/certSeal/recCertAndPicOrSign.action (data_id the certificate, data_base64 its signing key, pn): seals the
 * project pn, {token} the Base64 signature of pn.</li>
 * <li>/sjd/sdk/certPasswordReset.action (unique_id, user_name): a PIN reset of the certificate of that name
 * {status, uniqueReset}: "102" when the certificate has a phone, which is sent a code, else "101" (waiting for a
 * review); /sjd/sdk/certPasswordResetResult2.action (unique_reset, verify_code): status "102" (allowed) for the
 * right code; /sjd/sdk/certPasswordResetResult.action (unique_reset): status "101" while it waits.</li>
 * </ul>
 */
public class CertShieldHandler implements GatewayHandler {

    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24L * 3600 * 1000;
    private static final int SIGN_USAGE = KeyUsage.digitalSignature | KeyUsage.nonRepudiation;
    private static final int ENC_USAGE = KeyUsage.keyEncipherment | KeyUsage.keyAgreement;
    /** The departments certificates are issued in: number, name. */
    private static final String[][] DEPARTMENTS = {{"0101", "省政务服务中心"}, {"0102", "市政务服务中心"}};

    /** One issued certificate pair. */
    public static final class Issued {
        public final String uniqueId = UUID.randomUUID().toString().replace("-", "");
        public volatile String device;
        public volatile String phone;
        public final String dept;
        public volatile X509Certificate signCert;
        public volatile X509Certificate encCert;
        /** The escrowed private key of the encryption certificate. */
        public final PrivateKey encKey;
        /** The private keys as handed to the device, for a device the pair moves to. */
        final String signKeyWrapped;
        final String encKeyWrapped;
        public volatile boolean revoked;
        public volatile boolean frozen;

        Issued(String device, String phone, String dept, PrivateKey encKey, String signKeyWrapped, String encKeyWrapped) {
            this.device = device;
            this.phone = phone;
            this.dept = dept;
            this.encKey = encKey;
            this.signKeyWrapped = signKeyWrapped;
            this.encKeyWrapped = encKeyWrapped;
        }
    }

    private final Map<String, String> apps = new ConcurrentHashMap<>();
    private final Map<String, Issued> issued = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Checked identities: mark to the name checked. */
    private final Map<String, String> marks = new ConcurrentHashMap<>();
    /** QR codes handed out: qcid to the certificate it moves. */
    private final Map<String, String> untieCodes = new ConcurrentHashMap<>();
    /** Scan codes handed out for a login or a signing: qcid to its type. */
    private final Map<String, String> scanCodes = new ConcurrentHashMap<>();
    /** Signature pictures (Base64) by data_id. */
    private final Map<String, String> pictures = new ConcurrentHashMap<>();
    /** PIN resets waiting for their code or review: uniqueReset to the certificate. */
    private final Map<String, String> resets = new ConcurrentHashMap<>();
    private final KeyPair caKeys;
    private final X509Certificate caCert;
    private final SecretKey wrapKey;
    private volatile boolean pinRequired;
    private volatile boolean identityCheck;

    public CertShieldHandler() throws Exception {
        caKeys = newKeyPair();
        X500Name ca = new X500Name("CN=Shield Stand-in CA,O=Stand-in,C=CN");
        caCert = issue(ca, ca, caKeys.getPublic(), new BasicConstraints(true), KeyUsage.keyCertSign,
                new Date(System.currentTimeMillis() + 365 * DAY));
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        wrapKey = generator.generateKey();
    }

    /** Makes an app known to the server. */
    public void registerApp(String appKey, String secretKey) {
        apps.put(appKey, secretKey);
    }

    /** Whether the app's users set a PIN on issue and give it before using the certificate. */
    public void setPinRequired(boolean pinRequired) {
        this.pinRequired = pinRequired;
    }

    /** Whether a certificate is issued only for a checked identity (bank card and SMS code). */
    public void setIdentityCheck(boolean identityCheck) {
        this.identityCheck = identityCheck;
    }

    /** The code last sent to the phone and not used yet, or null. */
    public String smsCode(String phone) {
        return phone == null ? null : smsCodes.get(phone);
    }

    public Issued issued(String uniqueId) {
        return uniqueId == null ? null : issued.get(uniqueId);
    }

    public X509Certificate caCertificate() {
        return caCert;
    }

    @Override
    public void routes(GatewayRoutes routes) {
        routes.on("/sjd/config/getConfigInfo.action", request -> signed(request, () -> {
            String pin = pinRequired ? "1" : "0";
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("auci", identityCheck ? "4" : "2");
            data.put("aeci", identityCheck ? "4" : "2");
            data.put("avci", "2");
            for (String asked : new String[]{"spi", "vps", "vpd", "vpl"}) {
                data.put(asked, pin);
            }
            for (String keyTime : new String[]{"kii", "kiu", "kit", "ksit"}) {
                data.put(keyTime, "0");
            }
            data.put("at", "1");
            Map<String, Object> reply = reply(1, "成功");
            reply.put("black", "false");
            reply.put("white", "true");
            reply.put("popup", "false");
            reply.put("data", data);
            return reply;
        }));
        routes.on("/sjd/msgApi/smsSend", request -> signed(request, () -> {
            String phone = request.param("phone");
            if (phone == null || phone.trim().isEmpty()) {
                return reply(10501, "参数不全或为空");
            }
            smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return reply(1, "验证码已发送");
        }));
        routes.on("/sjd/userApi/bankVerify", request -> signed(request, () ->
                checked(request, "user_name", "id_card", "bank_card")));
        routes.on("/sjd/userApi/entAndBankVerify", request -> signed(request, () ->
                checked(request, "ent_name", "szhyh", "user_name", "id_card", "bank_card")));
        routes.on("/sjd/userApi/policeVerify", request -> signed(request, () -> {
            if (missing(request, "user_name", "id_card", "best_image")) {
                return reply(10501, "参数不全或为空");
            }
            return mark(request.param("user_name"));
        }));
        routes.on("/sjd/sdk2/certApply.action", request -> signed(request, () -> apply(request)));
        routes.on("/sjd/config/checkCert.action", request -> signed(request, () -> {
            Issued pair = ownKey(request);
            return pair == null ? invalid() : reply(1, "成功");
        }));
        routes.on("/sjd/config/getCertInfo.action", request -> signed(request, () -> {
            Issued pair = own(request);
            return pair == null ? invalid() : certificates(reply(1, "成功"), pair, request);
        }));
        GatewayRoute sign = request -> signed(request, () -> {
            Issued pair = ownKey(request);
            if (pair == null || pair.frozen) {
                return pair == null ? invalid() : frozen();
            }
            PrivateKey key = unwrap(request.param("sign_private_key"));
            byte[] data = decode(request.param("data", ""), request.param("data_type", "3"));
            Map<String, Object> reply = reply(1, "成功");
            reply.put("signData", "p7".equals(request.param("data_format"))
                    ? p7(key, pair.signCert, data) : base64(sign(key, data)));
            reply.put("signCert", base64(pair.signCert.getEncoded()));
            return reply;
        });
        routes.on("/sjd/sdk/certSign.action", sign);
        routes.on("/sjd/sdk2/certLogin.action", sign);
        routes.on("/sjd/sdk/certVerify.action", request -> signed(request, () -> {
            Issued pair = own(request);
            if (pair == null) {
                return invalid();
            }
            byte[] data = decode(request.param("data", ""), request.param("data_type", "3"));
            boolean good = verify(pair.signCert, data, request.param("sign_data", ""),
                    "p7".equals(request.param("data_format")));
            return good ? reply(1, "成功") : reply(10102, "验签失败");
        }));
        routes.on("/sjd/sdk/certEncrypt.action", request -> signed(request, () -> {
            Issued pair = own(request);
            if (pair == null) {
                return invalid();
            }
            Cipher cipher = Cipher.getInstance("ECIES", BC);
            cipher.init(Cipher.ENCRYPT_MODE, pair.encCert.getPublicKey(), RANDOM);
            Map<String, Object> reply = reply(1, "成功");
            reply.put("encData", base64(cipher.doFinal(decode(request.param("data", ""), request.param("data_type", "3")))));
            return reply;
        }));
        routes.on("/sjd/sdk/certDecrypt.action", request -> signed(request, () -> {
            Issued pair = own(request);
            PrivateKey key = unwrap(request.param("enc_private_key"));
            if (pair == null || key == null || !Arrays.equals(key.getEncoded(), pair.encKey.getEncoded())) {
                return invalid();
            }
            if (pair.frozen) {
                return frozen();
            }
            byte[] plain;
            try {
                Cipher cipher = Cipher.getInstance("ECIES", BC);
                cipher.init(Cipher.DECRYPT_MODE, key);
                plain = cipher.doFinal(Base64.getMimeDecoder().decode(request.param("data", "")));
            } catch (Exception e) {
                return reply(10102, "解密失败，数据不是为该证书加密的");
            }
            Map<String, Object> reply = reply(1, "成功");
            reply.put("decData", encode(plain, request.param("data_type", "3")));
            return reply;
        }));
        routes.on("/sjd/sdk/certPostpone.action", request -> signed(request, () -> {
            Issued pair = own(request);
            if (pair == null) {
                return invalid();
            }
            certify(pair, X500Name.getInstance(pair.signCert.getSubjectX500Principal().getEncoded()),
                    pair.signCert.getPublicKey(), pair.encCert.getPublicKey(),
                    new Date(pair.signCert.getNotAfter().getTime() + 365 * DAY));
            Map<String, Object> reply = certificates(reply(1, "成功"), pair, request);
            reply.put("uniqueId", pair.uniqueId);
            return reply;
        }));
        routes.on("/sjd/sdk/certUpdate.action", request -> signed(request, () -> {
            Issued pair = own(request);
            if (pair == null) {
                return invalid();
            }
            if (missing(request, "user_name")) {
                return reply(10501, "参数不全或为空");
            }
            pair.phone = request.param("phone_num", pair.phone);
            certify(pair, subject(request.param("user_name"), names(pair.signCert.getSubjectX500Principal().getName())
                            .get("OU"), pair.phone),
                    pair.signCert.getPublicKey(), pair.encCert.getPublicKey(), pair.signCert.getNotAfter());
            return keys(certificates(reply(1, "成功"), pair, request), pair);
        }));
        routes.on("/sjd/sdk/certStatusUpdate.action", request -> signed(request, () -> {
            Issued pair = own(request);
            if (pair == null) {
                return invalid();
            }
            switch (request.param("update_type", "")) {
                case "freeze":
                    pair.frozen = true;
                    return reply(1, "证书已冻结");
                case "unfreeze":
                    pair.frozen = false;
                    return reply(1, "证书已解冻");
                case "revoke":
                    pair.revoked = true;
                    return reply(1, "证书已注销");
                default:
                    return reply(10501, "参数不全或为空");
            }
        }));
        routes.on("/sjd/sdk3/getDeptInfo.action", request -> signed(request, () -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] dept : DEPARTMENTS) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("deptNo", dept[0]);
                item.put("deptName", dept[1]);
                list.add(item);
            }
            Map<String, Object> reply = reply(1, "成功");
            reply.put("deptList", list);
            return reply;
        }));
        routes.on("/sjd/sdk3/certDown.action", request -> signed(request, () -> {
            String phone = request.param("phone_num", "");
            if (!useCode(phone, request.param("verify_code"))) {
                return reply(10102, "验证码错误");
            }
            for (Issued pair : issued.values()) {
                if (!pair.revoked && pair.phone.equals(phone) && pair.dept.equals(request.param("dept_no", ""))) {
                    return moved(pair, request);
                }
            }
            return reply(10102, "该手机号在该部门没有证书");
        }));
        routes.on("/sjd/untieApi/getQrcode", request -> signed(request, () -> {
            Issued pair = own(request);
            if (pair == null) {
                return invalid();
            }
            String qcid = UUID.randomUUID().toString().replace("-", "");
            untieCodes.put(qcid, pair.uniqueId);
            Map<String, Object> reply = reply(1, "成功");
            reply.put("data", "http://" + request.header("host") + "\\qcid=" + qcid);
            return reply;
        }));
        routes.on("/sjd/untieApi/untiePhone", request -> signed(request, () -> {
            Issued pair = issued(untieCodes.remove(request.param("qcid", "")));
            return pair == null || pair.revoked ? reply(10102, "二维码已失效") : moved(pair, request);
        }));
        routes.on("/sjd/scanApi/getQrcode", request -> {
            String type = request.param("type", "");
            if (!type.equals("1") && !type.equals("2") || missing(request, "flag", "pn")) {
                return GatewayReply.json(reply(10501, "参数不全或为空"));
            }
            String qcid = UUID.randomUUID().toString().replace("-", "");
            scanCodes.put(qcid, type);
            Map<String, String> code = new LinkedHashMap<>();
            code.put("url", "http://" + request.header("host") + "/sjd/scanApi/scanQrcode");
            code.put("qcid", qcid);
            code.put("type", type);
            code.put("flag", request.param("flag"));
            code.put("pn", request.param("pn"));
            if (type.equals("2")) {
                code.put("ut", "0");
            }
            Map<String, Object> reply = reply(1, "成功");
            reply.put("data", new com.google.gson.Gson().toJson(code));
            return GatewayReply.json(reply);
        });
        routes.on("/sjd/scanApi/scanQrcode", request -> signed(request, () -> {
            Issued pair = ownKey(request);
            if (pair == null || pair.frozen) {
                return pair == null ? invalid() : frozen();
            }
            String type = scanCodes.remove(request.param("qcid", ""));
            return type == null ? reply(10102, "二维码已失效")
                    : reply(1, type.equals("1") ? "登录成功" : "签名成功");
        }));
        routes.on("/sjd/sdk2/cachePriKey.action", request -> signed(request, () -> {
            Issued pair = ownKey(request);
            if (pair == null) {
                return invalid();
            }
            Map<String, Object> reply = reply(1, "成功");
            reply.put("token", "0".equals(request.param("token_time", "0")) ? ""
                    : UUID.randomUUID().toString().replace("-", ""));
            return reply;
        }));
        routes.on("/sjd/certSign/recCertAndPicOrSign.action", request -> signed(request, () -> {
            if (missing(request, "data_id", "data_base64")) {
                return reply(10501, "参数不全或为空");
            }
            pictures.put(request.param("data_id"), request.param("data_base64"));
            return reply(1, "成功");
        }));
        routes.on("/sjd/certSign/getCertAndPicOrSign.action", request -> signed(request, () -> {
            String picture = pictures.get(request.param("data_id", ""));
            if (picture == null) {
                return reply(10102, "未设置签章图片");
            }
            Map<String, Object> reply = reply(1, "成功");
            reply.put("data", Collections.singletonMap("data_base64", picture));
            return reply;
        }));
        routes.on("/sjd/certSeal/recCertAndPicOrSign.action", request -> signed(request, () -> {
            Issued pair = own(request, request.param("data_id"));
            PrivateKey key = unwrap(request.param("data_base64"));
            if (pair == null || key == null || !signs(pair, key)) {
                return invalid();
            }
            if (pair.frozen) {
                return frozen();
            }
            if (missing(request, "pn")) {
                return reply(10501, "参数不全或为空");
            }
            Map<String, Object> reply = reply(1, "成功");
            reply.put("token", base64(sign(key, request.param("pn").getBytes(StandardCharsets.UTF_8))));
            return reply;
        }));
        routes.on("/sjd/sdk/certPasswordReset.action", request -> signed(request, () -> {
            Issued pair = own(request);
            if (pair == null) {
                return invalid();
            }
            if (!request.param("user_name", "").equals(names(pair.signCert.getSubjectX500Principal().getName()).get("CN"))) {
                return reply(10102, "申请信息与证书不符");
            }
            String uniqueReset = UUID.randomUUID().toString().replace("-", "");
            resets.put(uniqueReset, pair.uniqueId);
            Map<String, Object> reply = reply(1, "成功");
            reply.put("uniqueReset", uniqueReset);
            if (pair.phone.isEmpty()) {
                reply.put("status", "101");
            } else {
                smsCodes.put(pair.phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
                reply.put("status", "102");
            }
            return reply;
        }));
        routes.on("/sjd/sdk/certPasswordResetResult.action", request -> signed(request, () -> {
            Issued pair = own(request);
            if (pair == null || !pair.uniqueId.equals(resets.get(request.param("unique_reset", "")))) {
                return pair == null ? invalid() : reply(10102, "重置申请不存在");
            }
            Map<String, Object> reply = reply(1, "成功");
            reply.put("status", "101");
            return reply;
        }));
        routes.on("/sjd/sdk/certPasswordResetResult2.action", request -> signed(request, () -> {
            Issued pair = own(request);
            if (pair == null || !pair.uniqueId.equals(resets.get(request.param("unique_reset", "")))) {
                return pair == null ? invalid() : reply(10102, "重置申请不存在");
            }
            if (pair.phone.isEmpty() || !useCode(pair.phone, request.param("verify_code"))) {
                return reply(10102, "验证码错误");
            }
            resets.remove(request.param("unique_reset"));
            Map<String, Object> reply = reply(1, "成功");
            reply.put("status", "102");
            return reply;
        }));
    }

    private interface Body {
        Map<String, Object> get() throws Exception;
    }

    /** Runs body for a request of a known app with a right signature. */
    private GatewayReply signed(GatewayRequest request, Body body) throws Exception {
        String secret = request.param("app_key") == null ? null : apps.get(request.param("app_key"));
        Map<String, String> sorted = new TreeMap<>(request.params());
        String signature = sorted.remove("signature");
        StringBuilder text = new StringBuilder(secret == null ? "" : secret);
        for (String value : sorted.values()) {
            text.append(value);
        }
        if (secret == null || signature == null || !signature.equals(md5(text.toString()))) {
            return GatewayReply.json(reply(401, "应用未授权或签名错误"));
        }
        return GatewayReply.json(body.get());
    }

    private Map<String, Object> apply(GatewayRequest request) throws Exception {
        String name = request.param("user_name");
        if (name == null || name.trim().isEmpty()) {
            return reply(10501, "参数不全或为空");
        }
        String mark = request.param("unique_mark", "");
        if (identityCheck && !name.equals(marks.remove(mark))) {
            return reply(10102, "未通过实名认证");
        }
        KeyPair signKeys = newKeyPair();
        KeyPair encKeys = newKeyPair();
        Issued pair = new Issued(request.param("phone_info", ""), request.param("phone_num", ""),
                request.param("dept_no", ""), encKeys.getPrivate(), wrap(signKeys.getPrivate()), wrap(encKeys.getPrivate()));
        certify(pair, subject(name, request.param("cert_category", "USER"), request.param("phone_num", "")),
                signKeys.getPublic(), encKeys.getPublic(), new Date(System.currentTimeMillis() + 365 * DAY));
        issued.put(pair.uniqueId, pair);
        return keys(certificates(reply(1, "成功"), pair, request), pair);
    }

    private static X500Name subject(String name, String category, String phone) {
        return new X500Name("CN=" + name.replace(",", "\\,") + ",OU=" + category
                + (phone.isEmpty() ? "" : ",ST=" + phone.replace(",", "\\,")) + ",C=CN");
    }

    /** Issues the pair's signing and encryption certificates for the keys, valid until notAfter. */
    private void certify(Issued pair, X500Name subject, java.security.PublicKey signKey, java.security.PublicKey encKey,
                         Date notAfter) throws Exception {
        X500Name ca = X500Name.getInstance(caCert.getSubjectX500Principal().getEncoded());
        pair.signCert = issue(ca, subject, signKey, null, SIGN_USAGE, notAfter);
        pair.encCert = issue(ca, subject, encKey, null, ENC_USAGE, notAfter);
    }

    private static Map<String, Object> keys(Map<String, Object> reply, Issued pair) {
        reply.put("uniqueId", pair.uniqueId);
        reply.put("signPrivateKey", pair.signKeyWrapped);
        reply.put("encPrivateKey", pair.encKeyWrapped);
        return reply;
    }

    /** The pair, moved to the requesting device, with its keys. */
    private static Map<String, Object> moved(Issued pair, GatewayRequest request) throws Exception {
        pair.device = request.param("phone_info", "");
        return keys(certificates(reply(1, "成功"), pair, request), pair);
    }

    /** A checked identity's mark for the first of names, once the code sent to the phone is given. */
    private Map<String, Object> checked(GatewayRequest request, String... names) {
        if (missing(request, names)) {
            return reply(10501, "参数不全或为空");
        }
        return useCode(request.param("phone"), request.param("verify_code")) ? mark(request.param(names[0]))
                : reply(10102, "验证码错误");
    }

    private Map<String, Object> mark(String name) {
        String mark = UUID.randomUUID().toString().replace("-", "");
        marks.put(mark, name);
        Map<String, Object> reply = reply(1, "成功");
        reply.put("uniqueMark", mark);
        return reply;
    }

    /** True when the code is the one last sent to the phone; a right code is used up. */
    private boolean useCode(String phone, String code) {
        return phone != null && code != null && smsCodes.remove(phone, code.trim());
    }

    private static boolean missing(GatewayRequest request, String... names) {
        for (String name : names) {
            if (request.param(name, "").trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> certificates(Map<String, Object> reply, Issued pair, GatewayRequest request)
            throws Exception {
        reply.put("signCert", base64(pair.signCert.getEncoded()));
        reply.put("signCertInfo", info(pair.signCert, "digitalSignature,nonRepudiation", request));
        reply.put("encCert", base64(pair.encCert.getEncoded()));
        reply.put("encCertInfo", info(pair.encCert, "keyEncipherment,keyAgreement", request));
        return reply;
    }

    /** The certificate as the SDK reads it (StsCertInfo). */
    private static String info(X509Certificate cert, String keyUsage, GatewayRequest request) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("publicKey", base64(cert.getPublicKey().getEncoded()));
        info.put("notBefore", format.format(cert.getNotBefore()));
        info.put("notAfter", format.format(cert.getNotAfter()));
        info.put("certAlgorithm", cert.getSigAlgName());
        info.put("certSN", cert.getSerialNumber().toString(16).toUpperCase());
        info.put("keyUsage", keyUsage);
        info.put("version", String.valueOf(cert.getVersion()));
        info.put("subjectDN", names(cert.getSubjectX500Principal().getName()));
        info.put("issuerDN", names(cert.getIssuerX500Principal().getName()));
        Map<String, String> ext = new LinkedHashMap<>();
        for (String field : new String[]{"certExt2", "certExt3", "certExt4"}) {
            ext.put(field, request.param("cert_ext" + field.charAt(field.length() - 1), ""));
        }
        info.put("subjectEXT", ext);
        return new com.google.gson.Gson().toJson(info);
    }

    private static Map<String, String> names(String dn) {
        Map<String, String> names = new LinkedHashMap<>();
        for (String part : dn.split("(?<!\\\\),")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                names.put(part.substring(0, eq).trim(), part.substring(eq + 1).replace("\\,", ","));
            }
        }
        return names;
    }

    /** The certificate the request names, if it is good and of the requesting device. */
    private Issued own(GatewayRequest request) {
        return own(request, request.param("unique_id"));
    }

    private Issued own(GatewayRequest request, String uniqueId) {
        Issued pair = issued(uniqueId);
        return pair == null || pair.revoked || !pair.device.equals(request.param("phone_info", "")) ? null : pair;
    }

    /** As {@link #own}, and the signing key sent is the certificate's. */
    private Issued ownKey(GatewayRequest request) throws Exception {
        Issued pair = own(request);
        PrivateKey key = unwrap(request.param("sign_private_key"));
        return pair != null && key != null && signs(pair, key) ? pair : null;
    }

    /** Whether the key is the one of the pair's signing certificate. */
    private static boolean signs(Issued pair, PrivateKey key) throws Exception {
        byte[] probe = new byte[16];
        RANDOM.nextBytes(probe);
        return verify(pair.signCert, probe, base64(sign(key, probe)), false);
    }

    private static Map<String, Object> invalid() {
        return reply(451, "证书无效");
    }

    private static Map<String, Object> frozen() {
        return reply(10102, "证书已冻结");
    }

    private static Map<String, Object> reply(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("rtnCode", code);
        reply.put("rtnMsg", message);
        return reply;
    }

    private X509Certificate issue(X500Name issuer, X500Name subject, java.security.PublicKey key,
                                  BasicConstraints constraints, int usage, Date notAfter) throws Exception {
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuer, new BigInteger(64, RANDOM),
                new Date(System.currentTimeMillis() - DAY), notAfter, subject, key);
        if (constraints != null) {
            builder.addExtension(Extension.basicConstraints, true, constraints);
        }
        builder.addExtension(Extension.keyUsage, true, new KeyUsage(usage));
        X509CertificateHolder holder = builder.build(
                new JcaContentSignerBuilder("SHA256withECDSA").setProvider(BC).build(caKeys.getPrivate()));
        return new JcaX509CertificateConverter().setProvider(BC).getCertificate(holder);
    }

    private static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
        generator.initialize(new ECGenParameterSpec("secp256r1"), RANDOM);
        return generator.generateKeyPair();
    }

    private String wrap(PrivateKey key) throws Exception {
        byte[] iv = new byte[12];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, wrapKey, new GCMParameterSpec(128, iv));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(iv);
        out.write(cipher.doFinal(key.getEncoded()));
        return base64(out.toByteArray());
    }

    /** The key the server wrapped, or null for anything else. */
    private PrivateKey unwrap(String wrapped) {
        try {
            byte[] bytes = Base64.getDecoder().decode(wrapped);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, wrapKey, new GCMParameterSpec(128, bytes, 0, 12));
            byte[] pkcs8 = cipher.doFinal(Arrays.copyOfRange(bytes, 12, bytes.length));
            return KeyFactory.getInstance("EC", BC).generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] sign(PrivateKey key, byte[] data) throws Exception {
        Signature signature = Signature.getInstance("SHA256withECDSA", BC);
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    private static String p7(PrivateKey key, X509Certificate cert, byte[] data) throws Exception {
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(
                new JcaDigestCalculatorProviderBuilder().setProvider(BC).build())
                .build(new JcaContentSignerBuilder("SHA256withECDSA").setProvider(BC).build(key), cert));
        generator.addCertificates(new JcaCertStore(Collections.singletonList(cert)));
        return base64(generator.generate(new CMSProcessableByteArray(data), false).getEncoded());
    }

    private static boolean verify(X509Certificate cert, byte[] data, String signData, boolean p7) {
        try {
            byte[] bytes = Base64.getDecoder().decode(signData);
            if (p7) {
                CMSSignedData signed = new CMSSignedData(new CMSProcessableByteArray(data), bytes);
                for (SignerInformation signer : signed.getSignerInfos().getSigners()) {
                    if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(BC).build(cert))) {
                        return false;
                    }
                }
                return !signed.getSignerInfos().getSigners().isEmpty();
            }
            Signature signature = Signature.getInstance("SHA256withECDSA", BC);
            signature.initVerify(cert.getPublicKey());
            signature.update(data);
            return signature.verify(bytes);
        } catch (Exception e) {
            return false;
        }
    }

    /** The data as the SDK's data types write it: "3" text, "4" Base64, the others hex. */
    private static byte[] decode(String data, String type) {
        switch (type) {
            case "3":
                return data.getBytes(StandardCharsets.UTF_8);
            case "4":
                return Base64.getMimeDecoder().decode(data);
            default:
                return hex(data);
        }
    }

    /** The data written as the SDK's data types read it, the way {@link #decode} reads them. */
    private static String encode(byte[] data, String type) {
        switch (type) {
            case "3":
                return new String(data, StandardCharsets.UTF_8);
            case "4":
                return base64(data);
            default:
                StringBuilder hex = new StringBuilder();
                for (byte b : data) {
                    hex.append(String.format("%02x", b & 0xff));
                }
                return hex.toString();
        }
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
