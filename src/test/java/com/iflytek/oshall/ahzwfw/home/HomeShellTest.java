/*
 * Exercises what HomeActivity does beyond its tabs: care mode, the update offer, the located
 * city's advert, the side drawer with its face check, and links from the companion app. Each test
 * seeds the gateway's handlers and the app's static stores (WstSpHandler, BaseSaveInstance),
 * builds home through open, then waits with settle, dialogShowing and started for delayed requests
 * and replies. openDrawer is the step the drawer tests share: it waits for home's start-up
 * replies, presses the handle, reports the face check as passed through its callback, and polls
 * the drawer until the user's space shows. tearDown zeroes the face verify time so a check passed
 * in one test is not kept by the next.
 */
package com.iflytek.oshall.ahzwfw.home;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.liveFace;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.preference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startLiveness;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.dialogShowing;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.settle;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.started;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.tap;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.texts;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.AdvertisingPageDialog;
import com.iflytek.oshall.ahzwfw.ui.activity.face.FaceChoseActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.face.optimized.YCFaceStartActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceStatisticsActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.space.SpaceDataSettingActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.lansatec.libproject.Builder;
import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.HomeHandler;
import standin.gateway.handlers.MineHandler;
import standin.gateway.handlers.ServiceCatalogue;
import standin.gateway.handlers.ServiceDispatchHandler;
import standin.gateway.handlers.UserHandler;

/** What the home shell does around its tabs: care mode, updates, adverts, the drawer and the companion app's
 * hand-over. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    private GatewayServer gateway;
    /**
     * The gateway's home handler, kept to set care mode, the latest release and space group state,
     * and to read them back in assertions.
     */
    private HomeHandler home;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        addLightSensor();
        HomeSupport.resetUser();
        // Every test in this class starts with authorization already granted.
        setPreference("USER_AUTHORIZATION", "authorization");
        home = gateway.handler(HomeHandler.class);
    }

    @After
    public void tearDown() {
        AppTestSupport.clearEventBus();
        // BaseSaveInstance is app-wide and outlives the test, so the face verify time a test set
        // is reset here.
        BaseSaveInstance.getInstance().setFaceVerifyTime(0);
        gateway.stop();
    }

    /**
     * A null intent builds home as a plain launch; otherwise the given intent is delivered, as for
     * a companion-app link. setup runs the activity through create, start and resume.
     */
    private static HomeActivity open(Intent intent) {
        return intent == null ? Robolectric.buildActivity(HomeActivity.class).setup().get()
                : Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }


    /** A signed-in user of Hefei where the device is, and the care service in the catalogue. */
    private Accounts.Account userInHefeiWithCareService() {
        // Signs a user in on the gateway before home is built.
        Accounts.Account user = signIn(gateway);
        // Puts the care service in the catalogue under HomeHandler.CARE_SERVICE_ID with the
        // address that assertCareServiceOpened checks for.
        gateway.handler(ServiceDispatchHandler.class).addService(ServiceCatalogue.h5(HomeHandler.CARE_SERVICE_ID, "关怀版",
                ServiceCatalogue.PROVINCE, "关怀", "09", "关怀服务", "https://care.example/"));
        // The chosen area code and name and the device fix below all point at 合肥市, so the saved
        // area and the located city agree when home starts.
        WstSpHandler.setUpDm("340100000000");
        WstSpHandler.setUpMc("合肥市");
        HomeSupport.locateDevice("340104", "合肥市");
        return user;
    }

    private static void assertCareServiceOpened(Intent next) {
        // The care service opens through ServiceStatisticsActivity, not directly.
        assertEquals(ServiceStatisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeHandler.CARE_SERVICE_ID, next.getStringExtra("service_id"));
        // startsWith lets the app add parameters after the catalogue's address.
        assertTrue(next.getStringExtra("extra_url").startsWith("https://care.example/"));
    }

    @Test
    public void careModeOnOpensTheCareService() {
        Accounts.Account user = userInHefeiWithCareService();
        // Care mode is stored as "1" on the gateway before home starts, so home opens the care
        // service without any tap.
        home.setCareMode(user.userId, "1");

        HomeActivity shell = open(null);

        assertCareServiceOpened(started(shell));
    }

    @Test
    public void anOlderUserIsOfferedCareModeAndSwitchingItOnOpensTheCareService() {
        Accounts.Account user = userInHefeiWithCareService();
        // Saving this ID number for the user is what leads home to show the care-mode offer
        // checked below.
        WstSpHandler.saveValue("340104195001011234", "user_sfzh", "user_zjhm");

        HomeActivity shell = open(null);
        Dialog offer = dialogShowing("关怀模式");
        tap(withText(offer.getWindow().getDecorView(), "开启"));

        assertCareServiceOpened(started(shell));
        // Switching on is written back to the gateway, not only kept on the device.
        assertEquals("1", home.careMode(user.userId));
    }

    @Test
    public void aNewerReleaseIsOffered() {
        // The gateway reports this release as the latest; its notes are the text dialogShowing
        // looks for.
        home.setLatest(new HomeHandler.Release(2, "3.4.0", "新增关怀模式", "2"));

        open(null);

        Dialog update = dialogShowing("新增关怀模式");
        // The version name may sit inside a longer text of the dialog, hence contains rather than
        // equality.
        assertTrue(texts(update.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("3.4.0")));
    }

    @Test
    public void theAdvertOfTheLocatedCityIsShownAndRemembered() {
        // Only the device fix is set here; the saved area is still the province left by resetUser.
        HomeSupport.locateDevice("340104", "合肥市");
        open(null);

        // Passes once home has switched the area name to the located city, stored "pop1" under
        // advert_ plus the code this class pairs with 合肥市, and the latest dialog is a showing
        // AdvertisingPageDialog.
        settle(() -> "合肥市".equals(WstSpHandler.getUpMc()) && "pop1".equals(preference("advert_340100000000"))
                && ShadowDialog.getLatestDialog() instanceof AdvertisingPageDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the drawer on its handle, passing the face check it asks for, once the user's space has loaded. */
    private static View openDrawer(HomeActivity shell) {
        AppTestSupport.awaitHomeStart(); // the face check's switch comes with home's start-up replies
        View handle = shell.findViewById(R.id.digital_move_view);
        // Both events carry the same down time and the up comes 50 ms later, so they form one
        // short press at (5,5) in the handle's own coordinates.
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The handle starts the face chooser first; the drawer only opens after the check reports
        // back.
        assertEquals(FaceChoseActivity.class.getName(), started(shell).getComponent().getClassName());
        // The face check (its own job) passes and hands its token back the way its screens do.
        ImpInstanceHandler.getInstance().getFaceChoseImp().onSuccess("face-token");

        DrawerLayout drawer = shell.findViewById(R.id.drawer_layout);
        View space = shell.findViewById(R.id.digital_view);
        // No frames are drawn here; the system asks the sliding drawer for its position on every frame.
        settle(() -> {
            drawer.computeScroll();
            // The "社保" group showing means the user's space has loaded, not only that the drawer
            // has slid open.
            return drawer.isDrawerOpen(space) && withText(space, "社保") != null;
        });
        return space;
    }

    @Test
    public void theDrawerOpensOnTheHandleAfterAFaceCheckAndShowsTheUsersSpace() {
        Accounts.Account user = signIn(gateway);
        HomeActivity shell = open(null);

        View space = openDrawer(shell);

        // The greeting uses the name the gateway holds for the user.
        assertTrue(texts(space).contains("HI，" + user.name + "～"));
        assertTrue(texts(shell.findViewById(R.id.hall_recycler)).contains("社保卡申领"));
        // The token passed to onSuccess is kept as the mine access token.
        assertEquals("face-token", BaseSaveInstance.getInstance().getMineAccessToken());
    }

    @Test
    public void aGroupHiddenInTheSpaceSettingsIsSavedForTheUser() throws Exception {
        Accounts.Account user = signIn(gateway);
        HomeActivity shell = open(null);
        openDrawer(shell);

        // The setting entry in the drawer starts SpaceDataSettingActivity, launched here so its
        // list can be used.
        tap(shell.findViewById(R.id.rl_setting));
        SpaceDataSettingActivity settings = launch(started(shell));
        RecyclerView groups = settings.binding.settingList;
        settle(() -> withText(groups, "社保") != null);
        // Taps the checkbox in the row holding "社保", then saves.
        tap(groups.findContainingItemView(withText(groups, "社保")).findViewById(R.id.space_cb));
        tap(settings.binding.saveBtn);

        settle(settings::isFinishing);
        // After saving, the settings screen finishes and the gateway holds an empty state for that
        // group of this user.
        assertEquals("", home.spaceGroupState(user.userId, "社保"));
    }

    /** The link the companion app opens the app with to hand its user over. */
    private Intent handOver(Accounts.Account user) {
        // The gateway issues the code for this account; the link wraps it, with channel wqt, as
        // URL-encoded JSON in the param query.
        String code = gateway.handler(UserHandler.class).handOverCode(user);
        return new Intent(Intent.ACTION_VIEW, Uri.parse("iflytekwst://wst.ahzwfw/jump?param="
                + Uri.encode("{\"channel\":\"wqt\",\"authCode\":\"" + code + "\"}")));
    }

    @Test
    public void aHandOverOpensNoService() {
        // Registered but not signed in, and resetUser cleared the token, so no user is signed in
        // when the link arrives.
        Accounts.Account user = gateway.accounts().register("sunqi", "Passw0rd!", "孙七",
                "340104199001015678", "13900000005");
        HomeActivity shell = open(handOver(user));

        // Home asks for authorized login on the link.
        dialogShowing("授权登录");
        // Drains every activity started so far; getNextStartedActivity removes each one, and none
        // may be CrossActivity.
        for (Intent next; (next = shadowOf(shell).getNextStartedActivity()) != null; ) {
            assertNotEquals(CrossActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aHandOverOfAnotherUserOffersTheSwitchToIt() {
        // A different user is already signed in, which is why the link brings a chooser rather
        // than a login request.
        signIn(gateway);
        Accounts.Account other = gateway.accounts().register("sunqi", "Passw0rd!", "孙七",
                "340104199001015678", "13900000005");
        open(handOver(other));

        Dialog chooser = dialogShowing("切换新账号“孙七”");
        tap(withText(chooser.getWindow().getDecorView(), "切换新账号“孙七”"));

        // Passes once the app's current token is one the gateway maps to the handed-over account.
        settle(() -> gateway.accounts().byToken(WstSpHandler.getToken()) == other);
    }

    @Test
    public void theDrawerChoosesAPayPlaceAndShowsTheUsersAccountsThereAfterAFaceCheck() throws Exception {
        Accounts.Account user = signIn(gateway);
        MineHandler mine = gateway.handler(MineHandler.class);
        // Funds of the user at the area code this class pairs with 合肥市; the three amounts are the
        // ones read back at the end.
        mine.fund(user.userId, "340100000000", "1024.50", "6000", "36800.00");
        BaseSaveInstance.getInstance().setFaceVerifyTime(0);
        // Nothing saved locally for the city or the fund texts, so the drawer must get them
        // through the city choice and the face check.
        BaseSaveInstance.getInstance().setMineSelectCity("", "");
        BaseSaveInstance.getInstance().setSocialFoundString("", "", "");
        HomeActivity shell = open(null);
        View space = openDrawer(shell);

        tap(space.findViewById(R.id.area_layout));
        // A one-slot array lets the lambda keep the popup it found for use after settle.
        PopupWindow[] shown = new PopupWindow[1];
        settle(() -> (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && shown[0].isShowing() && withText(shown[0].getContentView(), "合肥市") != null);
        PopupWindow places = shown[0];
        RecyclerView cities = places.getContentView().findViewById(R.id.opened_recycler);
        // containsAll only requires these four cities to be among those listed.
        assertTrue(texts(cities).containsAll(List.of("合肥市", "芜湖市", "蚌埠市", "黄山市")));
        tap(cities.findContainingItemView(withText(cities, "合肥市")));
        // The city is chosen in the list and then confirmed with the sure button.
        tap(places.getContentView().findViewById(R.id.sure_button));
        // Shown, and the accounts asked for with the drawer's earlier token answered (the loading dialog closes on it).
        settle(() -> "合肥市".equals(((TextView) space.findViewById(R.id.area_text)).getText().toString())
                && ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof WstLoadingDialog && dialog.isShowing()));

        // The accounts show behind the eye, after a face check of its own that the gateway opened for the user.
        tap(space.findViewById(R.id.mine_eye_layout));
        // The eye starts the face chooser, and the chooser starts the liveness screen.
        Intent chooser = started(shell);
        assertEquals(FaceChoseActivity.class.getName(), chooser.getComponent().getClassName());
        launch(chooser);
        YCFaceStartActivity face = launch(started(shell));
        startLiveness(face);
        // The liveness callback receives a live face, as the camera would deliver it.
        Builder.getLiveConfig().getFrontDetectCallback().onLivenessSuccess(liveFace());
        // The fund value arrives with a reply, so it is waited for; the other two are read once it
        // shows.
        settle(() -> "36800.00".equals(((TextView) space.findViewById(R.id.gjj_tv)).getText().toString()));
        assertEquals("1024.50", ((TextView) space.findViewById(R.id.yb_tv)).getText().toString());
        assertEquals("6000", ((TextView) space.findViewById(R.id.sb_tv)).getText().toString());
    }
}
