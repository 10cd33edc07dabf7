/*
 * Drives the search screen, opened from the search box of the hall tab, against a local gateway;
 * only one test signs in. search() opens the screen and searchFor types a term and submits it,
 * waiting until the results pane has replaced the block shown before a search. page waits for a
 * tab's result fragment, while opening steps the main looper one task at a time to catch a page
 * before its own reply arrives. Tests check suggestions, search history kept by WstSpHandler, tabs
 * of results, direct-term jumps, hot terms, the DS pane, empty and failed states, voice input and
 * the layout of each part.
 */
package com.iflytek.oshall.ahzwfw.services;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.above;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.awaitReplies;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.assertToast;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.drawn;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.follow;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.fragment;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.gatewayForServices;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.stop;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.home;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.row;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tap;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tapRow;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.wholeOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.HallAreaSelectWindow;
import com.iflytek.oshall.ahzwfw.customview.popwindow.VoiceStartWindow;
import com.iflytek.oshall.ahzwfw.databinding.LayoutSearchBeforeBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.HallWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.fragment.search.SearchAddressFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.search.SearchAllFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.search.SearchDsServiceFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.search.SearchHallFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.search.SearchInformationFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.search.SearchServiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.HallHandler;

/** The search screen, opened from the search box of the service tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = gatewayForServices();
    }

    @After
    public void tearDown() {
        stop(gateway);
    }

    private SearchActivity search() throws Exception {
        HomeActivity home = home();
        // The search box belongs to the hall tab, so that tab is selected first.
        tap(home.findViewById(R.id.tab_bar_hall));
        tap(home.findViewById(R.id.search_tv));
        return follow(home);
    }

    /**
     * Types the term in the search box and, once its suggestions are in, taps 搜索; waits for the results pane in place
     * of the block before a search (back leaves the pane under that block).
     */
    private static void searchFor(SearchActivity search, String term) throws InterruptedException {
        search.binding.searchEt.setText(term);
        // Lets the suggestion request for the typed term finish before the search is submitted.
        awaitReplies();
        tap(search.binding.searchBtn);
        // Both conditions are needed, since after a back press the results pane stays shown under
        // the before-search block.
        idleUntil(() -> search.binding.searchResult.getRoot().isShown() && !search.binding.searchBefore.getRoot().isShown());
    }

    /** The result page of that type, once the shown pane has made it. */
    private static <F extends Fragment> F page(SearchActivity search, Class<F> type) {
        // Polls until the shown pane has created a fragment of that class.
        idleUntil(() -> fragment(search, type) != null);
        return fragment(search, type);
    }

    /** Selects that tab and hands back its page as it first shows, before its own search has gone out. */
    private static <F extends Fragment> F opening(SearchActivity search, int tab, Class<F> type) {
        search.binding.searchResult.searchTab.getTabAt(tab).select();
        // Runs single tasks rather than idling, so the page is caught resumed but before the reply
        // to its search is handled.
        for (int task = 0; fragment(search, type) == null || !fragment(search, type).isResumed(); task++) {
            // Stops after 1000 tasks, failing the test instead of looping forever.
            assertTrue("the page of tab " + tab + " did not open", task < 1000);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return fragment(search, type);
    }

    private static int rows(RecyclerView list) {
        // Counts 0 while the list has no adapter yet, so polls can call this before the first
        // load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void typingSuggestsMatchingServicesAndSearchingListsThem() throws Exception {
        SearchActivity search = search();

        // Typing alone asks for suggestions; two services match the term.
        search.binding.searchEt.setText("社保");

        idleUntil(() -> search.binding.thinkRy.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, search.binding.thinkRy.getVisibility());
        tap(search.binding.searchBtn);
        RecyclerView results = page(search, SearchServiceFragment.class).binding.rvList;
        idleUntil(() -> rows(results) == 2);
        // History lists the newest term first.
        assertEquals("社保", WstSpHandler.getHistory(10).get(0));
    }

    @Test
    public void theItemsTabListsTheHallItemsOfTheKeywordAndOpensOneInTheChosenArea() throws Exception {
        // Adds a Hefei item; the tab then lists two items for the term.
        gateway.handler(HallHandler.class).addItem("sx003", "社保卡申领", "340100000000", "rsj-hf", "合肥市人社局");
        SearchActivity search = search();
        searchFor(search, "社保");

        search.binding.searchResult.searchTab.getTabAt(1).select();

        // Tab index 1 is the item tab.
        RecyclerView items = page(search, SearchHallFragment.class).binding.rvList;
        idleUntil(() -> rows(items) == 2);
        // Tapping an item first asks for an area in a HallAreaSelectWindow.
        tapRow(items, 0);
        idleUntil(() -> shadowOf(app()).getLatestPopupWindow() instanceof HallAreaSelectWindow
                && shadowOf(app()).getLatestPopupWindow().isShowing());
        tap(((HallAreaSelectWindow) shadowOf(app()).getLatestPopupWindow()).binding.selectBtn);

        Intent page = nextStarted(search);
        assertEquals(HallWebActivity.class.getName(), page.getComponent().getClassName());
        // Row 0 is the item with code sx001, whose hall page is opened with mode=app.
        assertEquals("https://hall.example/bsdt-details-new?ssqdCode=sx001&mode=app", page.getStringExtra("web_url"));
    }

    @Test
    public void aDirectTermOpensItsServiceAtOnce() throws Exception {
        SearchActivity search = search();
        // A term that names one service exactly.
        search.binding.searchEt.setText("社保卡申领");

        tap(search.binding.searchBtn);

        Intent opened = nextStarted(search);
        assertEquals("sbk001", opened.getStringExtra("service_id"));
        // The service opens at once, and the before-search block stays in place of any results.
        assertEquals(View.VISIBLE, search.binding.searchBefore.getRoot().getVisibility());
    }

    @Test
    public void hotTermsOfTheCityComeFirstAndOpenTheirService() throws Exception {
        // The region code is set before the screen opens, so its first load of hot terms uses the
        // city.
        WstSpHandler.setUpDm("340100000000");
        SearchActivity search = search();
        RecyclerView hot = search.binding.searchBefore.hotSearchRecycler;
        idleUntil(() -> hot.getAdapter().getItemCount() == 2);

        tapRow(hot, 0);

        // The city's term comes first and opens service gjj001.
        assertEquals("gjj001", nextStarted(search).getStringExtra("service_id"));
    }

    @Test
    public void aSearchBringsTheDeepThinkingRecommendationsOfTheConfiguredGatewayIntoTheDsPane() throws Exception {
        SearchActivity search = search();
        SearchDsServiceFragment ds = new SearchDsServiceFragment();
        // The DS pane is added to the activity's content and committed at once, so it is attached
        // before the search goes out.
        search.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ds).commitNow();
        searchFor(search, "社保");

        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pane shows them a second after the reply
            return rows(ds.binding.dsList) == 2;
        });
        assertEquals("社保卡申领", ((TextView) row(ds.binding.dsList, 0).findViewById(R.id.item_ds_tv)).getText().toString());
        // Removed again once checked.
        search.getSupportFragmentManager().beginTransaction().remove(ds).commitNow();
    }

    @Test
    public void searchingNothingAsksForContent() throws Exception {
        SearchActivity search = search();

        tap(search.binding.searchBtn);

        // An empty term shows this toast and nothing else changes.
        assertToast("搜索内容不能为空");
        assertEquals(View.VISIBLE, search.binding.searchBefore.getRoot().getVisibility());
    }

    @Test
    public void voiceSearchWithoutASpeechEngineEndsListeningAndSearchesNothing() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SearchActivity search = search();
        tap(search.binding.searchVoice);
        VoiceStartWindow voice = (VoiceStartWindow) shadowOf(app()).getLatestPopupWindow();

        // Uses the current uptime for the touch, so the window sees a fresh press.
        long now = SystemClock.uptimeMillis();
        voice.binding.voiceBtn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // progressBg going GONE marks the end of listening.
        idleUntil(() -> voice.binding.progressBg.getVisibility() == View.GONE);

        assertTrue(voice.isShowing());
        assertEquals("", search.binding.searchEt.getText().toString());
        assertEquals(View.VISIBLE, search.binding.searchBefore.getRoot().getVisibility());
        // Neither text nor a toast results from the failed listening.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void beforeASearchItsOwnPartsShowAndAfterItTheResultsWithTheirHeadings() throws Exception {
        SearchActivity search = search();
        RecyclerView hot = search.binding.searchBefore.hotSearchRecycler;
        // Without a region code there is one hot term.
        idleUntil(() -> rows(hot) == 1);
        drawn();
        // Before a search: no results pane, and neither the history heading, the flip text nor the
        // "want" heading is shown.
        assertFalse(search.binding.searchResult.getRoot().isShown() || search.binding.searchBefore.historyTv.isShown()
                || search.binding.searchBefore.flipTxt.isShown() || search.binding.searchBefore.wantTv.isShown());
        assertTrue(wholeOnScreen(hot.getChildAt(0)) && wholeOnScreen(search.binding.searchVoice)
                && wholeOnScreen(search.binding.searchBtn));

        searchFor(search, "社保");
        SearchServiceFragment services = page(search, SearchServiceFragment.class);
        // Waits for both the two service rows and the special-topics block.
        idleUntil(() -> rows(services.binding.rvList) == 2 && services.binding.specialTopics.getRoot().isShown());
        drawn();
        assertTrue(wholeOnScreen(services.binding.rvList.getChildAt(1)));
        // None of these markers, prompts or state notices may show beside real results.
        for (View hidden : new View[] {services.binding.imgBad, services.binding.imgGood, services.binding.tvDsThinking,
                services.binding.worningLayout, services.binding.btnOpen, services.binding.emptyView.getRoot(),
                services.binding.errorView.getRoot(), services.binding.exceptionView.getRoot()}) {
            assertFalse(hidden.isShown());
        }

        // Tab index 4 is the "all" tab, which shows services and hall items under their own
        // headings.
        tap(search.binding.searchResult.searchTab.getTabAt(4).view);
        SearchAllFragment all = page(search, SearchAllFragment.class);
        idleUntil(() -> rows(all.binding.serviceRecycler) == 2 && all.binding.hallLayout.isShown());
        drawn();
        View title = all.binding.serviceTitleLayout.getChildAt(0);
        View lastRow = all.binding.serviceRecycler.getChildAt(1);
        View hallTitle = all.binding.hallTitleLayout.getChildAt(0);
        assertTrue(wholeOnScreen(title) && wholeOnScreen(lastRow) && wholeOnScreen(hallTitle));
        // Order from top to bottom: services heading, service rows, hall heading, then hall
        // "more".
        assertTrue(above(title, all.binding.serviceRecycler) && above(lastRow, hallTitle)
                && above(hallTitle, all.binding.hallMoreTv));
    }

    @Test
    public void aSearchWithoutResultsSaysNothingWasFound() throws Exception {
        SearchActivity search = search();
        // A term that matches no service.
        searchFor(search, "无此服务");

        SearchServiceFragment services = page(search, SearchServiceFragment.class);
        idleUntil(() -> services.binding.emptyView.getRoot().isShown());
        drawn();
        assertTrue(wholeOnScreen(services.binding.emptyView.getRoot().getChildAt(0)));
        assertFalse(services.binding.showContent.isShown());
    }

    @Test
    public void aSearchTheGatewayDoesNotAnswerSaysTheLoadFailedWithNoReloadToTap() throws Exception {
        SearchActivity search = search();
        // With the gateway down, the search fails rather than coming back empty.
        gateway.stop();
        searchFor(search, "社保");

        SearchServiceFragment services = page(search, SearchServiceFragment.class);
        idleUntil(() -> services.binding.exceptionView.getRoot().isShown());
        drawn();
        assertTrue(wholeOnScreen(services.binding.exceptionView.contentTxt));
        // The failure notice shows its text but no reload button.
        assertFalse(services.binding.exceptionView.errorRefreshExce.isShown());
    }

    @Test
    public void aSignedInUserWithHistoryTypesAndSearchesInTheRowAtTheTopAndBackLaysTheBlockOverTheResults() throws Exception {
        // Signing in first enables the history row and the guesses that the back press brings up.
        signIn(gateway);
        SearchActivity search = search();
        searchFor(search, "社保");
        tap(search.binding.backLayout);
        // Waits for the guess list, which loads after returning to the before-search block.
        idleUntil(() -> rows(search.binding.searchBefore.youWantRecycler) > 0);
        drawn();

        View before = search.binding.searchBefore.getRoot();
        View results = search.binding.searchResult.getRoot();
        assertTrue(search.binding.searchBefore.flSearchRecords.getChildAt(0).isShown() && results.isShown());
        assertTrue(wholeOnScreen(search.binding.searchEt) && wholeOnScreen(search.binding.searchVoice)
                && wholeOnScreen(search.binding.searchBtn) && above(search.binding.backLayout, search.binding.searchEt)
                && above(search.binding.searchEt, before));
        // Both panes share one parent; the before block comes later in it, so it is drawn on top,
        // and it has the same height and an opaque background, so it covers the results.
        ViewGroup space = (ViewGroup) before.getParent();
        assertTrue(space == results.getParent() && space.indexOfChild(before) > space.indexOfChild(results)
                && before.getHeight() == results.getHeight()
                && before.getBackground().getOpacity() == PixelFormat.OPAQUE);

        search.binding.searchEt.setText("社保");
        // Typing again brings the suggestion list back below the search box.
        idleUntil(() -> search.binding.thinkRy.isShown());
        drawn();
        assertTrue(above(search.binding.searchEt, search.binding.thinkRy) && wholeOnScreen(search.binding.thinkRy.getChildAt(1)));
        searchFor(search, "公积金");
        drawn();
        assertTrue(wholeOnScreen(search.binding.searchEt) && wholeOnScreen(search.binding.searchBtn));
        // The newest search heads the history.
        assertEquals("公积金", WstSpHandler.getHistory(10).get(0));
    }

    @Test
    public void recordsShowOnceAsTagsSharingALineAndHotTermsAndGuessesStandWithTheirTitles() throws Exception {
        SearchActivity search = search();
        // Three searches, each ended by back, leave three history records.
        for (String term : new String[] {"社保", "公积金", "医保"}) {
            searchFor(search, term);
            tap(search.binding.backLayout);
        }
        LayoutSearchBeforeBinding before = search.binding.searchBefore;
        idleUntil(() -> rows(before.hotSearchRecycler) == 1);
        drawn();

        // Records are tags in a flow layout, newest at index 0; equal tops for the first and third
        // tags mean all three share one line.
        View newest = before.flSearchRecords.getChildAt(0);
        View oldest = before.flSearchRecords.getChildAt(2);
        assertTrue(wholeOnScreen(newest) && wholeOnScreen(oldest) && newest.getTop() == oldest.getTop());
        // Records show only as tags, and neither the history list, the flip text nor the guess
        // list appears without sign-in.
        assertFalse(before.historyRecycler.isShown() || before.flipTxt.isShown() || before.youWantRecycler.isShown());
        assertTrue(above(before.hotSearchTxt, before.hotSearchRecycler) && wholeOnScreen(before.hotSearchTxt));
    }

    @Test
    public void theItemPlaceAndNewsTabsShowNoNoticeWhileTheirSearchRunsAndOneForItsReply() throws Exception {
        SearchActivity search = search();
        searchFor(search, "无此服务");

        Class<?>[] pages = {SearchHallFragment.class, SearchAddressFragment.class, SearchInformationFragment.class};
        // Tabs 1 to 3 are the item, place and news pages, in that order in the pages array.
        for (int tab = 1; tab <= 3; tab++) {
            View page = opening(search, tab, pages[tab - 1].asSubclass(Fragment.class)).requireView();
            View empty = page.findViewById(R.id.empty_view);
            View error = page.findViewById(R.id.error_view);
            View exception = page.findViewById(R.id.exception_view);
            // While a page's search is still out, none of its three notices is shown.
            assertFalse(empty.isShown() || error.isShown() || exception.isShown());

            // The reply for a term with no matches then shows the empty notice only.
            idleUntil(empty::isShown);
            drawn();
            assertTrue(wholeOnScreen(((ViewGroup) empty).getChildAt(0)));
            assertFalse(error.isShown() || exception.isShown());
        }
    }
}
