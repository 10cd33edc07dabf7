/*
 * Exercises library code directly, with no screen involved: SM2 round trips through the hutool
 * helper, the keyboard encryption library's SM2 and RSA key ciphers checked against keys generated
 * here with Bouncy Castle or the JDK, the security SDK's single-thread task pool, a gzipped
 * location reply run through the V57 converter, and the shield SDK's JSON and HTTP helpers. Each
 * HTTP test starts its own gateway with an echo route that records every request it gets, and
 * stops it in finally. Results arrive through listeners and are awaited with idleUntil.
 */
package com.iflytek.oshall.ahzwfw.sdk;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.safekeyboard.decryption.CryptoUtils;
import com.alipay.safekeyboard.decryption.strategy.sm2.SM2Decryption;
import com.alipay.safekeyboard.encryption.EncryptionInstance;
import com.alipay.safekeyboard.encryption.strategy.StrategyType;
import com.alipay.safekeyboard.encryption.strategy.sm2.Sm2Encryption;
import com.alipay.security.mobile.module.commonutils.SingleThreadPool;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.impl.v57.b.b;
import com.autonavi.aps.protocol.aps.response.model.b.a_2;
import com.google.gson.JsonParser;
import com.mpaas.keyboard.encryption.Encryptor;
import com.mpaas.safekeyboard.biz.operation.OperationDispatcher;
import com.mpaas.safekeyboard.common.api.EncryptParams;
import com.mimerel.sdk.bean.TokenBean;
import com.mimerel.sdk.call.OnHttpResListener;
import com.mimerel.sdk.common.HTTPHelper;
import com.mimerel.sdk.common.HttpResListener;
import com.mimerel.sdk.utils.GsonUtil;
import com.mimerel.sdk.utils.HttpSender;

import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xutils.common.Callback;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import cn.hutool.SM2Utils;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRequest;
import standin.gateway.GatewayServer;

/**
 * Library pieces no screen calls: SM2 over hutool, the older safe keyboard's key cipher, the security SDK's task
 * queue, the location SDK's V57 reply converter, the certificate shield SDK's HTTP helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkLibrariesTest {

    @Test
    public void sm2EncryptsThenDecryptsAndSignsThenVerifies() throws Exception {
        // generatorKey returns a map whose "publicKey" and "privateKey" entries are the strings
        // every other SM2Utils call here takes.
        Map<String, String> keys = SM2Utils.generatorKey();
        String secret = "身份证号 340104199001011234";

        // The round trip must give back the exact text, Chinese characters included, so the text
        // encoding on both sides has to agree.
        String cipher = SM2Utils.encrypt(keys.get("publicKey"), secret);
        assertEquals(secret, SM2Utils.decrypt(keys.get("privateKey"), cipher));

        // The signature is checked against the signed string and against one that differs by a
        // single digit, so verify must compare content and not merely accept any well-formed
        // signature.
        String signature = SM2Utils.sign(keys.get("privateKey"), "bizNo=20240001");
        assertTrue(SM2Utils.verify("bizNo=20240001", keys.get("publicKey"), signature));
        assertFalse(SM2Utils.verify("bizNo=20240002", keys.get("publicKey"), signature));
    }

    @Test
    public void keyboardKeyIsSm2EncryptedForTheServersKeyAlone() throws Exception {
        // The server key pair is generated on the same curve parameters the decryption side holds
        // (CryptoUtils.domainParams), so the keyboard's ciphertext can be opened with the raw
        // private scalar below.
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(CryptoUtils.domainParams, new SecureRandom()));
        AsymmetricCipherKeyPair server = generator.generateKeyPair();
        // The public key is passed as the hex of the uncompressed point (0x04 prefix, 65 bytes),
        // and the private key as the unsigned big-endian bytes of d.
        String publicKey = Hex.toHexString(((ECPublicKeyParameters) server.getPublic()).getQ().getEncoded(false));
        byte[] privateKey = BigIntegers.asUnsignedByteArray(((ECPrivateKeyParameters) server.getPrivate()).getD());

        byte[] cipher = Sm2Encryption.encrypt(publicKey, new byte[]{'7'}, 1);
        // SM2 ciphertext is C1 (a 65-byte uncompressed point), C3 (a 32-byte SM3 hash) and C2 (as
        // long as the plaintext), so one key byte gives 1 + 97 = 98 bytes.
        assertEquals(1 + 97, cipher.length);
        assertEquals("7", new String(new SM2Decryption().sm2Decrypt(privateKey, cipher)));
        // After one bit of the last byte is flipped, sm2Decrypt is expected to return null rather
        // than throw.
        cipher[cipher.length - 1] ^= 1;
        assertEquals(null, new SM2Decryption().sm2Decrypt(privateKey, cipher));
    }

    @Test
    public void typedKeysAreSm2EncryptedInBlocksTheServerDecryptsWithNoiseAndTimestamp() throws Exception {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(CryptoUtils.domainParams, new SecureRandom()));
        AsymmetricCipherKeyPair server = generator.generateKeyPair();
        byte[] point = ((ECPublicKeyParameters) server.getPublic()).getQ().getEncoded(false);
        // The point is wrapped in a SubjectPublicKeyInfo that names id-ecPublicKey with the
        // sm2p256v1 curve, which is the PEM form EncryptionInstance.init is given here, with the
        // key on a single Base64 line.
        String pem = "-----BEGIN PUBLIC KEY-----\n" + Base64.getEncoder().encodeToString(new SubjectPublicKeyInfo(
                new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, GMObjectIdentifiers.sm2p256v1), point)
                .getEncoded()) + "\n-----END PUBLIC KEY-----";
        byte[] privateKey = BigIntegers.asUnsignedByteArray(((ECPrivateKeyParameters) server.getPrivate()).getD());

        // Noise goes in at random, so many inputs are typed to meet it on the first key and between keys.
        for (int n = 0; n < 40; n++) {
            EncryptionInstance keyboard = new EncryptionInstance(StrategyType.SM2);
            keyboard.init(pem);
            // Each round uses a fresh instance, so every round places its noise anew.
            String sent = keyboard.encryptInput("73");

            // A two-character "00" prefix comes before the Base64 body and is stripped before
            // decoding.
            assertTrue(sent.startsWith("00"));
            byte[] data = Base64.getDecoder().decode(sent.substring(2));
            // The body is one 98-byte block per typed key or noise entry, followed by a 105-byte
            // tail (8 plaintext bytes + 97). For example, a 399-byte body gives (399 - 105) / 98 =
            // 3 blocks, and the next assertion rejects any length that leaves a remainder.
            int blocks = (data.length - (8 + 97)) / (1 + 97);
            assertEquals(data.length, blocks * (1 + 97) + 8 + 97);
            // Two typed keys need at least two blocks; the bound of five admits up to three noise
            // blocks.
            assertTrue(blocks >= 2 && blocks <= 5);
            StringBuilder keys = new StringBuilder();
            for (int i = 0; i < blocks; i++) {
                // Each block decrypts on its own to exactly one byte. A zero byte is noise and is
                // skipped; any other byte is a typed character, and those characters must spell
                // "73" in order.
                byte[] key = new SM2Decryption().sm2Decrypt(privateKey, Arrays.copyOfRange(data, i * 98, i * 98 + 98));
                assertEquals(1, key.length);
                if (key[0] != 0) {
                    keys.append((char) key[0]);
                }
            }
            assertEquals("73", keys.toString());
            // The tail block decrypts to exactly eight bytes, the timestamp the test's name refers
            // to.
            assertEquals(8, new SM2Decryption().sm2Decrypt(privateKey,
                    Arrays.copyOfRange(data, blocks * 98, data.length)).length);
        }
    }

    @Test
    public void keyboardRsaKeyIsReadInX509AndInPkcs1Form() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair server = generator.generateKeyPair();
        byte[] x509 = server.getPublic().getEncoded();
        // parsePublicKey unwraps the SubjectPublicKeyInfo to the bare PKCS#1 RSAPublicKey, which
        // gives the second PEM form.
        byte[] pkcs1 = SubjectPublicKeyInfo.getInstance(x509).parsePublicKey().getEncoded();
        // The MIME encoder breaks the Base64 into 76-character lines, as PEM files usually are.
        String[] pems = {
                "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder().encodeToString(x509) + "\n-----END PUBLIC KEY-----",
                "-----BEGIN RSA PUBLIC KEY-----\n" + Base64.getMimeEncoder().encodeToString(pkcs1)
                        + "\n-----END RSA PUBLIC KEY-----"};

        for (String pem : pems) {
            // Each PEM goes through createEncryptor with the "rsa" type, and the ciphertext must
            // decrypt with PKCS#1 v1.5 padding under the matching private key.
            Encryptor keyboard = OperationDispatcher.Companion.getInstance().createEncryptor(new EncryptParams("rsa", pem));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, server.getPrivate());
            assertEquals("7", new String(cipher.doFinal(keyboard.encrypt(new byte[]{'7'}))));
        }
    }

    @Test
    public void securityTasksRunInOrderOffTheCallersThreadAndAFailingOneEndsOnlyItsWorker() throws Exception {
        SingleThreadPool pool = SingleThreadPool.getInstance();
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        Thread caller = Thread.currentThread();
        // The throwing task is queued first. The loop then polls for up to five seconds for
        // workThread to become null, the sign that the failure ended that worker.
        pool.execute(() -> { throw new IllegalStateException("task fails"); });
        long end = System.nanoTime() + 5_000_000_000L;
        while (pool.workThread != null && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        // Each task records its own name, or "caller" if it ran on the test thread, so the
        // expected list checks both the order of execution and that the work left the caller's
        // thread.
        for (String name : new String[]{"a", "b", "c"}) {
            pool.execute(() -> ran.add(Thread.currentThread() == caller ? "caller" : name));
        }
        // The latch task is queued last, so under in-order execution its countdown means the three
        // earlier tasks have run.
        pool.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("a", "b", "c"), ran);
    }

    @Test
    public void locationReplyIsDecodedAndAnUnreadableOneIsMarked() throws Exception {
        // DataOutputStream writes big-endian: a short 1, three ints, four zero bytes, a short 0
        // and an int 0. The whole body is then gzipped into the frame's payload.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeShort(1);
        out.writeInt(117283042);
        out.writeInt(31861190);
        out.writeInt(30);
        out.write(new byte[]{0, 0, 0, 0});
        out.writeShort(0);
        out.writeInt(0);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(body.toByteArray());
        }
        a_2 frame = new a_2();
        // frame.a.b is set to 1 before decoding. The same frame with frame.a.a also set to 1 is
        // later expected to give RES_DEC_ERROR.
        frame.a.b = 1;
        frame.b = zipped.toByteArray();

        com.autonavi.aps.protocol.aps.impl.v57.vo.b reply = b.b().a(frame);
        assertEquals(Status.SUCCESS, reply.f());
        com.autonavi.aps.protocol.aps.response.model.a.a_2 model = reply.e();
        // The first two ints come back divided by one million (117283042 → 117.283042, 31861190 →
        // 31.86119), and the third, 30, comes back unchanged.
        assertEquals(117.283042, model.positions.get(0).a, 1e-9);
        assertEquals(31.86119, model.positions.get(0).b, 1e-9);
        assertEquals(30, model.positions.get(0).c);

        // Only frame.a.a changes and the gzipped body stays the same, yet the status must become
        // RES_DEC_ERROR rather than an exception.
        frame.a.a = 1;
        assertEquals(Status.RES_DEC_ERROR, b.b().a(frame).f());
    }

    /** The gateway stand-in with a path that keeps each request and answers with its parameters. */
    private static GatewayServer echoGateway(List<GatewayRequest> seen) throws Exception {
        GatewayServer gateway = startGateway();
        gateway.register(routes -> routes.on("/shield/echo", request -> {
            // Each request is recorded before its reply is built, so the list keeps arrival order.
            seen.add(request);
            // The reply body is the request's parameters as JSON, e.g. {"n":"1"}, which the HTTP
            // tests compare against.
            return GatewayReply.json(request.params());
        }));
        return gateway;
    }

    /**
     * The listener appends "name msg" on success or "name error msg" on error, so one shared list
     * shows which call answered and how.
     */
    private static HttpResListener into(List<String> results, String name) {
        return new HttpResListener() {
            @Override
            public void onSuccess(String msg) {
                results.add(name + " " + msg);
            }

            @Override
            public void onError(String msg) {
                results.add(name + " error " + msg);
            }
        };
    }

    /**
     * Only onFinished sets the flag and success, error and cancel are ignored, so a test can wait
     * for the end of a request whatever its outcome.
     */
    private static OnHttpResListener finishing(AtomicBoolean finished) {
        return new OnHttpResListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished(String name) {
                finished.set(true);
            }
        };
    }

    @Test
    public void aJsonArrayOfObjectsIsReadIntoAListOfTheCallersClass() throws Exception {
        // Each array element is read into a TokenBean, and getToken is expected to return the
        // nested data.token of that element.
        List<TokenBean> tokens = GsonUtil.fromJson(
                JsonParser.parseString("[{\"data\":{\"token\":\"t1\"}},{\"data\":{\"token\":\"t2\"}}]"), TokenBean.class);

        assertEquals("t2", tokens.get(1).getToken());
    }

    @Test
    public void shieldRequestsSentOneAfterAnotherEachAnswerTheirOwnCaller() throws Exception {
        List<GatewayRequest> seen = Collections.synchronizedList(new ArrayList<>());
        GatewayServer gateway = echoGateway(seen);
        try {
            List<String> results = new ArrayList<>();
            String url = gateway.getBaseUrl() + "/shield/echo";
            // Null is passed for the first argument and for the headers. The two posts are issued
            // back to back without waiting for the first to finish.
            HTTPHelper.getInstance().requestPost(null, url, Collections.singletonMap("n", "1"), null, into(results, "first"));
            HTTPHelper.getInstance().requestPost(null, url, Collections.singletonMap("n", "2"), null, into(results, "second"));
            // The test runs the app until both callbacks have landed. The expected list then
            // checks that each caller got its own echoed parameters, in the order sent.
            idleUntil(() -> results.size() == 2);
            assertEquals(Arrays.asList("first {\"n\":\"1\"}", "second {\"n\":\"2\"}"), results);
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void headersOfTheCallerAreSentAndItsMapIsLeftAsItWas() throws Exception {
        List<GatewayRequest> seen = Collections.synchronizedList(new ArrayList<>());
        GatewayServer gateway = echoGateway(seen);
        try {
            String url = gateway.getBaseUrl() + "/shield/echo";
            List<String> results = new ArrayList<>();
            // The map is mutable and reused for two calls, so any entry the helper put into it
            // would show in the final check.
            Map<String, String> headers = new HashMap<>(Collections.singletonMap("X-Token", "t1"));
            HTTPHelper.getInstance().requestPost(null, url, Collections.singletonMap("n", "1"), headers, into(results, "a"));
            HTTPHelper.getInstance().requestPost(null, url, Collections.singletonMap("n", "2"), headers, into(results, "b"));
            HTTPHelper.getInstance().requestPost(null, url, Collections.singletonMap("n", "3"),
                    Collections.singletonMap("X-Token", "t3"), into(results, "c"));
            idleUntil(() -> results.size() == 3);
            AtomicBoolean finished = new AtomicBoolean();
            // In Multi mode HttpSender takes its own header map as its last argument, which
            // supplies the fourth header checked below.
            new HttpSender(url, "shield", "{\"n\":\"4\"}", app(), finishing(finished), false,
                    Collections.singletonMap("X-Token", "t4")).send(HttpSender.HttpMode.Multi);
            idleUntil(finished::get);

            // The caller's map must still hold only X-Token=t1 after being passed twice.
            assertEquals(Collections.singletonMap("X-Token", "t1"), headers);
            // Headers are read in arrival order: t1 twice from the shared map, t3 from the one-off
            // map, then t4 from HttpSender.
            assertEquals(Arrays.asList("t1", "t1", "t3", "t4"),
                    seen.stream().map(request -> request.header("X-Token")).collect(Collectors.toList()));
        } finally {
            gateway.stop();
        }
    }

    @Test
    public void wholeNumbersOfAShieldRequestAreSentAsWritten() throws Exception {
        List<GatewayRequest> seen = Collections.synchronizedList(new ArrayList<>());
        GatewayServer gateway = echoGateway(seen);
        try {
            String url = gateway.getBaseUrl() + "/shield/echo";
            // The same JSON, {"count":5}, is sent once as a multipart body and once as a GET. Each
            // send is awaited before the next, so seen.get(0) is the multipart request.
            for (HttpSender.HttpMode mode : new HttpSender.HttpMode[]{HttpSender.HttpMode.Multi, HttpSender.HttpMode.Get}) {
                AtomicBoolean finished = new AtomicBoolean();
                new HttpSender(url, "shield", "{\"count\":5}", app(), finishing(finished), false).send(mode);
                idleUntil(finished::get);
            }

            // The pattern finds the part named count, skips any further header lines up to the
            // blank line, and captures the value line. A value written as "5.0" instead of "5"
            // would not match the expectation.
            Matcher part = Pattern.compile("name=\"count\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)\r\n").matcher(seen.get(0).body());
            assertTrue(seen.get(0).body(), part.find());
            assertEquals("5", part.group(1));
            // In GET mode the same value arrives as the query parameter count.
            assertEquals("5", seen.get(1).param("count"));
        } finally {
            gateway.stop();
        }
    }
}
