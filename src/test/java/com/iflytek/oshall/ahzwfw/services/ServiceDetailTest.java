/*
 * Robolectric tests that sign a user in against a local gateway, open a service page from home,
 * and follow the rows of its "more" popup to the introduction, evaluation, help and favourites
 * screens. setUp builds a new gateway, signed-in user and home screen for each test, and tearDown
 * stops the gateway afterwards. moreOfService stores the opened page in the page field, and
 * follow(page) later reads that field to pick up the activity a row tap started, so it must run
 * first. Popup rows are hit either through tapRow or through touchRow, which sends raw touches at
 * the row's spot on screen. Each result is checked on the screen it leads to and, where data is
 * written, in the gateway's ServiceHandler.
 */
package com.iflytek.oshall.ahzwfw.services;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.allowTap;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.awaitReplies;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.assertToast;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.follow;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.fragment;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.home;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.openService;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.gatewayForServices;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.stop;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tap;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ServiceMoreWindow;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ServiceShareWindow;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceCollectActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceEditEvaluationActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceEvaluationNewActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceHelpingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceIntroductionNewActivity;
import com.iflytek.oshall.ahzwfw.ui.fragment.service.ServiceIntroductionAllFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.service.ServiceIntroductionMyFragment;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.ServiceCatalogue;
import standin.gateway.handlers.ServiceHandler;

/** What the "more" window of an open service leads to: introduction, evaluations, help and favourites. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailTest {

    /**
     * Answers the app's requests during a test; its ServiceHandler is read back to check what the
     * app stored.
     */
    private GatewayServer gateway;
    /**
     * The signed-in account; its userId is the key under which the gateway keeps favourites.
     */
    private Accounts.Account user;
    private HomeActivity home;
    /**
     * Set only by moreOfService, so it stays null in tests that never open the popup; follow(page)
     * depends on it.
     */
    private CrossActivity page;

    @Before
    public void setUp() throws Exception {
        // signIn takes the gateway, so the gateway has to exist before the user is signed in.
        gateway = gatewayForServices();
        user = signIn(gateway);
        home = home();
    }

    @After
    public void tearDown() {
        stop(gateway);
    }

    /** Opens the social-security card service and its "more" window. */
    private ServiceMoreWindow moreOfService() throws Exception {
        page = openService(home, "sbk001");
        tap(page.findViewById(R.id.service_more));
        // getLatestPopupWindow returns the last popup shown, so the cast holds only because the
        // more button's tap was the last thing to open one.
        ServiceMoreWindow more = (ServiceMoreWindow) shadowOf(app()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        return more;
    }

    /** Touches row `position` of a list of the "more" window at the spot where the window shows it. */
    private static void touchRow(ServiceMoreWindow more, RecyclerView list, int position) {
        awaitReplies(); // the window's rows change with the page's replies
        // A row's view holder exists only once the list has laid that position out; reading it
        // earlier would give null.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        int[] at = new int[2];
        // Window coordinates of the row's top-left corner; adding half the size gives its centre,
        // e.g. a row at (0, 300) sized 1080 by 120 is touched at (540, 360).
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        // The touch goes to the popup's root view rather than to the row, so it passes through the
        // window's view tree as a finger would and reaches whatever is really drawn at that point.
        View window = more.getContentView().getRootView();
        allowTap();
        // A DOWN and an UP at the same point and time form a click, not a drag or long press.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the click posted to the main thread, so a started activity or toast is
        // there when the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        allowTap(); // the tap helper's own pause does not know of this touch
    }

    @Test
    public void introductionShowsTheServiceAndItsRatingCount() throws Exception {
        ServiceMoreWindow more = moreOfService();

        // Row 0 of the first list opens the introduction of the service.
        touchRow(more, more.binding.recyclerOne, 0);

        ServiceIntroductionNewActivity introduction = follow(page);
        TextView count = introduction.findViewById(R.id.score_num);
        // The count arrives with a gateway reply after the screen opens, so the test waits for the
        // rating-count suffix before comparing exact texts.
        idleUntil(() -> count.getText().toString().endsWith("次评分"));
        assertEquals("社保卡申领", ((TextView) introduction.findViewById(R.id.service_name)).getText().toString());
        assertEquals("社会保障主管部门", ((TextView) introduction.findViewById(R.id.service_principal)).getText().toString());
        // The gateway of this test holds no evaluation of sbk001, so the count is zero.
        assertEquals("0次评分", count.getText().toString());
    }

    @Test
    public void aRatingIsStoredAndListedUnderAllAndMine() throws Exception {
        // The evaluation editor is started directly with the service id and title as extras, not
        // through the popup.
        ServiceEditEvaluationActivity edit = launch(new Intent(app(), ServiceEditEvaluationActivity.class)
                .putExtra("serviceId", "sbk001").putExtra("serviceTitleString", "社保卡申领"));
        // The fourth star sets the score, which the gateway records as "4" below.
        tap(edit.findViewById(R.id.four_score_img));
        ((TextView) edit.findViewById(R.id.edit_evaluation)).setText("办理很快");
        tap(edit.findViewById(R.id.send_btn));
        // The gateway's evaluations are read only after the editor finishes.
        idleUntil(edit::isFinishing);
        assertEquals("4", gateway.handler(ServiceHandler.class).evaluations().get(0).stars);

        ServiceMoreWindow more = moreOfService();
        // Row 1 of the first list opens the evaluation list.
        tapRow(more.binding.recyclerOne, 1);

        ServiceEvaluationNewActivity evaluations = follow(page);
        RecyclerView all = fragment(evaluations, ServiceIntroductionAllFragment.class).binding.evaluationRecycler;
        idleUntil(() -> all.getAdapter().getItemCount() == 1);
        // Tab 1 shows the user's own evaluations; the single one written above belongs to this
        // user, so it is listed there as well.
        evaluations.binding.serviceTab.getTabAt(1).select();
        RecyclerView mine = fragment(evaluations, ServiceIntroductionMyFragment.class).binding.evaluationRecycler;
        idleUntil(() -> mine.getAdapter().getItemCount() == 1);
    }

    @Test
    public void sendingWithoutAScoreAsksForOneAndStoresNothing() throws Exception {
        // No title extra and no star tapped: sending must be refused.
        ServiceEditEvaluationActivity edit = launch(new Intent(app(), ServiceEditEvaluationActivity.class)
                .putExtra("serviceId", "sbk001"));

        tap(edit.findViewById(R.id.send_btn));

        assertToast("请先点击五角星进行评分");
        assertTrue(gateway.handler(ServiceHandler.class).evaluations().isEmpty());
    }

    @Test
    public void commonQuestionsListTheHelpOfTheService() throws Exception {
        ServiceMoreWindow more = moreOfService();
        // The popup's rows change with the page's replies, so the test waits for all 5 before
        // tapping, otherwise position 2 could point to another row.
        idleUntil(() -> more.binding.recyclerOne.getAdapter().getItemCount() == 5);

        tapRow(more.binding.recyclerOne, 2);

        ServiceHelpingActivity help = follow(page);
        RecyclerView list = help.findViewById(R.id.item_recycler);
        // The gateway's help for sbk001 holds two questions.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aCollectedServiceShowsInMyCollectionUntilDeleted() throws Exception {
        ServiceMoreWindow more = moreOfService();
        // Same wait for the second list's 4 rows before touching position 2, the collect row.
        idleUntil(() -> more.binding.recyclerTwo.getAdapter().getItemCount() == 4);

        touchRow(more, more.binding.recyclerTwo, 2);

        assertToast("已收藏");
        // Opening "mine001" from home leads to the collection screen.
        ServiceCollectActivity collection = openService(home, "mine001");
        RecyclerView list = collection.findViewById(R.id.collected_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The manage button shows the delete control that the next step taps in row 0.
        tap(collection.findViewById(R.id.manage_tv));
        tapRowChild(list, R.id.delete);
        // Deleting asks for confirmation in a CommonDialog; its OK button carries out the delete.
        tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.tvOk);
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        // The favourite is gone from the gateway too, not only from the list.
        assertTrue(gateway.handler(ServiceHandler.class).favourites(user.userId).isEmpty());
    }

    @Test
    public void feedbackOnAPageOpensTheComplaintPageOfTheArea() throws Exception {
        // A page started with only a URL shows the share window from its more button instead of
        // the service popup.
        CrossActivity page = launch(new Intent(app(), CrossActivity.class)
                .putExtra("extra_url", "http://localhost:18090/hydra/page.html"));
        tap(page.findViewById(R.id.service_more));
        ServiceShareWindow more = (ServiceShareWindow) shadowOf(app()).getLatestPopupWindow();

        tap(more.binding.feedbackLayout);

        // The expected address is built from the province code and the token read at assert time.
        assertEquals("http://localhost:18090/suggest/index.html?xzqhbm=" + ServiceCatalogue.PROVINCE + "&mode=app&token="
                + WstSpHandler.getToken(), nextStarted(page).getStringExtra("extra_url"));
    }

    /**
     * Taps the child with the given id in row 0; row 0 must already be laid out or the holder is
     * null.
     */
    private static void tapRowChild(RecyclerView list, int id) throws InterruptedException {
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(id));
    }
}
