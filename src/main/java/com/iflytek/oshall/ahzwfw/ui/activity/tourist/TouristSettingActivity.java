/*
 * Tourist-mode settings screen. initView registers this activity as the click listener on the
 * title back button and every settings row, then hides the account security and secret rows.
 * initData hides the bottom button and sets a fixed version label. onClick routes by id to
 * TouristSecurityComplaintActivity, to TouristWebActivity with an "extra_url" page, to
 * TouristAboutWstActivity, or to a confirm dialog that clears the app cache. The cache dialog is
 * created lazily, reused, and dismissed in onDestroy if it is still showing.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.tourist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySettingBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.AccountSecurityActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

/**
 * description: 游客
 */
public class TouristSettingActivity extends BaseUIActivity implements View.OnClickListener {

    public ActivitySettingBinding binding;

    private Activity activity;
    private Context context;
    /**
     * Created on the first clear-cache tap and then reused; onDestroy dismisses it if it is still
     * showing.
     */
    private CommonDialog commonDialog;
    private Handler mHandler;
    /**
     * Shared by all branches and overwritten right before each launch.
     */
    private Intent intent;

    @Override
    public View getInflater() {
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        context = this;

        binding.titleLayout.titleTv.setText(R.string.txt_mine_setting);
        binding.titleLayout.backLayout.setOnClickListener(this);

        binding.accountSecurityLayout.setOnClickListener(this);//帐号安全
        binding.authorizeLayout.setOnClickListener(this);//空间认证授权
        binding.permissionLayout.setOnClickListener(this);//授权管理


        //通用项
        binding.commonUseDevice.setOnClickListener(this);//通用设备
        binding.homeItemCard.setOnClickListener(this);//首页卡片
        binding.voiceAssistantCb.setOnClickListener(this);//语音助手
        binding.userSettingsClearCache.setOnClickListener(this);//缓存清理
        binding.userSettingsAbout.setOnClickListener(this);

        //隐私安全
        binding.privacyAgreement.setOnClickListener(this);
        binding.informationCollection.setOnClickListener(this);
        binding.threeSdk.setOnClickListener(this);//三方sdk共享信息
        binding.settingComplaintRl.setOnClickListener(this);//信息安全投诉
        binding.button.setOnClickListener(this);
        binding.secretLayout.setOnClickListener(this);

        // These rows keep their listeners but are hidden, and a GONE view receives no clicks.
        binding.accountSecurityLayout.setVisibility(View.GONE);
        binding.secretLayout.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        binding.button.setVisibility(View.GONE);
        // Fixed text in code, not read from package info.
        binding.versionTv.setText("V3.3.0");
    }

    @Override
    public void onClick(View view) {
        // Ids with no case here, such as authorize, permission, device, card, voice, button and
        // secret, do nothing.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.account_security_layout:
                if (ClickCountUtil.isFastClick()) {
                    // A logged-in user opens AccountSecurityActivity with request code 10057;
                    // otherwise WstLoginHandler starts login with an empty argument.
                    if (WstSpHandler.isLogin()) {
                        intent = new Intent(activity, AccountSecurityActivity.class);
                        startActivityForResult(intent, 10057);
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
                // falls through to the complaint page handling

            case R.id.setting_complaint_rl:
                // Launches only when ClickCountUtil.isFastClick() returns true; otherwise the tap
                // is dropped.
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, TouristSecurityComplaintActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.privacy_agreement:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, TouristWebActivity.class);
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/zhaiyao.html");
                    startActivity(intent);
                }
                break;

            case R.id.information_collection:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, TouristWebActivity.class);
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/person.html");
                    startActivity(intent);
                }
                break;

            case R.id.three_sdk:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, TouristWebActivity.class);
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/gxqd.html");
                    startActivity(intent);
                }
                break;
            case R.id.user_settings_about:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, TouristAboutWstActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.user_settings_clear_cache:
                if (ClickCountUtil.isFastClick()) {
                    showClearCache();
                }
                break;
        }
    }

    /**
     * setCancelAble(false) means only the two buttons close the dialog. The showing check stops a
     * second tap from rebuilding it. OK clears the cache through CommUtil and shows a toast;
     * cancel does nothing.
     */
    private void showClearCache() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false)
                    .setContentText("要清除所有缓存数据吗？")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onOkClick(View view) {
                            CommUtil.clearAppCache(activity);
                            WstToastUtil.showToast(activity, "已清除缓存");

                        }

                        @Override
                        public void onCancelClick(View view) {

                        }
                    }, "取消", "确定").build();
        }
    }


    /**
     * Dismissing a dialog that is still showing before the activity is gone avoids Android's
     * leaked-window error.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

}
