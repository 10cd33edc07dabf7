/*
 * Robolectric tests for the service tab of home: the label catalogue it shows for the chosen city,
 * editing of the user's own services, the sign-in requirement, the all-services title, and where
 * the label tabs and label strip are drawn. Only the gateway is set up for each test; signIn runs
 * only in the test that needs it, so the others run signed out. serviceTab opens home and switches
 * to the tab, which loads its labels from the gateway. The layout tests call drawn() so views have
 * sizes and places before being measured.
 */
package com.iflytek.oshall.ahzwfw.services;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.drawn;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.follow;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.gatewayForServices;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.stop;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.fragment;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.home;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.openService;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tap;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tapRow;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.wholeOnScreen;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.SearchAllServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.LoginActivity;
import com.iflytek.oshall.ahzwfw.data.dao.ServiceListDao;
import com.iflytek.oshall.ahzwfw.ui.activity.service.HomePeopleNewServiceActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.HomeServiceBookActivity;
import com.iflytek.oshall.ahzwfw.ui.fragment.service.ServiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;

/** The service tab of home and the service lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    /**
     * Serves the catalogue the tab loads; stopped after each test.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = gatewayForServices();
    }

    @After
    public void tearDown() {
        stop(gateway);
    }

    /**
     * Opens home and taps the hall tab, which shows ServiceFragment.
     */
    private HomeActivity serviceTab() throws Exception {
        HomeActivity home = home();
        tap(home.findViewById(R.id.tab_bar_hall));
        return home;
    }

    @Test
    public void serviceTabListsTheCatalogueOfTheChosenCityByLabel() throws Exception {
        // Set before home is built, so the tab loads the catalogue for this value.
        WstSpHandler.setUpDm("340100000000");

        HomeActivity home = serviceTab();

        RecyclerView list = fragment(home, ServiceFragment.class).requireView().findViewById(R.id.service_recycler);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> labels = new ArrayList<>();
        // Reads each item's label through the adapter, which is a BaseQuickAdapter of
        // SearchAllServiceInfo.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            labels.add(((SearchAllServiceInfo) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter())
                    .getItem(i)).getLabelName());
        }
        // Labels are expected in the gateway's catalogue order.
        assertEquals(List.of("社保", "公积金", "交通出行"), labels);
    }

    @Test
    public void myServicesAreEditedWithAFreshTokenAndKeptForTheUser() throws Exception {
        Accounts.Account user = signIn(gateway);
        // The long token is kept so the token used by the book screen can be compared with it.
        String longToken = WstSpHandler.getWstLongToken();
        HomeActivity home = home();
        // Opening sbk001 first gives the used-services list the row that is then picked and saved.
        openService(home, "sbk001");
        tap(home.findViewById(R.id.tab_bar_hall));

        tap(home.findViewById(R.id.home_app_layout));

        HomeServiceBookActivity book = follow(home);
        // Opening the book leaves a token different from the long one.
        assertNotEquals(longToken, WstSpHandler.getToken());
        tapRow(book.binding.usedRecycler, 0);
        tap(book.binding.sureLayout);
        // Saved under the user's name, as JSON text that must hold sbk001.
        String saved = new ServiceListDao().getServiceByName(user.userName).get(0).getList();
        assertTrue(saved, saved.contains("\"id\":\"sbk001\""));
    }

    @Test
    public void signedOutMyServicesAsksForLoginAtEveryTap() throws Exception {
        HomeActivity home = serviceTab();

        tap(home.findViewById(R.id.home_app_layout));
        // Tapped twice: a second tap while signed out also starts login, not only the first.
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        tap(home.findViewById(R.id.home_app_layout));

        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void allServicesListsTheThemesOfTheArea() throws Exception {
        HomeActivity home = serviceTab();

        tap(home.findViewById(R.id.all_layout));

        HomePeopleNewServiceActivity all = follow(home);
        TextView title = all.findViewById(R.id.title);
        // The title gets its count only after the reply, so the test waits for its start before
        // checking the exact text with 3 themes.
        idleUntil(() -> title.getText().toString().startsWith("全部服务"));
        assertEquals("全部服务（3)", title.getText().toString());
    }

    @Test
    public void labelTabsTakeTheWidthOfTheirLabelSoEveryLabelShows() throws Exception {
        HomeActivity home = serviceTab();
        TabLayout tabs = fragment(home, ServiceFragment.class).requireView().findViewById(R.id.tab_layout);
        // Waits for the labels to arrive, since a single tab proves nothing about width.
        idleUntil(() -> tabs.getTabCount() > 1);

        drawn();

        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Every label tab must be fully on screen, none cut off at an edge.
            assertTrue(wholeOnScreen(tabs.getTabAt(i).getCustomView()));
        }
    }

    @Test
    public void labelStripIsDrawnOverTheListAfterALabelTap() throws Exception {
        HomeActivity home = serviceTab();
        View page = fragment(home, ServiceFragment.class).requireView();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        idleUntil(() -> tabs.getTabCount() > 1);
        drawn();

        tap(tabs.getTabAt(1).view);
        NestedScrollView scroll = page.findViewById(R.id.service_scroll);
        // No frames are drawn here; the system asks the scrolling page for its position on every frame.
        for (int frame = 0; frame < 10; frame++) {
            drawn();
            scroll.computeScroll();
        }

        // The tap scrolled the rows under the strip, which is pinned over them, so it must be drawn after the list.
        assertTrue(scroll.getScrollY() > 0);
        // A child with a higher index in its parent is drawn later, so the strip lies over the
        // list where they meet.
        View strip = page.findViewById(R.id.column_layout);
        ViewGroup parent = (ViewGroup) strip.getParent();
        assertTrue(parent.indexOfChild(strip) > parent.indexOfChild(page.findViewById(R.id.service_recycler)));
        assertTrue(wholeOnScreen(strip));
    }
}
