/*
 * Draws the field itself instead of the usual EditText text: onDraw, which never calls
 * super.onDraw, paints equal-width boxes across the padded width and puts the character at each
 * index in its box, centred by the font metrics. The box count comes from the first LengthFilter
 * among the filters, and the constructor adds one when none is set, so typing stops at the number
 * of boxes. onSelectionChanged keeps the caret at the end, so a delete always removes the last
 * character. The setters redraw at once.
 */
package com.iflytek.oshall.ahzwfw.customview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Code field drawn as a row of boxes, one character per box (6 boxes unless android:maxLength
 * says otherwise). The box the next character goes into gets the focus border colour while the
 * field has focus. The text is always edited at its end.
 */
public class VerifyEditText extends EditText {
    /**
     * Fallback box count, also used as the length limit the constructor installs when the layout
     * sets none.
     */
    private static final int DEFAULT_BOX_COUNT = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    /**
     * Colours are ARGB ints; the box fill defaults to alpha 0, so by default only the borders and
     * text are visible, and a radius of 0 gives square corners.
     */
    private int focusBorderColor = 0xFF288FF4;
    private int borderColor = 0xFFDDDDDD;
    private int boxBackgroundColor = 0x00000000;
    private float borderCornerRadius = 0;
    /**
     * Gap between neighbouring boxes in px, fixed in the constructor as 10dp, so 30px at density
     * 3.
     */
    private final float boxGap;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The border stroke is 1dp wide, so 2px at density 2.
        boxGap = 10 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // With no background drawable, the default EditText underline is not drawn under the
        // boxes.
        setBackground(null);
        // The caret and the long-press text actions are turned off because the highlighted box
        // already marks where input goes.
        setCursorVisible(false);
        setLongClickable(false);
        // Only when no LengthFilter exists is the default limit added, so a maxLength from the
        // layout is kept and decides the box count.
        if (maxLengthFilter() == null) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_BOX_COUNT)});
        }
    }

    /** Border colour of the box that takes the next character. */
    public void setFocusBorderColor(int color) {
        focusBorderColor = color;
        invalidate();
    }

    public void setBoxBackgroundColor(int color) {
        boxBackgroundColor = color;
        invalidate();
    }

    /** Corner radius of every box, in px. */
    public void setBorderCornerRadius(int radius) {
        borderCornerRadius = radius;
        invalidate();
    }

    /**
     * Returns the first LengthFilter found, or null when there is none.
     */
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
        // A limit from 1 to 19 sets the box count; 0, a limit of 20 or more, or no filter gives 6.
        // For example, maxLength 4 gives four boxes.
        return filter != null && filter.getMax() > 0 && filter.getMax() < 20 ? filter.getMax() : DEFAULT_BOX_COUNT;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int end = getText() == null ? 0 : getText().length();
        // Without the guard, setSelection would call back here again; the second call already has
        // both ends at the end of the text, so the recursion stops after one step.
        if (selStart != end || selEnd != end) {
            setSelection(end);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = boxCount();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // The gaps are taken out first and the rest is split evenly: width 600, no padding, 6
        // boxes and a 30px gap give (600 - 150) / 6 = 75px per box.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - boxGap * (count - 1)) / count;
        CharSequence text = getText() == null ? "" : getText();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this centres the glyphs vertically. With a
        // box from 0 to 100, ascent -40 and descent 10, the baseline is 50 + 15 = 65.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < count; i++) {
            box.set(left, top, left + boxWidth, bottom);
            boxPaint.setColor(boxBackgroundColor);
            canvas.drawRoundRect(box, borderCornerRadius, borderCornerRadius, boxPaint);
            // The highlighted box is the next free one, capped at the last box: empty text
            // highlights box 0, three characters highlight box 3, and six of six keep box 5
            // highlighted.
            borderPaint.setColor(isFocused() && i == Math.min(text.length(), count - 1) ? focusBorderColor : borderColor);
            canvas.drawRoundRect(box, borderCornerRadius, borderCornerRadius, borderPaint);
            // Boxes past the end of the text keep only their fill and border.
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
            left += boxWidth + boxGap;
        }
    }
}
