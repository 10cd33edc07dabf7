/*
 * Tests the page-to-native video recording bridge: a page's CameraPlugin.recordVideo call opens
 * VideoRecordActivity, the test taps through that screen, and the page's callback reply must carry
 * the recorded file's path and content. Each test starts a gateway and a Page for one service
 * address, with camera and microphone already granted and two cameras registered. tearDown clears
 * the camera list and stops the gateway, so camera setup cannot leak into the next test. A call
 * that lacks topTip, or gives a duration that is not a number, is answered with error code 20003
 * instead of opening the screen.
 */
package com.iflytek.oshall.ahzwfw.miniapps;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.other.VideoRecordActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import standin.gateway.GatewayServer;

/** A web page asks for a recorded video: the recording screen records and hands the file back to the page. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordTest {

    private GatewayServer gateway;
    private Page page;

    @Before
    public void setUp() throws Exception {
        gateway = MiniApps.gateway();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Registers cameras 0 and 1 with facing equal to the id, so the shadow reports a back
        // camera (0) and a front camera (1).
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        page = Page.service("https://svc.example/record.html");
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
        gateway.stop();
    }

    @Test
    public void pageGetsTheVideoTheUserRecorded() throws Exception {
        // The call returns a callback name, and the reply is read from it only after the recording
        // screen has been used.
        String callback = page.call("CameraPlugin", "recordVideo", "{\"topTip\":\"请正对镜头\",\"bottomTip\":\"请朗读数字\"}");

        String videoPath = recordOnTheScreenItOpens();

        assertTrue(videoPath.endsWith(".mp4"));
        JSONObject video = Page.payload(page.reply(callback));
        assertEquals(videoPath, video.getString("videoPath"));
        // trim drops whitespace around videoData before it is compared with the expected encoded
        // content of the bytes written in recordOnTheScreenItOpens.
        assertEquals("dmlkZW8=", video.getString("videoData").trim());
    }

    @Test
    public void aPhoneWithOnlyARearCameraRecordsToo() throws Exception {
        // Replaces the two cameras from setUp with a single back camera, so recording must work
        // without a front camera.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo rear = new Camera.CameraInfo();
        rear.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, rear);
        String callback = page.call("CameraPlugin", "recordVideo", "{\"topTip\":\"请正对镜头\",\"bottomTip\":\"请朗读数字\"}");
        String videoPath = recordOnTheScreenItOpens();

        assertEquals(videoPath, Page.payload(page.reply(callback)).getString("videoPath"));
    }

    @Test
    public void recordingWithoutItsTipsIsRefused() throws Exception {
        // Only bottomTip is given, and the missing topTip alone makes the call fail with 20003.
        assertTrue(page.reply(page.call("CameraPlugin", "recordVideo", "{\"bottomTip\":\"请朗读数字\"}")).contains("20003"));
    }

    @Test
    public void recordingForADurationThatIsNotANumberIsRefused() throws Exception {
        assertTrue(page.reply(page.call("CameraPlugin", "recordVideo",
                "{\"topTip\":\"请正对镜头\",\"bottomTip\":\"请朗读数字\",\"duration\":\"15秒\"}")).contains("20003"));
    }

    /** The user records on the screen the page's call opened and finishes; returns the recorded file's path. */
    private String recordOnTheScreenItOpens() throws Exception {
        VideoRecordActivity record = page.opened(VideoRecordActivity.class);

        // Two taps on the record button and then the finish button set the result intent, whose
        // video_path is read below.
        record.findViewById(R.id.video_button).performClick();
        record.findViewById(R.id.video_button).performClick();
        record.findViewById(R.id.video_finish).performClick();
        String videoPath = shadowOf(record).getResultIntent().getStringExtra("video_path");
        // what the camera recorded (the media recorder is the device's)
        Files.write(Paths.get(videoPath), "video".getBytes(StandardCharsets.UTF_8));
        // The screen is closed only after the file holds its bytes, so the reply built from the
        // file carries them.
        page.closed(record);
        return videoPath;
    }
}
