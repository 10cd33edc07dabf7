/*
 * Checks tourist mode, the screen shown when the privacy agreement is declined. The tests cover
 * its home content, the consent prompt raised by a tap on the area, and the path from settings to
 * about to a web page. Each test builds TouristActivity fresh after starting the gateway and
 * resetting the user. Unlike the home tests, no consent preference is written first. page finds a
 * fragment of a given type among those the activity currently holds.
 */
package com.iflytek.oshall.ahzwfw.home;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.preference;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.settle;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.tap;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.started;
import static com.iflytek.oshall.ahzwfw.home.HomeSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristAboutWstActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristSettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.PrivacyAgreementDialog;
import com.iflytek.oshall.ahzwfw.ui.fragment.tourist.TouristMineFragment;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.gateway.GatewayServer;

/** Tourist mode, as the start chain opens it after the privacy agreement is declined. */
@RunWith(RobolectricTestRunner.class)
public class TouristTest {

    private GatewayServer gateway;
    /**
     * Built in setUp before any consent preference is written, so every test starts at the tourist
     * home.
     */
    private TouristActivity tourist;

    @Before
    public void setUp() throws Exception {
        gateway = startGateway();
        addLightSensor();
        HomeSupport.resetUser();
        tourist = Robolectric.buildActivity(TouristActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.clearEventBus();
        gateway.stop();
    }

    /**
     * Returns the first fragment of the given type that the support fragment manager currently
     * holds. Throwing AssertionError makes a missing page fail with its name instead of a
     * NullPointerException later.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : tourist.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void touristHomeShowsWeatherBannersAndHotServices() {
        Banner<?, ?> banner = tourist.findViewById(R.id.banner);
        TextView weather = tourist.findViewById(R.id.weather_tv);
        // the hot search words come by their own request
        settle(() -> banner.getRealCount() > 0 && texts(tourist.findViewById(R.id.middle_recycler)).contains("更多服务")
                && weather.getText().toString().endsWith("℃") && texts(tourist.findViewById(R.id.search_flipper)).contains("社保卡"));

        // Exactly one banner is expected, and the weather matches the province weather the home
        // screen shows.
        assertEquals(1, banner.getRealCount());
        assertEquals("晴 25℃", weather.getText().toString());
        assertTrue(texts(tourist.findViewById(R.id.middle_recycler)).contains("社保卡申领"));
    }

    @Test
    public void aTouristTapAsksForConsentAndAgreeingOpensHome() throws Exception {
        // In tourist mode the area tap does not switch city; it starts the privacy agreement
        // screen for a result.
        tap(tourist.findViewById(R.id.home_area));

        ShadowActivity.IntentForResult consent = shadowOf(tourist).getNextStartedActivityForResult();
        assertEquals(PrivacyAgreementDialog.class.getName(), consent.intent.getComponent().getClassName());
        Activity dialog = launch(consent.intent);
        tap(dialog.findViewById(R.id.sure));
        // Robolectric does not pass results between activities on its own, so the agreement
        // screen's result code and intent are handed back by hand. On agreement the tourist screen
        // must store the preference, start HomeActivity and finish.
        shadowOf(tourist).receiveResult(consent.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        assertEquals(HomeActivity.class.getName(), started(tourist).getComponent().getClassName());
        assertEquals("authorization", preference("USER_AUTHORIZATION"));
        assertTrue(tourist.isFinishing());
    }

    @Test
    public void touristSettingsLeadToAboutAndItsWebPages() throws Exception {
        // The mine tab is shown first so its fragment exists and has a view in which to find the
        // settings icon.
        tap(tourist.findViewById(R.id.tab_bar_mine));
        tap(page(TouristMineFragment.class).getView().findViewById(R.id.setting_icon));
        Intent settings = started(tourist);
        assertEquals(TouristSettingActivity.class.getName(), settings.getComponent().getClassName());

        Activity settingScreen = launch(settings);
        tap(settingScreen.findViewById(R.id.user_settings_about));
        Intent about = started(settingScreen);
        assertEquals(TouristAboutWstActivity.class.getName(), about.getComponent().getClassName());

        Activity aboutScreen = launch(about);
        tap(aboutScreen.findViewById(R.id.privacy_agreement_layout));
        Intent web = started(aboutScreen);
        assertEquals(TouristWebActivity.class.getName(), web.getComponent().getClassName());
        Activity webScreen = launch(web);
        WebView page = webScreen.findViewById(R.id.authorize_web);
        // The web screen must load exactly the URL it was given in extra_url.
        assertEquals(web.getStringExtra("extra_url"), shadowOf(page).getLastLoadedUrl());
    }
}
