/*
 * Tests voice features on web pages: dictation, the voice assistant, its first-load notice and
 * reading aloud. setUp grants the microphone, runs the app's speech set-up and opens a voice page,
 * so every test starts from a ready Page. Each test calls a speech plugin through the page and
 * waits for the scripts or callback reply the app sends back. tearDown destroys the assistant
 * agent before stopping the gateway.
 */
package com.iflytek.oshall.ahzwfw.miniapps;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.miniapps.MiniApps.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.iflytek.aiui.AIUIAgent;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.oshall.ahzwfw.core.handler.InitSdkHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.HallWebActivity;
import com.iflytek.oshall.wst.AIUIAgentHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayServer;

/**
 * Voice on web pages: dictation, the voice assistant and reading aloud. The speech engines are not in this host, so
 * each session ends with the engine's error, which must reach the page that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    private GatewayServer gateway;
    private Page page;

    @Before
    public void setUp() throws Exception {
        gateway = MiniApps.gateway();
        // The microphone permission is granted before speech set-up and before any session asks
        // for it.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the speech set-up of the app's start (InitSdkHandler.initDelayed)
        InitSdkHandler.onCreate(app()).initSpeech();
        page = Page.service("https://svc.example/voice.html");
    }

    @After
    public void tearDown() {
        // The assistant agent is torn down so a later test's set-up does not meet this test's
        // agent.
        AIUIAgentHandler.onDestroy();
        gateway.stop();
    }

    @Test
    public void pageDictationEndsWithTheEnginesErrorOnThePage() throws Exception {
        page.call("IntelligentSpeechPlugin", "getVoice", "{}");

        // A session first sends distinguishVoice to the page, then voiceError with the engine's
        // NO_ENGINE error; dictation also toasts that error.
        page.awaitScript("javascript:distinguishVoice(");
        assertTrue(page.awaitScript("javascript:voiceError(").contains(SpeechRecognizer.NO_ENGINE));
        assertEquals(SpeechRecognizer.NO_ENGINE, lastToast());
    }

    @Test
    public void pageAssistantListeningEndsWithTheAssistantsErrorOnThePage() throws Exception {
        page.call("AIUIPlugin", "getVoice", "{}");

        page.awaitScript("javascript:distinguishVoice(");
        assertTrue(page.awaitScript("javascript:voiceError(").contains(AIUIAgent.NO_ENGINE));
    }

    @Test
    public void pageAssistantSpeechWithoutTextIsRefused() throws Exception {
        // Without text to speak the reply carries the code 20003.
        assertTrue(page.reply(page.call("AIUIPlugin", "startTTS", "{}")).contains("20003"));
    }

    @Test
    public void assistantPageHearsItIsLoadedForTheFirstTimeOnlyOnce() throws Exception {
        page.call("AIUIPlugin", "isFirstLoad", "{}");
        // awaitScript removes the script it returns, so the check below cannot match this first
        // notice.
        page.awaitScript("javascript:firstLoad(");

        page.call("AIUIPlugin", "isFirstLoad", "{}");
        // The second call sends no new firstLoad; sent runs what is queued and looks only at
        // scripts not yet awaited.
        assertFalse(page.sent("javascript:firstLoad("));
    }

    @Test
    public void pageReadingAloudAnswersThatNothingWasSpoken() throws Exception {
        String reply = page.reply(page.call("ISpeechPlugin", "startSpeech", "{\"speechStr\":\"欢迎使用\"}"));

        // With text given, the reply says playing failed, since no speech was produced.
        assertTrue(reply, reply.contains("语音播放失败"));
    }

    @Test
    public void pageReadingAloudWithoutTextIsRefused() throws Exception {
        assertTrue(page.reply(page.call("ISpeechPlugin", "startSpeech", "{}")).contains("20003"));
    }

    @Test
    public void hallPageVoiceSearchEndsWithTheEnginesErrorOnThePage() throws Exception {
        // The hall page is a different screen, taking its url in "web_url", so it is wrapped in a
        // Page directly.
        Page hall = new Page(launch(new Intent(app(), HallWebActivity.class).putExtra("web_url", "https://hall.example/")));

        hall.call("SearchSpeechPlugin", "getVoice", "{}");

        assertTrue(hall.awaitScript("javascript:voiceError(").contains(SpeechRecognizer.NO_ENGINE));
    }
}
