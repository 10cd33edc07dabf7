package com.iflytek.oshall.ahzwfw.customview.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.event.FeiXunServiceEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Small window that floats over other apps while a video call runs in the background. It shows the
 * call time, can be dragged, and a tap brings the call dialog back (and removes this window).
 * Showing it needs the "draw over other apps" permission; without it the window stays hidden.
 */
public class FloatingView {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final View view;
    private final TextView callTime;
    private boolean showing;

    public FloatingView(Context context, int layoutRes) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        view = LayoutInflater.from(context).inflate(layoutRes, null);
        callTime = view.findViewById(R.id.callTime);

        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        params.x = 0;
        params.y = Math.round(100 * context.getResources().getDisplayMetrics().density);

        view.setOnTouchListener(new DragListener(ViewConfiguration.get(context).getScaledTouchSlop()));
    }

    /** Shows the call time, e.g. "01:05". */
    public void setCallTime(String time) {
        if (callTime != null) {
            callTime.setText(time);
        }
    }

    public void show() {
        if (showing) {
            return;
        }
        try {
            windowManager.addView(view, params);
            showing = true;
        } catch (RuntimeException e) {
            // No permission to draw over other apps: the window is not shown.
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        try {
            windowManager.removeView(view);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Back to the call: the dialog shows again and this window goes. */
    private void backToCall() {
        FeiXunServiceEvent event = new FeiXunServiceEvent();
        event.setShowDialog(true);
        event.setHideFloatView(true);
        LiveEventBus.get(FeiXunServiceEvent.class).post(event);
    }

    private class DragListener implements View.OnTouchListener {
        private final int touchSlop;
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        DragListener(int touchSlop) {
            this.touchSlop = touchSlop;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging && showing) {
                        // Gravity END: x grows towards the left edge.
                        params.x = startX - Math.round(dx);
                        params.y = startY + Math.round(dy);
                        windowManager.updateViewLayout(view, params);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        backToCall();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
