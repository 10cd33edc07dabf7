/*
 * Makes agreement wording clickable. buildPrivacySpan wraps a whole string in a ClickableSpan that
 * opens CrossActivity with a page address made by appending a suffix to a fixed site base. The
 * constants supply the agreement wording and a suffix that callers can pass in.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.face.optimized;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;

/**
 * 隐私协议辅助类
 * 封装协议文本点击跳转逻辑
 */
public class FacePrivacyHelper {

    public static final String AGREEMENT_ONE = "我已阅读并同意";
    public static final String AGREEMENT_TWO = "《人脸识别服务用户授权书》";
    public static final String AGREEMENT_THREE = "《用户认证授权书》";
    public static final String AGREEMENT_URL = "wst-ds/userProtocol/faceAgree.html";

    private final Activity activity;

    public FacePrivacyHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 创建带点击事件的协议文本Span
     *
     * @param text       显示文本
     * @param urlSuffix  URL后缀
     * @return 带点击事件的SpannableString
     */
    public SpannableString buildPrivacySpan(String text, String urlSuffix) {
        SpannableString spanString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // For example, the suffix AGREEMENT_URL gives the fixed base followed by
                // "wst-ds/userProtocol/faceAgree.html", which is passed in the "extra_url" extra.
                Intent intent = new Intent(activity, CrossActivity.class);
                intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/" + urlSuffix);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Runs after super so that the app colour and the lack of underline replace the
                // default link styling.
                ds.setColor(activity.getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(false);
            }
        };
        // The span covers every character of the text; a TextView showing it needs a movement
        // method such as LinkMovementMethod for clicks to register.
        spanString.setSpan(clickableSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
