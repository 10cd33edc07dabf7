/*
 * Robolectric tests that drive the account screens of a signed-in user against a local gateway
 * server, checking both what the screens show and what the gateway's account record ends up
 * holding. Before every test, setUp starts a fresh gateway, clears app state left in the JVM and
 * signs a user in. Tests seed state through user.extra and WstSpHandler before the first screen
 * opens, then walk screen to screen: each started intent is taken from the previous activity and
 * opened, and results go back through returnResult. Replies arrive from the network thread, so
 * checks wait with idleUntil or waitToast instead of reading at once.
 */
package com.iflytek.oshall.ahzwfw.login;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.awaitReplies;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.open;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.passSlider;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.returnResult;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.startedForResult;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.tap;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.toast;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.waitToast;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSecurityPwdHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonTwoDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.CustomTimeDownDialog;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseTimeWindow;
import com.iflytek.oshall.ahzwfw.impl.WstSecurityPwdImp;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.BankCardVerifyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangePasswordActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangeUserInfoActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangePhoneVerifyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.RelevanceLegalActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.SocialCardVerifyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.UserInfoActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.UserVerifyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.VerifySuccessActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.ChangePhoneEditActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.ChangePhoneNumberActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.ChangePhoneNoCardActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.FindPasswordActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.PersonalActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.VerifyInfoActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePasswordActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePwdCerActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePwdChoseActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePwdStartActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePwdVerifyCodeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.AccountSecurityActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.SettingActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.UserHandler;

/** Account and security of a logged-in user: the hub, password change and reset, phone change without an ID card. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The password the change and reset tests type; their assertions expect it to reach
     * user.password on the gateway.
     */
    private static final String NEW_PASSWORD = "N3wPassw0rd";
    /**
     * The card number seeded into the account's "bankCard" entry; the tests also type a number
     * that differs only in its last digit, as the mismatch.
     */
    private static final String BANK_CARD = "6222020000000000001";

    /**
     * Started in setUp and stopped in tearDown, so no test sees another's accounts, SMS codes or
     * captcha.
     */
    private GatewayServer gateway;
    /**
     * The gateway's record of the signed-in user: tests write its fields and extra map to shape
     * the replies, and read them back to see what the app changed.
     */
    private Accounts.Account user;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        addLightSensor();
        // Stored user, token, login state and tap guard outlive a test in this JVM, so they are
        // reset before this test signs in.
        LoginSupport.resetAppState();
        user = signIn(gateway);
    }

    @After
    public void tearDown() {
        // Frees the server, so the next setUp can start its own.
        gateway.stop();
    }

    /**
     * The gateway's user handler, read for the SMS code last sent to a phone and used to link
     * legal entities to an account.
     */
    private UserHandler users() {
        return gateway.handler(UserHandler.class);
    }

    /** The account-security hub as the settings page opens it. */
    private AccountSecurityActivity security() throws Exception {
        // setup() takes the settings page through create, start and resume, so its rows take taps;
        // nextStarted then yields the intent the tap started.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.account_security_layout);
        AccountSecurityActivity security = open(nextStarted(settings));
        awaitReplies(); // the screen's own queries (its safe password switch among them) are answered before a tap
        return security;
    }

    /**
     * The change-password screen as the hub opens it, reached through the settings page like every
     * hub screen here.
     */
    private ChangePasswordActivity changePassword() throws Exception {
        AccountSecurityActivity security = security();
        tap(security, R.id.change_password_layout);
        return open(nextStarted(security));
    }

    /**
     * With the gateway reporting the switch on, the hub masks the phone, ticks the switch once its
     * reply arrives and shows the reset row.
     */
    @Test
    public void securityHubShowsThePhoneAndTheSafePasswordSwitch() throws Exception {
        user.extra.put("safePwdSwitch", "1");

        AccountSecurityActivity security = security();

        // Only the first three and the last four digits of 13900000000 are kept.
        assertEquals("139****0000", ((TextView) security.findViewById(R.id.phone_tv)).getText().toString());
        assertEquals("修改手机号", ((TextView) security.findViewById(R.id.phoneEdit)).getText().toString());
        // The box is ticked from an asynchronous reply, so an immediate check could run before it
        // arrives.
        idleUntil(security.binding.safepwdCb::isChecked);
        assertEquals(View.VISIBLE, security.findViewById(R.id.reset_safe_pwd_layout).getVisibility());
    }

    @Test
    public void passwordIsChanged() throws Exception {
        ChangePasswordActivity change = changePassword();
        type(change, R.id.input_old_password, LoginSupport.PASSWORD);
        type(change, R.id.input_new_password, NEW_PASSWORD);
        type(change, R.id.input_sure_password, NEW_PASSWORD);
        tap(change, R.id.button);

        // The screen finishes only once the gateway accepts, so by then the toast has shown.
        idleUntil(change::isFinishing);
        assertEquals("密码重置成功", toast());
        assertEquals(NEW_PASSWORD, user.password);
    }

    /**
     * A wrong old password gives a toast and leaves the gateway's password as it was.
     */
    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        ChangePasswordActivity change = changePassword();
        type(change, R.id.input_old_password, "Wr0ngPassword");
        type(change, R.id.input_new_password, NEW_PASSWORD);
        type(change, R.id.input_sure_password, NEW_PASSWORD);
        tap(change, R.id.button);

        waitToast("原密码错误");
        assertEquals(LoginSupport.PASSWORD, user.password);
    }

    /**
     * The reset screen comes prefilled with the user's phone; an SMS check on a child screen
     * started for a result must pass before the new password is taken.
     */
    @Test
    public void forgottenPasswordIsResetAfterSmsCheck() throws Exception {
        ChangePasswordActivity change = changePassword();
        tap(change, R.id.forget_password);
        FindPasswordActivity find = open(nextStarted(change));
        assertEquals("13900000000", ((TextView) find.findViewById(R.id.input_phone)).getText().toString());
        tap(find, R.id.button);
        passSlider(gateway);
        // The IntentForResult is kept because returnResult needs that same intent to route the
        // child's result back.
        ShadowActivity.IntentForResult verifyStart = startedForResult(find, VerifyInfoActivity.class);
        VerifyInfoActivity verify = open(verifyStart.intent);

        tap(verify, R.id.get_msg_code);
        passSlider(gateway);
        // The gateway makes the code only after the slider passes, so the test waits until it
        // exists before reading it.
        idleUntil(() -> users().smsCode("13900000000") != null);
        type(verify, R.id.input_msg_code, users().smsCode("13900000000"));
        tap(verify, R.id.card_button_next);
        idleUntil(verify::isFinishing);
        // Delivers the finished screen's result code and intent to the reset screen, as the system
        // would; only then are the password fields filled.
        returnResult(find, verifyStart.intent, verify);

        type(find, R.id.input_password, NEW_PASSWORD);
        type(find, R.id.input_sure_password, NEW_PASSWORD);
        tap(find, R.id.button);
        idleUntil(find::isFinishing);
        assertEquals(NEW_PASSWORD, user.password);
    }

    /**
     * The ID-card route on the same verify screen refuses a card number other than the account's,
     * keeps the screen open and accepts the right number.
     */
    @Test
    public void forgottenPasswordByIdCardChecksTheCardTyped() throws Exception {
        // The begin date is stored in yyyyMMdd form as today's date.
        user.extra.put("validBeginDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        ChangePasswordActivity change = changePassword();
        tap(change, R.id.forget_password);
        FindPasswordActivity find = open(nextStarted(change));
        tap(find, R.id.button);
        passSlider(gateway);
        VerifyInfoActivity verify = open(startedForResult(find, VerifyInfoActivity.class).intent);
        tap(verify, R.id.get_msg_code);
        passSlider(gateway);
        idleUntil(() -> users().smsCode("13900000000") != null);
        type(verify, R.id.input_msg_code, users().smsCode("13900000000"));
        verify.binding.cardLayout.inputName.setText(user.name);
        verify.binding.cardLayout.inputIdNumber.setText("340104199001015678");
        tap(verify.binding.cardLayout.validityStartLayout); // the card was issued today, the day the wheel offers
        tap(((ChooseTimeWindow) shadowOf(verify.getApplication()).getLatestPopupWindow()).binding.button);
        // The long-term option is chosen instead of an end date.
        tap(verify.binding.cardLayout.longTimeLayout);

        tap(verify.binding.cardLayout.cardButton);
        waitToast("证件信息与账号不一致");
        // After the refusal the screen stays open, so the same screen is reused for the second
        // attempt.
        assertFalse(verify.isFinishing());
        verify.binding.cardLayout.inputIdNumber.setText(user.idCard);
        tap(verify.binding.cardLayout.cardButton);
        idleUntil(verify::isFinishing);
    }

    /** The old-phone step of a user registered with another credential than the ID card. */
    private ChangePhoneNoCardActivity oldPhoneScreen() throws Exception {
        user.extra.put("credentType", "3");
        user.idCard = "E12345678";
        // The same card type the gateway reports is also set on the app side.
        WstSpHandler.setCardType("3");
        AccountSecurityActivity security = security();
        tap(security, R.id.change_phone_layout);
        return open(nextStarted(security));
    }

    /** Such a user changes the phone by SMS codes to both phones. */
    private ChangePhoneEditActivity newPhoneScreen() throws Exception {
        ChangePhoneNoCardActivity oldPhone = oldPhoneScreen();
        tap(oldPhone, R.id.get_msg_code);
        passSlider(gateway);
        idleUntil(() -> users().smsCode("13900000000") != null);
        type(oldPhone, R.id.input_msg_code, users().smsCode("13900000000"));
        tap(oldPhone, R.id.card_button);
        ChangePhoneEditActivity edit = open(nextStarted(oldPhone));
        type(edit, R.id.input_new_phone, "13700000009");
        tap(edit, R.id.get_msg_code);
        passSlider(gateway);
        idleUntil(() -> users().smsCode("13700000009") != null);
        type(edit, R.id.input_msg_code, users().smsCode("13700000009"));
        return edit;
    }

    /**
     * A credential matching user.idCard finishes the screen, hands the new phone back in the
     * result and changes the gateway's phone.
     */
    @Test
    public void phoneIsChangedWithoutIdCard() throws Exception {
        ChangePhoneEditActivity edit = newPhoneScreen();
        type(edit, R.id.input_id_number, "E12345678");
        tap(edit, R.id.card_button);

        idleUntil(edit::isFinishing);
        assertEquals("13700000009", shadowOf(edit).getResultIntent().getStringExtra("newPhone"));
        assertEquals("13700000009", user.phone);
    }

    /**
     * A credential that differs from the account's gives a toast and leaves the gateway's phone as
     * it was.
     */
    @Test
    public void phoneChangeWithWrongCredentialIsRefused() throws Exception {
        ChangePhoneEditActivity edit = newPhoneScreen();
        type(edit, R.id.input_id_number, "E00000000");
        tap(edit, R.id.card_button);

        waitToast("证件号码与账号不一致");
        assertEquals("13900000000", user.phone);
    }

    /**
     * Confirming the no-SMS dialog finishes the old-phone screen and opens the other ways; the
     * offline one opens a web page for the offline window.
     */
    @Test
    public void phoneThatGetsNoSmsLeadsToTheOtherWays() throws Exception {
        ChangePhoneNoCardActivity oldPhone = oldPhoneScreen();
        tap(oldPhone, R.id.not_use_phone);
        tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.tvOk);
        ChangePhoneVerifyActivity other = open(nextStarted(oldPhone));
        assertTrue(oldPhone.isFinishing());

        tap(other, R.id.offline_layout);

        Intent page = nextStarted(other);
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("extra_url").contains("/register/offline-window.html"));
    }

    /**
     * Another account already holds 13700000008. A user with no phone, on the gateway or in the
     * app, starts the offline safe-password flow and binds that number, taking it from the other
     * account through the two-button dialog.
     */
    @Test
    public void idCardUserWithoutPhoneTakesOneBackFromAnotherAccountAtTheSafePasswordPrompt() throws Exception {
        Accounts.Account holder = gateway.accounts().register("lisi", LoginSupport.PASSWORD, "李四",
                "340104199202021111", "13700000008");
        user.phone = null;
        WstSpHandler.saveValue("", "user_phone");
        WstSpHandler.setCardType("0");
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The callbacks do nothing: the test follows the screens the flow opens, not what it
        // reports.
        new WstSecurityPwdHandler((Context) host).startSecurityPwdOffline(new WstSecurityPwdImp() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onCancel(String s) {
            }
        });
        SafePwdStartActivity start = open(nextStarted(host));
        tap(start, R.id.ok);
        // Two confirmation dialogs come one after the other, each tapped as the latest shown.
        tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.tvOk);
        tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.tvOk);
        ShadowActivity.IntentForResult started = startedForResult(start, ChangePhoneNumberActivity.class);
        ChangePhoneNumberActivity bind = open(started.intent);

        type(bind, R.id.input_new_phone, "13700000008");
        tap(bind, R.id.get_msg_code);
        passSlider(gateway);
        tap(twoButtonDialog().binding.tvCancel); // 取回手机号
        idleUntil(() -> users().smsCode("13700000008") != null);
        String code = users().smsCode("13700000008");
        // otherCode changes only the first digit, so the code is surely wrong: "123456" becomes
        // "023456" and "023456" becomes "123456".
        type(bind, R.id.input_msg_code, LoginSupport.otherCode(code));
        tap(bind, R.id.button);
        waitToast("验证码错误");
        type(bind, R.id.input_msg_code, code);
        tap(bind, R.id.button);
        idleUntil(bind::isFinishing);
        returnResult(start, started.intent, bind);

        assertEquals("13700000008", user.phone);
        // The holder's phone is now null, so the number moved rather than being shared by both
        // accounts.
        assertNull(holder.phone);
        assertEquals("13700000008", WstSpHandler.getUserPhone());
    }

    /**
     * Waits until the latest dialog is a showing two-button dialog, which appears only after a
     * reply; the one-element array lets the lambda hand back the dialog it found.
     */
    private static CommonTwoDialog twoButtonDialog() {
        CommonTwoDialog[] shown = new CommonTwoDialog[1];
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonTwoDialog
                && (shown[0] = (CommonTwoDialog) ShadowDialog.getLatestDialog()).isShowing());
        return shown[0];
    }

    /**
     * With a safe password set on the gateway and flagged locally, ticking the switch turns it on
     * at the gateway, and a phone change then asks for the safe password before anything changes.
     */
    @Test
    public void safePasswordSwitchedOnFromTheHubMakesAPhoneChangeAskForIt() throws Exception {
        user.extra.put("safePwd", "set");
        // The local key ends in the userId, so the flag is kept per user.
        WstSpHandler.saveValue("1", "safe_pwd" + user.userId);
        WstSpHandler.setCardType("0");
        AccountSecurityActivity security = security();

        tap(security.binding.safepwdCb);
        waitToast("已开启");
        assertEquals("1", user.extra.get("safePwdSwitch"));
        tap(security, R.id.change_phone_layout);

        // started passes over other screens started before this one.
        Intent check = LoginSupport.started(security, SafePwdCerActivity.class);
        // The safe-password check is opened with a non-empty bizNo.
        assertTrue(check.getStringExtra("bizNo").length() > 0);
        SafePwdCerActivity safePassword = open(check);
        tap(safePassword, R.id.button); // the safe keyboard without a licence takes no password
        assertFalse(safePassword.isFinishing());
        assertEquals("13900000000", user.phone);
    }

    /** The safe password set by bank card, as the hub opens it for a user without one, up to the slider. */
    private SafePasswordActivity safePasswordByBankCard(String cardNo) throws Exception {
        user.extra.put("bankCard", BANK_CARD);
        AccountSecurityActivity security = security();
        tap(security.binding.safepwdCb);
        SafePwdChoseActivity chose = open(startedForResult(security, SafePwdChoseActivity.class).intent);
        tap(chose, R.id.bank_card_layout);
        SafePasswordActivity setting = open(startedForResult(chose, SafePasswordActivity.class).intent);
        CustomTimeDownDialog notice = (CustomTimeDownDialog) ShadowDialog.getLatestDialog();
        // Runs five seconds of posted main-looper work, so the notice's countdown is over before
        // its OK is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        tap(notice.binding.tvOk);
        type(setting, R.id.input_name, cardNo);
        type(setting, R.id.input_card_num, user.phone);
        tap(setting, R.id.id_button);
        passSlider(gateway);
        return setting;
    }

    /**
     * A wrong card number is refused. The right one opens the SMS screen, whose slider is passed
     * on opening; a wrong code shows an error text, and the right one returns to the setting
     * screen, which shows the password row. The keyboard then takes no password, and the gateway
     * gets none.
     */
    @Test
    public void safePasswordByBankCardComesToTheKeyboardWhichHasNoLicence() throws Exception {
        SafePasswordActivity setting = safePasswordByBankCard("6222020000000000009");
        waitToast("卡号、姓名或手机号与账号不一致");
        // Only the card is retyped; the phone the helper typed stays.
        type(setting, R.id.input_name, BANK_CARD);
        tap(setting, R.id.id_button);
        passSlider(gateway);
        ShadowActivity.IntentForResult started = startedForResult(setting, SafePwdVerifyCodeActivity.class);
        SafePwdVerifyCodeActivity verify = open(started.intent);
        passSlider(gateway);
        waitToast("验证码发送成功");
        // The success toast shows after the gateway sent the code, so it can be read without
        // waiting.
        String code = users().smsCode(user.phone);

        // No button is tapped: as the waits show, setting the full code is enough for the screen
        // to check it.
        verify.binding.codeLayout.setText(LoginSupport.otherCode(code));
        idleUntil(() -> "验证码不正确".contentEquals(verify.binding.txtErrorName.getText()));
        verify.binding.codeLayout.setText(code);
        idleUntil(verify::isFinishing);
        returnResult(setting, started.intent, verify);

        assertEquals(View.VISIBLE, setting.findViewById(R.id.safe_password_layout).getVisibility());
        tap(setting, R.id.password_layout);
        tap(setting, R.id.password_button);
        assertFalse(setting.isFinishing());
        assertFalse(user.extra.containsKey("safePwd"));
    }

    /** The user's profile as the mine page opens it, once the gateway's details are shown. */
    private UserInfoActivity userInfo() throws Exception {
        HomeActivity home = LoginSupport.home();
        tap(home, R.id.tab_bar_mine);
        tap(home, R.id.me_info);
        UserInfoActivity info = open(nextStarted(home));
        TextView name = info.findViewById(R.id.name_tv);
        idleUntil(() -> "*三".contentEquals(name.getText()));
        return info;
    }

    /**
     * The profile shows the account's user name and the label for the ID card type.
     */
    @Test
    public void mineInfoShowsTheLoggedInUser() throws Exception {
        UserInfoActivity info = userInfo();

        assertEquals(user.userName, ((TextView) info.findViewById(R.id.user_name)).getText().toString());
        assertEquals("居民身份证", ((TextView) info.findViewById(R.id.card_type)).getText().toString());
    }

    /** The real-name details of the profile opened for a change, through the notice the profile shows first. */
    private static ShadowActivity.IntentForResult changeUserInfo(UserInfoActivity info) {
        tap(info, R.id.name_layout);
        tap(twoButtonDialog().binding.oneButton);
        return startedForResult(info, ChangeUserInfoActivity.class);
    }

    /**
     * While a change awaits review, the name row gives only a toast. Once the flag is gone the
     * same profile screen opens the change screen, with the current details in the extra, and
     * submitting them unchanged gives a toast and closes it.
     */
    @Test
    public void realNameDetailsOpenForChangeOnlyWhenNoChangeAwaitsReviewAndTakeOnlyAChange() throws Exception {
        user.extra.put("auditInWait", "1");
        user.extra.put("validBeginDate", "20200101");
        user.extra.put("isLongTermValid", "1");
        UserInfoActivity info = userInfo();
        tap(info, R.id.name_layout);
        waitToast("您的实名信息变更正在审核中，请耐心等待");

        // The profile is not reopened, so this second tap relies on a check made when the row is
        // tapped.
        user.extra.remove("auditInWait");
        Intent change = changeUserInfo(info).intent;
        assertTrue(change.getStringExtra("userInfo").contains(user.userId));
        ChangeUserInfoActivity unchanged = open(change);
        tap(unchanged, R.id.button);
        waitToast("实名信息修改前后一致");
        assertTrue(unchanged.isFinishing());
    }

    /**
     * A long-term end date is saved and signs the user out; opened again with a new token, the
     * profile shows the saved dates.
     */
    @Test
    public void savedRealNameDetailsShowWhenTheProfileIsReadAgain() throws Exception {
        user.extra.put("validBeginDate", "20200101");
        user.extra.put("validEndDate", "20400101");
        UserInfoActivity info = userInfo();
        // The stored yyyyMMdd date is shown as yyyy.MM.dd.
        assertEquals("2040.01.01", info.binding.validityEndTv.getText().toString());
        ShadowActivity.IntentForResult started = changeUserInfo(info);
        ChangeUserInfoActivity change = open(started.intent);

        tap(change, R.id.long_time_layout);
        tap(change, R.id.button);
        idleUntil(change::isFinishing);
        assertEquals("修改实名信息成功", toast());
        returnResult(info, started.intent, change);
        assertTrue(info.isFinishing()); // a real-name change signs the user out

        // A fresh gateway token opens the profile again, as the next sign-in would.
        Intent again = new Intent(info, UserInfoActivity.class).putExtra("token", gateway.accounts().signIn(user));
        UserInfoActivity reread = open(again);
        idleUntil(() -> "2020.01.01".contentEquals(reread.binding.validityStartTv.getText()));
        assertEquals("长期", reread.binding.validityEndTv.getText().toString());
    }

    /**
     * Two certifications show as passed and three as not passed. Passing the bank-card check, with
     * a wrong card refused first and an SMS code after the right one, moves it to the passed list
     * and adds its entry to the gateway's list.
     */
    @Test
    public void realNameLevelShowsTheCertificationsPassedAndABankCardRaisesIt() throws Exception {
        user.extra.put("certifications", "16");
        user.extra.put("bankCard", BANK_CARD);
        UserInfoActivity info = userInfo();

        tap(info, R.id.identity_layout);
        UserVerifyActivity verify = open(nextStarted(info));

        idleUntil(() -> verify.binding.vertifyRecycler.getAdapter().getItemCount() == 2);
        assertEquals(List.of("身份认证", "人脸认证"), titles(verify.binding.vertifyRecycler));
        assertEquals(List.of("银行卡认证", "社保卡认证", "国家网络身份认证"), titles(verify.binding.novertifyRecycler));

        // The not-passed list is opened before its first row is tapped.
        tap(verify, R.id.open_txt);
        tap(LoginSupport.row(verify.binding.novertifyRecycler, 0));
        ShadowActivity.IntentForResult bankStart = startedForResult(verify, BankCardVerifyActivity.class);
        BankCardVerifyActivity bank = open(bankStart.intent);
        type(bank, R.id.input_bank_card, "6222020000000000009");
        type(bank, R.id.input_phone, user.phone);
        tap(bank, R.id.button);
        waitToast("核验失败，请输入正确的银行卡号和手机号");
        type(bank, R.id.input_bank_card, BANK_CARD);
        tap(bank, R.id.button);
        // The SMS code field appears only after the card and phone pass the check.
        idleUntil(() -> bank.binding.msgCodeLayout.getVisibility() == View.VISIBLE);
        tap(bank, R.id.get_msg_code);
        passSlider(gateway);
        idleUntil(() -> users().smsCode(user.phone) != null);
        type(bank, R.id.input_msg_code, users().smsCode(user.phone));
        tap(bank, R.id.button);
        ShadowActivity.IntentForResult doneStart = startedForResult(bank, VerifySuccessActivity.class);
        VerifySuccessActivity done = open(doneStart.intent);
        tap(done, R.id.button);
        // Results unwind innermost first: the success screen to the bank screen, then the bank
        // screen to the verify screen.
        returnResult(bank, doneStart.intent, done);
        returnResult(verify, bankStart.intent, bank);

        assertEquals(List.of("身份认证", "人脸认证", "银行卡认证"), titles(verify.binding.vertifyRecycler));
        // The new entry is appended to the stored list after a comma.
        assertEquals("16,9", user.extra.get("certifications"));
    }

    /**
     * The social-card check, with this month picked on the wheel to match the stored yyyyMM
     * validity, passes and shows the SMS code field.
     */
    @Test
    public void socialCardCheckSendsTheValidityChosen() throws Exception {
        user.extra.put("certifications", "16");
        user.extra.put("sbkCardNo", "A12345678");
        user.extra.put("sbkValidDate", new SimpleDateFormat("yyyyMM").format(new Date()));
        UserInfoActivity info = userInfo();
        tap(info, R.id.identity_layout);
        UserVerifyActivity verify = open(nextStarted(info));
        idleUntil(() -> verify.binding.vertifyRecycler.getAdapter().getItemCount() == 2);
        tap(verify, R.id.open_txt);
        tap(LoginSupport.row(verify.binding.novertifyRecycler, 1));
        SocialCardVerifyActivity card = open(startedForResult(verify, SocialCardVerifyActivity.class).intent);
        type(card, R.id.input_name, user.name);
        type(card, R.id.input_card, "A12345678");
        type(card, R.id.input_phone, user.phone);
        tap(card, R.id.time_layout); // this month, the one the wheel offers
        tap(((ChooseTimeWindow) shadowOf(card.getApplication()).getLatestPopupWindow()).binding.button);

        tap(card, R.id.button);
        idleUntil(() -> card.binding.msgCodeLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * One legal entity linked at the gateway shows as the only row, along with the wqtBtn button.
     */
    @Test
    public void theLegalEntitiesTheUserRepresentsAreListed() throws Exception {
        users().linkLegalEntity(user, "合肥云帆科技有限公司", "91340100MA2N000001", "企业法人");
        UserInfoActivity info = userInfo();

        tap(info, R.id.legal_layout);
        RelevanceLegalActivity legal = open(nextStarted(info));

        idleUntil(() -> legal.binding.legalRecycler.getAdapter().getItemCount() == 1);
        assertEquals(List.of("合肥云帆科技有限公司"), titles(legal.binding.legalRecycler));
        assertEquals(View.VISIBLE, legal.binding.wqtBtn.getVisibility());
    }

    /**
     * Lays the list out through row so each view holder exists, then reads the title text of every
     * row in adapter order.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) LoginSupport.row(list, i).findViewById(R.id.title_tv)).getText().toString());
        }
        return titles;
    }

    /**
     * With user type "2" stored, the mine page opens a web page instead of the profile; its token
     * resolves to the signed-in account, and back closes it.
     */
    @Test
    public void legalEntityInfoOpensItsHomePage() throws Exception {
        WstSpHandler.saveValue("2", "user_type");
        HomeActivity home = LoginSupport.home();
        tap(home, R.id.tab_bar_mine);
        tap(home, R.id.me_info);
        PersonalActivity page = open(nextStarted(home));

        // Reads the URL the web view last loaded, so its path and token can be checked.
        Uri url = Uri.parse(shadowOf(page.mHydraWebView).getLastLoadedUrl());
        assertTrue(url.getPath().endsWith("/legal/homeIndex.html"));
        assertEquals(user, gateway.accounts().byToken(url.getQueryParameter("token")));
        tap(page.binding.back);
        assertTrue(page.isFinishing());
    }
}
