package com.iflytek.oshall.ahzwfw.login;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.setPreference;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.AppTestSupport;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.SlidingBlockDialog;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.biometric.wst.customview.view.LocusPassWordView;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.gateway.Accounts;
import standin.gateway.GatewayServer;
import standin.gateway.handlers.UserHandler;

/** What the login-area tests share: a known user, taps as a person makes them, the slider captcha, clean state. */
final class LoginSupport {

    static final String PASSWORD = "Passw0rd!";

    private LoginSupport() {
    }

    /** A user the gateway knows (user name, password PASSWORD, the phone given), not signed in on the app. */
    static Accounts.Account user(GatewayServer gateway, String userName, String phone) {
        return gateway.accounts().register(userName, PASSWORD, "张三", "340104199001011234", phone);
    }

    /** App state that outlives a test in this JVM: the stored user and the click guard. */
    static void resetAppState() {
        WstSpHandler.clearUserData();
        WstSpHandler.setToken("");
        WstSpHandler.setLoginState("");
        AppTestSupport.allowTap();
    }

    /** The home screen of a user who agreed to the privacy terms. */
    static HomeActivity home() {
        setPreference("USER_AUTHORIZATION", "authorization");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities(); // what the home screen opened by itself
        return home;
    }

    /** A tap after a pause (the app drops taps that come within 500 ms of the last, by the wall clock). */
    static void tap(View view) {
        AppTestSupport.allowTap();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text has shown (replies come from the network thread, in any order). */
    static void waitToast(String text) {
        idleUntil(() -> ShadowToast.showedToast(text));
    }

    /** A mistyped code: the sent one with its first digit changed. */
    static String otherCode(String code) {
        return (code.charAt(0) == '0' ? "1" : "0") + code.substring(1);
    }

    /** Waits for the slider captcha to show and drags the piece to the slot of its picture, as a person would. */
    static void passSlider(GatewayServer gateway) {
        slide(gateway, 0);
    }

    /** Drags the captcha piece to offset dp beside the slot (a miss to the left: the slot may lie at the track's end) and lets go. */
    static SlidingBlockDialog slide(GatewayServer gateway, int offset) {
        SlidingBlockDialog[] shown = new SlidingBlockDialog[1];
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            shown[0] = dialog instanceof SlidingBlockDialog && dialog.isShowing() ? (SlidingBlockDialog) dialog : null;
            return shown[0] != null;
        });
        SlidingBlockDialog dialog = shown[0];
        float density = BaseSaveInstance.getInstance().getDensity();
        if (density == 0) {
            density = dialog.getContext().getResources().getDisplayMetrics().density;
        }
        SeekBar bar = dialog.binding.dragBar;
        SeekBar.OnSeekBarChangeListener drag = ReflectionHelpers.getField(bar, "mOnSeekBarChangeListener");
        drag.onStartTrackingTouch(bar);
        int target = gateway.handler(UserHandler.class).captchaSlotX() + offset;
        for (int x = 0; x <= target; x += 10) {
            bar.setProgress(Math.round(Math.min(x + 10, target) * density));
        }
        drag.onStopTrackingTouch(bar);
        if (offset == 0) {
            idleUntil(() -> !dialog.isShowing());
        }
        return dialog;
    }

    /** The activity the intent names, opened as the system would; its result goes back with returnResult. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return AppTestSupport.launch(intent);
    }

    /** The next screen of that class started for a result (screens started before it are passed over). */
    static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> type) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(type.getName()));
        return started[0];
    }

    /** The next screen of that class started (screens started before it are passed over). */
    static Intent started(Activity from, Class<?> type) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(type.getName()));
        return started[0];
    }

    /** Hands the finished child's result back to the screen that started it for a result. */
    static void returnResult(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position of a list on screen, laid out as it would be drawn. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Draws a gesture through the points (0 to 8, row by row) of the pad, as a finger would. */
    static void draw(LocusPassWordView pad, String points) {
        if (pad.getWidth() == 0) {
            pad.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
            pad.layout(0, 0, 900, 900);
        }
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float left = (pad.getWidth() - cell * 3) / 2f;
        float top = (pad.getHeight() - cell * 3) / 2f;
        for (int i = 0; i < points.length(); i++) {
            int point = points.charAt(i) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    left + cell * (point % 3) + cell / 2, top + cell * (point / 3) + cell / 2, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
