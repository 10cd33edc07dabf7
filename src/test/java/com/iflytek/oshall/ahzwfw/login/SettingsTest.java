/*
 * These tests drive a signed-in user through the settings screen under Robolectric, against a
 * local gateway server that each test starts fresh. They check what each entry opens and what
 * reaches the server. setUp starts the gateway, adds a light sensor, resets app state and signs
 * in, in that order, so every test begins signed in as `user`. Tests seed or read that account's
 * server-side records through UserHandler. Most reach settings the way a user does, through the
 * settings() helper; a few build the activity directly. Each check pairs screen state (toasts,
 * dialogs, list counts, finishing) with server state (devices, token, PC login owner).
 */
package com.iflytek.oshall.ahzwfw.login;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.preference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.home;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.open;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.row;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.tap;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.toast;
import static com.iflytek.oshall.ahzwfw.login.LoginSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.TwoButtonDialog;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.UnifyLoginActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.AboutWstActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.CommonUseDeviceActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.CommonUseDeviceNewActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.HomeItemCardActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.PersonalitySettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.SecretSettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.SecurityComplaintActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.SettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.SystemPermissionActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.SystemUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.UserHandler;

/** The settings page of a logged-in user, opened from the mine page: its entries, logout, devices, privacy; PC logins. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * A new server for each test, stopped in tearDown; tests use its handlers to seed data and to
     * read what the app sent.
     */
    private GatewayServer gateway;
    /**
     * The account that signIn returned; tests pass it to UserHandler calls and compare results
     * with its userId and extra fields.
     */
    private Accounts.Account user;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        addLightSensor();
        // The reset runs before signIn, so it cannot wipe the login that the test then relies on.
        LoginSupport.resetAppState();
        user = signIn(gateway);
    }

    @After
    public void tearDown() {
        // Stopping the server lets the next test start its own gateway.
        gateway.stop();
    }

    /**
     * Reaches settings by the user's path (home, the mine tab, then the settings row). The
     * assertion fails early if the row started some other screen; open then returns the activity
     * built from the recorded intent.
     */
    private SettingActivity settings() throws Exception {
        HomeActivity home = home();
        tap(home, R.id.tab_bar_mine);
        tap(home, R.id.setting_rl);
        Intent next = nextStarted(home);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    @Test
    public void logoutSignsTheTokenOut() throws Exception {
        // The token is read before logout, because the final server check needs it after the app
        // has dropped it.
        String token = WstSpHandler.getToken();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        tap(settings, R.id.button);
        // The logout prompt is the latest dialog shown; tapping its OK button performs the logout.
        tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.tvOk);

        assertFalse(WstSpHandler.isLogin());
        assertTrue(settings.isFinishing());
        // The server's removal is awaited rather than asserted at once, because the logout request
        // reaches the gateway asynchronously.
        idleUntil(() -> gateway.accounts().byToken(token) == null);
    }

    @Test
    public void devicesAreListedAndAnotherOneRemoved() throws Exception {
        UserHandler users = gateway.handler(UserHandler.class);
        // This device is registered under the phone's own MAC, so the app treats row 0 as the
        // current device; row 1 is the other device.
        users.addDevice(user, SystemUtils.getDeviceMAC(app()), "This phone");
        users.addDevice(user, "old-phone", "Old phone");
        SettingActivity settings = settings();
        tap(settings, R.id.common_use_device);
        CommonUseDeviceActivity devices = open(nextStarted(settings));
        // The list fills from a network reply, so the test waits for both rows before tapping.
        idleUntil(() -> devices.binding.deviceRecycler.getAdapter().getItemCount() == 2);

        tap(row(devices.binding.deviceRecycler, 0));
        // Tapping the current device gives only a refusal toast, with no confirmation dialog.
        assertEquals("当前正在使用的设备不能删除。", toast());
        tap(row(devices.binding.deviceRecycler, 1));
        TwoButtonDialog confirm = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        // Tapping another row asks for confirmation; oneTv is the button that confirms the
        // deletion.
        tap(confirm.binding.oneTv);

        waitToast("删除成功");
        // Only this phone's ID is left on the server, and the list shrinks from 2 rows to 1.
        assertEquals(Collections.singletonList(SystemUtils.getDeviceMAC(app())), users.deviceIds(user));
        assertEquals(1, devices.binding.deviceRecycler.getAdapter().getItemCount());
    }

    @Test
    public void settingsEntriesOpenTheirScreens() throws Exception {
        SettingActivity settings = settings();
        // entries and screens are parallel arrays: entries[i] must start screens[i], so both must
        // change together and keep the same order.
        int[] entries = {R.id.permission_layout, R.id.home_item_card, R.id.user_settings_about,
                R.id.setting_complaint_rl, R.id.secret_layout};
        Class<?>[] screens = {SystemPermissionActivity.class, HomeItemCardActivity.class, AboutWstActivity.class,
                SecurityComplaintActivity.class, SecretSettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(settings, entries[i]);
            Intent next = nextStarted(settings);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each started screen is launched and its window must be shown, meaning it came up
            // without failing.
            assertTrue(open(next).getWindow().getDecorView().isShown());
        }
    }

    @Test
    public void aHomeCardIsRemovedAndAddedBack() {
        HomeItemCardActivity cards = Robolectric.buildActivity(HomeItemCardActivity.class).setup().get();
        // The added list starts with 4 cards.
        assertEquals(4, cards.binding.addedRecycler.getAdapter().getItemCount());

        // Removing row 0 (the card pack card) sets its switch preference to OFF, drops the added
        // count from 4 to 3, and moves the card to the top of the not-added list with an add
        // label.
        tap(row(cards.binding.addedRecycler, 0).findViewById(R.id.item_btn));

        assertEquals("OFF", preference("HOME_MY_CARD_SWITCH"));
        assertEquals(3, cards.binding.addedRecycler.getAdapter().getItemCount());
        View removed = row(cards.binding.notAddedRecycler, 0);
        assertEquals("我的卡包", ((TextView) removed.findViewById(R.id.item_tv)).getText().toString());
        assertEquals("添加", ((TextView) removed.findViewById(R.id.item_btn)).getText().toString());

        // Adding it back sets the switch to ON again and restores the count to 4.
        tap(removed.findViewById(R.id.item_btn));

        assertEquals("ON", preference("HOME_MY_CARD_SWITCH"));
        assertEquals(4, cards.binding.addedRecycler.getAdapter().getItemCount());
    }

    @Test
    public void personalisedRecommendationIsSwitchedOff() throws Exception {
        SettingActivity settings = settings();
        tap(settings, R.id.secret_layout);
        SecretSettingActivity secret = open(nextStarted(settings));
        tap(secret, R.id.personality_layout);
        PersonalitySettingActivity personality = open(nextStarted(secret));
        CheckBox switchBox = personality.findViewById(R.id.switch_cb);
        // The switch is checked only once the server's current setting has arrived, so the test
        // waits for that before unchecking it.
        idleUntil(switchBox::isChecked);

        tap(switchBox);

        waitToast("个性化推荐已关闭");
        assertFalse(switchBox.isChecked());
        // The change reached the server: the account now stores recommendSwitch as "0".
        assertEquals("0", user.extra.get("recommendSwitch"));
    }

    @Test
    public void webLoginsAreListedInPrivacyDevices() throws Exception {
        // The web login is seeded before the screens open, so the first list request already
        // returns it.
        gateway.handler(UserHandler.class).addWebLogin(user, "Chrome / Windows 10");
        SettingActivity settings = settings();
        tap(settings, R.id.secret_layout);
        SecretSettingActivity secret = open(nextStarted(settings));
        tap(secret, R.id.common_use_device);
        CommonUseDeviceNewActivity devices = open(nextStarted(secret));

        tap(devices, R.id.web_layout);

        RecyclerView list = devices.binding.webShowView.deviceRecycler;
        // The adapter is null until the web list is set up, so it is checked before the count is
        // read.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Chrome / Windows 10", ((TextView) row(list, 0).findViewById(R.id.device_name)).getText().toString());
    }

    /** The confirm screen as the scan screen opens it for a PC login code. */
    private UnifyLoginActivity pcLoginConfirm(String code) throws Exception {
        // Only the authCode extra is supplied; the confirmation then runs against the login from
        // setUp.
        return open(new Intent(app(), UnifyLoginActivity.class).putExtra("authCode", code));
    }

    @Test
    public void scannedPcLoginIsConfirmed() throws Exception {
        // The server issues a fresh code for a PC browser label and keeps it waiting for a phone
        // to confirm.
        String code = gateway.handler(UserHandler.class).pcLoginCode("Chrome / Windows 10");
        UnifyLoginActivity confirm = pcLoginConfirm(code);

        tap(confirm, R.id.login_tv);

        // The screen finishes only after the confirmation succeeds, so waiting for that also waits
        // for the request.
        idleUntil(confirm::isFinishing);
        // The server now records the signed-in user as the owner of that code.
        assertEquals(user.userId, gateway.handler(UserHandler.class).pcLoginUser(code));
    }

    @Test
    public void stalePcLoginCodeIsRefused() throws Exception {
        // This code was not obtained from pcLoginCode, so the server has no pending login for it.
        UnifyLoginActivity confirm = pcLoginConfirm("AC7781");

        tap(confirm, R.id.login_tv);

        waitToast("登录失败，请刷新登录二维码重新扫码");
        // After the failure toast the screen stays open, so the user can scan again.
        assertFalse(confirm.isFinishing());
    }
}
