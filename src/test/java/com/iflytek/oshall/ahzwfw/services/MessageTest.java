/*
 * Drives the app's message screens under Robolectric against a local gateway server that setUp
 * seeds with three messages for the signed-in user: one in form F2, then two in form F1 under
 * template T1. Each test starts from the home activity opened in setUp, and the gateway is stopped
 * after it. The helpers open the message tab's form list, the message page offered as a catalogue
 * service, or the newest form's detail, and each one waits until its lists hold the seeded counts.
 * Tests tap rows, popups and dialogs, then check both the screen and the gateway's own record of
 * subscriptions and read flags.
 */
package com.iflytek.oshall.ahzwfw.services;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.awaitReplies;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.assertToast;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.drawn;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.follow;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.fragment;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.gatewayForServices;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.stop;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.home;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.offer;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.openService;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.row;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tap;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.tapRow;
import static com.iflytek.oshall.ahzwfw.services.ServicesSupport.wholeOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.pushsdk.data.MPPushMsg;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.popwindow.MessagePopWindow;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.message.MessageActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.message.MessageDetailActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.message.MessageOrderActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.message.MessageSettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.message.SearchInformationActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.other.PushJumpActivity;
import com.iflytek.oshall.ahzwfw.ui.fragment.message.MessageCenterMpaasFragment;
import com.iflytek.oshall.ahzwfw.ui.service.MyPushMsgService;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.MessageHandler;
import standin.gateway.handlers.ServiceCatalogue;

/** Message lists, read state, subscriptions and push, reached from the message tab of home and from a push. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private GatewayServer gateway;
    private Accounts.Account user;
    /**
     * The gateway's message store; tests push into it and query it directly for subscription and
     * read state.
     */
    private MessageHandler messages;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        gateway = gatewayForServices();
        user = signIn(gateway);
        messages = gateway.handler(MessageHandler.class);
        // The F1 messages are pushed last, so F1 is the newest form: row 0 of the forms list is F1
        // (its title is checked in aFormListsItsMessages), and F1 holds two messages.
        messages.push(user.userId, "F2", "消息通知", "T2", "系统消息", "版本更新", "新版本已发布");
        messages.push(user.userId, "F1", "办件通知", "T1", "办件进度", "办件已受理", "您的社保卡申领已受理");
        messages.push(user.userId, "F1", "办件通知", "T1", "办件进度", "办件已办结", "您的社保卡申领已办结");
        home = home();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failing ones, so each test's gateway is stopped.
        stop(gateway);
    }

    /** The message tab's list of forms, once loaded. */
    private RecyclerView forms() throws Exception {
        // Tapping the tab creates the message fragment, whose list is looked up only after this
        // tap.
        tap(home.findViewById(R.id.tab_bar_message));
        RecyclerView list = fragment(home, MessageCenterMpaasFragment.class).requireView().findViewById(R.id.message_recycler);
        // The adapter may still be null right after the tap; two rows means one per seeded form
        // (F1 and F2).
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return list;
    }

    /** The message page as the program opens it (a service of the catalogue), once its blocks and list have loaded. */
    private MessageActivity messagePage() throws Exception {
        // Registers a catalogue entry with id msg001 that names MessageActivity, so openService
        // opens the page the same way the catalogue does.
        offer(gateway, ServiceCatalogue.nativeService("msg001", "消息中心", MessageActivity.class.getName()));
        MessageActivity page = openService(home, "msg001");
        // Waits for all three parts the page loads: the version block's title, a non-empty news
        // title and the two form rows.
        idleUntil(() -> "版本新功能介绍".contentEquals(page.binding.versionTitleTv.getText())
                && page.binding.bmfwTitleTv.length() > 0 && page.binding.messageRecycler.getAdapter().getItemCount() == 2);
        // Lays the views out so that checks on position and visibility see real bounds.
        drawn();
        return page;
    }

    private MessageDetailActivity openNewestForm() throws Exception {
        // Row 0 is form F1, and its detail lists F1's two messages.
        tapRow(forms(), 0);
        MessageDetailActivity detail = follow(home);
        idleUntil(() -> detail.binding.itemRecycler.getAdapter().getItemCount() == 2);
        return detail;
    }

    @Test
    public void aFormListsItsMessages() throws Exception {
        MessageDetailActivity detail = openNewestForm();

        assertEquals("办件通知", detail.binding.titleTv.getText().toString());
    }

    @Test
    public void aShieldedTemplateIsListedInSettingsUntilRestored() throws Exception {
        MessageDetailActivity detail = openNewestForm();
        // The row's "more" button opens a MessagePopWindow; its shield option then asks for
        // confirmation in a CommonDialog.
        tap(row(detail.binding.itemRecycler, 0).findViewById(R.id.more));
        tap(((MessagePopWindow<?>) shadowOf(app()).getLatestPopupWindow()).binding.shieldTvDown);
        tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.tvOk);
        // Shielding is done only once the gateway stops counting the user as subscribed to
        // template T1.
        idleUntil(() -> !messages.isSubscribed(user.userId, "T1"));

        // The path to the shielded list runs through settings and then order management, each
        // opened from the screen before it.
        tap(detail.binding.settingLayout);
        MessageSettingActivity settings = follow(detail);
        tap(settings.binding.orderManager);
        MessageOrderActivity order = follow(settings);
        RecyclerView shielded = order.findViewById(R.id.order_recycler);
        // One row, for the only shielded template, T1.
        idleUntil(() -> shielded.getAdapter().getItemCount() == 1);
        tapRow(shielded, 0);

        assertToast("已恢复此消息");
        assertTrue(messages.isSubscribed(user.userId, "T1"));
    }

    @Test
    public void theFormsNextPageIsListedOnceAfterATemplateIsShielded() throws Exception {
        // With these 19 pushes, F1 holds 21 messages; the first page shows 20 of them, as the wait
        // below expects.
        for (int i = 0; i < 19; i++) {
            messages.push(user.userId, "F1", "办件通知", "T1", "办件进度", "办件进度" + i, "您的办件第" + i + "步");
        }
        tapRow(forms(), 0);
        MessageDetailActivity detail = follow(home);
        RecyclerView list = detail.binding.itemRecycler;
        idleUntil(() -> list.getAdapter().getItemCount() == 20);
        tap(row(list, 0).findViewById(R.id.more));
        tap(((MessagePopWindow<?>) shadowOf(app()).getLatestPopupWindow()).binding.shieldTvDown);
        tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.tvOk);
        // Lets the shield request and any reload it starts finish before the list is pulled.
        awaitReplies();

        list.scrollToPosition(19); // the user scrolls to the end and pulls up for more
        drawn();
        // A drag up from y=300 to y=100, 200 px in all, on the refresh layout once the list is at
        // its end, which asks for the next page.
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            detail.binding.messageRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
        }
        idleUntil(() -> list.getAdapter().getItemCount() > 20);
        // Waits for any further replies so that a second delivery of the same page would also land
        // before the count is checked.
        awaitReplies();

        // 20 on the first page plus the one remaining message, added only once.
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void aPushedMessageOpensItsFormAndMarksItRead() throws Exception {
        // Makes ActivityManager report one app task whose top activity is HomeActivity before the
        // push click is handled.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.topActivity = new ComponentName(app(), HomeActivity.class);
        shadowOf(task).setTaskInfo(info);
        shadowOf(app().getSystemService(ActivityManager.class)).setAppTasks(List.of(task));
        // Creates the push service and runs its lifecycle up to onCreate.
        MyPushMsgService service = Robolectric.setupService(MyPushMsgService.class);

        // The extras are JSON whose "value" field is itself JSON text, escaped inside the outer
        // string, naming form F1.
        service.onChannelMessageClick(new MPPushMsg("m1", "办件通知", "您的社保卡申领已办结",
                "{\"isShowDetail\":\"9\",\"value\":\"{\\\"formsId\\\":\\\"F1\\\",\\\"formsName\\\":\\\"办件通知\\\"}\"}"));

        // The click starts PushJumpActivity; it is launched here and then moves on to the form's
        // detail.
        PushJumpActivity jump = launch(shadowOf(service).getNextStartedActivity());
        MessageDetailActivity detail = follow(jump);
        idleUntil(() -> detail.binding.itemRecycler.getAdapter().getItemCount() == 2);
        // Opening the detail from the push must have marked every F1 message read on the gateway.
        assertTrue(messages.messagesOf(user.userId).stream().filter(m -> "F1".equals(m.messageFormsId)).allMatch(messages::isRead));
    }

    @Test
    public void newsOfTheAreaAreListedAndSearchedByName() throws Exception {
        forms();
        // bmfw_layout is the news block of the message tab; it opens a MessageDetailActivity
        // listing the area's news.
        tap(fragment(home, MessageCenterMpaasFragment.class).requireView().findViewById(R.id.bmfw_layout));
        MessageDetailActivity news = follow(home);
        idleUntil(() -> news.binding.itemRecycler.getAdapter().getItemCount() == 2);

        tap(news.binding.searchLayout);
        SearchInformationActivity search = follow(news);
        search.binding.searchEt.setText("社保");
        tap(search.binding.searchBtn);
        // Of the two news items, only one matches the term.
        idleUntil(() -> search.binding.resultRecycler.getAdapter().getItemCount() == 1);
    }

    @Test
    public void loadedIconsKeepTheirSizeSoTheTitlesBesideThemShow() throws Exception {
        forms();

        // Lays out after the load, so icon sizes are final before the titles' bounds are checked.
        drawn();

        MessageCenterMpaasFragment tab = fragment(home, MessageCenterMpaasFragment.class);
        assertTrue(wholeOnScreen(tab.binding.bmfwTitleTv));
        assertTrue(wholeOnScreen(tab.binding.versionTitleTv));
    }

    @Test
    public void theMessageScreensNotificationHintGoesOnCloseAndMarkAllReadStaysOnScreen() throws Exception {
        // With notifications off, the page shows its hint to turn them on together with a close
        // button.
        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MessageActivity page = messagePage();
        assertTrue(wholeOnScreen(page.binding.openInform) && wholeOnScreen(page.binding.closeLayout)
                && wholeOnScreen(page.binding.removeUnread));

        tap(page.binding.closeLayout);
        drawn();

        assertFalse(page.binding.openInform.isShown() || page.binding.closeLayout.isShown());
        assertTrue(wholeOnScreen(page.binding.removeUnread) && wholeOnScreen(page.binding.versionTitleTv));
    }

    /** On a phone's height (Robolectric's default screen, 470 px, ends where the version block does). */
    @Test
    @Config(qualifiers = "h800dp")
    public void unreadNewsShowTheirMarkBesideTheTitleUntilOpened() throws Exception {
        MessageActivity page = messagePage();
        assertTrue(wholeOnScreen(page.binding.dotIcon) && wholeOnScreen(page.binding.bmfwTimeTv)
                && wholeOnScreen(page.binding.bmfwContentTv));
        RecyclerView.ViewHolder newest = page.binding.messageRecycler.findViewHolderForAdapterPosition(0);
        assertTrue(newest != null && wholeOnScreen(newest.itemView.findViewById(R.id.dot_icon)));

        // Opening the news block marks it read on the gateway.
        tap(page.binding.bmfwLayout);
        awaitReplies();
        shadowOf(page).clearNextStartedActivities(); // the news the tap opened

        // A freshly opened page reloads its state from the gateway, so the news block's unread
        // mark is gone.
        assertFalse(messagePage().binding.dotIcon.isShown());
    }

    @Test
    public void markAllReadLeavesNothingUnreadWhenThePageLoadsAgain() throws Exception {
        tap(messagePage().binding.removeUnread);
        // Mark-all-read asks for confirmation first.
        tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.tvOk);
        awaitReplies();

        // A new page instance, loaded again from the gateway rather than from the earlier page's
        // state.
        MessageActivity page = messagePage();
        assertFalse(page.binding.dotIcon.isShown());
        for (int i = 0; i < 2; i++) {
            // Each form row's unread dot is GONE, not just invisible.
            assertEquals(View.GONE, row(page.binding.messageRecycler, i).findViewById(R.id.dot_icon).getVisibility());
        }
    }
}
