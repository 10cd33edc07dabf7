package com.iflytek.oshall.ahzwfw.sdk;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.util.Base64;

import com.iflytek.oshall.ahzwfw.R;
import com.ixnetia.sts.util.StsCacheUtil;
import com.ixnetia.sts.view.StsInputPinActivity;
import com.mimerel.sdk.utils.AES;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.CertShieldHandler;

/** The certificate shield as a service page reaches it through the SJDPlugin bridge. */
@RunWith(RobolectricTestRunner.class)
public class CertShieldTest {

    private static final String COMPANY = "{\"orgName\":\"合肥某某科技有限公司\",\"legalName\":\"张三\","
            + "\"legalCredentNo\":\"340104199001011234\",\"companyNo\":\"91340100MA2XXXXX0X\",\"phoneNum\":\"13900000000\",\"certExt3\":\"\"}";

    private GatewayServer gateway;
    private CertShieldHandler shield;
    private SdkPage page;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        shield = gateway.handler(CertShieldHandler.class);
        shield.registerApp(app().getString(R.string.azt_app_key), app().getString(R.string.azt_secret_key));
        SdkPage.online();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = SdkPage.open("http://localhost:18090/hydra/page.html");
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private JSONObject shield(String action, String params) throws Exception {
        return page.call("SJDPlugin", action, params);
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void deviceCertificateIsIssuedThenSignsAndTheSignatureVerifies() throws Exception {
        JSONObject applied = shield("getDeviceCert", COMPANY);
        assertEquals(applied.toString(), "1", applied.getString("rtnCode"));

        String data = base64("授权书：同意调用营业执照信息");
        JSONObject signed = shield("getSignature", "{\"encryptedData\":\"" + data + "\"}");
        assertEquals(signed.toString(), "1", signed.getString("rtnCode"));
        String signature = signed.getJSONObject("data").getString("signData");
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(Base64.decode(signed.getJSONObject("data").getString("signCert"), Base64.NO_WRAP)));
        assertTrue(cert.getSubjectX500Principal().getName().contains("CN=合肥某某科技有限公司"));
        Signature check = Signature.getInstance("SHA256withECDSA");
        check.initVerify(cert.getPublicKey());
        check.update(Base64.decode(data, Base64.NO_WRAP));
        assertTrue(check.verify(Base64.decode(signature, Base64.NO_WRAP)));

        JSONObject verified = shield("signatureVerify", "{\"encryptedData\":\"" + data + "\",\"encData\":\"" + signature + "\"}");
        assertEquals("1", verified.getString("rtnCode"));
        JSONObject forged = shield("signatureVerify", "{\"encryptedData\":\"" + base64("授权书：同意调用全部信息")
                + "\",\"encData\":\"" + signature + "\"}");
        assertEquals("10102", forged.getString("rtnCode"));
    }

    @Test
    public void dataIsEncryptedForTheDevicesEncryptionKey() throws Exception {
        assertEquals("1", shield("getDeviceCert", COMPANY).getString("rtnCode"));
        JSONObject encrypted = shield("deviceCertEnc", "{\"encryptedData\":\"" + base64("统一社会信用代码") + "\"}");
        assertEquals(encrypted.toString(), "1", encrypted.getString("rtnCode"));

        Cipher cipher = Cipher.getInstance("ECIES", new BouncyCastleProvider());
        cipher.init(Cipher.DECRYPT_MODE, shield.issued(StsCacheUtil.INSTANCE.getUniqueId(page.activity)).encKey);
        byte[] plain = cipher.doFinal(Base64.decode(encrypted.getJSONObject("data").getString("encryptedData"), Base64.NO_WRAP));
        assertEquals("统一社会信用代码", new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void deviceCertificateIsReadBackAndListedForThisDevice() throws Exception {
        assertEquals(0, shield("deviceEncCertList", "{}").getJSONObject("data").getJSONArray("result").length());
        assertEquals("1", shield("getDeviceCert", COMPANY).getString("rtnCode"));
        CertShieldHandler.Issued issued = shield.issued(StsCacheUtil.INSTANCE.getUniqueId(page.activity));
        String encCert = Base64.encodeToString(issued.encCert.getEncoded(), Base64.NO_WRAP);

        JSONObject read = shield("deviceEncCert", "{}");
        assertEquals(read.toString(), "1", read.getString("rtnCode"));
        assertEquals(encCert, read.getJSONObject("data").getString("encCert"));
        JSONObject listed = shield("deviceEncCertList", "{}").getJSONObject("data").getJSONArray("result").getJSONObject(0);
        assertEquals(encCert, listed.getString("enCert"));
        assertEquals(issued.device, shield("getDeviceInfo", "{}").getString("data"));
    }

    @Test
    public void customEncryptionIsUndoneByTheSdksOwnDecryption() throws Exception {
        JSONObject encrypted = shield("customEncryption", "{\"encryptedData\":\"统一社会信用代码\"}");
        assertEquals("1", encrypted.getString("rtnCode"));
        assertEquals("统一社会信用代码", AES.jiemi(encrypted.getJSONObject("data").getString("encryptedData")));
    }

    @Test
    public void requestsWithoutTheirDataAreRefused() throws Exception {
        for (String action : new String[]{"getSignature", "signatureVerify", "deviceCertEnc", "customEncryption", "getParamSign"}) {
            assertEquals(action, "10501", shield(action, "{}").getString("rtnCode"));
        }
    }

    @Test
    public void signingWithAWrongPinIsRefused() throws Exception {
        shield.setPinRequired(true);
        page.send("SJDPlugin", "getDeviceCert", COMPANY);
        StsInputPinActivity pinScreen = page.next(StsInputPinActivity.class);
        for (int field : new int[]{com.ixnetia.sts.R.id.et_psw_first, com.ixnetia.sts.R.id.et_psw_second}) {
            pinScreen.findViewById(field).performClick();
            SdkPage.type(pinScreen.findViewById(com.ixnetia.sts.R.id.keyboard_view), "135790");
        }
        pinScreen.findViewById(com.ixnetia.sts.R.id.btn_set_pin_ok).performClick();
        assertEquals("1", page.result().getString("rtnCode"));

        page.send("SJDPlugin", "getSignature", "{\"encryptedData\":\"" + base64("授权书") + "\"}");
        page.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.ixnetia.sts.R.id.keyboard_view_sign) != null);
        SdkPage.type(ShadowDialog.getLatestDialog().findViewById(com.ixnetia.sts.R.id.keyboard_view_sign), "135791");
        assertEquals("10302", page.result().getString("rtnCode"));
    }
}
