package com.iflytek.oshall.wst.base.customview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 描述：可拖动的悬浮控件
 * <p>
 * The view follows the finger inside its parent and, when released, slides to the nearer left or
 * right edge. A touch that moves less than the system touch slop is a click and goes to the
 * OnClickListenerPlus. OnClickTouchEvent hears 0 when a touch starts and 1 when it ends, so a host
 * can hold other gestures (such as a drawer) still while the view is dragged.
 */
public class XCMoveView extends FrameLayout {

    /**
     * 开始触摸
     */
    public static final int TOUCH_START = 0;
    /**
     * 结束触摸
     */
    public static final int TOUCH_END = 1;

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean isDrag;

    private OnClickListenerPlus onClickListenerPlus;
    private OnClickTouchEvent onClickTouchEvent;

    public XCMoveView(Context context) {
        this(context, null);
    }

    public XCMoveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCMoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setOnClickListenerPlus(OnClickListenerPlus listener) {
        this.onClickListenerPlus = listener;
    }

    public void setClickTouchEvent(OnClickTouchEvent event) {
        this.onClickTouchEvent = event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The whole view is one handle, so its children never see the touch.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                if (onClickTouchEvent != null) {
                    onClickTouchEvent.touchEvent(TOUCH_START);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!isDrag && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    isDrag = true;
                }
                if (isDrag) {
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    stickToSide();
                } else if (onClickListenerPlus != null) {
                    onClickListenerPlus.onClickListenerPlus(this);
                }
                if (onClickTouchEvent != null) {
                    onClickTouchEvent.touchEvent(TOUCH_END);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isDrag) {
                    stickToSide();
                }
                if (onClickTouchEvent != null) {
                    onClickTouchEvent.touchEvent(TOUCH_END);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the view, kept inside the parent's bounds.
     */
    private void moveTo(float x, float y) {
        View parent = getParent() instanceof ViewGroup ? (View) getParent() : null;
        if (parent != null) {
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private void stickToSide() {
        View parent = getParent() instanceof ViewGroup ? (View) getParent() : null;
        if (parent == null) {
            return;
        }
        float centerX = getX() + getWidth() / 2f;
        float targetX = centerX < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(200).start();
    }

    /**
     * 点击（非拖动）回调
     */
    public interface OnClickListenerPlus {
        void onClickListenerPlus(View view);
    }

    /**
     * 触摸开始（0）与结束（1）回调
     */
    public interface OnClickTouchEvent {
        void touchEvent(int flag);
    }
}
