package com.iflytek.oshall.ahzwfw.home;

import static org.robolectric.Shadows.shadowOf;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the home tests share: a clean start state and waiting while the screens' delayed work and replies arrive. */
final class HomeSupport {

    private HomeSupport() {
    }

    /**
     * No user signed in, the province chosen, no unread marks, no tap just made, and an event bus without the
     * observers of earlier tests' screens (app statics outlive a test; screens of earlier tests are never destroyed,
     * so each would answer every city event of this test with requests of its own). The view models are made for
     * this test's Application (the factory keeps the first one it was given in a static).
     */
    static void resetUser() {
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppTestSupport.clearEventBus();
        AppTestSupport.allowTap();
        WstSpHandler.clearUserData();
        WstSpHandler.setToken("");
        WstSpHandler.setUpDm("340000000000");
        WstSpHandler.setUpMc("安徽省");
        BaseSaveInstance.getInstance().setMessageFormsUnRead("");
        BaseSaveInstance.getInstance().setMineAccessToken("");
        BaseSaveInstance.getInstance().setLaunchAPP(false);
        BaseSaveInstance.getInstance().setShowLocation(false);
    }

    /** The device knows where it is (the network provider's last fix, with the address a geocoder gave it), and the app may read it. */
    static void locateDevice(String adcode, String city) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.82);
        fix.setLongitude(117.23);
        fix.setTime(System.currentTimeMillis());
        Bundle address = new Bundle();
        address.putString("province", "安徽省");
        address.putString("city", city);
        address.putString("adcode", adcode);
        fix.setExtras(address);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Runs the main looper, moving its clock on (the screens post their requests with delays), until the condition holds. */
    static void settle(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Taps the view as a user would after a pause, past the app's guard against double taps (half a second). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(520));
        AppTestSupport.allowTap();
        view.performClick();
    }

    /** The next activity the screen started, waiting for it. */
    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The showing dialog that holds the text, waiting for it (other dialogs of the page may open after it). */
    static Dialog dialogShowing(String text) {
        Dialog[] found = new Dialog[1];
        settle(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> (found[0] = dialog).isShowing()
                && texts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text))));
        return found[0];
    }

    /** The texts shown under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown view whose text is exactly this, or null. */
    static View withText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
