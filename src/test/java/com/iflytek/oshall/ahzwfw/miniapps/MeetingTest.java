/*
 * A web page in the app calls the FeiXunPlugin bridge to join a video meeting. The tests check
 * that the app starts FeiXunService, which shows FeiXunDialog and joins an IXRTCCloud room, and
 * what the page hears back. Robolectric only records started services, so each test builds
 * FeiXunService, and ScreenCaptureService where needed, from the recorded intent itself. setUp
 * grants the media and storage permissions and overlay drawing, so the meeting can start and show
 * its window. Refusals are checked by a toast or reply and by the absence of any started service.
 */
package com.iflytek.oshall.ahzwfw.miniapps;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.FeiXunDialog;
import com.iflytek.oshall.ahzwfw.ui.service.FeiXunService;
import com.iflytek.oshall.ahzwfw.ui.service.ScreenCaptureService;
import com.iflytek.xrtcsdk.conference.IXRTCCloud;
import com.iflytek.xrtcsdk.conference.screenCapture.IXScreenCaptureManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import standin.gateway.GatewayServer;

/** A video meeting: a web page enters it, the meeting service shows the meeting window over the app. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

    /**
     * Comes from MiniApps.gateway, which waits while another run holds the port.
     */
    private GatewayServer gateway;
    /**
     * The service page that the tests call plugins through and read replies from.
     */
    private Page page;

    @Before
    public void setUp() throws Exception {
        gateway = MiniApps.gateway();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        page = Page.service("https://svc.example/meeting.html");
    }

    @After
    public void tearDown() {
        // IXRTCCloud is a shared instance, so it is destroyed to keep one test's room from leaking
        // into the next.
        IXRTCCloud.destroySharedInstance();
        gateway.stop();
    }

    private String enter(String meetingId, String sign) throws Exception {
        // Defaults the media type to audio.
        return enter(meetingId, sign, "audio");
    }

    private String enter(String meetingId, String sign, String mediaType) throws Exception {
        // sign is inserted unquoted, so callers pass either a quoted string or the JSON literal
        // null; the returned value names the callback that replies to this call arrive under.
        String callback = page.call("FeiXunPlugin", "enterTheMetting", "{\"videoServer\":\"" + gateway.getBaseUrl()
                + "\",\"sign\":" + sign + ",\"appId\":\"1400\",\"mediaType\":\"" + mediaType + "\",\"meetingId\":\"" + meetingId
                + "\",\"loginName\":\"张三\",\"serviceName\":\"医保客服\"}");
        // Lets the plugin finish its work before the test looks at started services.
        page.awaitIdle();
        return callback;
    }

    @Test
    public void pageEntersTheMeetingAndHearsWhenTheUserHangsUp() throws Exception {
        String callback = enter("1234567890", "\"sig-1\"");
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(FeiXunService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start ID 1, running the service as the system
        // would after the recorded start.
        ServiceController<FeiXunService> service = Robolectric.buildService(FeiXunService.class, start).create()
                .startCommand(0, 1);
        page.awaitIdle();

        FeiXunDialog meeting = (FeiXunDialog) ShadowDialog.getLatestDialog();
        assertTrue(meeting.isShowing());
        assertEquals("医保客服", meeting.binding.serviceName.getText().toString());
        IXRTCCloud cloud = IXRTCCloud.sharedInstance(app());
        // The room joined is the requested meeting number, and local audio is on because the media
        // type is audio.
        assertEquals("1234567890", cloud.getRoomId());
        assertTrue(cloud.isLocalAudioStarted());

        meeting.findViewById(R.id.audio_hang_layout).performClick();

        // Hanging up replies to the page's callback with the user-hung-up text, closes the window,
        // and makes the service stop itself.
        assertTrue(page.reply(callback).contains("用户挂断视频"));
        assertEquals("通话已结束", lastToast());
        assertFalse(meeting.isShowing());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void pageThatRetriesAfterAWrongMeetingNumberHearsTheHangUpOfEveryLaterMeeting() throws Exception {
        // A 5-digit number is refused first; the loop then checks that each of two later meetings
        // still reports its hang-up to its own callback.
        enter("12345", "\"sig-1\"");
        for (int meeting = 0; meeting < 2; meeting++) {
            shadowOf(app()).clearStartedServices(); // a hang-up also sends a stop to the screen capture service
            String callback = enter("1234567890", "\"sig-1\"");
            Robolectric.buildService(FeiXunService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
            page.awaitIdle();

            ((FeiXunDialog) ShadowDialog.getLatestDialog()).binding.audioHangLayout.performClick();

            assertTrue(page.reply(callback).contains("用户挂断视频"));
            assertFalse(page.sent("try{" + callback + "("));
        }
    }

    @Test
    public void screenSharingMeetingSharesTheScreenUntilTheUserHangsUp() throws Exception {
        enter("1234567890", "\"sig-1\"", "share");
        Robolectric.buildService(FeiXunService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        page.awaitIdle();

        // A share meeting makes the meeting service request ScreenCaptureService with the
        // start-push action; running it puts capture into the casting state.
        Intent push = shadowOf(app()).getNextStartedService();
        assertEquals(ScreenCaptureService.ACTION_START_PUSH, push.getAction());
        Robolectric.buildService(ScreenCaptureService.class, push).create().startCommand(0, 1);
        assertTrue(IXScreenCaptureManager.getInstance().getState().isCast());

        ((FeiXunDialog) ShadowDialog.getLatestDialog()).binding.audioHangLayout.performClick();
        page.awaitIdle();
        // After the hang-up, the next started service request is the stop-push action.
        assertEquals(ScreenCaptureService.ACTION_STOP_PUSH, shadowOf(app()).getNextStartedService().getAction());
    }

    @Test
    public void homeKeyShrinksTheMeetingToAFloatingWindow() throws Exception {
        enter("1234567890", "\"sig-1\"");
        Robolectric.buildService(FeiXunService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        page.awaitIdle();
        Dialog meeting = ShadowDialog.getLatestDialog();

        // This is the broadcast the system sends when Home is pressed, marked by the "homekey"
        // reason.
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        page.awaitIdle();

        assertFalse(meeting.isShowing());
        // The window is hidden but the room is kept, so the meeting goes on.
        assertTrue(IXRTCCloud.sharedInstance(app()).isInRoom());
    }

    @Test
    public void shortMeetingNumberIsRefused() throws Exception {
        enter("12345", "\"sig-1\"");

        // A 5-digit number is rejected in the app with a wrong-number toast, before any service
        // starts.
        assertEquals("会议号错误", lastToast());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void meetingWithoutASignatureIsRefusedToThePage() throws Exception {
        String callback = enter("1234567890", "null");

        // With a null signature the page gets a reply carrying code 20003, and no service is
        // started.
        assertTrue(page.reply(callback).contains("20003"));
        assertNull(shadowOf(app()).getNextStartedService());
    }
}
