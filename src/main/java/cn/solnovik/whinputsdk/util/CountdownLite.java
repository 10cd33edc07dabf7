/*
 * Drives a seconds countdown for a TextView. Builder collects the duration and the two texts, and
 * both build and the private constructor pass their data to JniLib1730970399. MyHandler runs on
 * the main looper, keeps the remaining count in counter and reaches the countdown only through a
 * weak reference; detach clears its queue.
 */
package cn.solnovik.whinputsdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.fort.andJni.JniLib1730970399;

import java.lang.ref.WeakReference;

/**
 * Description: Countdown-Timer
 */
public class CountdownLite {
    private MyHandler myHandler;
    private TextView tvGetSmsCode;
    private OnFinish onFinish;

    public void detach() {
        // A null token matches everything, so all pending messages and callbacks of the handler
        // are dropped; this throws NullPointerException if myHandler was never assigned.
        myHandler.removeCallbacksAndMessages(null);
    }

    public void setOnFinish(OnFinish listener) {
        onFinish = listener;
    }

    private CountdownLite(int countdownSeconds) {
        JniLib1730970399.cV(this, countdownSeconds, 11);
    }


    public static class Builder {
        public int countdownDuration;
        public String countdownText;
        public String defaultText;

        public Builder setCountdownSeconds(int data) {
            countdownDuration = data;
            return this;
        }

        public Builder setCountdownText(String data) {
            countdownText = data;
            return this;
        }

        public Builder setDefaultText(String data) {
            defaultText = data;
            return this;
        }

        public Builder() {
            JniLib1730970399.cV(this, 7);
        }

        public CountdownLite build(TextView tvGetSmsCode) {
            return (CountdownLite) JniLib1730970399.cL(this, tvGetSmsCode, 6);
        }
    }

    public interface OnFinish {
        void call();
    }

    public static class MyHandler extends Handler {
        /**
         * Held weakly so that messages still queued on the main looper do not keep the countdown,
         * and the TextView it holds, reachable.
         */
        private WeakReference<CountdownLite> mRef;
        public final int DURATION;
        public int counter;
        public String countdownText;
        public String defaultText;

        public MyHandler(CountdownLite mCountdownLite, int countdownDuration) {
            super(Looper.getMainLooper());
            mRef = new WeakReference<>(mCountdownLite);
            // DURATION is final and keeps the start value, while counter begins equal to it, e.g.
            // both 60, and is the one of the two that can change.
            DURATION = countdownDuration;
            counter = countdownDuration;
        }

        @Override
        public void handleMessage(Message msg) {
            JniLib1730970399.cV(this, msg, 8);
        }
    }

    public void reset() {
        JniLib1730970399.cV(this, 9);
    }

    public void start() {
        JniLib1730970399.cV(this, 10);
    }
}
