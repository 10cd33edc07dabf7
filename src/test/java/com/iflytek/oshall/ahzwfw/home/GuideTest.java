/*
 * Drives the start-up path through the guide screen with Robolectric activities and a gateway
 * server started for each test. Each test first seeds shared preferences: authorization, privacy
 * version and, in two tests, a stored guide advert as JSON. It then builds WelcomeActivity or
 * HomeActivity and follows the intents each screen starts, using HomeSupport.started and launch.
 * The HOME_GUIDE_AD preference is the state the steps share. One test writes it directly, one lets
 * HomeActivity fill it from the gateway's advert, and one checks that a home load without adverts
 * empties it.
 */
package com.iflytek.oshall.ahzwfw.home;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.preference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.settle;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.started;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.GuideActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.youth.banner.Banner;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.PrivacyHandler;
import standin.gateway.handlers.TbsdtDictHandler;

/** The guide (advert) page the start shows before home when the last home request stored a guide advert. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * Created in setUp and stopped in tearDown; tests reach its handlers to register what home
     * will be served.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        // Started before anything else, and before any screen is built in a test.
        gateway = startGateway();
        addLightSensor();
        // Clears sign-in state, tap guard, event bus observers and the view-model factory that
        // statics carry over from earlier tests.
        HomeSupport.resetUser();
    }

    @After
    public void tearDown() {
        // Cleared before the gateway stops, because the activities built here are never destroyed
        // and their observers would otherwise answer events of later tests.
        AppTestSupport.clearEventBus();
        gateway.stop();
    }

    @Test
    public void theGuideComesBeforeHomeAndCanBeSkipped() throws Exception {
        // Authorization is granted and the privacy version equals the dictionary's default, so the
        // welcome screen's next start is decided by the stored advert.
        setPreference("USER_AUTHORIZATION", "authorization");
        setPreference("PRIVACY_VERSION", TbsdtDictHandler.DEFAULT_PRIVACY_VERSION);
        // One stored advert detail is enough to make welcome start GuideActivity instead of home,
        // as the assertions below check.
        setPreference("HOME_GUIDE_AD", "{\"timeNum\":5,\"details\":[{\"id\":\"ad1\",\"photoName\":\"社保卡\","
                + "\"iconUrl\":\"https://img.example/ad1.png\"}]}");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // Waits up to 10 s in HomeSupport.settle for welcome's next started intent.
        Intent guide = started(welcome);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity guideScreen = launch(guide);
        // Only the prefix of the button text is checked, since the button may show more after it.
        assertTrue(((android.widget.TextView) guideScreen.findViewById(R.id.guide_btn)).getText().toString().startsWith("跳过"));
        tap(guideScreen.findViewById(R.id.guide_btn));

        // Skipping starts HomeActivity and finishes the guide, so the guide is not left on the
        // back stack.
        assertEquals(HomeActivity.class.getName(), started(guideScreen).getComponent().getClassName());
        assertTrue(guideScreen.isFinishing());
    }

    @Test
    public void aGuideAdvertHomeKeptFromTheGatewayOpensItsServiceOnTheNextStart() throws Exception {
        setPreference("USER_AUTHORIZATION", "authorization");
        setPreference("PRIVACY_VERSION", TbsdtDictHandler.DEFAULT_PRIVACY_VERSION);
        // The gateway's privacy handler now serves one guide advert linked to service sbk001;
        // building HomeActivity fetches it, and settle waits until home has stored it in
        // HOME_GUIDE_AD.
        gateway.handler(PrivacyHandler.class).addGuideAdvert("ad1", "社保卡", "https://img.example/ad1.png", "1", "sbk001");
        Robolectric.buildActivity(HomeActivity.class).setup();
        settle(() -> !preference("HOME_GUIDE_AD").isEmpty());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Activity guide = launch(started(welcome));
        Banner<?, ?> banner = guide.findViewById(R.id.guide_banner);
        // One real page in the banner, the advert stored on the previous start.
        assertEquals(1, banner.getRealCount());
        // ViewPager2's first child is its inner RecyclerView, so the child of that is the first
        // page's view, which takes the tap.
        tap(((ViewGroup) banner.getViewPager2().getChildAt(0)).getChildAt(0));

        // The advert tap leads to home first, and home in turn starts the service, carrying the
        // advert's service id as the service_id extra.
        Activity home = launch(started(guide));
        assertEquals("sbk001", started(home).getStringExtra("service_id"));
    }

    @Test
    public void aHomeWithoutGuideAdvertsForgetsTheLastOnes() {
        setPreference("USER_AUTHORIZATION", "authorization");
        // An advert left from an earlier start; no gateway advert is registered in this test, and
        // settle waits for home to empty the preference.
        setPreference("HOME_GUIDE_AD", "{\"details\":[{\"id\":\"ad1\",\"iconUrl\":\"https://img.example/ad1.png\"}]}");
        Robolectric.buildActivity(HomeActivity.class).setup();

        settle(() -> preference("HOME_GUIDE_AD").isEmpty());
    }
}
