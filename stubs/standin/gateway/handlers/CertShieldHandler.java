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
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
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
import standin.gateway.GatewayRoutes;

/**
 * The shield server. Apps are known by an app key and its secret ({@link #registerApp}); every request carries
 * app_key, nonce, time and "signature", the MD5 (hex) of the secret followed by the values of the other parameters in
 * the order of their names. A request of an unknown app or with a wrong signature gets rtnCode 401.
 * <p>
 * Certificates: the server makes each device's key pairs (EC P-256), issues the signing and the encryption
 * certificate under its own CA and hands the device its private keys wrapped (AES-GCM under a key only the server
 * holds): the device keeps them and sends the signing key back to have data signed. A certificate belongs to the
 * device (phone_info) it was issued to; a request naming a certificate that is unknown, of another device or
 * revoked, or a key that is not the certificate's, gets rtnCode 451 (the SDK then drops its copy).
 * <ul>
 * <li>/sjd/config/getConfigInfo.action: the app's settings {rtnCode 1, black, white, popup, data {auci, aeci, avci,
 * spi, vps, vpd, vpl, kii, kiu, kit, ksit, at}}: certificates are issued at once ("2"); a PIN is set on issue (spi)
 * and asked before signing, decrypting and logging in (vps, vpd, vpl) when {@link #setPinRequired} says so; the
 * private key stays with the device (kii "0").</li>
 * <li>/sjd/sdk2/certApply.action (cert_category, user_name, ...): issues a certificate pair {uniqueId, signCert,
 * signCertInfo, signPrivateKey, encCert, encCertInfo, encPrivateKey}; without user_name rtnCode 10501.</li>
 * <li>/sjd/config/checkCert.action (unique_id, sign_private_key): rtnCode 1 while the certificate is good.</li>
 * <li>/sjd/config/getCertInfo.action (unique_id): the device's certificates again.</li>
 * <li>/sjd/sdk/certSign.action (unique_id, sign_private_key, data, data_format, data_type): {signData, signCert}; the
 * data is text (data_type "3"), Base64 ("4") or hex (the others); the signature is SHA256withECDSA in Base64, or a
 * detached PKCS#7 SignedData for data_format "p7".</li>
 * <li>/sjd/sdk/certVerify.action (unique_id, data, data_format, data_type, sign_data): rtnCode 1 when sign_data is a
 * signature of the data by the certificate's key, else 10102.</li>
 * <li>/sjd/sdk/certEncrypt.action (unique_id, data, data_type): {encData}, the data encrypted (ECIES, Base64) for the
 * certificate's encryption key; the server keeps that key in escrow ({@link Issued#encKey}), as a key centre does.</li>
 * </ul>
 */
public class CertShieldHandler implements GatewayHandler {

    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24L * 3600 * 1000;

    /** One issued certificate pair. */
    public static final class Issued {
        public final String uniqueId = UUID.randomUUID().toString().replace("-", "");
        public final String device;
        public final X509Certificate signCert;
        public final X509Certificate encCert;
        /** The escrowed private key of the encryption certificate. */
        public final PrivateKey encKey;
        public volatile boolean revoked;

        Issued(String device, X509Certificate signCert, X509Certificate encCert, PrivateKey encKey) {
            this.device = device;
            this.signCert = signCert;
            this.encCert = encCert;
            this.encKey = encKey;
        }
    }

    private final Map<String, String> apps = new ConcurrentHashMap<>();
    private final Map<String, Issued> issued = new ConcurrentHashMap<>();
    private final KeyPair caKeys;
    private final X509Certificate caCert;
    private final SecretKey wrapKey;
    private volatile boolean pinRequired;

    public CertShieldHandler() throws Exception {
        caKeys = newKeyPair();
        X500Name ca = new X500Name("CN=Shield Stand-in CA,O=Stand-in,C=CN");
        caCert = issue(ca, ca, caKeys.getPublic(), new BasicConstraints(true), KeyUsage.keyCertSign);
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
            for (String level : new String[]{"auci", "aeci", "avci"}) {
                data.put(level, "2");
            }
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
        routes.on("/sjd/sdk2/certApply.action", request -> signed(request, () -> apply(request)));
        routes.on("/sjd/config/checkCert.action", request -> signed(request, () -> {
            Issued pair = ownKey(request);
            return pair == null ? invalid() : reply(1, "成功");
        }));
        routes.on("/sjd/config/getCertInfo.action", request -> signed(request, () -> {
            Issued pair = own(request);
            return pair == null ? invalid() : certificates(reply(1, "成功"), pair, request);
        }));
        routes.on("/sjd/sdk/certSign.action", request -> signed(request, () -> {
            Issued pair = ownKey(request);
            if (pair == null) {
                return invalid();
            }
            PrivateKey key = unwrap(request.param("sign_private_key"));
            byte[] data = decode(request.param("data", ""), request.param("data_type", "3"));
            Map<String, Object> reply = reply(1, "成功");
            reply.put("signData", "p7".equals(request.param("data_format"))
                    ? p7(key, pair.signCert, data) : base64(sign(key, data)));
            reply.put("signCert", base64(pair.signCert.getEncoded()));
            return reply;
        }));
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
        String category = request.param("cert_category", "USER");
        X500Name subject = new X500Name("CN=" + name.replace(",", "\\,") + ",OU=" + category + ",C=CN");
        KeyPair signKeys = newKeyPair();
        KeyPair encKeys = newKeyPair();
        Issued pair = new Issued(request.param("phone_info", ""),
                issue(X500Name.getInstance(caCert.getSubjectX500Principal().getEncoded()), subject,
                        signKeys.getPublic(), null, KeyUsage.digitalSignature | KeyUsage.nonRepudiation),
                issue(X500Name.getInstance(caCert.getSubjectX500Principal().getEncoded()), subject,
                        encKeys.getPublic(), null, KeyUsage.keyEncipherment | KeyUsage.keyAgreement),
                encKeys.getPrivate());
        issued.put(pair.uniqueId, pair);
        Map<String, Object> reply = certificates(reply(1, "成功"), pair, request);
        reply.put("uniqueId", pair.uniqueId);
        reply.put("signPrivateKey", wrap(signKeys.getPrivate()));
        reply.put("encPrivateKey", wrap(encKeys.getPrivate()));
        return reply;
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
        Issued pair = issued(request.param("unique_id"));
        return pair == null || pair.revoked || !pair.device.equals(request.param("phone_info", "")) ? null : pair;
    }

    /** As {@link #own}, and the signing key sent is the certificate's. */
    private Issued ownKey(GatewayRequest request) throws Exception {
        Issued pair = own(request);
        if (pair == null) {
            return null;
        }
        PrivateKey key = unwrap(request.param("sign_private_key"));
        byte[] probe = new byte[16];
        RANDOM.nextBytes(probe);
        return key != null && verify(pair.signCert, probe, base64(sign(key, probe)), false) ? pair : null;
    }

    private static Map<String, Object> invalid() {
        return reply(451, "证书无效");
    }

    private static Map<String, Object> reply(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("rtnCode", code);
        reply.put("rtnMsg", message);
        return reply;
    }

    private X509Certificate issue(X500Name issuer, X500Name subject, java.security.PublicKey key,
                                  BasicConstraints constraints, int usage) throws Exception {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuer, new BigInteger(64, RANDOM),
                new Date(now - DAY), new Date(now + 365 * DAY), subject, key);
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
