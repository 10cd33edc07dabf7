/*
 * Opens each service zone from the home screen's mine tab and checks the lists each zone loads
 * from the local gateway. setUp starts the gateway, resets the stored user, records consent and
 * signs in, so every zone opens for a signed-in user. openFromMine does the shared navigation:
 * build home, switch to the mine tab, tap the named menu entry and follow two started screens.
 * Tests for city-dependent zones write the area code and name before calling it.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.WorkHallActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.life.CityLifeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.HomePeopleLowServiceActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ThemeZoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.gateway.GatewayServer;

/**
 * The zones that open as services of their own (the city life zone, theme zones, services for special groups, the
 * service hall with its area picker), tapped in the mine page's menu as the user finds them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeZonesTest {

    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        addLightSensor();
        HomeSupport.resetUser();
        setPreference("USER_AUTHORIZATION", "authorization");
        signIn(gateway);
    }

    @After
    public void tearDown() {
        AppTestSupport.clearEventBus();
        gateway.stop();
    }

    /** Taps the service of that name in the mine page's menu and returns the screen it opens. */
    private static <T extends Activity> T openFromMine(String service) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(() -> true);
        tap(home.findViewById(R.id.tab_bar_mine));
        // The mine page's menu is the city_recycler list; its entries arrive asynchronously, hence
        // the settle on the named entry.
        RecyclerView menu = home.findViewById(R.id.city_recycler);
        settle(() -> withText(menu, service) != null);
        tap(menu.findContainingItemView(withText(menu, service)));
        // Two launches are chained: the menu tap starts one screen, and that screen in turn starts
        // the zone that is returned.
        return launch(started(launch(started(home))));
    }

    @Test
    public void theCityLifeZoneShowsTheProvincesServicesAndAColumnPerLabel() throws Exception {
        CityLifeActivity life = openFromMine("数字生活");

        // The grid and the column list load separately, so the condition waits on one item from
        // each before the fuller checks.
        RecyclerView grid = life.findViewById(R.id.middle_recycler);
        RecyclerView columns = life.findViewById(R.id.column_recycler);
        settle(() -> texts(grid).contains("违章查询") && texts(columns).contains("交通出行"));
        assertTrue(texts(grid).containsAll(List.of("社保卡申领", "社保缴费查询")));
        assertTrue(texts(columns).contains("社保"));
    }

    @Test
    public void theThemeZonesOfTheCityOpenTheirPages() throws Exception {
        // The theme zones depend on the city, so the area is stored before opening. The same code
        // later appears as xzqhbm in the expected page URL.
        WstSpHandler.setUpDm("340100000000");
        WstSpHandler.setUpMc("合肥市");
        ThemeZoneActivity zones = openFromMine("主题专区");

        RecyclerView list = zones.findViewById(R.id.theme_recycler);
        // Waiting for the view holder at position 1, not only the count of 3, makes sure the
        // second item is laid out before it is tapped.
        settle(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        tap(list.findViewHolderForAdapterPosition(1).itemView);

        Intent page = started(zones);
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        // The second theme item opens a CrossActivity whose extra_url carries sslm=02 and the
        // stored area code.
        assertEquals("https://theme.example/zone?sslm=02&xzqhbm=340100000000", page.getStringExtra("extra_url"));
    }

    @Test
    public void theServicesForSpecialGroupsAreListedByTheme() throws Exception {
        HomePeopleLowServiceActivity services = openFromMine("特殊群体服务");

        // Theme headers and their services share the one list, so both kinds of text are checked
        // in rv_list_all.
        RecyclerView all = services.findViewById(R.id.rv_list_all);
        settle(() -> texts(all).contains("违章查询"));
        assertTrue(texts(all).containsAll(List.of("社会保障", "社保卡申领", "社保缴费查询", "交通出行")));
    }

    @Test
    public void theHallsAreaPickerListsTheDivisionsUnderTheOneChosen() throws Exception {
        WorkHallActivity hall = openFromMine("办事大厅");

        // The hall's area picker is a popup like the one on home. Its list starts with cities and,
        // once one is tapped, is replaced in place by that city's districts; the final settle
        // compares against that exact list.
        tap(hall.findViewById(R.id.home_area));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView areas = picker.getContentView().findViewById(R.id.area_recycler);
        settle(() -> withText(areas, "合肥市") != null);
        assertTrue(texts(areas).containsAll(List.of("芜湖市", "蚌埠市", "黄山市")));
        tap(areas.findContainingItemView(withText(areas, "合肥市")));

        settle(() -> texts(areas).equals(List.of("瑶海区", "庐阳区")));
    }
}
