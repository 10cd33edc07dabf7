/*
 * Tests face verification end to end under Robolectric. A local gateway's FaceHandler opens
 * sessions, and the app reaches them either by decoding a scanned code picture or through
 * WstFacePlugin calls from a page. Each test follows the started intents from screen to screen
 * with nextStarted and launch, and drives the liveness SDK by calling its detection callbacks
 * directly. Tests end by checking the session's passed state, the SDK's stored face result, a
 * toast or the next intent. Some tests overwrite the app's access token, which tearDown puts back
 * before stopping the gateway.
 */
package com.iflytek.oshall.ahzwfw.cards;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.above;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.clearEventBus;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.liveFace;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startHome;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startLiveness;
import static com.iflytek.oshall.ahzwfw.cards.Cards.click;
import static com.iflytek.oshall.ahzwfw.cards.Cards.grantCameraAndStorage;
import static com.iflytek.oshall.ahzwfw.cards.Cards.pickPicture;
import static com.iflytek.oshall.ahzwfw.cards.Cards.qrPicture;
import static com.iflytek.oshall.ahzwfw.cards.Cards.shownDialog;
import static com.iflytek.oshall.ahzwfw.cards.Cards.startedForResult;
import static com.iflytek.oshall.ahzwfw.cards.Cards.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseTimeWindow;
import com.iflytek.oshall.ahzwfw.ui.activity.face.FaceChoseActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.face.FaceOtherCheckActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.face.optimized.YCFaceStartActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.UpdateWauthMidActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.middlePage.AlipayFaceCheckActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePwdCerActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.wauth.WauthLoadingActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.code.CwLiveCode;
import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.FaceHandler;

/**
 * Face verification (jobs 72-76, 94): the face handler, reached here from a hall's big-screen code that the user scans
 * or from a page, its route chooser, the liveness screen and its SDK (the camera's view played through the SDK's
 * callback), the other routes when face is off (Alipay, the network identity, the safe password), and the Alipay
 * hand-off page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Page.Scripts.class)
public class FaceVerifyTest {

    /**
     * Started in setUp and stopped in tearDown; its FaceHandler opens the sessions, holds their
     * tokens and records whether each passed.
     */
    private GatewayServer gateway;
    private Accounts.Account user;
    /**
     * The access token the app held right after sign-in, kept so tearDown can restore it after a
     * test replaces it with a session's fvtoken.
     */
    private String mineToken;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        startHome(); // the app's start asks for the switches of its checks
        user = signIn(gateway);
        grantCameraAndStorage();
        mineToken = BaseSaveInstance.getInstance().getMineAccessToken();
        // Resets the SDK's stored face result to 0, so a later assertion of 1 or 2 reflects only
        // this test's run.
        Builder.setFaceResult(app(), 0);
    }

    @After
    public void tearDown() {
        BaseSaveInstance.getInstance().setMineAccessToken(mineToken);
        gateway.stop();
    }

    /** The user scans the big screen's code for a verification the gateway opened; it goes to the route chooser. */
    private CaptureActivity scanBigScreenCode(FaceHandler.Session session) throws Exception {
        CaptureActivity capture = launch(new Intent(app(), CaptureActivity.class));
        // The code text carries a percent-encoded app name plus the session's fvtoken and key; the
        // capture screen decodes it from the picture and starts the route chooser.
        pickPicture(capture, qrPicture("UnifyAuth?appName=%E6%94%BF%E5%8A%A1%E5%A4%A7%E5%8E%85&fvtoken=" + session.fvtoken + "&key=" + session.key));
        return capture;
    }

    @Test
    public void bigScreenCodeRunsLivenessWithTheSessionLicenceUntilItTimesOut() throws Exception {
        // The returned session holds the fvtoken, key and licence that the app must carry through
        // to the liveness SDK.
        FaceHandler.Session session = gateway.handler(FaceHandler.class).open(user, "00");
        CaptureActivity capture = scanBigScreenCode(session);
        Intent chooser = nextStarted(capture);
        assertEquals(FaceChoseActivity.class.getName(), chooser.getComponent().getClassName());
        launch(chooser);
        Intent face = nextStarted(capture);
        assertEquals(YCFaceStartActivity.class.getName(), face.getComponent().getClassName());
        YCFaceStartActivity screen = launch(face);
        assertEquals("政务大厅服务\n申请使用人脸识别验证您的身份信息",
                ((TextView) screen.findViewById(R.id.hint_layout).findViewById(R.id.hint)).getText().toString());

        ((CheckBox) screen.findViewById(R.id.hint_layout).findViewById(R.id.no_read)).setChecked(true);
        // The notice box is ticked first, as a user would, before ok is clicked to go on to
        // liveness.
        click(screen.findViewById(R.id.hint_layout).findViewById(R.id.ok));

        Intent live = nextStarted(screen);
        assertEquals(LiveStartActivity.class.getName(), live.getComponent().getClassName());
        // The SDK's configuration must carry the licence the gateway issued for this session.
        assertEquals(session.licence, Builder.getLiveConfig().getLicence());
        Activity detection = launch(live);
        // Advancing the main looper by 8 seconds with no face callback lets detection time out;
        // the screen must then finish, show the timeout toast and store face result 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(detection.isFinishing());
        assertEquals("检测超时", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Builder.getFaceResult());
    }

    @Test
    public void faceTurnedOffOffersAlipayWhichIsNotInstalled() throws Exception {
        // With face disabled for this user, the chooser starts FaceOtherCheckActivity instead of
        // the liveness screen.
        gateway.handler(FaceHandler.class).disableFace(user);
        FaceHandler.Session session = gateway.handler(FaceHandler.class).open(user, "00");
        CaptureActivity capture = scanBigScreenCode(session);
        Activity chooser = launch(nextStarted(capture));
        Intent other = nextStarted(chooser);
        assertEquals(FaceOtherCheckActivity.class.getName(), other.getComponent().getClassName());
        Activity routes = launch(other);
        // only the server's routes show, each once, under the header
        for (int row : new int[] {R.id.alipay_layout, R.id.wath_layout, R.id.wx_layout}) {
            assertFalse(routes.findViewById(row).isShown());
        }
        View alipay = withText(routes.findViewById(R.id.faceList), "支付宝验证");
        assertTrue(above(routes.findViewById(R.id.title_sure), alipay));

        ((CheckBox) routes.findViewById(R.id.no_read)).setChecked(true);
        click((View) alipay.getParent());
        // With activity checks on, Robolectric refuses to start intents that no installed app
        // resolves, so the Alipay link fails the way it would on a phone without Alipay.
        shadowOf(app()).checkActivities(true);
        // The row click opens only a confirmation dialog; the start happens when the dialog's
        // button is clicked.
        click(withText(shownDialog().getWindow().getDecorView(), "打开"));

        idleUntil(() -> routes.isFinishing());
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        // The session records one bizNo, so the certification was requested from the gateway even
        // though the hand-off then failed.
        assertEquals(1, session.bizNos.size());
    }

    @Test
    public void alipayNotInstalledClosesTheRouteChooserToo() throws Exception {
        gateway.handler(FaceHandler.class).disableFace(user);
        CaptureActivity capture = scanBigScreenCode(gateway.handler(FaceHandler.class).open(user, "00"));
        Activity chooser = launch(nextStarted(capture));
        Activity routes = launch(nextStarted(chooser));
        ((CheckBox) routes.findViewById(R.id.no_read)).setChecked(true);
        click((View) withText(routes.findViewById(R.id.faceList), "支付宝验证").getParent());
        shadowOf(app()).checkActivities(true);
        click(withText(shownDialog().getWindow().getDecorView(), "打开"));

        idleUntil(routes::isFinishing);
        // A failed hand-off must finish both the routes screen and the chooser that started it.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void faceSwitchOffStopsAtTheNotice() throws Exception {
        gateway.handler(FaceHandler.class).turnSwitch("wstFaceSwitch", false);
        startHome(); // the next start takes the switch
        CaptureActivity capture = scanBigScreenCode(gateway.handler(FaceHandler.class).open(user, "00"));

        idleUntil(() -> "人脸认证功能正在升级中，敬请谅解".equals(ShadowToast.getTextOfLatestToast()));
        // The scan stops at the toast, and no activity at all is started from the capture screen.
        assertNull(shadowOf(capture).getNextStartedActivity());
    }

    @Test
    public void pageHandsOffToAlipayWhichIsNotInstalled() throws Exception {
        Page page = Page.open("http://localhost:18090/page/face.html");
        page.send("WstFacePlugin", "wstAlipayFaceCheck", "{\"path\":\"alipays://platformapi/startapp?appId=20000067\"}");
        // The plugin starts the hand-off screen for a result, which openedForResult reads back.
        Intent handOff = page.openedForResult();
        assertEquals(AlipayFaceCheckActivity.class.getName(), handOff.getComponent().getClassName());
        Activity screen = launch(handOff);
        assertTrue(((TextView) screen.findViewById(R.id.hint_layout).findViewById(R.id.hint)).getText().toString()
                .endsWith("将跳转至支付宝进行验证"));

        shadowOf(app()).checkActivities(true);
        click(screen.findViewById(R.id.hint_layout).findViewById(R.id.ok));

        assertTrue(screen.isFinishing());
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        page.resultOf(screen);
    }

    /** The user, whose face check is off, picks another route of the big screen's verification and opens it. */
    private Activity otherRoute(FaceHandler.Session session, String route) throws Exception {
        Activity chooser = launch(nextStarted(scanBigScreenCode(session)));
        Activity routes = launch(nextStarted(chooser));
        ((CheckBox) routes.findViewById(R.id.no_read)).setChecked(true);
        click((View) withText(routes.findViewById(R.id.faceList), route).getParent());
        // Activity checks stay off here, so whatever the dialog starts is simply recorded for the
        // caller to read with nextStarted.
        click(withText(shownDialog().getWindow().getDecorView(), "打开"));
        return routes;
    }

    @Test
    public void faceTheCameraSeesPassesTheCheckTheBigScreenOpened() throws Exception {
        // Clears any event-bus state left by earlier tests, so the liveness result reaches only
        // this test's screens.
        clearEventBus();
        FaceHandler.Session session = gateway.handler(FaceHandler.class).open(user, "00");
        CaptureActivity capture = scanBigScreenCode(session);
        launch(nextStarted(capture));
        YCFaceStartActivity screen = launch(nextStarted(capture));
        startLiveness(screen);

        // Calls the SDK's front-detect success callback directly with a live face, as the detector
        // would after a real capture.
        Builder.getLiveConfig().getFrontDetectCallback().onLivenessSuccess(liveFace());

        idleUntil(screen::isFinishing);
        // 1 is the result stored on success, against 2 after the timeout in the first test.
        assertEquals(1, Builder.getFaceResult());
        assertTrue(session.passed());
    }

    @Test
    public void alipayHandsTheCertifiedUserBackAndTheCheckEnds() throws Exception {
        gateway.handler(FaceHandler.class).disableFace(user);
        FaceHandler.Session session = gateway.handler(FaceHandler.class).open(user, "00");
        Activity chooser = launch(nextStarted(scanBigScreenCode(session)));
        // Built with a controller instead of launch, because the test later delivers a new intent
        // to this same instance.
        ActivityController<FaceOtherCheckActivity> routes =
                Robolectric.buildActivity(FaceOtherCheckActivity.class, nextStarted(chooser)).setup();
        // Lets the screen's queued startup work finish before its route list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) routes.get().findViewById(R.id.no_read)).setChecked(true);
        click((View) withText(routes.get().findViewById(R.id.faceList), "支付宝验证").getParent());
        click(withText(shownDialog().getWindow().getDecorView(), "打开"));
        // The Alipay start carries the certification page in its url query parameter, and that
        // page's own bizNo is the number returned below.
        Uri certify = Uri.parse(nextStarted(routes.get()).getData().getQueryParameter("url"));

        // Alipay certified the user and opens the app again with the certification's number
        routes.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("face-return://certified?bizNo="
                + certify.getQueryParameter("bizNo"))));

        // The return link's bizNo is enough for the session to end as passed, and the routes
        // screen finishes.
        idleUntil(routes.get()::isFinishing);
        assertTrue(session.passed());
    }

    @Test
    public void networkIdentityOfAnUnlinkedUserFirstTakesTheCardDates() throws Exception {
        gateway.handler(FaceHandler.class).disableFace(user);
        // a card issued today (the day the date wheel offers first), valid for good
        user.extra.put("idCardEffDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        user.extra.put("idCardExpDate", "");
        // For an account without a mid value, the network-identity route first starts the
        // card-dates form for a result.
        Activity routes = otherRoute(gateway.handler(FaceHandler.class).open(user, "00"), "国家网络身份认证");
        Intent dates = startedForResult(routes);
        assertEquals(UpdateWauthMidActivity.class.getName(), dates.getComponent().getClassName());
        UpdateWauthMidActivity form = launch(dates);

        click(form.binding.validityStartLayout);
        // The date wheel is a popup window, found as the latest one shown, and its button confirms
        // the date it offers first.
        click(((ChooseTimeWindow) shadowOf(app()).getLatestPopupWindow()).binding.button);
        // The long-term option matches the empty expiry date set on the account above.
        click(form.binding.longTimeLayout);
        form.binding.agreeCheckoutBox.setChecked(true);
        click(form.binding.button);

        idleUntil(form::isFinishing);
        assertEquals("信息已完善，请重新验证", ShadowToast.getTextOfLatestToast());
        // Submitting the form links the account on the gateway, which now holds a mid value.
        assertTrue(user.extra.containsKey("mid"));
    }

    @Test
    public void networkIdentityAndTheLivenessPassTheCheck() throws Exception {
        clearEventBus();
        gateway.handler(FaceHandler.class).disableFace(user);
        // A mid value marks the account as already linked, so the route goes straight to the
        // loading screen instead of the dates form.
        user.extra.put("mid", "linked");
        FaceHandler.Session session = gateway.handler(FaceHandler.class).open(user, "00");
        Activity routes = otherRoute(session, "国家网络身份认证");
        // A controller again, so the identity app's reply can reach this same loading screen as a
        // new intent.
        ActivityController<WauthLoadingActivity> loading =
                Robolectric.buildActivity(WauthLoadingActivity.class, nextStarted(routes)).setup();
        // the identity app's answer (played here) takes the place of the SDK's own "not installed"
        Intent notInstalled = nextStarted(loading.get());
        assertEquals(WauthLoadingActivity.class.getName(), notInstalled.getComponent().getClassName());
        // The reply carries a success result code and the identity auth data; the loading screen
        // then starts the liveness screen.
        loading.newIntent(new Intent().putExtra("resultCode", "C0000000")
                .putExtra("idCardAuthData", "auth-data-of-the-network-identity").putExtra("certPwdData", ""));
        YCFaceStartActivity screen = launch(nextStarted(loading.get()));
        startLiveness(screen);

        Builder.getLiveConfig().getFrontDetectCallback().onLivenessSuccess(liveFace());

        // Liveness success on this route must also finish the routes screen, and the gateway
        // records the session as passed.
        idleUntil(routes::isFinishing);
        assertTrue(screen.isFinishing());
        assertTrue(session.passed());
    }

    @Test
    public void pageChecksTheSignedInUsersFaceAndGetsItsAccessToken() throws Exception {
        clearEventBus();
        Page page = Page.open("http://localhost:18090/page/face.html");
        // The value send returns identifies the page callback whose reply is read below.
        String callback = page.send("WstFacePlugin", "faceConfirm", "{}");
        // The first start from the page is the route chooser, launched so that it starts the face
        // screen next.
        launch(nextStarted(page.activity));
        YCFaceStartActivity screen = launch(nextStarted(page.activity));
        startLiveness(screen);

        Builder.getLiveConfig().getFrontDetectCallback().onLivenessSuccess(liveFace());

        // The reply's message field is itself a JSON string, whose accessToken names a session the
        // gateway must hold as passed.
        JSONObject reply = new JSONObject(page.reply(callback).getString("message"));
        assertTrue(gateway.handler(FaceHandler.class).session(reply.getString("accessToken")).passed());
    }

    @Test
    public void pageCheckTheUserLeavesOffersTheSafePasswordWithTheGatewaysToken() throws Exception {
        clearEventBus();
        // The safe-password switch is turned on both in the account's extras and in the app's
        // store under safe_pwd plus the user id.
        user.extra.put("safePwdSwitch", "1");
        WstSpHandler.saveValue("1", "safe_pwd" + user.userId);
        FaceHandler.Session earlier = gateway.handler(FaceHandler.class).open(user, "00");
        // Replaces the app's access token with an earlier session's fvtoken; tearDown restores the
        // saved one.
        BaseSaveInstance.getInstance().setMineAccessToken(earlier.fvtoken);
        FaceHandler.Session session = gateway.handler(FaceHandler.class).open(user, "00");
        Page page = Page.open("http://localhost:18090/page/face.html");
        // The fvtoken and key select the second session, and isShowSafePwd asks for the
        // safe-password option.
        page.send("WstFacePlugin", "faceConfirmParams", "{\"fvtoken\":\"" + session.fvtoken + "\",\"key\":\""
                + session.key + "\",\"isShowSafePwd\":\"1\"}");
        // the earlier check did not pass: the gateway asks for a new one
        launch(nextStarted(page.activity));
        YCFaceStartActivity screen = launch(nextStarted(page.activity));
        startLiveness(screen);
        // A cancelled liveness run leaves the face screen open, where the safe-password button is
        // clicked next.
        Builder.getLiveConfig().getFrontDetectCallback().onLivenessCancel(CwLiveCode.CODE_CANCEL);

        click(screen.findViewById(R.id.start_face_pwd));
        Activity routes = launch(nextStarted(screen));
        ((CheckBox) routes.findViewById(R.id.no_read)).setChecked(true);
        // withText searches the whole routes screen here, not just its faceList view.
        click((View) withText(routes, "安全密码验证").getParent());

        Intent password = nextStarted(routes);
        assertEquals(SafePwdCerActivity.class.getName(), password.getComponent().getClassName());
        // The password screen must receive the account's unCertifiedToken from the gateway, not
        // the app's own access token.
        assertEquals(user.extra.get("unCertifiedToken"), password.getStringExtra("token"));
    }
}
