package com.iflytek.oshall.ahzwfw.customview.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Code field of the push-login identity check: the same row of code boxes as
 * {@link VerifyEditText}, with its default colours.
 */
public class JpushEditText extends VerifyEditText {

    public JpushEditText(Context context) {
        super(context);
    }

    public JpushEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JpushEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
