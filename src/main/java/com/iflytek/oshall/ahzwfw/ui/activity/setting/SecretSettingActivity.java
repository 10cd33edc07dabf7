/*
 * Privacy settings menu that opens the system permission screen, the common-device screen, or the
 * personalization screen. The device screen opens only for a logged-in user; otherwise login
 * starts instead. It is launched with request code 10026, and a RESULT_OK reply with non-null data
 * for that code makes ActivityTack finish the other activities except HomeActivity.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySettingSecretBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.data.ActivityTack;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;

public class SecretSettingActivity extends MpaasBaseActivity implements View.OnClickListener {
    /**
     * A single field reused for whichever screen was launched last.
     */
    private Intent intent;
    private Activity activity;
    public ActivitySettingSecretBinding binding;

    @Override
    public View getInflater() {
        binding = ActivitySettingSecretBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Nothing to load, since the screen only routes clicks.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.titleTv.setText(R.string.setting_secret);
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.permissionLayout.setOnClickListener(this);
        binding.commonUseDevice.setOnClickListener(this);
        binding.personalityLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the common-device screen is started with 10026. A result with null data is
            // ignored even when it is RESULT_OK.
            if (requestCode == 10026) {
                if (data != null) {
                    ActivityTack.getInstance().finishAllButMain(HomeActivity.class);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.permission_layout:
                // Each row acts only when isFastClick returns true, so a double tap does not open
                // two screens.
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, SystemPermissionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.common_use_device:
                if (ClickCountUtil.isFastClick()) {
                    // Without a login, the device screen is not opened, and login is started in
                    // its place.
                    if (WstSpHandler.isLogin()) {
                        intent = new Intent(activity, CommonUseDeviceNewActivity.class);
                        startActivityForResult(intent, 10026);
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
                break;
            case R.id.personality_layout:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, PersonalitySettingActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;

        }

    }

}
