package com.iflytek.oshall.ahzwfw.services;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceStatisticsActivity;

import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.gateway.GatewayServer;
import standin.gateway.handlers.ServiceCatalogue;
import standin.gateway.handlers.ServiceHandler;

/** Ways the services tests reach screens as the app does, and read what they show. */
final class ServicesSupport {

    private ServicesSupport() {
    }

    /** Home after the privacy consent, as the start leaves it. */
    static HomeActivity home() throws Exception {
        AppTestSupport.setPreference("USER_AUTHORIZATION", "authorization");
        return launch(new Intent(AppTestSupport.app(), HomeActivity.class));
    }

    /**
     * Starts the gateway with a fresh user state. WstSpHandler keeps the context of the first test's application in a
     * static field, so what it stored in an earlier test (login, city, search history) is still there: it is cleared
     * here and again by stop.
     */
    static GatewayServer gatewayForServices() throws Exception {
        GatewayServer gateway = AppTestSupport.startGateway();
        freshUser();
        return gateway;
    }

    /** Stops the gateway and leaves no user state behind for the tests that follow (see gatewayForServices). */
    static void stop(GatewayServer gateway) {
        gateway.stop();
        freshUser();
    }

    private static void freshUser() {
        WstSpHandler.clearUserData();
        WstSpHandler.setUpDm(ServiceCatalogue.PROVINCE);
        WstSpHandler.cleanHistory();
    }

    private static long lastTap;

    /** Adds a service to the catalogue. */
    static void offer(GatewayServer gateway, ServiceCatalogue.Service service) {
        gateway.handler(ServiceHandler.class).catalogue().add(service);
    }

    /** Lets the replies to what a screen asked for arrive (the stand-in answers within milliseconds). */
    static void settle() {
        long end = System.currentTimeMillis() + 700;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** A tap, after the debounce interval of ClickCountUtil (500 ms of wall-clock time) has passed. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 510 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row `position` of a list, laying the list out first when nothing has yet. */
    static View row(RecyclerView list, int position) {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        tap(row(list, position));
    }

    /** The screen `from` opened next, created as the system would. */
    static <T extends Activity> T follow(Activity from) throws Exception {
        return launch(nextStarted(from));
    }

    /**
     * Opens a catalogue service by id the way hot terms, messages and menus do (ServiceIDJumpHandler, then the
     * dispatcher and the statistics screen), and returns the screen the service opened.
     */
    static <T extends Activity> T openService(Activity from, String serviceId) throws Exception {
        new ServiceIDJumpHandler(from).setServiceId(serviceId).build();
        ServiceStatisticsActivity statistics = follow(from);
        return follow(statistics);
    }

    /** The fragment of that type the activity shows (searched through nested fragments too), or null. */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            F nested = find(fragment.getChildFragmentManager(), type);
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    /** The first web view under a view (hydra pages add theirs in code). */
    static android.webkit.WebView webView(View root) {
        if (root instanceof android.webkit.WebView) {
            return (android.webkit.WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.webkit.WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void assertToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Lets a frame pass, so the screen lays out what it now holds as the user sees it next. */
    static void drawn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** True when the whole view shows on the screen: shown, and neither cut off nor pushed off by its parents. */
    static boolean wholeOnScreen(View view) {
        Rect seen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth()
                && seen.height() == view.getHeight();
    }
}
