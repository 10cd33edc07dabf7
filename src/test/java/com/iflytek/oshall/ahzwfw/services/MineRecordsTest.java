/*
 * Exercises the user's record screens (cases, evaluations, payments and favourites), each opened
 * from home through a catalogue service id in the mine001–mine005 range, against a gateway whose
 * record and service handlers each test seeds first. setUp signs in and opens home, and the
 * gateway is stopped after each test. casesTab finds a tab page of the cases pager by its "type"
 * argument, and pullUp performs the upward swipe that loads a list's next page. Several tests
 * drive swipes with raw MotionEvents and then check which views lie wholly on screen.
 */
package com.iflytek.oshall.ahzwfw.services;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.awaitReplies;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.drawn;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.follow;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.gatewayForServices;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.stop;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.home;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.openService;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tapRow;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.webView;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.wholeOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.HallWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.mine.MyCollectActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.mine.MyEvaluationActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.mine.MyPayActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.mine.MyTransactionActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.mine.MyTransactionDetailActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceCollectActivity;
import com.iflytek.oshall.ahzwfw.ui.fragment.hall.TransactionAllFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.MyRecordsHandler;
import standin.gateway.handlers.ServiceHandler;

/** The user's records, opened from the catalogue's "mine" services as the mine page's menu does. */
@RunWith(RobolectricTestRunner.class)
public class MineRecordsTest {

    private GatewayServer gateway;
    private Accounts.Account user;
    private HomeActivity home;
    /**
     * The gateway's store of cases, evaluations and favourite items, seeded directly by the tests.
     */
    private MyRecordsHandler records;

    @Before
    public void setUp() throws Exception {
        gateway = gatewayForServices();
        user = signIn(gateway);
        records = gateway.handler(MyRecordsHandler.class);
        home = home();
    }

    @After
    public void tearDown() {
        stop(gateway);
    }

    /** The list of the cases tab whose handleStateCode filter is `state`, once the pager made it. */
    private static RecyclerView casesTab(MyTransactionActivity screen, String state) {
        // A one-element array, because the lambda below can only assign into an effectively final
        // holder.
        TransactionAllFragment[] tab = new TransactionAllFragment[1];
        idleUntil(() -> {
            // All fragments are scanned on every poll, since the tab's page may not exist yet; if
            // several match, the last one wins.
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                // A page whose binding is still null has not created its views yet and is skipped.
                if (fragment instanceof TransactionAllFragment && state.equals(fragment.requireArguments().getString("type"))
                        && ((TransactionAllFragment) fragment).binding != null) {
                    tab[0] = (TransactionAllFragment) fragment;
                }
            }
            return tab[0] != null;
        });
        return tab[0].binding.rvList;
    }

    @Test
    public void myCasesAreListedByStateAndShowTheirSteps() throws Exception {
        records.fileCase(user.userId, "P1", "社会保障卡申领", "20261201090000", false);
        records.fileCase(user.userId, "P2", "住房公积金提取", "20261101090000", true);
        // Filed under another user id, so neither of this user's tabs may list it.
        records.fileCase("someone-else", "P3", "驾驶证换证", "20261115090000", true);

        MyTransactionActivity cases = openService(home, "mine003");

        // The tab with an empty "type" lists every state, here the user's two cases.
        RecyclerView all = casesTab(cases, "");
        idleUntil(() -> all.getAdapter().getItemCount() == 2);
        // Tab index 2 is the one whose "type" is "2"; it lists only the case filed with the
        // finished flag set, P2.
        cases.binding.tabLayout.getTabAt(2).select();
        RecyclerView finished = casesTab(cases, "2");
        idleUntil(() -> finished.getAdapter().getItemCount() == 1);
        tapRow(finished, 0);
        MyTransactionDetailActivity detail = follow(cases);
        ListView steps = detail.findViewById(R.id.lv_degree);
        // The step list's adapter is set once the detail has loaded; P2 has two steps.
        idleUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 2);
        assertEquals("住房公积金提取", detail.binding.transactionName.getText().toString());
    }

    @Test
    public void aPageOfCasesThatFailedToLoadIsAskedForAgain() throws Exception {
        for (int i = 1; i <= 25; i++) {
            // Times step by 100 from one base, so the 25 cases have distinct times; the first page
            // holds 20 of them.
            records.fileCase(user.userId, "P" + i, "社会保障卡申领", String.valueOf(20261101090000L + i * 100), false);
        }
        MyTransactionActivity cases = openService(home, "mine003");
        RecyclerView all = casesTab(cases, "");
        idleUntil(() -> all.getAdapter().getItemCount() == 20);
        // Kept so the server can restart at the same address the app already uses.
        int port = gateway.getPort();

        gateway.stop();
        // This load fails while the gateway is down; awaitReplies lets that failure finish before
        // the restart.
        pullUp(all);
        awaitReplies();
        gateway.start(port);
        pullUp(all);

        // 25 rows show the second page was asked for again after the failure, not skipped.
        idleUntil(() -> all.getAdapter().getItemCount() == 25);
    }

    /**
     * A swipe up on the list's refresh layout, once the list is scrolled to its end and the last refresh or load has
     * finished; it loads the next page.
     */
    private static void pullUp(RecyclerView list) {
        // The list must be at its last row for a swipe up to count as loading more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Runs 200 ms of main-looper time so the scroll, and any refresh or load still running,
        // finish before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Assumes the list's direct parent is its refresh layout.
        View refreshLayout = (View) list.getParent();
        // A drag up from y=400 to y=50, 350 px in all.
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 350},
                {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
        }
        // Runs what the drag queued, so the page request goes out before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myEvaluationsListTheEvaluatedCases() throws Exception {
        records.fileCase(user.userId, "P1", "社会保障卡申领", "20261201090000", true);
        // Only this case is evaluated, so it is the one row the evaluation list shows.
        records.evaluate(records.fileCase(user.userId, "P2", "住房公积金提取", "20261101090000", true), "满意");

        MyEvaluationActivity evaluations = openService(home, "mine002");

        RecyclerView list = evaluations.findViewById(R.id.rv_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        Intent rating = shadowOf(evaluations).getNextStartedActivity();
        // The row's page is the rating address with P2's project number.
        assertEquals("https://evaluate.example/hcp?projNo=P2", rating.getStringExtra("extra_url"));
    }

    @Test
    public void myPaymentsOpenThePaymentPageOnTheSiteOfTheUsersCity() throws Exception {
        // Sets the user's region code before home is opened, so the new home uses it.
        WstSpHandler.setUpDm("340100000000");
        HomeActivity hefei = home();
        // Home asks for the city's page addresses a moment after it opens, and keeps the city's site.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Waits until the stored web item names the region, which means home has fetched the
        // city's addresses.
        idleUntil(() -> WstSpHandler.getWebItem().contains("340100000000"));

        MyPayActivity payments = openService(hefei, "mine004");

        WebView page = payments.findViewById(R.id.web_view_layout);
        // The payment page is built on the region's own host, with the current token appended.
        assertEquals("https://340100000000.hall.example/unitypaywb-app/html5/html/pay-home.html?token="
                + WstSpHandler.getToken(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aFavouriteItemOpensItsHallPageSignedIn() throws Exception {
        records.favouriteItem(user.userId, "sx001", "社会保障卡申领");

        MyCollectActivity favourites = openService(home, "mine005");

        RecyclerView list = favourites.findViewById(R.id.rv_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        HallWebActivity hall = follow(favourites);
        String url = shadowOf(webView(hall.binding.getRoot())).getLastLoadedUrl();
        // The login address carries the token and, URL-encoded (%3D is '='), the item's code sx001
        // inside its target address.
        assertTrue(url, url.contains("appLogin.do?token=") && url.contains("ssqdCode%3Dsx001"));
    }

    @Test
    public void aFavouriteRowKeepsItsSlideOutDeleteBeyondItsEdgeUntilSlidOpen() throws Exception {
        // Favourites of services live in the ServiceHandler rather than in the records handler.
        gateway.handler(ServiceHandler.class).favourites(user.userId).add("sbk001");
        ServiceCollectActivity favourites = openService(home, "mine001");
        RecyclerView list = favourites.findViewById(R.id.collected_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        drawn();
        View row = list.getChildAt(0);
        // Before any swipe, the delete button is hidden and its label is not wholly on screen.
        assertFalse(row.findViewById(R.id.delete).isShown() || wholeOnScreen(row.findViewById(R.id.tv_delete)));

        // Vertical middle of the first row, so every touch stays within that row.
        float y = row.getTop() + row.getHeight() / 2f;
        // A drag left from x=300 to x=100, 200 px, on the row's height slides its delete out.
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], y, 0));
        }

        assertTrue(wholeOnScreen(row.findViewById(R.id.tv_delete)));
    }

    @Test
    public void scrollingTheListFromAnOpenFavouriteRowShutsItSoNoFavouriteBelowShowsItsDeleteOut() throws Exception {
        // Ten favourites, enough for the list to scroll.
        for (String id : new String[] {"sbk001", "sbk002", "gjj001", "jtj001", "jtj002", "jtj003", "jtj004",
                "life001", "zone001", "zone002"}) {
            gateway.handler(ServiceHandler.class).favourites(user.userId).add(id);
        }
        ServiceCollectActivity favourites = openService(home, "mine001");
        RecyclerView list = favourites.findViewById(R.id.collected_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        drawn();
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], y, 0));
        }
        assertTrue(wholeOnScreen(row.findViewById(R.id.tv_delete)));

        // A vertical drag at x=200 from the row's middle up to 800 px above it, which scrolls the
        // list with the first row still open.
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, -50},
                {MotionEvent.ACTION_MOVE, -400}, {MotionEvent.ACTION_MOVE, -800}, {MotionEvent.ACTION_UP, -800}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 200, y + touch[1], 0));
        }
        drawn();

        // Checks every laid-out row, including rows moved into view by the scroll.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(wholeOnScreen(list.getChildAt(i).findViewById(R.id.tv_delete)));
        }
    }
}
