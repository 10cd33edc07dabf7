/*
 * About screen: it sets the title and version label, opens protocol and filing pages in
 * CrossActivity, and offers a dialog that dials the service number. The update row runs
 * MpaasUpgradeHandler when the network is up. updateApk sends the current versionCode to the
 * gateway; the reply comes back to handleMessage under code 4129. handleMessage reads six fields
 * from the JSON and hands them to DownloadAppHandler to show an update dialog, or shows a toast
 * saying the app is current when the flag is false.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.DownloadAppHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityAboutWstBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.UpdateUtils;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.upgrade.core.MpaasUpgradeHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * function：关于皖事通窗口
 */
public class AboutWstActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    public ActivityAboutWstBinding binding;
    private Activity activity;

    /**
     * Created in initData; updateApk sends its 4129 reply here.
     */
    private Handler mHandler;
    private long eventId = -1;
    /**
     * Shared by every link click and holds the last intent built.
     */
    private Intent intent;
    /**
     * Created on the first service-phone tap and reused afterwards.
     */
    private CommonDialog commonDialog;

    /**
     * Cleared after each handled 4129 reply.
     */
    private boolean isClickUpdate = false;

    @Override
    public View getInflater() {
        binding = ActivityAboutWstBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(Message msg) {
        SoapResult soapResult = (SoapResult) msg.obj;
        if (msg.what == 4129) {
            if (soapResult.isFlag()) {
                JsonParser jsonParser = new JsonParser();
                // getAsJsonObject throws if data is not a JSON object, and nothing here catches
                // it.
                JsonObject jsonObject = jsonParser.parse(soapResult.getData()).getAsJsonObject();
                //更新类型
                if (jsonObject.getAsJsonPrimitive("type") == null) {
                    return false;
                }
                String type = jsonObject.getAsJsonPrimitive("type").getAsString();
                if (jsonObject.getAsJsonPrimitive("url") == null) {
                    return false;
                }
                //下载url
                String url = jsonObject.getAsJsonPrimitive("url").getAsString();
                if (jsonObject.getAsJsonPrimitive("version") == null) {
                    return false;
                }
                //版本号，代表versionCode
                int verNo = Integer.parseInt(jsonObject.getAsJsonPrimitive("version").getAsString());
                if (jsonObject.getAsJsonPrimitive("notes") == null) {
                    return false;
                }
                //更新信息
                String desc = jsonObject.getAsJsonPrimitive("notes").getAsString();
                if (jsonObject.getAsJsonPrimitive("md5Length") == null) {
                    return false;
                }
                //md5
                String md5 = jsonObject.getAsJsonPrimitive("md5Length").getAsString();
                if (jsonObject.getAsJsonPrimitive("versionName") == null) {
                    return false;
                }
                //版本名称,外显android版本号
                String version = jsonObject.getAsJsonPrimitive("versionName").getAsString();
                //下载安装包
                DownloadAppHandler downloadAppHandler = new DownloadAppHandler(activity)
                        .setDownloadParam(type, desc, md5, verNo, version)
                        .setDownloadUrl(url);
                // Parameters and URL are set through the builder chain before the dialog is shown.
                downloadAppHandler.showUpdateDialog();
            } else {
                //已是最新版本
                WstToastUtil.showToast(this, "当前已是最新版本");
            }
            // Reached only when the flag is false or all six fields were present.
            isClickUpdate = false;
        }
        return false;
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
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
        binding.userServiceLayout.setOnClickListener(this);
        binding.beian.setOnClickListener(this);
        // A fixed label, not read from the package or UpdateUtils.
        binding.versionTv.setText("V3.3.0");
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.check_update_layout:
                //检查更新
                if (ClickCountUtil.isFastClick()) {
                    if (WstNetStateUtil.isNetworkConnected(activity)) {
                        //apk内核升级检查
                        MpaasUpgradeHandler mpaasUpgradeHandler = new MpaasUpgradeHandler(activity);
                        mpaasUpgradeHandler.checkNewVersion(false);
                    } else {
                        WstToastUtil.showToast(activity, "请先连接网络");
                    }
                }
                break;
            case R.id.privacy_agreement_layout:
                //隐私协议
                if (ClickCountUtil.isFastClick()) {
                    // Each link click overwrites the shared intent field with a fresh
                    // CrossActivity intent carrying its page address.
                    intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/index.html");
                    startActivity(intent);
                }
                break;
            case R.id.service_phone:
                //拨打客服电话
                if (commonDialog == null) {
                    commonDialog = new CommonDialog(activity);
                }
                // A tap while the dialog is showing does nothing; otherwise its text and buttons
                // are set again and build is called on every tap.
                if (!commonDialog.isShowing()) {
                    commonDialog.setContentText("拨打客服电话 12345")
                            .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                @Override
                                public void onOkClick(View v) {
                                    // ACTION_DIAL only opens the dialer with the number filled in
                                    // and places no call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:12345");
                                    intent.setData(data);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancelClick(View v) {
                                }
                            }, "取消", "拨打")
                            .build();
                }
                break;
            case R.id.secret_history_layout:
                //皖事通隐私政策
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/history.html");
                    startActivity(intent);
                }
                break;
            case R.id.secret_child_layout:
                //未成年人个人信息保护政策
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/childrenRules.html");
                    startActivity(intent);
                }
                break;
            case R.id.user_service_layout:
                //皖事通用户服务协议
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/service.html");
                    startActivity(intent);
                }
                break;
            case R.id.beian:
                //ICP备案查询
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", "https://beian.miit.gov.cn/#/home");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    //后台升级apk检查
    private void updateApk() {
        // The installed versionCode is sent as a decimal string under currentVersion.
        String version_code = String.valueOf(UpdateUtils.getVersionCode(AboutWstActivity.this));
        Map<String, String> params = new HashMap<>();
        //当前apk版本号(versionCode)
        params.put("currentVersion", version_code);
        // The reply is handled in handleMessage under the matching code 4129.
        WstRestClient.getInstance()
                .apiRequest("/appVersion/getLastedVersion", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4129);
    }

}
