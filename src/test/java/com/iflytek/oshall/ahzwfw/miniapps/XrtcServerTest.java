/*
 * Tests the requests the video SDK sends to its meeting server, here the gateway's MeetingHandler:
 * room transcription subscriptions through AsrApi, and uploads of queued SDK log records. setUp
 * points IXCoolVideoSDK at the gateway's base address, and tearDown resets it to an empty address
 * before stopping the gateway. Results arrive on a listener, so each test waits in Outcome.await.
 * await resets the outcome, which lets one listener serve several requests in turn.
 */
package com.iflytek.oshall.ahzwfw.miniapps;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.xrtcsdk.basic.IXCoolVideoSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import asr.callback.AsrResultListener;
import log.core.LogConstant;
import log.core.LogLevel;
import log.core.LogQueue;
import log.core.LogRecord;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.MeetingHandler;
import xrtc.asr.AsrApi;

/** The video SDK's own requests to its meeting server: transcription subscriptions and log uploads. */
@RunWith(RobolectricTestRunner.class)
public class XrtcServerTest {

    private GatewayServer gateway;
    private MeetingHandler server;

    /** What a request's listener heard: "ok <data>" or "<code> <message>". */
    private static final class Outcome implements AsrResultListener {
        /**
         * Volatile because the listener may be called off the test thread while await polls this
         * field.
         */
        volatile String heard;

        @Override
        public void onSuccess(String content) {
            heard = "ok " + content;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            heard = errorCode + " " + errorMsg;
        }

        String await() {
            idleUntil(() -> heard != null);
            String result = heard;
            // Cleared so the next await waits for the next request's answer instead of returning
            // this one again.
            heard = null;
            return result;
        }
    }

    @Before
    public void setUp() throws Exception {
        gateway = MiniApps.gateway();
        server = gateway.handler(MeetingHandler.class);
        // the room's server, as entering a room sets it
        IXCoolVideoSDK.setContext(app());
        IXCoolVideoSDK.init(gateway.getBaseUrl());
    }

    @After
    public void tearDown() {
        IXCoolVideoSDK.init("");
        gateway.stop();
    }

    @Test
    public void transcriptionSubscriptionIsKeptByTheMeetingServer() {
        Outcome outcome = new Outcome();

        // A successful request is answered with the user's subscribed rooms as a JSON array, so
        // subscribing gives ["room-7"] and unsubscribing gives [].
        AsrApi.getInstance().subscribeAllASR("room-7", "u-7", outcome);
        assertEquals("ok [\"room-7\"]", outcome.await());
        assertTrue(server.subscriptions("u-7").contains("room-7"));

        AsrApi.getInstance().unsubscribeAllASR("room-7", "u-7", outcome);
        assertEquals("ok []", outcome.await());

        // A second unsubscribe of the same room is refused by the server with 12404, naming the
        // room that is not subscribed.
        AsrApi.getInstance().unsubscribeAllASR("room-7", "u-7", outcome);
        assertEquals("12404 not subscribed: [room-7]", outcome.await());
    }

    @Test
    public void transcriptionRequestsWithoutRoomOrUserAreRefusedUnsent() {
        Outcome outcome = new Outcome();

        // An empty room or user id is answered with a local error code, -6101 to -6103 depending
        // on the call and the field, and the server's subscription list for u-7 stays empty.
        AsrApi.getInstance().subscribeAllASR("", "u-7", outcome);
        assertEquals("-6101 strRoomId cannot be empty", outcome.await());
        AsrApi.getInstance().subscribeAllASR("room-7", "", outcome);
        assertEquals("-6102 selfUserId cannot be empty", outcome.await());
        AsrApi.getInstance().unsubscribeAllASR("", "u-7", outcome);
        assertEquals("-6103 strRoomId cannot be empty", outcome.await());
        assertTrue(server.subscriptions("u-7").isEmpty());
    }

    @Test
    public void sdkLogIsZippedAndUploadedToTheMeetingServer() {
        // A one-element array, so the upload callback lambda can store the id it is given.
        String[] uploadedId = new String[1];
        LogQueue queue = new LogQueue(LogConstant.TYPE_NORMAL, "app-1", id -> uploadedId[0] = id);

        queue.enqueue(new LogRecord(LogLevel.INFO, "enterRoom room:room-7"));
        queue.uploadNow();

        idleUntil(() -> uploadedId[0] != null);
        assertTrue(uploadedId[0], uploadedId[0].startsWith("android_") && uploadedId[0].endsWith(".zip"));
        // The server records each upload as its path followed by the uploaded file's id.
        assertEquals("/api/v1/logging/collect/file " + uploadedId[0], server.uploads().get(0));
    }
}
