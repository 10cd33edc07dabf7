/*
 * Shows the tourist-mode About screen. getInflater builds the view binding, and initView registers
 * this activity as the click listener for the title back button and each info row. onClick then
 * routes by view id. The agreement, children's rules, history and filing rows open
 * TouristWebActivity with the page address in the "extra_url" extra. The user-service row sends
 * the same extra to CrossActivity, and the phone row shows a confirm dialog that opens the dialer.
 * initView relies on binding already having been set by getInflater.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.tourist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivityAboutWstBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;

/**
 * description: 游客
 */
public class TouristAboutWstActivity extends BaseUIActivity implements View.OnClickListener {

    /**
     * Assigned in getInflater and null until then; every view reference in this class goes through
     * it.
     */
    public ActivityAboutWstBinding binding;

    /**
     * Alias of this, set in initView and used as the Context for intents and the dialog, including
     * inside the anonymous dialog listener.
     */
    private Activity activity;
    /**
     * Created lazily on the first phone-row tap and then reused, so repeated taps share one dialog
     * object.
     */
    private CommonDialog commonDialog;
    /**
     * Shared by all page branches; each branch overwrites it just before launching, so it only
     * ever holds the most recent intent.
     */
    private Intent intent;

    @Override
    public View getInflater() {
        binding = ActivityAboutWstBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        activity = this;

        binding.titleLayout.titleTv.setText(R.string.me_about);
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.privacyAgreementLayout.setOnClickListener(this);
        binding.checkUpdateLayout.setOnClickListener(this);
        binding.feedBackLayout.setOnClickListener(this);
        binding.servicePhone.setOnClickListener(this);
        binding.secretHistoryLayout.setOnClickListener(this);
        binding.secretChildLayout.setOnClickListener(this);
        binding.beian.setOnClickListener(this);
        binding.userServiceLayout.setOnClickListener(this);

        // The version label is fixed text in code, not read from package info, so changing the app
        // version does not change what is shown here.
        binding.versionTv.setText("V3.3.0");

        // The update-check row is hidden even though it was given a click listener above.
        binding.checkUpdateLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        // Dispatches on view id; ids with no case here, such as the check-update or feedback rows,
        // fall out of the switch and do nothing.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.service_phone:
                if (commonDialog == null) {
                    commonDialog = new CommonDialog(activity);
                }
                // When the dialog is already showing, the tap is ignored, so a second tap cannot
                // rebuild the dialog on top of itself.
                if (!commonDialog.isShowing()) {
                    commonDialog.setContentText("拨打客服电话 12345")
                            .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                @Override
                                public void onOkClick(View view) {
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still places the call, so no call-phone permission
                                    // is involved.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:12345");
                                    intent.setData(data);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancelClick(View view) {

                                }
                            }, "取消", "拨打")
                            .build();
                }
                break;

            case R.id.privacy_agreement_layout:
                // Each page branch launches only when ClickCountUtil.isFastClick() returns true,
                // which throttles repeated taps; otherwise the tap is dropped.
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, TouristWebActivity.class);
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/index.html");
                    startActivity(intent);
                }
                break;

            case R.id.secret_child_layout:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, TouristWebActivity.class);
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/childrenRules.html");
                    startActivity(intent);
                }
                break;

            case R.id.secret_history_layout:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, TouristWebActivity.class);
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/history.html");
                    startActivity(intent);
                }
                break;

            case R.id.beian://备案
            {
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, TouristWebActivity.class);
                    intent.putExtra("extra_url", "https://beian.miit.gov.cn/#/home");
                    startActivity(intent);
                }
            }
            break;

            // Unlike the other page rows, this one targets CrossActivity, but it passes the page
            // through the same "extra_url" key.
            case R.id.user_service_layout:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/service.html");
                    startActivity(intent);
                }
                break;
        }


    }
}
