/*
 * Covers HomeActivity's message and mine tabs for a user signed in during setUp. Tests register
 * messages, points, pay place and funds on the gateway's handlers, open home through openTab, and
 * then follow results through settle, started and dialogShowing. The companion-app tests parse the
 * JSON param of the wqt link that home starts, comparing its authCode with the code the gateway
 * recorded in the user's extra map. HomeSupport.tap idles the main looper 520 ms before each
 * click, so repeated taps inside settle loops are spaced past the app's double-tap guard.
 */
package com.iflytek.oshall.ahzwfw.home;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.liveFace;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startLiveness;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.dialogShowing;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.settle;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.tap;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.started;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.texts;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.face.optimized.YCFaceStartActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.message.MessageDetailActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.mine.MyTransactionActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceStatisticsActivity;
import com.iflytek.oshall.ahzwfw.ui.fragment.mine.MineFragment;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.lansatec.libproject.Builder;
import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.MessageHandler;
import standin.gateway.handlers.MineHandler;

/** The tabs of the home shell for a signed-in user: messages and the mine page with its companion-app hand-over. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private GatewayServer gateway;
    /**
     * The account setUp signs in, so every test here runs with a session.
     */
    private Accounts.Account user;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        addLightSensor();
        HomeSupport.resetUser();
        setPreference("USER_AUTHORIZATION", "authorization");
        user = signIn(gateway);
    }

    @After
    public void tearDown() {
        AppTestSupport.clearEventBus();
        // BaseSaveInstance is app-wide, so the face verify time set by a test is zeroed before the
        // next one.
        BaseSaveInstance.getInstance().setFaceVerifyTime(0);
        gateway.stop();
    }

    /**
     * Reads the TextView with this id under page; searching from the page rather than the activity
     * matters where the drawer reuses the same ids.
     */
    private static String shown(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private HomeActivity openTab(int tab) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(() -> true);
        // The tap first idles the looper 520 ms, which also runs home's posted start-up work
        // before the tab is switched.
        tap(home.findViewById(tab));
        return home;
    }

    @Test
    public void messageTabListsTheUsersMessagesAndMarksOneRead() {
        MessageHandler messages = gateway.handler(MessageHandler.class);
        // Pushed for the signed-in user under form id forms1; the list shows its form name and its
        // content text.
        MessageHandler.PushedMessage pushed = messages.push(user.userId, "forms1", "办件通知", "t1", "办件进度",
                "您的社保卡申领已受理", "受理编号 001");
        HomeActivity home = openTab(R.id.tab_bar_message);
        RecyclerView list = home.findViewById(R.id.message_recycler);
        settle(() -> withText(list, "办件通知") != null);
        assertTrue(texts(list).contains("您的社保卡申领已受理"));
        // The first row's dot is visible while the message is unread.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.dot_icon).getVisibility());

        // Taps the row holding the form name, found through withText and its containing item view.
        tap(list.findContainingItemView(withText(list, "办件通知")));

        Intent detail = started(home);
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the form id forms1 as messageId.
        assertEquals("forms1", detail.getStringExtra("messageId"));
        // Passes once the gateway has marked the message read and the first row's dot is no longer
        // visible.
        settle(() -> messages.isRead(pushed) && list.getChildAt(0).findViewById(R.id.dot_icon).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aTappedMessageNoticeOpensTheMessageFromHome() {
        MessageHandler messages = gateway.handler(MessageHandler.class);
        MessageHandler.PushedMessage pushed = messages.push(user.userId, "forms1", "办件通知", "t1", "办件进度",
                "您的社保卡申领已受理", "受理编号 001");
        // The extras of an opened notice: isNoticeOpen "1" and goMessageCT as JSON with the form
        // id and name, which home passes on as messageId and title.
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("isNoticeOpen", "1")
                .putExtra("goMessageCT", "{\"formsId\":\"forms1\",\"formsName\":\"办件通知\"}");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, notice).setup().get();

        Intent detail = started(home);
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("forms1", detail.getStringExtra("messageId"));
        assertEquals("办件通知", detail.getStringExtra("title"));
        settle(() -> messages.isRead(pushed));
    }

    @Test
    public void minePageShowsTheSignedInUserAndItsEntries() {
        HomeActivity home = openTab(R.id.tab_bar_mine);

        TextView name = home.findViewById(R.id.mine_name);
        // The name and the entries arrive with replies, so both are waited for before the checks.
        settle(() -> user.name.equals(name.getText().toString())
                && withText(home.findViewById(R.id.city_recycler), "我的办件") != null);
        assertTrue(texts(home.findViewById(R.id.setting_recycler)).contains("帮助中心"));
        // mine_login_un is not shown once the signed-in user is known.
        assertFalse(home.findViewById(R.id.mine_login_un).isShown());

        RecyclerView entries = home.findViewById(R.id.city_recycler);
        tap(entries.findContainingItemView(withText(entries, "我的办件")));
        Intent next = started(home);
        assertEquals(ServiceStatisticsActivity.class.getName(), next.getComponent().getClassName());
        // "我的办件" goes through ServiceStatisticsActivity, naming MyTransactionActivity as its
        // target, rather than starting it directly.
        assertEquals(MyTransactionActivity.class.getName(), next.getStringExtra("target_activity"));
    }

    @Test
    public void theMinePageHandsTheUserOverToTheCompanionApp() {
        HomeActivity home = openTab(R.id.tab_bar_mine);

        // The entry asks first in a dialog; only its ok button starts the link.
        tap(home.findViewById(R.id.toWqt));
        Dialog ask = dialogShowing("体验更多企业服务");
        tap(ask.findViewById(R.id.tv_ok)); // go to the companion app

        Intent link = started(home);
        // The link uses the wqt scheme, and its param query holds the JSON read below.
        assertEquals("wqt", link.getData().getScheme());
        JsonObject param = JsonParser.parseString(link.getData().getQueryParameter("param")).getAsJsonObject();
        assertEquals("wst", param.get("channel").getAsString());
        // authCode must equal the code the gateway recorded for the user under handOverCode.
        assertEquals(user.extra.get("handOverCode"), param.get("authCode").getAsString());
    }

    @Test
    public void aSessionTheGatewayEndedHandsOverWithoutACode() {
        String first = WstSpHandler.getToken();
        HomeActivity home = openTab(R.id.tab_bar_mine);
        settle(() -> !first.equals(WstSpHandler.getToken())); // the shown page swaps the long token for a fresh one
        // Both the fresh token and the long token are signed out on the gateway, so the app holds
        // no live session when it asks for a code.
        gateway.accounts().signOut(WstSpHandler.getToken());
        gateway.accounts().signOut(WstSpHandler.getWstLongToken());

        tap(home.findViewById(R.id.toWqt));
        Dialog ask = dialogShowing("体验更多企业服务");
        tap(ask.findViewById(R.id.tv_ok)); // go to the companion app

        Intent link = started(home);
        JsonObject param = JsonParser.parseString(link.getData().getQueryParameter("param")).getAsJsonObject();
        // The link is still started, with an empty authCode, and the gateway never recorded a code
        // for the user.
        assertEquals("", param.get("authCode").getAsString());
        assertFalse(user.extra.containsKey("handOverCode"));
    }

    @Test
    public void aCardNotYetBoundOpensItsBindPage() {
        HomeActivity home = openTab(R.id.tab_bar_mine);
        RecyclerView strip = home.findViewById(R.id.card_recycler);

        // The second card is the electronic ID; while its details are still coming the app asks to wait, so tap again.
        settle(() -> {
            tap(strip.findViewHolderForAdapterPosition(1).itemView);
            // peek leaves the intent queued, so started below can take it.
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        Intent page = started(home);
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        // The bind page's URL carries the current token.
        assertTrue(page.getStringExtra("extra_url").startsWith("https://card.example/sfz/bind?token=" + WstSpHandler.getToken()));

        // The driving licence is not offered in the area: its tap opens nothing, not the card tapped before it.
        strip.scrollToPosition(3);
        settle(() -> strip.findViewHolderForAdapterPosition(3) != null);
        // A 1.5 s quiet period, with the looper still run by settle, so late replies and extra
        // taps from the loop above land before the queue is cleared.
        long quiet = System.currentTimeMillis() + 1500;
        settle(() -> System.currentTimeMillis() > quiet);
        shadowOf(home).clearNextStartedActivities(); // a second tap on the ID card may have opened its page again
        tap(strip.findViewHolderForAdapterPosition(3).itemView);
        // A second quiet period after the tap; if anything was started, it would be in the queue
        // by now.
        long until = System.currentTimeMillis() + 1500;
        settle(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theMinePageShowsThePointsAndAfterAFaceCheckTheAccountsAtThePayPlace() throws Exception {
        MineHandler mine = gateway.handler(MineHandler.class);
        // Points, the pay place and funds are set on the gateway, so the mine page must fetch each
        // of them.
        mine.addPoints(user.userId, 120);
        mine.choosePayPlace(user.userId, "340100000000");
        mine.fund(user.userId, "340100000000", "1024.50", "6000", "36800.00");
        BaseSaveInstance.getInstance().setFaceVerifyTime(0);
        // The saved city and fund texts are emptied, so what shows comes from the gateway.
        BaseSaveInstance.getInstance().setMineSelectCity("", "");
        BaseSaveInstance.getInstance().setSocialFoundString("", "", "");
        HomeActivity home = openTab(R.id.tab_bar_mine);
        // The drawer holds views of the same ids: read the mine page's own.
        View page = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment)
                .findFirst().get().requireView();
        // The area shows the pay place's city and the points show 120, both from the gateway.
        settle(() -> "合肥市".equals(shown(page, R.id.area_text)) && "120".equals(shown(page, R.id.score_num)));
        AppTestSupport.awaitReplies(); // the face check's switch comes with home's start-up replies
        tap(page.findViewById(R.id.mine_eye_layout));

        // The eye asks for a face check; the camera sees the user's live face and the face area passes it.
        launch(started(home));
        YCFaceStartActivity face = launch(started(home));
        startLiveness(face);
        // The liveness callback receives a live face, as the camera would deliver it.
        Builder.getLiveConfig().getFrontDetectCallback().onLivenessSuccess(liveFace());
        // The fund value arrives after the check's reply, so it is waited for; the other two are
        // read once it shows.
        settle(() -> "36800.00".equals(shown(page, R.id.gjj_tv)));
        assertEquals("1024.50", shown(page, R.id.yb_tv));
        assertEquals("6000", shown(page, R.id.sb_tv));
    }
}
