package com.iflytek.oshall.ahzwfw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import org.robolectric.RuntimeEnvironment;

import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.face.optimized.YCFaceStartActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.entity.LiveInfo;
import okhttp3.OkHttpClient;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;

/**
 * What the tests share: the gateway stand-in on the port of the app's own setting, a device with a light sensor (the
 * start exits on devices without one), and waiting for replies that come back from the network thread.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * The next tap is let through, as after a user's pause: the app's double-tap guard (ClickCountUtil, 500 ms on the
     * wall clock) keeps its last tap in a static field that outlives the test that set it.
     */
    public static void allowTap() {
        ReflectionHelpers.setStaticField(ClickCountUtil.class, "lastClickTime", 0L);
    }

    /**
     * Drops every event observer registered so far: screens of earlier tests are never destroyed, and the app's event
     * bus is a static that would still reach them.
     */
    public static void clearEventBus() {
        ((Map<?, ?>) ReflectionHelpers.getField(LiveEventBusCore.get(), "bus")).clear();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the gateway stand-in where the app's setting wst_gateway_base_url points. Its stop at a test's end first
     * lets the app's requests still on the way be answered, so none is cut off by the stop and left waiting into a
     * later test, and closes the loading dialogs the test left: each closes itself 30 s after it shows, from a timer
     * thread, which would reach the screen of whatever test runs then.
     */
    public static GatewayServer startGateway() throws Exception {
        Context context = app();
        String baseUrl = context.getString(context.getResources()
                .getIdentifier("wst_gateway_base_url", "string", context.getPackageName()));
        return new GatewayServer() {
            @Override
            public void stop() {
                try {
                    awaitReplies();
                    ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof WstLoadingDialog)
                            .collect(Collectors.toList()).forEach(Dialog::dismiss);
                } finally {
                    super.stop();
                }
            }
        }.start(GatewayServer.portOf(baseUrl));
    }

    public static void addLightSensor() {
        SensorManager sensorManager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
    }

    /**
     * A user known to the gateway, signed in on the app the way WstLoginHandler leaves it after a login (tokens and the
     * login state; the user's details as LoginUserInfoHandler stores them). For the jobs that need a logged-in user; the
     * login itself is tested through the login screens.
     */
    public static Accounts.Account signIn(GatewayServer gateway) {
        Accounts.Account account = gateway.accounts().register("user" + System.nanoTime(), "Passw0rd!", "张三",
                "340104199001011234", "13900000000");
        String token = gateway.accounts().signIn(account);
        WstSpHandler.setWstLongToken(token);
        WstSpHandler.setToken(token);
        WstSpHandler.setLoginState("true");
        WstSpHandler.setUserId(account.userId);
        WstSpHandler.saveValue(account.userName, "user_name");
        WstSpHandler.saveValue(account.name, "name");
        WstSpHandler.saveValue(account.phone, "user_phone");
        WstSpHandler.saveValue(account.idCard, "user_sfzh", "user_zjhm");
        WstSpHandler.saveValue(account.userType, "user_type");
        return account;
    }

    public static void setPreference(String key, String value) {
        WstPreferencesUtils.setString(app(), key, value);
    }

    public static String preference(String key) {
        return WstPreferencesUtils.getString(app(), key);
    }

    /**
     * Runs the main looper until no call of the app to the gateway stand-in (on this machine) is in flight: a screen
     * that asked several things at once has handled every reply, so a tap that follows meets the screen as its replies
     * left it.
     */
    public static void awaitReplies() {
        OkHttpClient client = ReflectionHelpers.getStaticField(WstRestClient.class, "sharedClient");
        idleUntil(() -> client == null || Stream.concat(client.dispatcher().runningCalls().stream(),
                client.dispatcher().queuedCalls().stream()).noneMatch(call -> "localhost".equals(call.request().url().host())));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs home's delayed start-up (100 ms after it opens) and waits for its replies: the switches of the face and
     * network-identity checks come with them.
     */
    public static void awaitHomeStart() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        awaitReplies();
    }

    /** Home of a user who agreed to the privacy terms, once started up; the screens it opened by itself are passed over. */
    public static HomeActivity startHome() throws ClassNotFoundException {
        setPreference("USER_AUTHORIZATION", "authorization");
        HomeActivity home = launch(new Intent(app(), HomeActivity.class));
        awaitHomeStart();
        shadowOf(home).clearNextStartedActivities(); // what home opened by itself
        return home;
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads); fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The next activity that {@code from} started, waiting for it if a reply has to arrive first. */
    public static Intent nextStarted(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** True when view a ends on the screen where view b starts or above it. */
    public static boolean above(View a, View b) {
        int[] top = new int[2];
        int[] bottom = new int[2];
        a.getLocationOnScreen(top);
        b.getLocationOnScreen(bottom);
        return top[1] + a.getHeight() <= bottom[1];
    }

    /** The user lets the app use the camera, agrees to the face check on its screen and starts it: the detection opens. */
    public static void startLiveness(YCFaceStartActivity screen) {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ((CheckBox) screen.findViewById(R.id.hint_layout).findViewById(R.id.no_read)).setChecked(true);
        allowTap();
        shadowOf(screen).clearNextStartedActivities(); // screens started before this tap are not the detection
        screen.findViewById(R.id.hint_layout).findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LiveStartActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    /** What the detection made of a live face the camera saw: its best picture and the data for the server. */
    public static LiveInfo liveFace() throws IOException {
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        return new LiveInfo(picture.toByteArray(), "anti-hack-data-of-the-live-face", "1,2");
    }

    /** Creates, starts and shows the activity the intent names, as the system would on startActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
