/*
 * Drives the app's login screens under Robolectric against a gateway server that each test starts
 * in setUp and stops in tearDown. Each test checks what the app stores through WstSpHandler and
 * what the gateway records. Tests reach the login screen from a home tap, a login handler or a
 * direct build. They then sign in by password, SMS code, card service token, deep-link hand-over
 * or the one-click fallback, and they cover the slider captcha and the new-device SMS dialog.
 * Screens started for a result are launched from the intent their starter recorded, and
 * returnResult hands the result back, so each flow runs in a user's order. Outcomes that follow
 * gateway replies are awaited with idleUntil rather than read at once.
 */
package com.iflytek.oshall.ahzwfw.login;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.above;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.liveFace;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startHome;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startLiveness;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.PASSWORD;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.home;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.otherCode;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.passSlider;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.returnResult;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.started;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.startedForResult;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.tap;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.toast;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.waitToast;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.type;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.JpushLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.DeviceVerifyDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.ui.activity.face.FaceChoseActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.face.optimized.YCFaceStartActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.impl.JpushImp;
import com.iflytek.oshall.ahzwfw.ui.activity.login.FindPasswordActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.JpushLoginActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.LoginActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.LoginHelpingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.VerifyInfoActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.wauth.WauthLoadingActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.lansatec.libproject.Builder;
import hc.mhis.paic.com.essclibrary.EsscSDK;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.HelpHandler;
import standin.gateway.handlers.UserHandler;

/** Logging in: from a login-gated tap, by password or SMS code, and a login from a new device. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The gateway server answering the app's requests in the current test; a fresh one is started
     * for every test.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        addLightSensor();
        // Each test starts from a reset app state; mineInfoTapOpensLoginAndPasswordSignsIn relies
        // on no user being logged in, so that the info tap leads to the login screen.
        LoginSupport.resetAppState();
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, because JUnit calls @After either way, so no
        // server outlives its test.
        gateway.stop();
    }

    /**
     * Builds the login screen directly and takes it through create, start and resume, for tests
     * that don't need the path that normally opens it.
     */
    private LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields of password mode, ticks the terms (select_layout) and taps login;
     * emptyPasswordOrUnreadTermsSendNothing shows that without the tick the login button only
     * toasts a request to read the agreement.
     */
    private void passwordLogin(Activity login, String account, String password) {
        type(login, R.id.user_account, account);
        type(login, R.id.user_password, password);
        tap(login, R.id.select_layout);
        tap(login, R.id.login_btn);
    }

    @Test
    public void mineInfoTapOpensLoginAndPasswordSignsIn() throws Exception {
        Accounts.Account user = user(gateway, "zhangsan", "13900000001");
        HomeActivity home = home();
        // With no user logged in, the mine tab's info entry opens the login screen instead of the
        // info page; the started intent is checked before it is launched.
        tap(home, R.id.tab_bar_mine);
        tap(home, R.id.me_info);
        Intent next = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = launch(next);

        passwordLogin(login, "zhangsan", PASSWORD);

        // The login is asynchronous, so the test waits for the stored login state before reading
        // the stored values.
        idleUntil(WstSpHandler::isLogin);
        assertEquals(user.userId, WstSpHandler.getUserId());
        assertEquals("13900000001", WstSpHandler.getUserPhone());
        // The stored token must be one the gateway issued to this very account, not just any
        // non-empty value.
        assertEquals(user, gateway.accounts().byToken(WstSpHandler.getToken()));
        // A successful login closes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        user(gateway, "zhangsan", "13900000001");
        LoginActivity login = loginScreen();

        passwordLogin(login, "zhangsan", "wrong-pass1");

        // waitToast waits for the refusal; the login state stays false and the screen stays open
        // for another try.
        waitToast("账号或密码错误");
        assertFalse(WstSpHandler.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPasswordOrUnreadTermsSendNothing() {
        LoginActivity login = loginScreen();
        type(login, R.id.user_account, "zhangsan");
        // With the terms unticked, the login button reports the agreement before it looks at the
        // empty password.
        tap(login, R.id.login_btn);
        assertEquals("请先阅读并同意用户服务协议和隐私政策", toast());

        // Once the terms are ticked, the empty password is the next thing refused.
        tap(login, R.id.select_layout);
        tap(login, R.id.login_btn);
        assertEquals("请输入密码", toast());
    }

    @Test
    public void forgottenPasswordIsResetAfterTheSmsAndTheFaceChecks() throws Exception {
        Accounts.Account user = user(gateway, "zhangsan", "13900000001");
        UserHandler users = gateway.handler(UserHandler.class);
        startHome(); // the app's start asks for the switches of its checks
        LoginActivity login = loginScreen();
        type(login, R.id.user_account, "zhangsan");
        tap(login, R.id.forget_password);
        // The login screen starts the reset screen for a result; the recorded intent opens it.
        FindPasswordActivity find = launch(shadowOf(login).getNextStartedActivityForResult().intent);
        // The first tap of the reset screen's button starts the identity check and raises the
        // slider captcha; the second tap, after the check, submits the new password.
        tap(find, R.id.button);
        passSlider(gateway);
        // Kept so that the verify screen's result can be handed back to the reset screen once the
        // face check is done.
        ShadowActivity.IntentForResult verifyStart = startedForResult(find, VerifyInfoActivity.class);
        VerifyInfoActivity verify = launch(verifyStart.intent);
        tap(verify, R.id.get_msg_code);
        passSlider(gateway);
        // The gateway holds the code it sent for this phone once the request arrives; the test
        // reads it there in place of a real SMS.
        idleUntil(() -> users.smsCode("13900000001") != null);
        String code = users.smsCode("13900000001");
        // A code that differs from the sent one is refused first; then the real code is accepted
        // and the flow moves on to the face check.
        type(verify, R.id.input_msg_code, otherCode(code));
        tap(verify, R.id.card_button_next);
        waitToast("验证码错误");
        type(verify, R.id.input_msg_code, code);
        tap(verify, R.id.card_button_next);

        launch(started(verify, FaceChoseActivity.class)); // the face area's route chooser offers the face check
        YCFaceStartActivity face = launch(started(verify, YCFaceStartActivity.class));
        startLiveness(face);
        // the camera sees the user's live face: the face area passes the check the SMS step opened
        Builder.getLiveConfig().getFrontDetectCallback().onLivenessSuccess(liveFace());
        // The verify screen finishes once the face check passes; its result then goes back to the
        // reset screen, which then takes the new password twice.
        idleUntil(verify::isFinishing);
        returnResult(find, verifyStart.intent, verify);
        type(find, R.id.input_password, "N3wPassw0rd");
        type(find, R.id.input_sure_password, "N3wPassw0rd");
        tap(find, R.id.button);

        idleUntil(find::isFinishing);
        // The gateway's account record holds the new password, so the reset reached the server.
        assertEquals("N3wPassw0rd", user.password);
    }

    /** Taps the card login and, as the card service's page would, hands back a data token (null: the user's). */
    private void cardLogin(LoginActivity login, Accounts.Account user, String dataToken) {
        EsscSDK.getInstance().closeSDK();
        tap(login, R.id.select_layout);
        tap(login, R.id.sb_login);
        // Waits until the SDK has a current page, which the login tap opens through the card
        // service.
        idleUntil(() -> EsscSDK.getInstance().getCurrentUrl() != null);
        String page = EsscSDK.getInstance().getCurrentUrl();
        // Without a given token the gateway issues one for that page and account; a given
        // dataToken, as in the unknown-token test, skips the gateway, so the account may then be
        // null.
        String token = dataToken != null ? dataToken : gateway.handler(UserHandler.class).esscDataToken(page, user);
        // The result comes back through the callback the SDK currently holds, as JSON whose
        // customScheme query carries the data token for the app to log in with.
        EsscSDK.getInstance().getCurrentCallBack().onESSCResult(
                "{\"customScheme\":\"essc://result?actionType=203&dataToken=" + token + "\"}");
    }

    @Test
    public void cardLoginSignsInWithTheCardServicesDataToken() throws Exception {
        Accounts.Account user = user(gateway, "wangwu", "13900000005");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The handler, started from a plain activity, opens the login screen as it would from any
        // page that needs a login.
        new WstLoginHandler(host).startWstLogin("");
        LoginActivity login = launch(nextStarted(host));

        cardLogin(login, user, null);

        idleUntil(WstSpHandler::isLogin);
        assertEquals(user.userId, WstSpHandler.getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void cardLoginOnANewDeviceShowsOnlyTheSmsCheck() {
        Accounts.Account user = user(gateway, "wangwu", "13900000005");
        // Registering another device for the account makes this one new to it, so the card login
        // stops at the device check instead of signing in.
        gateway.handler(UserHandler.class).addDevice(user, "other-phone", "Other");
        LoginActivity login = loginScreen();

        cardLogin(login, user, null);

        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DeviceVerifyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog shows the phone masked: 13900000005 keeps its first three and last four
        // digits, giving 139****0005.
        assertEquals("139****0005", ((DeviceVerifyDialog) ShadowDialog.getLatestDialog()).binding.phoneContent.getText().toString());
    }

    @Test
    public void cardLoginWithAnUnknownDataTokenIsRefused() {
        LoginActivity login = loginScreen();

        // The account is null because the given token means the gateway is never asked to issue
        // one.
        cardLogin(login, null, "not-a-token");

        // String.valueOf turns a missing toast into "null", so the wait keeps looping instead of
        // failing on a null text.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您好！目前仅支持已有账号的用户"));
        assertFalse(WstSpHandler.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeAfterSliderSignsIn() {
        Accounts.Account user = user(gateway, "lisi", "13900000002");
        LoginActivity login = loginScreen();
        // Switches the screen to SMS-code mode, which shows the phone and code fields.
        tap(login, R.id.password_code);
        type(login, R.id.user_phone, "13900000002");
        // Asking for a code raises the slider captcha; passing it lets the gateway send the code,
        // and sliderOffTheSlotSendsNoCode shows the failing case.
        tap(login, R.id.get_msg_code);
        passSlider(gateway);
        idleUntil(() -> gateway.handler(UserHandler.class).smsCode("13900000002") != null);

        type(login, R.id.msg_code, gateway.handler(UserHandler.class).smsCode("13900000002"));
        tap(login, R.id.select_layout);
        tap(login, R.id.login_btn);

        idleUntil(WstSpHandler::isLogin);
        assertEquals(user.userId, WstSpHandler.getUserId());
    }

    @Test
    public void sliderOffTheSlotSendsNoCode() {
        user(gateway, "lisi", "13900000002");
        LoginActivity login = loginScreen();
        tap(login, R.id.password_code);
        type(login, R.id.user_phone, "13900000002");
        tap(login, R.id.get_msg_code);

        // Drops the slider away from its slot through the same gateway-backed captcha.
        SlidingBlockDialog captcha = LoginSupport.slide(gateway, -30);

        waitToast("验证失败，请重试");
        // The captcha stays open for another try and the gateway holds no code for the phone, so
        // no SMS was sent.
        assertTrue(captcha.isShowing());
        assertNull(gateway.handler(UserHandler.class).smsCode("13900000002"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        user(gateway, "lisi", "13900000002");
        LoginActivity login = loginScreen();
        tap(login, R.id.password_code);
        type(login, R.id.user_phone, "13900000002");
        // No code was ever requested, so the gateway holds none and any typed code is wrong.
        type(login, R.id.msg_code, "000000");
        tap(login, R.id.select_layout);
        tap(login, R.id.login_btn);

        waitToast("验证码错误");
        assertFalse(WstSpHandler.isLogin());
    }

    @Test
    public void newDeviceIsVerifiedBySmsBeforeLogin() {
        Accounts.Account user = user(gateway, "wangwu", "13900000003");
        gateway.handler(UserHandler.class).addDevice(user, "other-phone", "Other");
        LoginActivity login = loginScreen();
        passwordLogin(login, "wangwu", PASSWORD);
        // A one-slot array lets the wait's lambda hand back the dialog it found, since a lambda
        // cannot assign a local variable.
        DeviceVerifyDialog[] dialog = new DeviceVerifyDialog[1];
        // The && stops at the instanceof test, so the cast only runs on a device dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DeviceVerifyDialog
                && (dialog[0] = (DeviceVerifyDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertEquals("139****0003", dialog[0].binding.phoneContent.getText().toString());

        tap(dialog[0].binding.sendCode);
        idleUntil(() -> gateway.handler(UserHandler.class).smsCode("13900000003") != null);
        // A wrong code is refused first; the gateway still holds the sent code, which is used for
        // the retry below.
        dialog[0].binding.codeEt.setText("000000");
        tap(dialog[0].binding.sure);
        waitToast("验证失败");
        assertFalse(WstSpHandler.isLogin());

        dialog[0].binding.codeEt.setText(gateway.handler(UserHandler.class).smsCode("13900000003"));
        tap(dialog[0].binding.sure);

        idleUntil(WstSpHandler::isLogin);
        // The account now has two devices: the one added above and this one, registered by the
        // verified login.
        assertEquals(2, gateway.handler(UserHandler.class).deviceIds(user).size());
    }

    @Test
    public void oneClickLoginFallsBackToTheLoginScreen() throws Exception {
        Accounts.Account user = user(gateway, "zhaoliu", "13900000004");
        HomeActivity home = home();
        JsonObject[] outcome = new JsonObject[1];
        // The one-click handler opens its screen from home; the success callback keeps the
        // parameters it reports in the one-slot array.
        new JpushLoginHandler(home).startLogin(new JpushImp() {
            @Override
            public void onSuccess(String msgId, JsonObject params) {
                outcome[0] = params;
            }

            @Override
            public void onFailure(String msgId, JsonObject params) {
            }
        });
        JpushLoginActivity oneClick = launch(nextStarted(home));
        // The one-click screen starts the login screen for a result, and the assert checks that
        // this is the screen it falls back to.
        ShadowActivity.IntentForResult started = shadowOf(oneClick).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());

        LoginActivity login = launch(started.intent);
        passwordLogin(login, "zhaoliu", PASSWORD);
        idleUntil(login::isFinishing);
        // Hands the login screen's result back to the one-click screen, which then reports success
        // with the new token and closes.
        LoginSupport.returnResult(oneClick, started.intent, login);

        // The token in the success parameters must belong to this account at the gateway.
        assertEquals(user, gateway.accounts().byToken(outcome[0].get("token").getAsString()));
        assertTrue(oneClick.isFinishing());
        idleUntil(WstSpHandler::isLogin);
    }

    @Test
    public void oneClickLoginLeftAtTheLoginScreenReportsTheCancel() throws Exception {
        HomeActivity home = home();
        String[] failure = new String[1];
        new JpushLoginHandler(home).startLogin(new JpushImp() {
            @Override
            public void onSuccess(String msgId, JsonObject params) {
            }

            @Override
            public void onFailure(String msgId, JsonObject params) {
                failure[0] = msgId;
            }
        });
        JpushLoginActivity oneClick = launch(nextStarted(home));
        ShadowActivity.IntentForResult started = shadowOf(oneClick).getNextStartedActivityForResult();
        LoginActivity login = launch(started.intent);
        // Leaving by the back control finishes the login screen without a login; handed back to
        // the one-click screen, that result becomes the failure callback.
        tap(login.findViewById(R.id.back_layout));
        assertTrue(login.isFinishing());
        LoginSupport.returnResult(oneClick, started.intent, login);

        // The failure callback receives the message id that the one-click screen reports for this
        // cancel.
        assertEquals("6002", failure[0]);
        assertTrue(oneClick.isFinishing());
    }

    @Test
    public void enterpriseAppHandOverSignsInAfterConsent() {
        Accounts.Account user = user(gateway, "sunqi", "13900000005");
        // A code the gateway accepts as handed over for this account.
        String code = gateway.handler(UserHandler.class).handOverCode(user);
        setPreference("USER_AUTHORIZATION", "authorization");
        // The deep link's param is JSON naming the channel and the code; Uri.encode keeps its
        // quotes and braces intact inside the query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iflytekwst://wst.ahzwfw/jump?param="
                + Uri.encode("{\"channel\":\"wqt\",\"authCode\":\"" + code + "\"}")));

        // The home screen handles the link when it is created from it.
        Robolectric.buildActivity(HomeActivity.class, link).setup();
        CommonDialog[] consent = new CommonDialog[1];
        // Waits for the consent dialog, picked out by its title; contentEquals compares the
        // CharSequence the view returns, and the slot array returns the dialog from the lambda.
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof CommonDialog && dialog.isShowing()
                    && "授权登录".contentEquals((consent[0] = (CommonDialog) dialog).binding.titleTv.getText());
        });
        // Accepting the consent lets the app sign in with the handed-over code; the stored token
        // must be one the gateway issued to this account.
        tap(consent[0].binding.tvOk);

        idleUntil(WstSpHandler::isLogin);
        assertEquals(user, gateway.accounts().byToken(WstSpHandler.getToken()));
    }

    @Test
    public void helpCentreListsTheArticles() throws Exception {
        LoginActivity login = loginScreen();
        tap(login, R.id.login_help);
        LoginHelpingActivity help = launch(nextStarted(login));

        RecyclerView list = help.findViewById(R.id.item_recycler);
        // The list is filled from the gateway, so the wait ends when it holds every article the
        // gateway serves.
        idleUntil(() -> list.getAdapter().getItemCount() == gateway.handler(HelpHandler.class).articleCount());
        assertEquals("忘记密码怎么办？", ((TextView) LoginSupport.row(list, 0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void networkIdLoginWithoutTheIdentityAppAsksToInstallIt() throws Exception {
        startHome(); // the app's start asks for the switches of its checks
        LoginActivity login = loginScreen();
        tap(login, R.id.select_layout);
        // Ticks the terms, then starts the network identity login, which opens a loading screen.
        tap(login, R.id.wauth_login);
        ActivityController<WauthLoadingActivity> loading =
                Robolectric.buildActivity(WauthLoadingActivity.class, nextStarted(login)).setup();

        // The intent the loading screen started is delivered back to it as a new intent; with no
        // identity app installed in the test, it toasts the install request and closes without a
        // login.
        loading.newIntent(shadowOf(loading.get()).getNextStartedActivity());

        assertEquals("请先安装国家网络身份认证APP", toast());
        assertTrue(loading.get().isFinishing());
        assertFalse(WstSpHandler.isLogin());
    }

    @Test
    public void eachLoginModeShowsOnlyItsOwnFields() {
        LoginActivity login = loginScreen();
        // Password mode is the default: only the account and password fields are visible.
        assertTrue(login.findViewById(R.id.user_password).isShown());
        assertFalse(login.findViewById(R.id.user_phone).isShown() || login.findViewById(R.id.msg_code).isShown()
                || login.findViewById(R.id.get_msg_code).isShown());
        // no user logged in before: no last user's photo, name or card, and no "change account" to hide them
        assertFalse(login.findViewById(R.id.user_head).isShown() || login.findViewById(R.id.user_name).isShown()
                || login.findViewById(R.id.user_card).isShown() || login.findViewById(R.id.change_account_login).isShown());

        // Switching to SMS-code mode hides the password fields and shows the phone and code
        // fields.
        tap(login, R.id.password_code);

        assertTrue(login.findViewById(R.id.user_phone).isShown() && login.findViewById(R.id.get_msg_code).isShown());
        assertFalse(login.findViewById(R.id.user_account).isShown() || login.findViewById(R.id.user_password).isShown());
        // Lets the main looper run 100 ms of posted work, so the new layout is in place before the
        // order of the phone and code fields is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(above(login.findViewById(R.id.user_phone), login.findViewById(R.id.msg_code)));
    }
}
