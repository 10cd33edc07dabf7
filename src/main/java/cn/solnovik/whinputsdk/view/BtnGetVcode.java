package cn.solnovik.whinputsdk.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Get code" button. After a code is sent it counts down 60 seconds, disabled, and then offers
 * to send again.
 */
public class BtnGetVcode extends TextView {
    public static final int COUNTDOWN_SECONDS = 60;

    private CountDownTimer timer;
    private boolean counting;
    private boolean inputReady;

    public BtnGetVcode(Context context) {
        this(context, null);
    }

    public BtnGetVcode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("获取验证码");
    }

    /**
     * Whether a network number has been entered; the button is usable only then, and not while
     * counting down.
     */
    public void setInputReady(boolean ready) {
        inputReady = ready;
        setEnabled(ready && !counting);
    }

    public void startCoutDown() {
        if (timer != null) {
            timer.cancel();
        }
        counting = true;
        setEnabled(false);
        timer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                counting = false;
                setText("重新获取");
                setEnabled(inputReady);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        counting = false;
        super.onDetachedFromWindow();
    }
}
