/*
 * Lays out nine points in a centred square grid when the size changes, collects the points a
 * finger passes over into an ordered list, and paints lines, rings and dots from that list. The
 * list is the only password state: the touch handler fills it, onDraw reads it, and reset empties
 * it. Clearing can be immediate or delayed through a main-thread handler, and a new touch or
 * detaching from the window drops any pending clear.
 */
package com.iflytek.oshall.biometric.wst.customview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gesture password pad: 3 × 3 points, numbered 0 to 8 row by row. Dragging across points joins
 * them; passing straight over a point between two joined ones joins it too. On release the
 * listener receives the points in order as digits (e.g. "0125"). The drawing stays until
 * clearPassword runs; error() shows it in the error colour first.
 */
public class LocusPassWordView extends View {
    /**
     * Fewest points a gesture password must join.
     */
    public static final int MIN_POINTS = 4;

    /**
     * Opaque ARGB colours for idle rings, for joined points and lines, and for the error state.
     */
    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF3D7EFF;
    private static final int COLOR_ERROR = 0xFFE02E24;

    /**
     * Centres of points 0 to 8 in view pixels; they stay 0 until the first onSizeChanged.
     */
    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    private float radius;
    /**
     * Joined point indices in the order they were joined, each at most once.
     */
    private final List<Integer> selected = new ArrayList<>();
    private float touchX;
    private float touchY;
    /**
     * True from ACTION_DOWN until release; it gates move handling and the line that follows the
     * finger.
     */
    private boolean drawing;
    private boolean error;
    /**
     * Set on a release that joined points; it hides the finger-following line.
     */
    private boolean finished;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks can find and drop a pending clear.
     */
    private final Runnable clearTask = this::reset;
    private OnCompleteListener onCompleteListener;

    public interface OnCompleteListener {
        void onComplete(String password);
    }

    public LocusPassWordView(Context context) {
        this(context, null);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocusPassWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    /**
     * True when the last gesture joined fewer than MIN_POINTS points.
     */
    public boolean isSort() {
        // Before any gesture or right after a clear the list is empty, so this returns true.
        return selected.size() < MIN_POINTS;
    }

    /**
     * Shows the current drawing in the error colour.
     */
    public void error() {
        error = true;
        invalidate();
    }

    /**
     * Clears the drawing after delayMillis (0: at once).
     */
    public void clearPassword(long delayMillis) {
        // Removing first leaves at most one pending clear, so a later call replaces an earlier
        // delay.
        handler.removeCallbacks(clearTask);
        if (delayMillis <= 0) {
            reset();
        } else {
            handler.postDelayed(clearTask, delayMillis);
        }
    }

    /**
     * Drops a pending clear.
     */
    public void cancelTimer() {
        handler.removeCallbacks(clearTask);
    }

    private void reset() {
        selected.clear();
        error = false;
        drawing = false;
        finished = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentW = w - getPaddingLeft() - getPaddingRight();
        float contentH = h - getPaddingTop() - getPaddingBottom();
        // Example: 600 × 900 with no padding gives cell 200, left 0, top (900 − 600) / 2 = 150 and
        // radius 60; point 4 is centred at (300, 450).
        float cell = Math.min(contentW, contentH) / 3f;
        float left = getPaddingLeft() + (contentW - cell * 3) / 2f;
        float top = getPaddingTop() + (contentH - cell * 3) / 2f;
        radius = cell * 0.3f;
        for (int i = 0; i < 9; i++) {
            // Column i % 3, row i / 3: point 5 lies in row 1, column 2.
            centerX[i] = left + cell * (i % 3) + cell / 2f;
            centerY[i] = top + cell * (i / 3) + cell / 2f;
        }
        circlePaint.setStrokeWidth(Math.max(2f, radius * 0.06f));
        linePaint.setStrokeWidth(Math.max(3f, radius * 0.12f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled pad takes no touches and returns false, so the event passes on.
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops a pending clear and the previous drawing, error colour
                // included.
                cancelTimer();
                reset();
                drawing = true;
                addHit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addHit(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    // A release that joined no point reports nothing.
                    if (!selected.isEmpty()) {
                        finished = true;
                        invalidate();
                        if (onCompleteListener != null) {
                            // The listener hears every non-empty gesture, even one shorter than
                            // MIN_POINTS; the caller checks isSort.
                            onCompleteListener.onComplete(password());
                        }
                    }
                }
                break;
            // A cancelled gesture is discarded without calling the listener.
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addHit(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX[i];
            float dy = y - centerY[i];
            // A point counts when the touch lies within its ring; points already joined are
            // skipped.
            if (dx * dx + dy * dy <= radius * radius && !selected.contains(i)) {
                if (!selected.isEmpty()) {
                    int last = selected.get(selected.size() - 1);
                    // A point lies midway only when both row sums and column sums are even.
                    // Example: last 0 and hit 8 give sums 2 and 2, so middle = 1 × 3 + 1 = 4; last
                    // 0 and hit 2 give middle 1; last 0 and hit 5 give row sum 1, so nothing is
                    // added.
                    int rowSum = last / 3 + i / 3;
                    int colSum = last % 3 + i % 3;
                    if (rowSum % 2 == 0 && colSum % 2 == 0) {
                        int middle = (rowSum / 2) * 3 + colSum / 2;
                        if (!selected.contains(middle)) {
                            selected.add(middle);
                        }
                    }
                }
                selected.add(i);
                // At most one new point per event, plus its midpoint.
                return;
            }
        }
    }

    private String password() {
        StringBuilder builder = new StringBuilder();
        for (int index : selected) {
            // Indices 0 to 8 are single digits, so each character is one point.
            builder.append(index);
        }
        return builder.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The error colour covers lines, rings and dots alike.
        int activeColor = error ? COLOR_ERROR : COLOR_SELECTED;
        linePaint.setColor(activeColor);
        for (int k = 1; k < selected.size(); k++) {
            int a = selected.get(k - 1);
            int b = selected.get(k);
            canvas.drawLine(centerX[a], centerY[a], centerX[b], centerY[b], linePaint);
        }
        // The line to the finger is drawn only while the finger is still down.
        if (drawing && !finished && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX[last], centerY[last], touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            circlePaint.setColor(on ? activeColor : COLOR_NORMAL);
            canvas.drawCircle(centerX[i], centerY[i], radius, circlePaint);
            if (on) {
                dotPaint.setColor(activeColor);
                // A filled inner dot, 30% of the ring radius, marks a joined point.
                canvas.drawCircle(centerX[i], centerY[i], radius * 0.3f, dotPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending clear so it cannot run after the view leaves the window.
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
