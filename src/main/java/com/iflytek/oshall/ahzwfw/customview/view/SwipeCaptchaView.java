package com.iflytek.oshall.ahzwfw.customview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Slider captcha picture: the background with a gap (setImageBitmap, in px as the dialog scaled
 * it) and the puzzle piece (setMaskBitmap, at 1x, scaled here by the screen density) drawn at the
 * slider's position and at the height the server gave (setYAxis, in dp). Whether the piece fits
 * is decided by the server; the dialog reports that through externalVerify.
 */
public class SwipeCaptchaView extends ImageView {

    private Bitmap maskBitmap;
    private int yAxis;
    private int swipeValue;
    private boolean showMask;
    private final Rect maskRect = new Rect();
    private OnCaptchaMatchCallback onCaptchaMatchCallback;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The background is drawn at its own size from the top left, so the piece's coordinates
        // match it.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(new Matrix());
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        this.onCaptchaMatchCallback = callback;
    }

    public void setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
        invalidate();
    }

    /** Top of the piece, in dp from the top of the background. */
    public void setYAxis(int yAxis) {
        this.yAxis = yAxis;
        invalidate();
    }

    /** Starts a round: the piece is shown at the left edge. */
    public void createCaptcha() {
        swipeValue = 0;
        showMask = maskBitmap != null;
        invalidate();
    }

    /** Moves the piece to this many px from the left edge. */
    public void setCurrentSwipeValue(int value) {
        swipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    /** How far (px) the piece can move: the width left beside it. */
    public int getMaxSwipeValue() {
        int width = getDrawable() != null ? getDrawable().getIntrinsicWidth() : getWidth();
        if (width <= 0) {
            width = getWidth();
        }
        return Math.max(0, width - maskWidth());
    }

    /**
     * The server's verdict: a match keeps the piece where it is and tells the callback; a miss tells
     * the callback and puts the piece back at the left edge.
     */
    public void externalVerify(boolean matched) {
        if (matched) {
            if (onCaptchaMatchCallback != null) {
                onCaptchaMatchCallback.matchSuccess(this);
            }
        } else {
            swipeValue = 0;
            invalidate();
            if (onCaptchaMatchCallback != null) {
                onCaptchaMatchCallback.matchFailed(this);
            }
        }
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private int maskWidth() {
        return maskBitmap == null ? 0 : Math.round(maskBitmap.getWidth() * density());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showMask && maskBitmap != null) {
            int top = Math.round(yAxis * density());
            maskRect.set(swipeValue, top, swipeValue + maskWidth(), top + Math.round(maskBitmap.getHeight() * density()));
            canvas.drawBitmap(maskBitmap, null, maskRect, null);
        }
    }

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }
}
