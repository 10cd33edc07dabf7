/*
 * Offers two fallback ways to change the phone number: a manual customer-service page and an
 * offline-verification page. Each is opened as a web page in CrossActivity, passing its address in
 * the extra_url extra.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivityChangePhoneVerifyBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;

/**
 * 其他验证方式页面：人工客服或线下认证
 */
public class ChangePhoneVerifyActivity extends MpaasBaseActivity implements View.OnClickListener{
    public ActivityChangePhoneVerifyBinding binding;
    private Activity activity;

    @Override
    public View getInflater() {
        binding = ActivityChangePhoneVerifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * No extras are read from the launching intent.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        activity = this;

        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.other_mode);
        binding.artificialLayout.setOnClickListener(this);
        binding.offlineLayout.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.offline_layout://线下认证
                // Started with startActivity rather than for a result, and this screen never calls
                // setResult.
                Intent off = new Intent(activity, CrossActivity.class);
                off.putExtra("extra_url", "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack");
                activity.startActivity(off);
                break;
            case R.id.artificial_layout://人工客服
                // Only this option is wrapped in the fast-click check; the offline option opens on
                // every tap.
                if (ClickCountUtil.isFastClick()) {
                    Intent artificial = new Intent(activity, CrossActivity.class);
                    artificial.putExtra("extra_url", "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/personal/art-appel.html?pageType=app&isBack=isBack");
                    activity.startActivity(artificial);
                }
                break;
        }
    }
}
