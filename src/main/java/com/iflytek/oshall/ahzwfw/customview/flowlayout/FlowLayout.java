/*
 * onMeasure and onLayout walk the children in the same order with the same wrapping rule. A child
 * starts a new line when the line already holds something and the child would not fit in the
 * remaining width. onMeasure sums the line heights and records overFlow, and onLayout places each
 * child and gives the hidden ones zero size. setMaxLines is protected, so only subclasses set the
 * limit. The LayoutParams overrides give every child MarginLayoutParams, which both passes cast
 * to.
 */
package com.iflytek.oshall.ahzwfw.customview.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 * With a line limit set, children on later lines are not shown, and isOverFlow() tells whether
 * any were cut off.
 */
public class FlowLayout extends ViewGroup {
    /** No line limit. */
    protected static final int NO_LIMIT = Integer.MAX_VALUE;

    /**
     * Any value from setMaxLines of 0 or less is stored as NO_LIMIT.
     */
    private int maxLines = NO_LIMIT;
    /**
     * Reset at the start of each onMeasure, so it reflects only the latest measure.
     */
    private boolean overFlow;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void setMaxLines(int maxLines) {
        // requestLayout makes the measure and layout run again with the new limit.
        this.maxLines = maxLines <= 0 ? NO_LIMIT : maxLines;
        requestLayout();
    }

    /** Whether the last layout hid children beyond the line limit. */
    public boolean isOverFlow() {
        return overFlow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width constraint, nothing ever wraps and all children share one line.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        // Starts at 1, so a limit of 1 allows no wrap at all.
        int lines = 1;
        overFlow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                // The loop stops here, so the children that do not fit are not measured in this
                // pass.
                if (lines >= maxLines) {
                    overFlow = true;
                    break;
                }
                // The finished line is added to the totals before a new one starts.
                widest = Math.max(widest, lineWidth);
                height += lineHeight;
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last line, or the one cut by the limit, is added here because the loop only adds a
        // line when it wraps.
        widest = Math.max(widest, lineWidth);
        height += lineHeight;
        // For example, with padding 10+10 and a widest line of 200, AT_MOST 300 gives 220, EXACTLY
        // 300 gives 300 and UNSPECIFIED gives 220.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        // resolveSize fits the summed height plus padding to the height spec.
        setMeasuredDimension(measuredWidth, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the real width given to layout, not the width seen in onMeasure.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        boolean hideRest = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Here x > paddingLeft plays the role lineWidth > 0 plays in onMeasure.
            if (!hideRest && x > getPaddingLeft() && x - getPaddingLeft() + childWidth > available) {
                if (lines >= maxLines) {
                    // Once set, every later child is hidden, even one small enough to fit on the
                    // last line.
                    hideRest = true;
                } else {
                    lines++;
                    x = getPaddingLeft();
                    y += lineHeight;
                    lineHeight = 0;
                }
            }
            if (hideRest) {
                // Beyond the line limit: laid out with no size, so it is not seen.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            // The line height is the tallest child plus its margins, and it moves the next line
            // down.
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin attributes read into MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Params of other types are converted, keeping their width and height.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other types makes ViewGroup convert them, so both casts to
        // MarginLayoutParams hold.
        return p instanceof MarginLayoutParams;
    }
}
