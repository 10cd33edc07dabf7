package com.iflytek.oshall.ahzwfw.customview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.mpaas.safekeyboard.view.SafeKeyboardEditText;

/**
 * Safe-keyboard password field drawn as a row of boxes (6 unless android:maxLength says
 * otherwise) with a dot in each box that holds a character; the characters themselves are never
 * drawn. Input comes only from the safe keyboard, which also encrypts it.
 */
public class SplitEditText extends SafeKeyboardEditText {
    private static final int DEFAULT_BOX_COUNT = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float density;

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFFDDDDDD);
        setBackground(null);
        setCursorVisible(false);
        if (maxLengthFilter() == null) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_BOX_COUNT)});
        }
    }

    private InputFilter.LengthFilter maxLengthFilter() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return (InputFilter.LengthFilter) filter;
            }
        }
        return null;
    }

    private int boxCount() {
        InputFilter.LengthFilter filter = maxLengthFilter();
        return filter != null && filter.getMax() > 0 && filter.getMax() < 20 ? filter.getMax() : DEFAULT_BOX_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = boxCount();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Boxes touch each other, so the row reads as one split field.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        int filled = getText() == null ? 0 : getText().length();
        dotPaint.setColor(getCurrentTextColor());
        float radius = Math.min(boxWidth, bottom - top) / 8;
        for (int i = 0; i < count; i++) {
            box.set(left, top, left + boxWidth, bottom);
            canvas.drawRect(box, borderPaint);
            if (i < filled) {
                canvas.drawCircle(box.centerX(), box.centerY(), radius, dotPaint);
            }
            left += boxWidth;
        }
    }
}
