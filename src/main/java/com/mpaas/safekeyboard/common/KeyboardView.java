package com.mpaas.safekeyboard.common;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Base view of the safe keyboard. It holds a {@link Keyboard}, sizes itself to it, turns touches
 * into key presses for its {@link OnKeyboardActionListener} and, while previews are enabled, shows
 * the pressed key's label in a popup above the key. Drawing the keys is left to subclasses, which
 * also style the preview through {@link #mPreviewText}, {@link #mPreviewPopup} and
 * {@link #mPreviewHeight}.
 */
public class KeyboardView extends View {

    /**
     * Receives the keyboard's key events.
     */
    public interface OnKeyboardActionListener {
        /** A key went down; called before the key is handled. */
        void onPress(int primaryCode);

        /** The key went up or the touch was cancelled; called after onKey. */
        void onRelease(int primaryCode);

        /** A key was tapped: its first code and all of its codes. */
        void onKey(int primaryCode, int[] keyCodes);

        /** A key carrying text instead of a code was tapped. */
        void onText(CharSequence text);

        void swipeLeft();

        void swipeRight();

        void swipeDown();

        void swipeUp();
    }

    /** Text view inside the preview popup. */
    protected TextView mPreviewText;
    /** Popup that shows the pressed key above it. */
    protected PopupWindow mPreviewPopup;
    /** Height of the preview popup in pixels; 0 or less means "as high as its text". */
    protected int mPreviewHeight;

    private Keyboard mKeyboard;
    private OnKeyboardActionListener mKeyboardActionListener;
    private boolean mPreviewEnabled = true;
    private Keyboard.Key mPressedKey;
    private final int[] mLocationOnScreen = new int[2];

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreviewText = new TextView(context);
        mPreviewText.setGravity(Gravity.CENTER);
        mPreviewPopup = new PopupWindow(mPreviewText,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPreviewPopup.setTouchable(false);
        mPreviewPopup.setClippingEnabled(false);
    }

    /**
     * Shows this keyboard; any preview of the previous one is closed.
     */
    public void setKeyboard(Keyboard keyboard) {
        dismissKeyPreview();
        mPressedKey = null;
        mKeyboard = keyboard;
        requestLayout();
        invalidate();
    }

    public Keyboard getKeyboard() {
        return mKeyboard;
    }

    public void setOnKeyboardActionListener(OnKeyboardActionListener listener) {
        mKeyboardActionListener = listener;
    }

    /**
     * Whether a pressed key is shown in the preview popup. The listener may change this in
     * onPress; the preview for that press follows the new value.
     */
    public void setPreviewEnabled(boolean previewEnabled) {
        mPreviewEnabled = previewEnabled;
        if (!previewEnabled) {
            dismissKeyPreview();
        }
    }

    public boolean getPreviewEnabled() {
        return mPreviewEnabled;
    }

    /**
     * Width: the keyboard's minimum width plus padding, but no wider than offered. Height: the
     * keyboard's height plus padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        if (mKeyboard == null) {
            setMeasuredDimension(horizontalPadding, verticalPadding);
            return;
        }
        int width = mKeyboard.getMinWidth() + horizontalPadding;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(width, mKeyboard.getHeight() + verticalPadding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mKeyboard == null || !isEnabled()) {
            return false;
        }
        int x = (int) event.getX() - getPaddingLeft();
        int y = (int) event.getY() - getPaddingTop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressKey(findKey(x, y));
                return true;
            case MotionEvent.ACTION_UP:
                releaseKey(mPressedKey != null && mPressedKey.isInside(x, y));
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseKey(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        dismissKeyPreview();
        super.onDetachedFromWindow();
    }

    private Keyboard.Key findKey(int x, int y) {
        List<Keyboard.Key> keys = mKeyboard.getKeys();
        for (Keyboard.Key key : keys) {
            if (key.isInside(x, y)) {
                return key;
            }
        }
        return null;
    }

    private void pressKey(Keyboard.Key key) {
        mPressedKey = key;
        if (key == null || key.codes == null || key.codes.length == 0) {
            return;
        }
        key.onPressed();
        if (mKeyboardActionListener != null) {
            mKeyboardActionListener.onPress(key.codes[0]);
        }
        showKeyPreview(key);
        invalidate();
    }

    /**
     * Ends the press; the key counts as tapped only when the touch is lifted inside it.
     */
    private void releaseKey(boolean tapped) {
        Keyboard.Key key = mPressedKey;
        mPressedKey = null;
        dismissKeyPreview();
        if (key == null || key.codes == null || key.codes.length == 0) {
            return;
        }
        key.onReleased(tapped);
        int primaryCode = key.codes[0];
        if (mKeyboardActionListener != null) {
            if (tapped) {
                if (key.text != null) {
                    mKeyboardActionListener.onText(key.text);
                } else {
                    mKeyboardActionListener.onKey(primaryCode, key.codes);
                }
            }
            mKeyboardActionListener.onRelease(primaryCode);
        }
        invalidate();
    }

    private void showKeyPreview(Keyboard.Key key) {
        if (!mPreviewEnabled || key.label == null || getWindowToken() == null) {
            return;
        }
        mPreviewText.setText(key.label);
        mPreviewText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = Math.max(mPreviewText.getMeasuredWidth(), key.width);
        int height = mPreviewHeight > 0 ? mPreviewHeight : mPreviewText.getMeasuredHeight();
        getLocationOnScreen(mLocationOnScreen);
        int left = mLocationOnScreen[0] + getPaddingLeft() + key.x - (width - key.width) / 2;
        int top = mLocationOnScreen[1] + getPaddingTop() + key.y - height;
        if (mPreviewPopup.isShowing()) {
            mPreviewPopup.update(left, top, width, height);
        } else {
            mPreviewPopup.setWidth(width);
            mPreviewPopup.setHeight(height);
            mPreviewPopup.showAtLocation(this, Gravity.NO_GRAVITY, left, top);
        }
    }

    private void dismissKeyPreview() {
        if (mPreviewPopup != null && mPreviewPopup.isShowing()) {
            mPreviewPopup.dismiss();
        }
    }
}
