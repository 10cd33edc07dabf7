/*
 * Shows a complaint notice whose trailing phone number is a tappable link. initView joins
 * CONTENT_TEXT and PHONE_NUMBER, attaches a Clickable span over just the number, and enables
 * LinkMovementMethod so taps reach that span. A tap calls callPhone, which opens the dialer
 * prefilled from the same PHONE_NUMBER constant, so the shown number and the dialed number stay
 * the same.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.tourist;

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
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;

/**
 * description: 游客
 */
public class TouristSecurityComplaintActivity extends BaseUIActivity {

    public ActivitySecurityComplaintBinding binding;

    private Activity activity;

    @Override
    public View getInflater() {
        binding = ActivitySecurityComplaintBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;

        String contentText = CONTENT_TEXT + PHONE_NUMBER;

        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(contentText);
        Clickable clickableSpan = new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                callPhone();
            }
        });
        // The range is counted back from the end. With a full length L and a 5-character number,
        // the span covers [L-5, L), exactly the appended number, whatever CONTENT_TEXT contains.
        int end_index = contentText.length();
        int start_index = end_index - PHONE_NUMBER.length();
        //设置点击事件
        spannableStringBuilder.setSpan(clickableSpan, start_index, end_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A TextView only passes taps to a ClickableSpan when it has LinkMovementMethod set.
        binding.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.contentTv.setText(spannableStringBuilder);

        binding.titleLayout.titleTv.setText(R.string.information_security_complaint);
        binding.titleLayout.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * Ignores its arguments and always forwards false and true, whatever the caller passes.
     */
    @Override
    public void setScreenState(Boolean isFullScreen, Boolean isNavigationBarHide) {
        super.setScreenState(false, true);
    }



    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + PHONE_NUMBER);
        intent.setData(data);
        activity.startActivity(intent);
    }



    /**
     * Declared as an inner, non-static class so updateDrawState can call the enclosing activity's
     * getResources().
     */
    public class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link in the app's color_288ff4 with no underline, replacing the default
            // link styling applied by super.
            ds.setColor(getResources().getColor(R.color.color_288ff4));
            ds.setUnderlineText(false);
        }
    }

    private static final String CONTENT_TEXT="如您在使用皖事通的过程中，有针对个人信息安全方面的投诉或举报，请您拨打热线电话：";
    private static final String PHONE_NUMBER="12345";

}
