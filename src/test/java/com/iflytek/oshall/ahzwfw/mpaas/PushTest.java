/*
 * Hands intents to MyPushMsgService the way the push SDK does, by building and starting the
 * service with them, then checks what follows. Token intents store the token through WstSpHandler
 * and bind it to a signed-in user. Tapped notices start PushJumpActivity when HomeActivity is the
 * app task on top, and otherwise start HomeActivity. PushJumpActivity then opens the notice's web
 * page or message detail. setUp resets app state, empties the stored token and starts a gateway,
 * which tearDown stops.
 */
package com.iflytek.oshall.ahzwfw.mpaas;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.signIn;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.message.MessageDetailActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.other.PushJumpActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.service.MyPushMsgService;
import com.mpaas.mps.adapter.api.MPPush;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppTask;

import java.util.Collections;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.MessageHandler;

/** Push: tokens and tapped notifications reach MyPushMsgService as the push SDK delivers them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Gateway started per test in setUp and stopped in tearDown; message tests push and read
     * messages on it.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        MpaasSupport.resetAppState();
        // An empty token means a token left by an earlier test cannot satisfy the token
        // assertions.
        WstSpHandler.setMpToken("");
        gateway = startGateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /** Delivers to the app's push service as the push SDK does: by starting it with the intent. */
    private static void deliver(Intent intent) {
        // create() runs onCreate, then startCommand(0, 1) runs onStartCommand with the intent,
        // flags 0 and start id 1.
        Robolectric.buildService(MyPushMsgService.class, intent).create().startCommand(0, 1);
    }

    private static Intent tapped(String params) {
        // A click on notice m1 whose params JSON chooses the target: isShowDetail picks its kind
        // (1 a web page, 9 a message, 2 a service in these tests) and value carries it.
        return new Intent(MPPushMsgServiceAdapter.ACTION_CHANNEL_MESSAGE_CLICK)
                .putExtra(MPPushMsgServiceAdapter.EXTRA_ID, "m1")
                .putExtra(MPPushMsgServiceAdapter.EXTRA_PARAMS, params);
    }

    /** The home screen is the app's task on screen. */
    private static void homeShown() {
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        // A recent-task record whose top activity is HomeActivity.
        info.topActivity = new ComponentName(app(), HomeActivity.class);
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // This single task is then what the activity manager lists as the app's tasks.
        shadowOf(manager).setAppTasks(Collections.singletonList(task));
    }

    @Test
    public void pushTokenIsKeptAndBoundToTheSignedInUser() {
        Accounts.Account user = signIn(gateway);

        // The token arrives while a user is signed in.
        deliver(new Intent(MPPushMsgServiceAdapter.ACTION_TOKEN).putExtra(MPPushMsgServiceAdapter.EXTRA_TOKEN, "mps-1"));

        assertEquals("mps-1", WstSpHandler.getMpToken());
        // Unbinding succeeds only for a pair that was bound, which proves the token was bound to
        // user.userId.
        assertTrue(MPPush.unbind(app(), user.userId, "mps-1").success);
    }

    @Test
    public void pushTokenOfAnAnonymousUserIsKeptUnbound() {
        deliver(new Intent(MPPushMsgServiceAdapter.ACTION_TOKEN).putExtra(MPPushMsgServiceAdapter.EXTRA_TOKEN, "mps-2"));

        assertEquals("mps-2", WstSpHandler.getMpToken());
        // With nobody signed in, the token is still stored but unbinding under any user id fails.
        assertFalse(MPPush.unbind(app(), "anyone", "mps-2").success);
    }

    @Test
    public void tappedNoticeOpensPushJumpThenItsPage() throws Exception {
        // Home must be the top task; otherwise the tap opens HomeActivity instead, as the later
        // test shows.
        homeShown();

        deliver(tapped("{\"isShowDetail\":\"1\",\"value\":\"https://h5.example/notice\"}"));

        Intent jump = shadowOf(app()).getNextStartedActivity();
        assertEquals(PushJumpActivity.class.getName(), jump.getComponent().getClassName());
        // PushJumpActivity in turn starts CrossActivity, with the notice's address as extra_url.
        Activity pushJump = launch(jump);
        Intent page = shadowOf(pushJump).getNextStartedActivity();
        assertEquals(CrossActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/notice", page.getStringExtra("extra_url"));
    }

    @Test
    public void tappedMessageIsMarkedReadAndOpensItsDetail() throws Exception {
        Accounts.Account user = signIn(gateway);
        MessageHandler messages = gateway.handler(MessageHandler.class);
        MessageHandler.PushedMessage message = messages.push(user.userId, "f1", "办件通知", "t1", "办件进度", "已受理", "您的办件已受理");
        homeShown();

        // value is itself JSON text, escaped for Java and again as a string inside JSON; its
        // formsId f1 and formsName become the detail's messageId and title.
        deliver(tapped("{\"isShowDetail\":\"9\",\"value\":\"{\\\"formsId\\\":\\\"f1\\\",\\\"formsName\\\":\\\"办件通知\\\"}\"}"));
        Activity pushJump = launch(shadowOf(app()).getNextStartedActivity());

        Intent detail = shadowOf(pushJump).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("f1", detail.getStringExtra("messageId"));
        assertEquals("办件通知", detail.getStringExtra("title"));
        // The read mark reaches the gateway asynchronously, so the test idles until the handler
        // reports it.
        idleUntil(() -> messages.isRead(message));
    }

    @Test
    public void tappedNoticeWhileHomeIsNotShownOpensHomeWithTheNotice() {
        // No homeShown here, so the app has no task on top and the notice goes to HomeActivity
        // with isNoticeOpen "1" and value as serviceId.
        deliver(tapped("{\"isShowDetail\":\"2\",\"value\":\"svc-9\"}"));

        Intent home = shadowOf(app()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("isNoticeOpen"));
        assertEquals("svc-9", home.getStringExtra("serviceId"));
    }

    @Test
    public void pushJumpWithoutANoticeOpensNothing() throws Exception {
        // Started with only a jumpUrl extra, the activity starts nothing.
        Activity pushJump = launch(new Intent(app(), PushJumpActivity.class).putExtra("jumpUrl", "https://h5.example/x"));

        assertNull(shadowOf(pushJump).getNextStartedActivity());
    }
}
