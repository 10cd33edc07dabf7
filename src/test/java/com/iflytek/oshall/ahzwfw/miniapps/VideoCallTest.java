/*
 * Tests a one-to-one video call: setUp opens a video service page whose startcall plugin starts
 * AudioAndVideoActivity with the call page url, then wraps that screen as the Page call. configure
 * sends videoConfig with room settings and pixel offsets; tests then wait for the setTextview
 * scripts the page receives and read the SDK's room state. tearDown destroys the SDK's shared
 * instances and nulls the handler's static INSTANCE, so each test builds a new room.
 */
package com.iflytek.oshall.ahzwfw.miniapps;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.iflytek.oshall.ahzwfw.core.handler.IXRTCCloudHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.video.AudioAndVideoActivity;
import com.iflytek.xrtcsdk.conference.IXRTCCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import xrtc.asr.AsrManagerImpl;

import standin.gateway.GatewayServer;

/** A one-to-one video call: a web page starts it, the call page sets up the room, the SDK's events reach the page. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    private GatewayServer gateway;
    private Page call;

    @Before
    public void setUp() throws Exception {
        gateway = MiniApps.gateway();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Page service = Page.service("https://svc.example/video.html");
        service.call("AudioAndVideoPlugin", "startcall", "{\"startcall\":\"https://video.example/call.html\"}");
        // The start is queued on the main looper, so it runs before the started intent is read.
        service.awaitIdle();
        Intent intent = nextStarted(service.activity);
        assertEquals(AudioAndVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://video.example/call.html", intent.getStringExtra("extra_url"));
        call = new Page(launch(intent));
    }

    @After
    public void tearDown() {
        IXRTCCloud.destroySharedInstance();
        AsrManagerImpl.destroySharedInstance();
        // Nulling the static INSTANCE drops the handler built around the destroyed cloud, so the
        // next test makes a new one.
        ReflectionHelpers.setStaticField(IXRTCCloudHandler.class, "INSTANCE", null);
        gateway.stop();
    }

    /** The call page passes the room settings, as the video service's page does once it has them. */
    private void configure(String userSig) throws Exception {
        // The settings sit under "audioandvideodata"; videoAddres points at the gateway, and the
        // offsets 10, 300, 0 and 600 are the ones the sizing test reads back.
        call.call("AudioAndVideoPlugin", "videoConfig", "{\"audioandvideodata\":{\"roomId\":\"room-1\",\"userId\":\"u-1\","
                + "\"appId\":\"app-1\",\"appSig\":\"" + userSig + "\",\"videoAddres\":\"" + gateway.getBaseUrl() + "\","
                + "\"offsetTopPx\":10,\"offsetBottomPx\":300,\"bigviewtoppx\":0,\"bigviewbottompx\":600}}");
    }

    @Test
    public void callPageEntersTheRoomAndHangsUp() throws Exception {
        configure("sig-1");

        // Entering the room is reported to the page as a setTextview script naming "enterroom" and
        // "success".
        String entered = call.awaitScript("javascript:setTextview(");
        assertTrue(entered, entered.contains("enterroom") && entered.contains("success"));
        IXRTCCloud cloud = IXRTCCloud.sharedInstance(app());
        assertEquals("room-1", cloud.getRoomId());
        assertTrue(cloud.isLocalPreviewing());
        assertTrue(cloud.isLocalAudioStarted());

        // Hanging up leaves the room and finishes the call screen, once the queued work has run.
        call.call("AudioAndVideoPlugin", "hangup", "{\"audioandvideodata\":\"hangup\"}");
        call.awaitIdle();
        assertFalse(cloud.isInRoom());
        assertTrue(call.activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void callPageSizesTheVideoViewsInThePixelsThePageSendsOnADenseScreen() throws Exception {
        configure("sig-1");
        call.awaitIdle();

        AudioAndVideoActivity screen = (AudioAndVideoActivity) call.activity;
        assertEquals(300, screen.binding.videoView.getLayoutParams().height);
        assertEquals(10, screen.binding.videoView.getPaddingTop());
        assertEquals(600, screen.binding.bigViewAudioLayout.getLayoutParams().height);
    }

    @Test
    public void backKeyOnTheCallPageWalksItsPagesBeforeClosingIt() {
        // Two history entries let the web view go back once.
        shadowOf(call.webView).pushEntryToHistory("https://video.example/call.html");
        shadowOf(call.webView).pushEntryToHistory("https://video.example/room.html");

        // The first back press goes back a page in the web view and keeps the screen open.
        call.activity.onBackPressed();
        assertFalse(call.activity.isFinishing());
        assertEquals(1, shadowOf(call.webView).getGoBackInvocations());

        // With no earlier page left, the second press closes the screen.
        call.activity.onBackPressed();
        assertTrue(call.activity.isFinishing());
    }

    @Test
    public void roomRefusedForAMissingSignatureTellsThePageAndTheUser() throws Exception {
        // An empty signature makes room entry fail.
        configure("");

        String refused = call.awaitScript("javascript:setTextview(");
        assertTrue(refused, refused.contains("enterroom") && refused.contains("fail"));
        // The page gets a setTextview script with "enterroom" and "fail", and the user sees the
        // toast with the SDK's code.
        assertEquals("进房参数 userSig 不正确onEnterRoom msg: -3320", lastToast());
    }

    @Test
    public void transcriptionWithoutATranscriptionServerTellsTheUser() throws Exception {
        configure("sig-1");
        call.awaitScript("javascript:setTextview(");

        // The "opentextview" data starts transcription, which needs a transcription server; the
        // error toast comes later, so the looper is run until it shows.
        call.call("AudioAndVideoPlugin", "closetextview", "{\"audioandvideodata\":\"opentextview\"}");

        idleUntil(() -> "转写错误:网络已断开".equals(lastToast()));
    }
}
