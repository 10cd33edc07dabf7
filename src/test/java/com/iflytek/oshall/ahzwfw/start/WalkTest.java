package com.iflytek.oshall.ahzwfw.start;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.addLightSensor;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.allowTap;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.awaitHomeStart;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.awaitReplies;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.launch;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.nextStarted;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.startGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.login.LoginActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.PrivacyAgreementDialog;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.gateway.GatewayServer;

/**
 * A first start on a phone of 360 by 740 dp, followed by touch from the launcher: consent, home's area picker and tabs,
 * and the sign-in that the mine tab leads to. Each screen's controls have a size and lie on the screen, and each touch
 * reaches its control.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {

    @Test
    public void firstStartReachesHomeTabsAndSignInByTouch() throws Exception {
        GatewayServer gateway = startGateway();
        try {
            addLightSensor();
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            ShadowActivity.IntentForResult consent = shadowOf(welcome).getNextStartedActivityForResult();
            PrivacyAgreementDialog dialog = launch(consent.intent);
            touch(dialog, R.id.sure);
            // Robolectric does not return results by itself, so the consent screen's answer is
            // handed to welcome here.
            shadowOf(welcome).receiveResult(consent.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

            HomeActivity home = launch(nextStarted(welcome));
            awaitHomeStart();
            // Recorded starts are cleared after home's start so that nextStarted(home) later
            // returns the screen the me_info touch opens, not one home started earlier.
            shadowOf(home).clearNextStartedActivities();
            touch(home, R.id.home_area);
            awaitReplies();
            // The area picker shows as a PopupWindow; its content's root view is checked the same
            // way as a screen's window.
            PopupWindow areas = shadowOf(app()).getLatestPopupWindow();
            assertTrue(areas.isShowing());
            controlsOnScreen(areas.getContentView().getRootView());
            areas.dismiss();
            ViewPager2 tabs = home.findViewById(R.id.view_pager);
            // Tab buttons map to pager items 1 to 3: touching hall makes item 1 current, message 2
            // and mine 3; item 0 is not touched here.
            int[] tabBar = {R.id.tab_bar_hall, R.id.tab_bar_message, R.id.tab_bar_mine};
            for (int tab = 0; tab < tabBar.length; tab++) {
                touch(home, tabBar[tab]);
                assertEquals(tab + 1, tabs.getCurrentItem());
            }

            touch(home, R.id.me_info);
            Intent next = nextStarted(home);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            Activity login = launch(next);
            controlsOnScreen(login.getWindow().getDecorView());
        } finally {
            gateway.stop();
        }
    }

    private static void touch(Activity screen, int id) {
        touch(screen.getWindow().getDecorView(), id);
    }

    /** Checks the window's controls, then touches the centre of the one with the id: the touch must reach it. */
    private static void touch(View root, int id) {
        // Idles first so pending layout and posted work finish before sizes and positions are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        controlsOnScreen(root);
        View control = root.findViewById(id);
        View[] touched = new View[1];
        // Records which view the touch reaches; returning false lets the control go on handling
        // the touch, so its click still runs.
        control.setOnTouchListener((view, event) -> {
            touched[0] = view;
            return false;
        });
        Rect bounds = new Rect();
        // Uses the visible part of the control in window coordinates; for example, a control shown
        // from x 100 to x 300 is touched at x 200.
        control.getGlobalVisibleRect(bounds);
        allowTap();
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time and one point; the up comes 50 ms later, so the pair
        // forms a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.exactCenterX(), bounds.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bounds.exactCenterX(), bounds.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is removed so it does not stay on the control for later touches.
        control.setOnTouchListener(null);
        assertTrue(name(control) + " is not reached by a touch", touched[0] == control);
    }

    /** Every control that shows, outside lists and scrolling parts, has a size and lies whole on the screen. */
    private static void controlsOnScreen(View root) {
        // The window rectangle starts at 0,0 with the root's size, and on-screen locations of
        // controls are compared against it.
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        check(root, window);
    }

    private static void check(View view, Rect window) {
        if (!view.isShown()) {
            return;
        }
        // Only clickable views with an id are held to size and place; bounds use the on-screen
        // location and the full size, so a control partly cut off fails too.
        if (view.isClickable() && view.getId() != View.NO_ID) {
            int[] place = new int[2];
            view.getLocationOnScreen(place);
            Rect bounds = new Rect(place[0], place[1], place[0] + view.getWidth(), place[1] + view.getHeight());
            String where = name(view);
            assertTrue(where + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(where + " is off the screen at " + bounds.toShortString(), window.contains(bounds));
        }
        // A ViewPager2's direct child is its inner list; of that list's pages only the one at left
        // 0, the page in view, is checked, while other scrolling containers are not entered
        // because their rows may lie off screen by design.
        boolean page = view.getParent() instanceof ViewPager2; // the pager's list: only the page on the screen
        if (view instanceof ViewGroup && (page || !scrolls(view))) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!page || group.getChildAt(i).getLeft() == 0) {
                    check(group.getChildAt(i), window);
                }
            }
        }
    }

    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof RecyclerView || view instanceof AbsListView;
    }

    private static String name(View view) {
        // Called only on views with an id: touch looks its control up by id and check names only
        // views whose id is not NO_ID.
        return view.getResources().getResourceEntryName(view.getId());
    }
}
