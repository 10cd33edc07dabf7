/*
 * Drives the certificate shield from a page opened through SdkPage, using two entry points. One is
 * the SJDPlugin bridge actions, which answer JSON with an rtnCode. The other is direct STShield
 * calls, whose Kotlin callbacks are captured by sdk() and awaited by sdkResult(). setUp starts a
 * gateway, registers the app's key pair from resources with its CertShieldHandler, puts SdkPage
 * online and opens the page; tearDown stops the gateway. Answers are checked against the handler's
 * record of what it issued: signatures with the issued certificate's public key, and ciphertext
 * with BouncyCastle's ECIES and the issued encryption key. Flows that open the SDK's own screens
 * are driven by typing into their fields and tapping their buttons.
 */
package com.iflytek.oshall.ahzwfw.sdk;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.util.Base64;

import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.ixnetia.sts.STShield;
import com.ixnetia.sts.models.ApplyCertResult;
import com.ixnetia.sts.models.CertLoginResult;
import com.ixnetia.sts.models.CertSealResult;
import com.ixnetia.sts.models.CommonResult;
import com.ixnetia.sts.models.GetCertResult;
import com.ixnetia.sts.models.GetDepartmentNoResult;
import com.ixnetia.sts.models.GetQRCodeResult;
import com.ixnetia.sts.models.PKCacheResult;
import com.ixnetia.sts.models.SignImgResult;
import com.ixnetia.sts.models.StsCompanyInfo;
import com.ixnetia.sts.models.StsScanInfo;
import com.ixnetia.sts.models.StsUserInfo;
import com.ixnetia.sts.util.StsBaseUtil;
import com.ixnetia.sts.util.StsCacheUtil;
import com.ixnetia.sts.view.CompanyAuthActivity;
import com.ixnetia.sts.view.StsDownloadCertActivity;
import com.ixnetia.sts.view.StsResetApplyActivity;
import com.ixnetia.sts.view.StsResetPinActivity;
import com.ixnetia.sts.view.StsSignatureActivity;
import com.ixnetia.sts.view.StsInputPinActivity;
import com.mimerel.sdk.utils.AES;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.crypto.Cipher;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.CertShieldHandler;

/**
 * The certificate shield as a service page reaches it through the SJDPlugin bridge, and the shield SDK's own calls
 * (STShield) on the certificate the page got, from the page's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CertShieldTest {

    /**
     * getDeviceCert params: orgName becomes the certificate's CN, and phoneNum is the phone the
     * PIN reset test expects codes to go to.
     */
    private static final String COMPANY = "{\"orgName\":\"合肥某某科技有限公司\",\"legalName\":\"张三\","
            + "\"legalCredentNo\":\"340104199001011234\",\"companyNo\":\"91340100MA2XXXXX0X\",\"phoneNum\":\"13900000000\",\"certExt3\":\"\"}";

    /**
     * Gateway started per test in setUp and stopped in tearDown.
     */
    private GatewayServer gateway;
    /**
     * Handler that issues certificates and keeps what it issued, its SMS codes and switches for
     * PIN and identity checks.
     */
    private CertShieldHandler shield;
    /**
     * Page opened in setUp; bridge calls, waits and started screens all go through it.
     */
    private SdkPage page;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        shield = gateway.handler(CertShieldHandler.class);
        // The key pair the app carries in resources is registered first, so the handler accepts
        // this app's calls.
        shield.registerApp(app().getString(R.string.azt_app_key), app().getString(R.string.azt_secret_key));
        SdkPage.online();
        // Storage write permission is granted before the page opens, so no request interrupts the
        // SDK's file work.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = SdkPage.open("http://localhost:18090/hydra/page.html");
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * Sends one action with its JSON params and returns the answer; these tests treat rtnCode "1"
     * as success.
     */
    private JSONObject shield(String action, String params) throws Exception {
        return page.call("SJDPlugin", action, params);
    }

    /**
     * NO_WRAP keeps the Base64 on one line, so it can go straight into a JSON string.
     */
    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void deviceCertificateIsIssuedThenSignsAndTheSignatureVerifies() throws Exception {
        // With no PIN or identity check switched on, applying needs no screen.
        JSONObject applied = shield("getDeviceCert", COMPANY);
        assertEquals(applied.toString(), "1", applied.getString("rtnCode"));

        String data = base64("授权书：同意调用营业执照信息");
        JSONObject signed = shield("getSignature", "{\"encryptedData\":\"" + data + "\"}");
        assertEquals(signed.toString(), "1", signed.getString("rtnCode"));
        String signature = signed.getJSONObject("data").getString("signData");
        // signCert is Base64 DER; its subject CN is the company name from COMPANY.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(Base64.decode(signed.getJSONObject("data").getString("signCert"), Base64.NO_WRAP)));
        assertTrue(cert.getSubjectX500Principal().getName().contains("CN=合肥某某科技有限公司"));
        // Checked without the SDK: SHA256withECDSA over the decoded original bytes, not over their
        // Base64 text.
        Signature check = Signature.getInstance("SHA256withECDSA");
        check.initVerify(cert.getPublicKey());
        check.update(Base64.decode(data, Base64.NO_WRAP));
        assertTrue(check.verify(Base64.decode(signature, Base64.NO_WRAP)));

        JSONObject verified = shield("signatureVerify", "{\"encryptedData\":\"" + data + "\",\"encData\":\"" + signature + "\"}");
        assertEquals("1", verified.getString("rtnCode"));
        // The same signature over different text is refused with 10102.
        JSONObject forged = shield("signatureVerify", "{\"encryptedData\":\"" + base64("授权书：同意调用全部信息")
                + "\",\"encData\":\"" + signature + "\"}");
        assertEquals("10102", forged.getString("rtnCode"));
    }

    @Test
    public void dataIsEncryptedForTheDevicesEncryptionKey() throws Exception {
        assertEquals("1", shield("getDeviceCert", COMPANY).getString("rtnCode"));
        JSONObject encrypted = shield("deviceCertEnc", "{\"encryptedData\":\"" + base64("统一社会信用代码") + "\"}");
        assertEquals(encrypted.toString(), "1", encrypted.getString("rtnCode"));

        // Decrypts with the handler's copy of the device's encryption key, so a match proves
        // deviceCertEnc used that key pair.
        Cipher cipher = Cipher.getInstance("ECIES", new BouncyCastleProvider());
        cipher.init(Cipher.DECRYPT_MODE, shield.issued(StsCacheUtil.INSTANCE.getUniqueId(page.activity)).encKey);
        byte[] plain = cipher.doFinal(Base64.decode(encrypted.getJSONObject("data").getString("encryptedData"), Base64.NO_WRAP));
        assertEquals("统一社会信用代码", new String(plain, StandardCharsets.UTF_8));

        JSONObject decrypted = shield("deviceCertDec", "{\"encryptedData\":\""
                + encrypted.getJSONObject("data").getString("encryptedData") + "\"}");
        assertEquals(decrypted.toString(), "1", decrypted.getString("rtnCode"));
        // deviceCertDec answers with the plaintext in Base64, not as text.
        assertEquals(base64("统一社会信用代码"), decrypted.getJSONObject("data").getString("decData"));
    }

    @Test
    public void deviceCertificateIsReadBackAndListedForThisDevice() throws Exception {
        // Before any certificate is issued, the device's list is empty.
        assertEquals(0, shield("deviceEncCertList", "{}").getJSONObject("data").getJSONArray("result").length());
        assertEquals("1", shield("getDeviceCert", COMPANY).getString("rtnCode"));
        CertShieldHandler.Issued issued = shield.issued(StsCacheUtil.INSTANCE.getUniqueId(page.activity));
        String encCert = Base64.encodeToString(issued.encCert.getEncoded(), Base64.NO_WRAP);

        JSONObject read = shield("deviceEncCert", "{}");
        assertEquals(read.toString(), "1", read.getString("rtnCode"));
        assertEquals(encCert, read.getJSONObject("data").getString("encCert"));
        JSONObject listed = shield("deviceEncCertList", "{}").getJSONObject("data").getJSONArray("result").getJSONObject(0);
        assertEquals(encCert, listed.getString("enCert"));
        // getDeviceInfo answers the device id the handler recorded at issue.
        assertEquals(issued.device, shield("getDeviceInfo", "{}").getString("data"));
    }

    @Test
    public void customEncryptionIsUndoneByTheSdksOwnDecryption() throws Exception {
        JSONObject encrypted = shield("customEncryption", "{\"encryptedData\":\"统一社会信用代码\"}");
        assertEquals("1", encrypted.getString("rtnCode"));
        // customEncryption takes plain text, not Base64, and AES.jiemi turns its output back into
        // that text.
        assertEquals("统一社会信用代码", AES.jiemi(encrypted.getJSONObject("data").getString("encryptedData")));
    }

    @Test
    public void requestsWithoutTheirDataAreRefused() throws Exception {
        // Each of these actions answers 10501 to an empty object; the action name is the assertion
        // message.
        for (String action : new String[]{"getSignature", "signatureVerify", "deviceCertEnc", "deviceCertDec", "customEncryption",
                "getParamSign"}) {
            assertEquals(action, "10501", shield(action, "{}").getString("rtnCode"));
        }
    }

    @Test
    public void signingWithAWrongPinIsRefused() throws Exception {
        // With a PIN required, applying opens the PIN screen, where 135790 is typed into both
        // fields on its keyboard.
        shield.setPinRequired(true);
        page.send("SJDPlugin", "getDeviceCert", COMPANY);
        StsInputPinActivity pinScreen = page.next(StsInputPinActivity.class);
        for (int field : new int[]{com.ixnetia.sts.R.id.et_psw_first, com.ixnetia.sts.R.id.et_psw_second}) {
            // Each field is tapped before typing.
            pinScreen.findViewById(field).performClick();
            SdkPage.type(pinScreen.findViewById(com.ixnetia.sts.R.id.keyboard_view), "135790");
        }
        pinScreen.findViewById(com.ixnetia.sts.R.id.btn_set_pin_ok).performClick();
        assertEquals("1", page.result().getString("rtnCode"));

        page.send("SJDPlugin", "getSignature", "{\"encryptedData\":\"" + base64("授权书") + "\"}");
        // Signing asks for the PIN in a dialog with its own keyboard.
        page.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.ixnetia.sts.R.id.keyboard_view_sign) != null);
        // 135791 differs from the PIN set above only in its last digit, and is refused with 10302.
        SdkPage.type(ShadowDialog.getLatestDialog().findViewById(com.ixnetia.sts.R.id.keyboard_view_sign), "135791");
        assertEquals("10302", page.result().getString("rtnCode"));
    }

    /** A result the shield SDK hands its callback; {@link #sdkResult} waits for it. */
    private final Object[] sdkResult = new Object[1];

    /**
     * The slot is cleared before the callback is handed out, so sdkResult cannot return an earlier
     * call's result; the SDK takes Kotlin Function1 callbacks returning Unit.
     */
    private <T> Function1<T, Unit> sdk() {
        sdkResult[0] = null;
        return result -> {
            sdkResult[0] = result;
            return Unit.INSTANCE;
        };
    }

    @SuppressWarnings("unchecked")
    private <T> T sdkResult() throws Exception {
        // Waits through the page until the callback has run, then casts unchecked to the caller's
        // type, so a wrong type fails where the caller uses it.
        page.await(() -> sdkResult[0] != null);
        return (T) sdkResult[0];
    }

    /** A certificate issued to the page's device; its unique id. */
    private String deviceCertificate() throws Exception {
        // The unique id the SDK cached is the key of the handler's issued record.
        assertEquals("1", shield("getDeviceCert", COMPANY).getString("rtnCode"));
        return StsCacheUtil.INSTANCE.getUniqueId(page.activity);
    }

    /** This phone as a new installation: its device id and the shield's files are gone. */
    private void newInstallation() {
        // The DeviceId file must exist and be deleted; together with clearing the SDK's
        // certificate, this makes the SDK behave as on a fresh install.
        assertTrue(new File(app().getFilesDir(), "DeviceId").delete());
        STShield.INSTANCE.clearCert(page.activity);
    }

    /**
     * Taps a view of the given screen by id.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Sets the field's text directly rather than through the SDK's keyboard.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Same independent SHA256withECDSA check as the first test, over the given raw bytes.
     */
    private static boolean verifies(X509Certificate cert, byte[] data, String signature) throws Exception {
        Signature check = Signature.getInstance("SHA256withECDSA");
        check.initVerify(cert.getPublicKey());
        check.update(data);
        return check.verify(Base64.decode(signature, Base64.NO_WRAP));
    }

    @Test
    public void companyCertificateAfterTheCompanyAndBankCardCheck() throws Exception {
        // With identity checks on, applying opens the company check screen, prefilled with
        // orgName.
        shield.setIdentityCheck(true);
        page.send("SJDPlugin", "getDeviceCert", COMPANY);
        CompanyAuthActivity check = page.next(CompanyAuthActivity.class);
        assertEquals("合肥某某科技有限公司", ((EditText) check.findViewById(com.ixnetia.sts.R.id.et_company_name)).getText().toString());
        JSONObject applied = confirmedWithTheBankCard(check);
        assertEquals(applied.toString(), "1", applied.getString("rtnCode"));
        // The certificate issued after the check carries the company name as its CN.
        assertTrue(shield.issued(StsCacheUtil.INSTANCE.getUniqueId(page.activity)).signCert
                .getSubjectX500Principal().getName().contains("CN=合肥某某科技有限公司"));
    }

    @Test
    public void forgottenPinIsResetWithTheCodeSentToTheCertificatesPhone() throws Exception {
        deviceCertificate();
        StsCompanyInfo company = new StsCompanyInfo();
        company.setCompanyName("合肥某某科技有限公司");
        // Only the company name is given; the screen shows the certificate's phone, 13900000000
        // from COMPANY.
        STShield.INSTANCE.resetCompanyPIN(page.activity, company, sdk());
        StsResetApplyActivity apply = page.next(StsResetApplyActivity.class);
        tap(apply, com.ixnetia.sts.R.id.btn_make_sure_and_apply);
        // The code field appears only once the reset application has gone through.
        page.await(() -> apply.findViewById(com.ixnetia.sts.R.id.rl_valid_code).getVisibility() == View.VISIBLE);
        assertEquals("13900000000", ((EditText) apply.findViewById(com.ixnetia.sts.R.id.et_phone_num)).getText().toString());

        // The handler's record of the code sent to that phone is typed back.
        type(apply, com.ixnetia.sts.R.id.et_valid_code, shield.smsCode("13900000000"));
        tap(apply, com.ixnetia.sts.R.id.btn_valid_code_ok);
        // Confirming the code starts the PIN reset screen, which is launched here.
        StsResetPinActivity reset = launch(nextStarted(apply));
        for (int field : new int[]{com.ixnetia.sts.R.id.et_psw_first, com.ixnetia.sts.R.id.et_psw_second}) {
            tap(reset, field);
            SdkPage.type(reset.findViewById(com.ixnetia.sts.R.id.keyboard_view), "246810");
        }
        tap(reset, com.ixnetia.sts.R.id.btn_reset_pin_ok);
        assertEquals(1, this.<CommonResult>sdkResult().getResultCode());
        // The SDK caches the new PIN as the MD5 string of its digits.
        assertEquals(StsBaseUtil.INSTANCE.getMd5Str("246810"), StsCacheUtil.INSTANCE.getPIN(page.activity));
    }

    @Test
    public void loginAndSealAreSignedWithTheIssuedCertificate() throws Exception {
        X509Certificate cert = shield.issued(deviceCertificate()).signCert;
        // Signs the original text 登录原文 in the default format, with pn-001.
        STShield.INSTANCE.certLogin(page.activity, "登录原文", STShield.DATA_FORMAT_DEFAULT, STShield.DATA_TYPE_ORIGINAL,
                "pn-001", sdk());
        CertLoginResult login = sdkResult();
        assertEquals(login.getResultMsg(), 1, login.getResultCode());
        // The login signature is over the UTF-8 bytes of that text.
        assertTrue(verifies(cert, "登录原文".getBytes(StandardCharsets.UTF_8), login.getSignData()));

        STShield.INSTANCE.certSeal(page.activity, "pn-001", sdk());
        CertSealResult seal = sdkResult();
        assertEquals(seal.getResultMsg(), 1, seal.getResultCode());
        // The seal token is a signature over the bytes of pn-001 itself.
        assertTrue(verifies(cert, "pn-001".getBytes(StandardCharsets.UTF_8), seal.getToken()));
    }

    @Test
    public void certificateMovesToANewPhoneWithTheUntieQrCode() throws Exception {
        String uniqueId = deviceCertificate();
        String oldDevice = STShield.INSTANCE.getDeviceID(page.activity);
        // The untie code is taken on the old installation, before its files are cleared.
        STShield.INSTANCE.getUntieEquipmentQRcode(page.activity, sdk());
        GetQRCodeResult qr = sdkResult();
        assertEquals(qr.getResultMsg(), 1, qr.getResultCode());

        newInstallation();
        // The new installation presents the code and takes the certificate over.
        STShield.INSTANCE.untieEquipment(page.activity, qr.getQrCode(), sdk());
        ApplyCertResult moved = sdkResult();
        assertEquals(moved.getResultMsg(), 1, moved.getResultCode());
        assertEquals(uniqueId, StsCacheUtil.INSTANCE.getUniqueId(page.activity));
        assertEquals(STShield.INSTANCE.getDeviceID(page.activity), shield.issued(uniqueId).device);
        // Same unique id, now bound to the new device id, which differs from the old one.
        assertTrue(!oldDevice.equals(shield.issued(uniqueId).device));
    }

    @Test
    public void untieCodeWithoutItsBackslashIsRefusedAsAWrongCode() throws Exception {
        deviceCertificate();
        // A code built with '/' where the issued code has a backslash is refused with 10512.
        STShield.INSTANCE.untieEquipment(page.activity, StsCacheUtil.INSTANCE.getBaseUrl(page.activity) + "/qcid=1", sdk());
        assertEquals(10512, this.<ApplyCertResult>sdkResult().getResultCode());
    }

    /** The code a web page of the shield's server shows for a login ("1") or a signing ("2"), as the app reads it. */
    private StsScanInfo scanned(String type) throws Exception {
        // Asks the shield server as a web page would (flag=web) for a code of the given type for
        // pn-001; the data field is JSON text itself, parsed again into StsScanInfo.
        URL issue = new URL(StsCacheUtil.INSTANCE.getBaseUrl(page.activity) + "/sjd/scanApi/getQrcode?type=" + type
                + "&flag=web&pn=pn-001");
        try (InputStream in = issue.openStream()) {
            String text = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("data");
            return new Gson().fromJson(text, StsScanInfo.class);
        }
    }

    @Test
    public void scannedCodesLogInAndSignUntilTheCertificateIsRevoked() throws Exception {
        String uniqueId = deviceCertificate();
        STShield.INSTANCE.scanLogin(page.activity, scanned("1"), sdk());
        CommonResult login = sdkResult();
        assertEquals(login.getResultMsg(), 1, login.getResultCode());
        STShield.INSTANCE.scanSign(page.activity, scanned("2"), sdk());
        CommonResult sign = sdkResult();
        assertEquals(sign.getResultMsg(), 1, sign.getResultCode());

        // After the handler marks the certificate revoked, the next scan login answers 10502 and
        // the SDK no longer has a local certificate.
        shield.issued(uniqueId).revoked = true;
        STShield.INSTANCE.scanLogin(page.activity, scanned("1"), sdk());
        assertEquals(10502, this.<CommonResult>sdkResult().getResultCode());
        assertTrue(!STShield.INSTANCE.isLocalCertExist(page.activity));
    }

    /** The company check screen confirmed with a bank card and the code sent to its phone; the page's answer. */
    private JSONObject confirmedWithTheBankCard(CompanyAuthActivity check) throws Exception {
        // The wait ends when the handler holds a code for that phone, that is, once the code
        // request has reached it.
        type(check, com.ixnetia.sts.R.id.et_bank_card, "6222020200112233445");
        type(check, com.ixnetia.sts.R.id.et_phone_num, "13900000000");
        tap(check, com.ixnetia.sts.R.id.tv_valid_code);
        page.await(() -> shield.smsCode("13900000000") != null);

        type(check, com.ixnetia.sts.R.id.et_valid_code, shield.smsCode("13900000000"));
        tap(check, com.ixnetia.sts.R.id.tv_confirm);
        return page.result();
    }

    @Test
    public void companyNameTypedOnTheCheckScreenIsTheCertificatesName() throws Exception {
        shield.setIdentityCheck(true);
        // orgName is removed from the params, so the name typed on the check screen is the only
        // source.
        page.send("SJDPlugin", "getDeviceCert", COMPANY.replace("\"orgName\":\"合肥某某科技有限公司\",", ""));
        CompanyAuthActivity check = page.next(CompanyAuthActivity.class);
        type(check, com.ixnetia.sts.R.id.et_company_name, "合肥某某科技有限公司");
        JSONObject applied = confirmedWithTheBankCard(check);
        assertEquals(applied.toString(), "1", applied.getString("rtnCode"));
        assertTrue(shield.issued(StsCacheUtil.INSTANCE.getUniqueId(page.activity)).signCert
                .getSubjectX500Principal().getName().contains("CN=合肥某某科技有限公司"));
    }

    @Test
    public void postponedCertificateLastsAYearMoreAndAFrozenOneDoesNotSign() throws Exception {
        CertShieldHandler.Issued issued = shield.issued(deviceCertificate());
        long notAfter = issued.signCert.getNotAfter().getTime();
        STShield.INSTANCE.postponeCert(page.activity, sdk());
        assertEquals(1, this.<CommonResult>sdkResult().getResultCode());
        // postponeCert moves notAfter by exactly 365 days: 365 × 24 × 3600 × 1000 = 31,536,000,000
        // ms.
        assertEquals(notAfter + 365L * 24 * 3600 * 1000, issued.signCert.getNotAfter().getTime());
        // The SDK's cached sign certificate is the updated one, not the original.
        assertEquals(Base64.encodeToString(issued.signCert.getEncoded(), Base64.NO_WRAP),
                StsCacheUtil.INSTANCE.getSignCert(page.activity));

        // After freezing, the bridge's getSignature answers 10102.
        STShield.INSTANCE.changeCertStatus(page.activity, STShield.CERT_STATUS_TYPE_FREEZE, sdk());
        assertEquals(1, this.<CommonResult>sdkResult().getResultCode());
        assertEquals("10102", shield("getSignature", "{\"encryptedData\":\"" + base64("授权书") + "\"}").getString("rtnCode"));
    }

    /** The first department the server lists for this phone. */
    private String departmentNo() throws Exception {
        shield("getDeviceInfo", "{}");
        STShield.INSTANCE.getDepartmentNo(page.activity, sdk());
        GetDepartmentNoResult departments = sdkResult();
        // Only the first department listed is used.
        return departments.getDepartmentList().get(0).getDepartmentNo();
    }

    /** A personal certificate applied for in the department, as issued. */
    private ApplyCertResult personalCertificate(String dept) throws Exception {
        StsUserInfo user = new StsUserInfo();
        user.setUserName("张三");
        // ID card is the card type of the personal application.
        user.setCardType(STShield.CARD_TYPE_ID_CARD);
        user.setCardNum("340104199001011234");
        user.setPhoneNum("13800000000");
        user.setDepartmentNo(dept);
        STShield.INSTANCE.applyPersonalCert(page.activity, user, sdk());
        ApplyCertResult applied = sdkResult();
        assertEquals(applied.getResultMsg(), 1, applied.getResultCode());
        return applied;
    }

    @Test
    public void certificateOfAPhoneInADepartmentIsDownloadedOnANewPhone() throws Exception {
        String dept = departmentNo();
        ApplyCertResult applied = personalCertificate(dept);

        newInstallation();
        // Sign certificate for that phone and department, on the new installation; the download
        // screen asks for an SMS code.
        STShield.INSTANCE.downloadCert(page.activity, "13800000000", dept, STShield.CERT_TYPE_SIGNCERT, sdk());
        StsDownloadCertActivity download = page.next(StsDownloadCertActivity.class);
        tap(download, com.ixnetia.sts.R.id.tv_valid_code);
        page.await(() -> shield.smsCode("13800000000") != null);
        type(download, com.ixnetia.sts.R.id.et_valid_code, shield.smsCode("13800000000"));
        tap(download, com.ixnetia.sts.R.id.tv_confirm);
        GetCertResult downloaded = sdkResult();
        assertEquals(downloaded.getResultMsg(), 1, downloaded.getResultCode());
        // The downloaded certificate is the one issued before the reinstall.
        assertEquals(applied.getSignCert(), downloaded.getSignCert());
    }

    @Test
    public void signatureDrawnOnTheBoardIsKeptByTheServer() throws Exception {
        deviceCertificate();
        STShield.INSTANCE.setSignImgWithDrawingBoard(page.activity, null, sdk());
        StsSignatureActivity board = page.next(StsSignatureActivity.class);
        View pad = board.findViewById(com.ixnetia.sts.R.id.mySignView);
        // Down at a quarter of the pad's width and half its height, two moves and an up 150 ms
        // later: a short zigzag across the pad.
        long now = SystemClock.uptimeMillis();
        float x = pad.getWidth() / 4f;
        float y = pad.getHeight() / 2f;
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 2 * x, y - 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 3 * x, y + 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 3 * x, y + 20, 0));
        tap(board, com.ixnetia.sts.R.id.signature_complete);
        SignImgResult drawn = sdkResult();
        assertEquals(drawn.getResultMsg(), 1, drawn.getResultCode());

        STShield.INSTANCE.getSignImgFromService(page.activity, sdk());
        SignImgResult kept = sdkResult();
        assertEquals(kept.getResultMsg(), 1, kept.getResultCode());
        // The server keeps exactly the image that was drawn.
        assertTrue(Arrays.equals(drawn.getSignImg(), kept.getSignImg()));
    }

    @Test
    public void privateKeyIsKeptForTheHoursChosen() throws Exception {
        deviceCertificate();
        STShield.INSTANCE.setPKCacheTime(page.activity, "pn-001", sdk());
        // The hour picker is a dialog; the wait ends once it shows its OK button.
        page.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.ixnetia.sts.R.id.tv_dialog_ok) != null);
        Dialog hours = ShadowDialog.getLatestDialog();
        // One tap on add sets 1 hour.
        hours.findViewById(com.ixnetia.sts.R.id.iv_add).performClick();
        assertEquals("1", ((TextView) hours.findViewById(com.ixnetia.sts.R.id.tv_time)).getText().toString());
        hours.findViewById(com.ixnetia.sts.R.id.tv_dialog_ok).performClick();
        PKCacheResult kept = sdkResult();
        assertEquals(kept.getResultMsg(), 1, kept.getResultCode());
        // A non-empty token comes back for the cached key.
        assertTrue(!kept.getToken().isEmpty());
    }

    @Test
    public void certificateIsDownloadedWhenItsScreenIsMadeAnewBehindThePinScreen() throws Exception {
        String dept = departmentNo();
        ApplyCertResult applied = personalCertificate(dept);

        newInstallation();
        shield.setPinRequired(true);
        // An empty phone number makes the download screen ask for one; the screen is built here
        // from the started intent so it can be recreated.
        STShield.INSTANCE.downloadCert(page.activity, "", dept, STShield.CERT_TYPE_SIGNCERT, sdk());
        ActivityController<StsDownloadCertActivity> download =
                Robolectric.buildActivity(StsDownloadCertActivity.class, page.started(StsDownloadCertActivity.class)).setup();
        type(download.get(), com.ixnetia.sts.R.id.et_phone_num, "13800000000");
        tap(download.get(), com.ixnetia.sts.R.id.tv_valid_code);
        page.await(() -> shield.smsCode("13800000000") != null);
        type(download.get(), com.ixnetia.sts.R.id.et_valid_code, shield.smsCode("13800000000"));
        tap(download.get(), com.ixnetia.sts.R.id.tv_confirm);
        // Confirming starts the PIN screen for a result, and that intent is kept to deliver the
        // result below.
        Intent pin = nextStarted(download.get());
        StsInputPinActivity pinScreen = launch(pin);

        download.recreate(); // the system made the download screen anew while the PIN screen was open
        for (int field : new int[]{com.ixnetia.sts.R.id.et_psw_first, com.ixnetia.sts.R.id.et_psw_second}) {
            tap(pinScreen, field);
            SdkPage.type(pinScreen.findViewById(com.ixnetia.sts.R.id.keyboard_view), "135790");
        }
        tap(pinScreen, com.ixnetia.sts.R.id.btn_set_pin_ok);
        // The PIN screen's result is delivered by hand to the recreated download screen, which
        // must still answer the callback given before recreation.
        shadowOf(download.get()).receiveResult(pin, shadowOf(pinScreen).getResultCode(), shadowOf(pinScreen).getResultIntent());
        GetCertResult downloaded = sdkResult();
        assertEquals(downloaded.getResultMsg(), 1, downloaded.getResultCode());
        assertEquals(applied.getSignCert(), downloaded.getSignCert());
    }
}
