/*
 * Tests the Nebula container's plugins end to end. Each test opens a service page through
 * MpaasSupport and dispatches a plugin action with its JSON parameters. It then checks the bridge
 * reply, the screen the plugin starts, the script the plugin loads into the page, or what the
 * gateway recorded. setUp clears the signed-in user and the tap guard, starts the gateway, and
 * starts the location client and the speech engine; tearDown stops the gateway. Tests that need a
 * user call signIn before opening the page, and tests that depend on the gateway's switches call
 * startHome first. Screens started for a result are answered with receiveResult, so the plugin can
 * reply to the original call.
 */
package com.iflytek.oshall.ahzwfw.mpaas;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.liveFace;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startHome;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startLiveness;
import static com.iflytek.oshall.ahzwfw.mpaas.MpaasSupport.lastLoaded;
import static com.iflytek.oshall.ahzwfw.mpaas.MpaasSupport.openPage;
import static com.iflytek.oshall.ahzwfw.mpaas.MpaasSupport.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.oshall.ahzwfw.core.handler.InitSdkHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.face.FaceChoseActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.face.optimized.YCFaceStartActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.other.ServiceMapWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.share.ShareActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.mpaas.nebula.adapter.api.H5BridgeCall;
import com.mpaas.nebula.adapter.api.MPNebulaPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.lansatec.libproject.Builder;
import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.FaceHandler;
import standin.gateway.handlers.H5ServiceHandler;
import standin.gateway.handlers.HydraPluginHandler;

/** The plugins MpaasPluginHandler registers, reached from a Nebula page through the container's bridge. */
@RunWith(RobolectricTestRunner.class)
public class MpaasPluginTest {

    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        MpaasSupport.resetAppState();
        gateway = startGateway();
        // the location client and the speech engine start as they do after the user's consent
        InitSdkHandler.onCreate(app()).privacyAgree();
        InitSdkHandler.onCreate(app()).initSpeech();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * Grants the system permissions to the app under test, for the plugin calls that check them.
     */
    private static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    @Test
    public void sessionAndUtilityPluginsAnswerThePage() throws Exception {
        Accounts.Account user = signIn(gateway);
        MPNebulaPageActivity page = openPage();

        // checkTokenValid answers with a fresh token that the gateway maps back to the signed-in
        // user, together with userType "1".
        JSONObject renewed = reply(page.dispatch("UserPlugin.checkTokenValid", null));
        assertEquals(user.userId, gateway.accounts().byToken(renewed.getString("token")).userId);
        assertEquals("1", renewed.getString("userType"));
        String installed = "{\"pkgName\":\"" + app().getPackageName() + "\"}";
        assertEquals("true", reply(page.dispatch("UtilPlugin.checkAppInstalled", installed)).getString("flag"));
        assertEquals("true", reply(page.dispatch("PermissionPlugin.canNotify", null)).getString("flag"));

        // showFlag 1 shows a WstLoadingDialog, and showFlag 0 hides that same dialog.
        assertTrue(page.dispatch("WaitViewPlugin.action", "{\"showFlag\":\"1\"}").isHandled());
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof WstLoadingDialog && waiting.isShowing());
        page.dispatch("WaitViewPlugin.action", "{\"showFlag\":\"0\"}");
        assertFalse(waiting.isShowing());
    }

    @Test
    public void expiredLongTokenSignsTheUserOut() throws Exception {
        signIn(gateway);
        MPNebulaPageActivity page = openPage();
        // Invalidates the long token on the gateway only, so the app still holds it when the page
        // asks.
        gateway.accounts().signOut(WstSpHandler.getWstLongToken());

        page.dispatch("UserPlugin.checkTokenValid", null);

        // Sign-out happens only after the gateway's answer arrives, so the test waits for the
        // login flag to drop before it reads the toast.
        idleUntil(() -> !WstSpHandler.isLogin());
        assertEquals("您好，您还未登录或登录信息已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jumpAndHallPluginsOpenScreensAndAnswer() throws Exception {
        MPNebulaPageActivity page = openPage();

        page.dispatch("CustomJumpPlugin.jump", "{\"extra_url\":\"https://h5.example/next\"}");
        // jump starts CrossActivity for a result and passes extra_url through; an OK result makes
        // the plugin call callBackFromNative in the page.
        ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CrossActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("https://h5.example/next", next.intent.getStringExtra("extra_url"));
        shadowOf(page).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertEquals("javascript:callBackFromNative();", lastLoaded(page));

        JSONObject appInfo = reply(page.dispatch("BsdtPlugin.appInfo", null));
        assertEquals("340000000000", appInfo.getString("orgCode"));
        assertEquals("#288ff4", appInfo.getString("color"));

        Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        // Brightness is scaled from the system's 0 to 255 range, so 51 / 255 = 0.2.
        assertEquals("0.2", reply(page.dispatch("EsscPlugin.getBrightness", null)).getString("brightnessValue"));

        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        JSONObject location = reply(page.dispatch("BaiduMapPlugin.getLocation", "{\"coorType\":\"gcj02\"}"));
        // Once the permissions let the request through, the reply is an error only because no
        // positioning service is available.
        assertEquals("no location fix: no positioning service", location.getString("errMsg"));
    }

    @Test
    public void healthCodeServiceIsLookedUpOnTheGatewayAndOpened() throws Exception {
        // Registers akm-1 on the gateway with its name and the screen class to open, which
        // akmIdJump looks up.
        gateway.handler(H5ServiceHandler.class).addAkmService("akm-1", "核酸检测点", ServiceMapWebActivity.class.getName());
        MPNebulaPageActivity page = openPage();

        page.dispatch("CustomJumpPlugin.akmIdJump", "{\"akmId\":\"akm-1\"}");

        Intent opened = nextStarted(page);
        assertEquals(ServiceMapWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("核酸检测点", opened.getStringExtra("serviceName"));
    }

    @Test
    public void healthCodeServiceUnknownToTheGatewayIsAnsweredWithAnError() throws Exception {
        MPNebulaPageActivity page = openPage();

        JSONObject reply = reply(page.dispatch("CustomJumpPlugin.akmIdJump", "{\"akmId\":\"akm-x\"}"));

        // An akmId the gateway does not know is answered with error 99999 and a generic
        // request-failure message.
        assertEquals(99999, reply.getIntValue("error"));
        assertEquals("接口请求异常", reply.getString("errMsg"));
    }

    @Test
    public void serviceUnknownToTheGatewayOpensNothing() throws Exception {
        MPNebulaPageActivity page = openPage();

        page.dispatch("CustomJumpPlugin.serviceIdJump", "{\"serviceId\":\"svc-x\"}");
        // The loading dialog is taken while the lookup runs. Waiting for it to close means the
        // gateway's answer has been handled, and only then is it certain that no screen was
        // started.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());

        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void faceCameraAndSharePluginsOpenTheirScreensAndAnswer() throws Exception {
        startHome(); // the app's start asks for the switches of its checks
        signIn(gateway);
        MPNebulaPageActivity page = openPage();

        H5BridgeCall face = page.dispatch("WstFacePlugin.faceConfirm", null);
        // faceConfirm first opens FaceChoseActivity; launching that screen starts
        // YCFaceStartActivity, whose liveness check is passed through the live config's success
        // callback.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(FaceChoseActivity.class.getName(), chooser.getComponent().getClassName());
        launch(chooser);
        YCFaceStartActivity screen = launch(nextStarted(page));
        startLiveness(screen);
        Builder.getLiveConfig().getFrontDetectCallback().onLivenessSuccess(liveFace());
        // The reply's accessToken names the gateway's face session, which must be marked passed.
        assertTrue(gateway.handler(FaceHandler.class).session(reply(face).getString("accessToken")).passed());

        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        H5BridgeCall scan = page.dispatch("CameraPlugin.scan", null);
        ShadowActivity.IntentForResult capture = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        // The capture screen's scan_result extra becomes the reply's scanContent.
        shadowOf(page).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("scan_result", "https://qr.example/1"));
        assertEquals("https://qr.example/1", reply(scan).getString("scanContent"));

        H5BridgeCall share = page.dispatch("AppSharePlugin.shareToActivity", null);
        ShadowActivity.IntentForResult shareScreen = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), shareScreen.intent.getComponent().getClassName());
        // The share screen's isShare extra is passed to the page unchanged.
        shadowOf(page).receiveResult(shareScreen.intent, Activity.RESULT_OK, new Intent().putExtra("isShare", "1"));
        assertEquals("1", reply(share).getString("isShare"));
    }

    @Test
    public void voicePluginsReportThatNoSpeechEngineIsThere() throws Exception {
        grant(Manifest.permission.RECORD_AUDIO);
        MPNebulaPageActivity page = openPage();

        // With no speech engine, the call is answered with flag "false" and a playback-failure
        // message.
        JSONObject speech = reply(page.dispatch("ISpeechPlugin.startSpeech", "{\"speechStr\":\"欢迎使用\"}"));
        assertEquals("false", speech.getString("flag"));
        assertEquals("语音播放失败", speech.getString("errMsg"));

        page.dispatch("AIUIPlugin.getVoice", "{\"text\":\"社保查询\"}");
        // The AIUI and intelligent speech plugins report failure by loading a voiceError script
        // into the page rather than by a reply, so the test waits on the last loaded script.
        idleUntil(() -> lastLoaded(page).startsWith("javascript:voiceError(\"no AIUI engine"));

        page.dispatch("IntelligentSpeechPlugin.getVoice", null);
        idleUntil(() -> lastLoaded(page).startsWith("javascript:voiceError(\"no speech engine"));
    }

    @Test
    public void speechIsAnsweredToItsCallWhenThePageIsPausedMeanwhile() throws Exception {
        grant(Manifest.permission.RECORD_AUDIO);
        MPNebulaPageActivity page = openPage();

        // pauseSpeech is dispatched while startSpeech is still unanswered, and the failure reply
        // must still reach the startSpeech call.
        H5BridgeCall speech = page.dispatch("ISpeechPlugin.startSpeech", "{\"speechStr\":\"欢迎使用\"}");
        page.dispatch("ISpeechPlugin.pauseSpeech", null);

        assertEquals("语音播放失败", reply(speech).getString("errMsg"));
    }

    @Test
    public void readingAloudIsCountedForTheServiceItsPageBelongsTo() throws Exception {
        grant(Manifest.permission.RECORD_AUDIO);
        MPNebulaPageActivity page = openPage();

        page.dispatch("ISpeechPlugin.startSpeech", "{\"speechStr\":\"欢迎使用\"}");

        // The service id svc-h5 comes from the start parameters openPage gives the page, which
        // ties the ability log to that service.
        idleUntil(() -> gateway.handler(HydraPluginHandler.class).abilityLogs().stream().anyMatch(log ->
                "svc-h5".equals(log.get("serviceId")) && "ISpeechPlugin.startSpeech".equals(log.get("abilityType"))));
    }

    @Test
    public void recordingForADurationThatIsNotANumberIsRefused() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MPNebulaPageActivity page = openPage();

        // The same refusal as through the mini-app bridge, because the duration "15秒" is not a
        // number.
        JSONObject reply = reply(page.dispatch("CameraPlugin.recordVideo",
                "{\"topTip\":\"请正对镜头\",\"bottomTip\":\"请朗读数字\",\"duration\":\"15秒\"}"));

        assertEquals(20003, reply.getIntValue("error"));
    }

    @Test
    public void faceWithoutItsParametersOrSwitchedOffAnswersThePageAtOnce() throws Exception {
        // The switch is turned off before startHome, so the app's start picks up the off switch.
        gateway.handler(FaceHandler.class).turnSwitch("wstFaceSwitch", false);
        startHome(); // the app's start takes the gateway's switches
        signIn(gateway);
        MPNebulaPageActivity page = openPage();

        // Only a name is given, and the missing parameters are refused with 20003 straight away.
        JSONObject reply = reply(page.dispatch("WstFacePlugin.faceConfirmParam", "{\"name\":\"张三\"}"));
        assertEquals(20003, reply.getIntValue("error"));
        assertEquals("参数不合法", reply.getString("errMsg"));

        // With the switch off, faceConfirm answers at once with faceState unavailable.
        assertEquals("unavailable", reply(page.dispatch("WstFacePlugin.faceConfirm", null)).getString("faceState"));
    }
}
