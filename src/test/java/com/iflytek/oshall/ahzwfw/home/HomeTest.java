/*
 * Drives the home screen under Robolectric against a local gateway server. The tests check what
 * the area header, weather line and service grid show, and how the city picker, the home-card
 * settings, the delta-zone dialog and the last-used-area prompt change them. Each test starts a
 * fresh gateway, resets the stored user and records consent before building HomeActivity. Tests
 * that need gateway data or a stored area set it up before the build, so the first load sees it.
 * Loads finish asynchronously, so every read is preceded by a settle on a condition that holds
 * once the data has arrived.
 */
package com.iflytek.oshall.ahzwfw.home;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.settle;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.started;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.tap;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.texts;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.YRDShowDialog;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.other.UserAuthorizationActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.HomeItemCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.HomeHandler;

/** The home tab as the start chain opens it after the privacy agreement: weather, services and the city switch. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets its own gateway and handler
     * state.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        addLightSensor();
        // Both steps run before any activity is built. USER_AUTHORIZATION is set to the same value
        // TouristTest expects after consent, so every test here starts as a user who has already
        // agreed.
        HomeSupport.resetUser();
        setPreference("USER_AUTHORIZATION", "authorization");
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, pass or fail, so the next test's setUp finds an empty
        // event bus and a stopped gateway.
        AppTestSupport.clearEventBus();
        gateway.stop();
    }

    /**
     * The cast is unchecked, so the id must name a TextView. The text read may still be a
     * placeholder unless a settle has already seen the loaded value.
     */
    private static String shown(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * The grid fills only after the gateway answers, so callers read it inside or after a settle
     * condition.
     */
    private static List<String> grid(HomeActivity home) {
        return texts(home.findViewById(R.id.middle_recycler));
    }

    @Test
    public void homeShowsWeatherAndServicesOfTheArea() {
        // The theme is set before the activity is built so the first home load picks it up. Its
        // colour is later compared with the area label's text colour.
        gateway.handler(HomeHandler.class).setBackground("春节", "https://img.example/bg/spring.png", "#C81E1E");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView area = home.findViewById(R.id.home_area);

        // The condition covers three separate results: the grid, the weather and the theme colour.
        // Waiting on all three keeps the asserts below from racing any one of them.
        settle(() -> grid(home).contains("更多服务") && shown(home, R.id.weather_tv).contains("℃")
                && area.getCurrentTextColor() == Color.parseColor("#C81E1E"));
        // With the user reset, the header shows the province with its weather and grid. The item
        // that only appears after switching to 合肥市 in the next test is absent here.
        assertEquals("安徽省", shown(home, R.id.home_area));
        assertEquals("晴 25℃", shown(home, R.id.weather_tv));
        assertTrue(grid(home).contains("社保卡申领"));
        assertFalse(grid(home).contains("公积金提取"));
    }

    @Test
    public void switchingTheCityChangesWeatherAndServices() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(() -> grid(home).contains("更多服务"));

        tap(home.findViewById(R.id.home_area));
        // The picker is a PopupWindow, not part of the activity's views, so it is found through
        // the application shadow's latest popup.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        RecyclerView cities = picker.getContentView().findViewById(R.id.rv_list);
        // The city list fills asynchronously; withText returns null until a row with that text is
        // bound.
        settle(() -> withText(cities, "合肥市") != null);
        // findContainingItemView climbs from the matched text view to the whole row, so the tap
        // reaches the row's click handling.
        View hefei = cities.findContainingItemView(withText(cities, "合肥市"));
        tap(hefei);

        // The weather and the grid both reload for the chosen city, and the selection must also
        // have dismissed the picker.
        settle(() -> shown(home, R.id.weather_tv).equals("多云 22℃") && grid(home).contains("公积金提取"));
        assertEquals("合肥市", shown(home, R.id.home_area));
        assertFalse(picker.isShowing());
    }

    @Test
    public void theWeatherIsHiddenWhereTheGatewayHasNoReport() {
        // The area code and name are written straight to storage, bypassing the picker. The
        // gateway has no weather for this code, so the weather line is expected to be gone rather
        // than showing old text.
        WstSpHandler.setUpDm("310000000000");
        WstSpHandler.setUpMc("上海市");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        settle(() -> home.findViewById(R.id.weather_tv).getVisibility() == View.GONE);
        assertEquals("上海市", shown(home, R.id.home_area));
    }
    @Test
    public void theCountyColumnRemovedInTheHomeCardSettingsLeavesHome() {
        // With a city stored, the county strip is expected to show. The settle waits until it is
        // visible and its adapter holds two entries.
        WstSpHandler.setUpDm("340100000000");
        WstSpHandler.setUpMc("合肥市");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View counties = home.findViewById(R.id.area_recycler);
        settle(() -> counties.isShown() && ((RecyclerView) counties).getAdapter().getItemCount() == 2);

        // The settings screen runs alongside home. Tapping the item button on the county column's
        // row in the added list removes that column. The screen is then taken through pause, stop
        // and destroy before home is checked for the strip and its layout to be gone.
        ActivityController<HomeItemCardActivity> settings = Robolectric.buildActivity(HomeItemCardActivity.class).setup();
        RecyclerView added = settings.get().binding.addedRecycler;
        tap(added.findContainingItemView(withText(added, "市县区专栏")).findViewById(R.id.item_btn));
        settings.pause().stop().destroy();

        settle(() -> !counties.isShown());
        assertEquals(View.GONE, home.findViewById(R.id.area_layout).getVisibility());
    }

    @Test
    public void aUserLocatedInTheDeltaZoneIsOfferedItAndBindsAnAddressThere() throws Exception {
        // A signed-in account is needed because the zone address is bound per user id, which the
        // last assert checks.
        Accounts.Account user = signIn(gateway);
        // The device is located at 310115, yet the address expected to be bound at the end is
        // 310100000000.
        HomeSupport.locateDevice("310115", "上海市");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // A one-slot array lets the lambda keep the dialog it found, since a lambda can only
        // capture effectively final locals.
        Dialog[] zone = new Dialog[1];
        // The filter skips any dialog of another type and any that is no longer showing, so the
        // dialog must actually be on screen.
        settle(() -> (zone[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof YRDShowDialog && d.isShowing())
                .findFirst().orElse(null)) != null);
        assertEquals("您目前定位在“上海市”是否进入长三角服务专区？",
                ((TextView) zone[0].findViewById(R.id.contextTv)).getText().toString());
        tap(zone[0].findViewById(R.id.gotoBtn));

        // The dialog's go button starts UserAuthorizationActivity. It is launched and confirmed,
        // and the binding is checked on the gateway only once that screen is finishing.
        Intent bind = started(home);
        assertEquals(UserAuthorizationActivity.class.getName(), bind.getComponent().getClassName());
        Activity screen = launch(bind);
        tap(screen.findViewById(R.id.ensure_btn));

        settle(screen::isFinishing);
        assertTrue(gateway.handler(HomeHandler.class).zoneAddressBound(user.userId, "310100000000"));
    }

    @Test
    public void aSignedInUserIsOfferedTheAreaLastUsedAndSwitchesToIt() {
        Accounts.Account user = signIn(gateway);
        // The gateway remembers 340200000000 as this user's last area. With guess_home_location
        // cleared, the home screen is expected to offer that area in the location bar.
        gateway.handler(HomeHandler.class).setLastArea(user.userId, "340200000000");
        setPreference("guess_home_location", "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        settle(() -> "猜您想在“芜湖市”办理服务？".equals(shown(home, R.id.location_tv))
                && home.findViewById(R.id.location_layout).isShown());
        // one_tv accepts the offer, after which the header and weather are expected to switch to
        // that city.
        tap(home.findViewById(R.id.one_tv));

        settle(() -> "芜湖市".equals(shown(home, R.id.home_area)) && "小雨 18℃".equals(shown(home, R.id.weather_tv)));
    }
}
