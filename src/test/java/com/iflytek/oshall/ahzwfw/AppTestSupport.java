package com.iflytek.oshall.ahzwfw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import java.util.function.BooleanSupplier;

import standin.gateway.GatewayServer;

/**
 * What the tests share: the gateway stand-in on the port of the app's own setting, a device with a light sensor (the
 * start exits on devices without one), and waiting for replies that come back from the network thread.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the gateway stand-in where the app's setting wst_gateway_base_url points. */
    public static GatewayServer startGateway() throws Exception {
        Context context = app();
        String baseUrl = context.getString(context.getResources()
                .getIdentifier("wst_gateway_base_url", "string", context.getPackageName()));
        return new GatewayServer().start(GatewayServer.portOf(baseUrl));
    }

    public static void addLightSensor() {
        SensorManager sensorManager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
    }

    public static void setPreference(String key, String value) {
        WstPreferencesUtils.setString(app(), key, value);
    }

    public static String preference(String key) {
        return WstPreferencesUtils.getString(app(), key);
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

    /** Creates, starts and shows the activity the intent names, as the system would on startActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
