/*
 * Offers static SM2 helpers built on Hutool and Bouncy Castle: public-key encryption and
 * private-key decryption in C1C3C2 mode, key-pair generation as upper-case hex, and signing and
 * verification on curve sm2p256v1. encrypt returns hex with the leading 04 byte of the ciphertext
 * removed, and decrypt puts it back, so the two must be used as a pair. sign and verify rebuild
 * their key parameters from the decoded key strings, and both must use the same user ID. main runs
 * each pair on one random key pair.
 */
package cn.hutool;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.BCUtil;
import cn.hutool.crypto.ECKeyUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.BaseAsymmetric;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Hex;

/**
 * @Desc HuTool SM2用法
 */
public class SM2Utils {
    static {
        // Runs once at class load, so the Bouncy Castle provider is registered before any helper
        // builds an SM2 engine.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * 非对称解密 SM2
     *
     * @param privateKey 私钥
     * @param text       需要解密的内容
     * @return 解密后内容
     */
    public static String decrypt(String privateKey, String text) {
        // The C1 part of the ciphertext is an uncompressed point starting with 0x04, which encrypt
        // strips; adding "04" back restores the full ciphertext before decoding.
        text = "04" + text;
        // A null public key is enough here, since decryption needs only the private key.
        final SM2 engine = SmUtil.sm2(privateKey, null);
        return engine
                .setMode(SM2Engine.Mode.C1C3C2)
                .decryptStr(text, KeyType.PrivateKey);
    }

    /**
     * 非对称加密 SM2
     *
     * @param publicKey 公钥
     * @param text      需要加密的内容
     * @return 加密后内容
     */
    public static String encrypt(String publicKey, String text) {
        // Encryption is randomized, so the same text encrypted twice gives different hex, and both
        // still decrypt.
        final SM2 engine = SmUtil.sm2(null, publicKey);
        return engine
                .setMode(SM2Engine.Mode.C1C3C2)
                .encryptHex(text.getBytes(), KeyType.PublicKey)
                .substring(2);
    }

    /**
     * 生成公钥、私钥
     */
    public static Map<String, String> generatorKey() {
        final BaseAsymmetric sm2 = SmUtil.sm2();
        // getEncoded(false) gives the uncompressed point 04||X||Y, which is 65 bytes or 130 hex
        // characters on a 256-bit curve.
        String pubKey = HexUtil.encodeHexStr(((BCECPublicKey) sm2.getPublicKey()).getQ().getEncoded(false)).toUpperCase();
        // Only the private scalar is encoded here, not a PKCS#8 structure.
        String priKey = HexUtil.encodeHexStr(BCUtil.encodeECPrivateKey(sm2.getPrivateKey())).toUpperCase();
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put("publicKey", pubKey);
        keyMap.put("privateKey", priKey);
        return keyMap;
    }

    public static void main() throws Exception {
        // 随机生成公钥、私钥
        SM2 sm2 = SmUtil.sm2();

        // 获取Base64编码后的公私钥
        String pubKey = sm2.getPublicKeyBase64();
        // The Base64 keys feed both the encrypt/decrypt pair and the sign/verify pair, since those
        // helpers decode key strings through Hutool's decoders.
        String priKey = sm2.getPrivateKeyBase64();
        // 获取Hex编码的公私钥
        HexUtil.encodeHexStr(((BCECPublicKey) sm2.getPublicKey()).getQ().getEncoded(false)).toUpperCase();
        HexUtil.encodeHexStr(BCUtil.encodeECPrivateKey(sm2.getPrivateKey())).toUpperCase();

        //公钥加密，私钥解密
        System.out.println("加密后：" + encrypt(pubKey, "测试"));
        // The ciphertext decrypted here comes from a second encrypt call, so it differs from the
        // one printed above but still yields the plain text.
        System.out.println("加密内容：" + decrypt(priKey, encrypt(pubKey, "测试")));

        //私钥签名，公钥验签
        byte[] sign = sm2.sign("测试".getBytes());
        // Signs and verifies with the SM2 object's own key pair, without the static helpers.
        boolean verify = sm2.verify("测试".getBytes(), sign);
        System.out.println(verify);

        // A signature from the static helper is hex, and verify decodes it with Hex.decode.
        String encrypt = sign(priKey, "测试");
        boolean test = verify("测试", pubKey, encrypt);
        System.out.println(test);

    }

    /**
     * sm2加签
     *
     * @param privateKey sm2私钥
     * @param toSignStr  待签名数据
     * @return 加签结果
     */
    public static String sign(String privateKey, String toSignStr) throws CryptoException, NoSuchAlgorithmException {
        // 处理SM2私钥
        ECPrivateKeyParameters bcecPrivateKey = ECKeyUtil.decodePrivateKeyParams(SecureUtil.decode(privateKey));

        // 待签名信息
        byte[] msg = toSignStr.getBytes();

        // 获取SM2Signer
        X9ECParameters curveParam = GMNamedCurves.getByName("sm2p256v1");
        // The domain is rebuilt from the named curve so the key parameters below are bound to
        // sm2p256v1.
        ECDomainParameters domainParams = new ECDomainParameters(
                curveParam.getCurve(), curveParam.getG(), curveParam.getN());

        // Converting to hex and back yields the same value as getD(); only the domain parameters
        // change.
        BigInteger d = new BigInteger(bcecPrivateKey.getD().toString(16), 16);
        ECPrivateKeyParameters privateKeyParam = new ECPrivateKeyParameters(d, domainParams);

        SM2Signer sm2Signer = new SM2Signer();
        // ParametersWithRandom supplies the per-signature random value, so signing the same
        // message twice gives different signatures, and each one verifies.
        ParametersWithRandom parametersWithRandom = new ParametersWithRandom(privateKeyParam, SecureRandom.getInstance("SHA1PRNG"));
        // verify passes the same ID bytes, because the SM2 digest includes the user ID, and any
        // mismatch makes verification fail.
        ParametersWithID parametersWithID = new ParametersWithID(parametersWithRandom, Strings.toByteArray("1234567812345678"));
        sm2Signer.init(true, parametersWithID);
        sm2Signer.update(msg, 0, msg.length);
        byte[] signature = sm2Signer.generateSignature();
        // 输出前需转换成16进制字符
        return Hex.toHexString(signature);
    }

    /**
     * sm2验签
     *
     * @param encryptStr 被签名的原始数据
     * @param publicKey  sm2公钥
     * @param sign       16进制签名
     * @return 验签结果
     */
    public static boolean verify(String encryptStr, String publicKey, String sign) {
        // 处理SM2公钥
        ECPublicKeyParameters bcecPublicKey = ECKeyUtil.decodePublicKeyParams(SecureUtil.decode(publicKey));

        // getBytes() uses the platform default charset, so signing and verifying must run with the
        // same default to hash the same bytes.
        byte[] msg = encryptStr.getBytes();
        byte[] signature = Hex.decode(sign);
        X9ECParameters curveParam = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domainParams = new ECDomainParameters(
                curveParam.getCurve(), curveParam.getG(), curveParam.getN());


        // The point is compressed, hex-encoded, and decoded back onto the named curve, which gives
        // the same point tied to that curve's object.
        ECPoint ecPoint = curveParam.getCurve().decodePoint(Hex.decode(new String(Hex.encode(bcecPublicKey.getQ().getEncoded(true)))));

        // 获取SM2Signer
        ECPublicKeyParameters publicKeyParameters = new ECPublicKeyParameters(ecPoint, domainParams);
        SM2Signer sm2Signer = new SM2Signer();
        sm2Signer.init(false, new ParametersWithID(publicKeyParameters, Strings.toByteArray("1234567812345678")));
        sm2Signer.update(msg, 0, msg.length);
        // Returns false for a signature that does not match.
        return sm2Signer.verifySignature(signature);
    }
}
