/*
 * Shows a verification-success screen whose three exits, the title back button, the main button
 * and the hardware back key, all set RESULT_OK and finish, so the caller sees success however the
 * user leaves.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.info;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivityVerifySuccessBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;

public class VerifySuccessActivity extends MpaasBaseActivity {

    private String verifyNum;
    private Intent intent;
    private Activity activity;
    public ActivityVerifySuccessBinding binding;

    @Override
    public View getInflater() {
        binding = ActivityVerifySuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.titleTv.setText(R.string.verify_success);
        binding.titleLayout.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Reads the optional "verifyNum" extra only when an Intent is present.
     */
    @Override
    public void initData() {
        intent = getIntent();
        if (intent != null) {
            verifyNum = intent.getStringExtra("verifyNum");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike most screens, back reports RESULT_OK rather than cancellation, and the key event
        // stops here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
