package com.iflytek.oshall.ahzwfw.customview.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.iflytek.oshall.wst.base.data.WstAPP;

/**
 * 标题加粗：a span that draws text in a fake bold, heavier than the regular face but without
 * switching to the bold font.
 */
public class TextBoldSpan extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setFakeBoldText(true);
    }

    /**
     * The text with this span over its whole length. Null gives an empty text.
     */
    public SpannableString textBold(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        spannable.setSpan(this, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * The string resource, read through the application context that WstAPP holds, in bold.
     */
    public SpannableString textBold(int stringRes) {
        Context context = WstAPP.getContext();
        return textBold(context == null ? "" : context.getString(stringRes));
    }
}
