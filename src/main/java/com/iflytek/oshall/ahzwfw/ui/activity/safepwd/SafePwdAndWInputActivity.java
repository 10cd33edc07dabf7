/*
 * Offers ways to set the safe password: a mobile-banking row that opens SafePasswordActivity for a
 * result, a second row whose click does nothing, and a hint with a tappable link to an
 * offline-window page. When SafePasswordActivity returns RESULT_OK for request 10058, this screen
 * closes, and it passes a "success" setSafePwd extra on to its own caller only if it received one.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.safepwd;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySafepwdWinputBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;

/**
 * 设置安全密码方式选择界面
 */

public class SafePwdAndWInputActivity extends MpaasBaseActivity implements View.OnClickListener {
    /**
     * These two strings make up the hint text, and only the second one becomes a link.
     */
    private final String HINT_ONE_STRING = "您也可以携带本人有效身份证件原件前往线下窗口完成安全密码设置，";
    private final String HINT_TWO_STRING = "查看线下窗口";

    public ActivitySafepwdWinputBinding binding;
    private Activity activity;

    @Override
    public View getInflater() {
        binding = ActivitySafepwdWinputBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Used as the Context for the intents started from onClick and from the hint link.
        activity = this;
    }

    @Override
    public void initView() {
        binding.titleLayout.titleTv.setText("设置安全密码");
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.bankRl.setOnClickListener(this);
        binding.winputRl.setOnClickListener(this);
        hintClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK leaves this screen open.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 10058){
                if (data != null) {
                    // Sends the success flag on to whichever screen started this one; any other
                    // RESULT_OK reply closes this screen without a result.
                    if ("success".equals(data.getStringExtra("setSafePwd"))) {
                        Intent intent = new Intent();
                        intent.putExtra("setSafePwd", "success");
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        finish();
                    }
                } else {
                    finish();
                }

               
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.bank_rl: //手机银行
                if(ClickCountUtil.isFastClick()) {
                    Intent intent1 = new Intent(activity, SafePasswordActivity.class);
                    // The request code 10058 is the one onActivityResult checks.
                    startActivityForResult(intent1, 10058);
                }
                break;
            case R.id.winput_rl:
                break;
        }
    }


    private void hintClick(){
        SpannableString spanHtTwo = new SpannableString(HINT_TWO_STRING);
        // The clickable span covers the whole second string and opens CrossActivity with the page
        // address in the "extra_url" extra.
        spanHtTwo.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                if(ClickCountUtil.isFastClick()){
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url","https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the accent colour with an underline, so it stands apart from
                // the plain hint text.
                ds.setColor(getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(true);
            }
        }, 0, spanHtTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.hintTv.setText(HINT_ONE_STRING);
        binding.hintTv.append(spanHtTwo);
        binding.hintTv.append("。");
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
