package com.iflytek.oshall.ahzwfw.customview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Flipper for the search hints and notices: it is filled with a list of views at once and shows
 * them in turn.
 */
public class AutoViewFlipper extends ViewFlipper {

    public AutoViewFlipper(Context context) {
        super(context);
    }

    public AutoViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the shown views with these and starts flipping through them.
     */
    public void setViews(List<View> views) {
        fill(views);
        if (getChildCount() > 0) {
            startFlipping();
        }
    }

    /**
     * Replaces the shown views with these and keeps the first one on screen.
     */
    public void setViewsNoFlipping(List<View> views) {
        fill(views);
    }

    /** Stops flipping and removes every view. */
    public void clear() {
        stopFlipping();
        removeAllViews();
    }

    private void fill(List<View> views) {
        clear();
        if (views == null) {
            return;
        }
        for (View view : views) {
            // A view still sitting in an older parent is moved here.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        setDisplayedChild(0);
    }
}
