/*
 * Interstitial screen that shows the target URL from the "extra_url" extra, then either continues
 * to it in CrossActivity or closes. initData closes the screen at once when the extra is blank,
 * and otherwise stores and displays the URL. Continue opens CrossActivity with that URL and isBack
 * "1", then finishes, so pressing back from the web page does not return here.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivityWhiteMiddleBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

/**
 * function：中转页面
 */
public class WhiteMiddleActivity extends MpaasBaseActivity implements View.OnClickListener {

    public ActivityWhiteMiddleBinding binding;
    private Activity activity;
    /**
     * Stays empty when no intent is present.
     */
    private String url = "";

    @Override
    public View getInflater() {
        binding = ActivityWhiteMiddleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        activity = this;
        Intent intent = getIntent();
        if (intent != null) {
            if (WstStringUtils.isBlank(intent.getStringExtra("extra_url"))) {
                finish();
                // Returning stops a blank URL from being stored or shown after finish.
                return;
            }
            url = intent.getStringExtra("extra_url");
            binding.url.setText(url);
        }
    }

    @Override
    public void initView() {
        binding.backLayout.setOnClickListener(this);
        binding.closeRv.setOnClickListener(this);
        binding.continueRv.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.continue_rv:
                //继续
                if (ClickCountUtil.isFastClick()) {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", url);
                    intent.putExtra("isBack", "1");
                    startActivity(intent);
                    // Removes this screen from the back stack behind the web page.
                    finish();
                }
                break;
            case R.id.close_rv:
                //关闭
                finish();
                break;
            default:
                break;
        }
    }
}
