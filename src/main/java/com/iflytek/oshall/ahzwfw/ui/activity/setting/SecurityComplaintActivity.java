/*
 * Shows a fixed complaint notice ending in a hotline number, where only the number is tappable and
 * opens the phone dialer with it filled in. initView builds the text with a Clickable span over
 * the number, and the span forwards taps to callPhone. The span draws the number in a fixed colour
 * without an underline.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySecurityComplaintBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;

public class SecurityComplaintActivity extends MpaasBaseActivity {
    private Activity activity;
    public ActivitySecurityComplaintBinding binding;
    private static final String CONTENT_TEXT = "如您在使用皖事通的过程中，有针对个人信息安全方面的投诉或举报，请您拨打热线电话：";
    private static final String PHONE_NUMBER = "12345";

    @Override
    public View getInflater() {
        binding = ActivitySecurityComplaintBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        // The number is appended last so that the span range below lands on exactly its
        // characters.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(CONTENT_TEXT+PHONE_NUMBER);
        ClickableSpan clickableSpan = new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone();
            }
        });
        // CONTENT_TEXT is 40 characters, so 40 to 45 covers the five digits of PHONE_NUMBER.
        // Changing either constant means these offsets must change too.
        stringBuilder.setSpan(clickableSpan, 40, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        binding.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.contentTv.setText(stringBuilder);
        binding.titleLayout.titleTv.setText(R.string.information_security_complaint);
        binding.titleLayout.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + PHONE_NUMBER);
        intent.setData(data);
        activity.startActivity(intent);
    }


    @Override
    public void initData() {

    }

    /**
     * 描述：设置监听,使得文字可以点击以及颜色的修改
     */
    public class Clickable extends ClickableSpan {

        /**
         * The listener receives every tap on the span.
         */
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // As a non-static inner class, the span reads the colour through the enclosing
            // activity's resources.
            ds.setColor(getResources().getColor(R.color.color_288ff4));
            ds.setUnderlineText(false);    //去除字体的下划线
        }
    }

    /**
     * Whatever the caller passes, the screen always requests non-full-screen with a white status
     * bar.
     */
    @Override
    public void setScreenState(Boolean isFullScreen, Boolean isWhiteStatusBar) {
        super.setScreenState(false, true);
    }
}
