/*
 * Builds the settings screen: initView wires each row to onClick, and initData and onResume show
 * the bottom button only while WstSpHandler.isLogin() is true. onClick gates every row with
 * ClickCountUtil.isFastClick(), and some rows also require isLogin() before opening their screen.
 * Two rows share one CommonDialog: one clears the app cache, and the other posts the current token
 * through logOutToken, calls wstLogOut(false) and closes the screen. onActivityResult closes this
 * screen with RESULT_OK when the account or device screen reports RESULT_OK, which passes the
 * outcome to whoever opened it.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.FirstSettingPopupWindow;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySettingBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Set in getInflater; initView and every visibility update read views through it, so
     * getInflater must run before them.
     */
    public ActivitySettingBinding binding;

    private Activity activity;
    private Context context;

    /**
     * Reused by each click branch; it only holds the most recently built intent and carries no
     * state between clicks.
     */
    private Intent intent;
    /**
     * Created in initData and handed to WstRestClient in logOutToken, so a logout request depends
     * on initData having run first.
     */
    private Handler mHandler;

    /**
     * One instance, created lazily, is shared by the logout prompt and the clear-cache prompt.
     * Each caller rebuilds it only when it is not showing, so a second tap while one prompt is
     * open changes nothing.
     */
    private CommonDialog commonDialog;
    private FirstSettingPopupWindow settingPopupWindow;

    @Override
    public View getInflater() {
        // The inflated root is returned to the base class, which shows it as the content view.
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Both fields point at this activity; they are used as the context for intents, dialogs
        // and toasts.
        activity = this;
        context = this;

        // 标题
        binding.titleLayout.titleTv.setText(R.string.txt_mine_setting);

        // 返回键
        binding.titleLayout.backLayout.setOnClickListener(this);

        // 账号与安全
        binding.accountSecurityLayout.setOnClickListener(this);

        // 授权管理
        binding.authorizeLayout.setOnClickListener(this);

        // 系统权限设置
        binding.permissionLayout.setOnClickListener(this);

        // 常用设备管理
        binding.commonUseDevice.setOnClickListener(this);

        // 应用功能置顶
        binding.homeItemCard.setOnClickListener(this);

        // 语音交互
        binding.voiceAssistantCb.setOnClickListener(this);
        // 清除缓存
        binding.userSettingsClearCache.setOnClickListener(this);
        // 关于皖事通 
        binding.userSettingsAbout.setOnClickListener(this);
        // 隐私政策
        binding.privacyAgreement.setOnClickListener(this);
        // 个人信息收集清单
        binding.informationCollection.setOnClickListener(this);
        // 第三方
        binding.threeSdk.setOnClickListener(this);

        // 安全投诉跳转
        binding.settingComplaintRl.setOnClickListener(this);
        // 退出登录
        binding.button.setOnClickListener(this);
        // 个人隐私
        binding.secretLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);

        // Hides the button entirely (GONE, not INVISIBLE) for a visitor who is not logged in, so
        // it takes no layout space.
        if (WstSpHandler.isLogin()) {
            binding.button.setVisibility(View.VISIBLE);
        } else {
            binding.button.setVisibility(View.GONE);
        }

        //版本号
        binding.versionTv.setText("V3.3.0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the initData check so the button appears or disappears after returning from
        // another screen where the login state may have changed.
        if (WstSpHandler.isLogin()) {
            binding.button.setVisibility(View.VISIBLE);
        } else {
            binding.button.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every branch except back_layout does nothing unless ClickCountUtil.isFastClick() returns
        // true. The account, authorize, device and secret rows also need isLogin(); otherwise they
        // call startWstLogin("") instead of opening their screen.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;

            case R.id.account_security_layout:
                if (ClickCountUtil.isFastClick()) {
                    if (WstSpHandler.isLogin()) {
                        intent = new Intent(activity, AccountSecurityActivity.class);
                        // Request code 10057 is matched in onActivityResult, where a RESULT_OK
                        // reply closes this screen too.
                        startActivityForResult(intent, 10057);
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
                break;

            case R.id.authorize_layout:
                if (ClickCountUtil.isFastClick()) {
                    if (WstSpHandler.isLogin()) {
                        intent = new Intent(activity, ServiceAuthorizeListActivity.class);
                        startActivity(intent);
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
                break;

            // Unlike the account rows, this row, the card row, about, complaint and the three
            // document rows open without any isLogin() check.
            case R.id.permission_layout:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, SystemPermissionActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.common_use_device:
                if (ClickCountUtil.isFastClick()) {
                    if (WstSpHandler.isLogin()) {
                        intent = new Intent(activity, CommonUseDeviceActivity.class);
                        // Request code 10026 is the second code handled in onActivityResult.
                        startActivityForResult(intent, 10026);
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }

                }
                break;
            case R.id.home_item_card:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, HomeItemCardActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.user_settings_clear_cache:
                if (ClickCountUtil.isFastClick()) {
                    showClearCache();
                }
                break;
            case R.id.user_settings_about:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, AboutWstActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.privacy_agreement:
                if (ClickCountUtil.isFastClick()) {
                    // The three document rows differ only in the address put under extra_url;
                    // CrossActivity reads that extra to choose the page it shows.
                    intent = new Intent(activity, CrossActivity.class);
                    String url = "https://www.service-portal.example/wst-ds/userProtocol/zhaiyao.html";
                    intent.putExtra("extra_url", url);
                    startActivity(intent);
                }
                break;

            case R.id.information_collection:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, CrossActivity.class);
                    String url = "https://www.service-portal.example/wst-ds/userProtocol/person.html";
                    intent.putExtra("extra_url", url);
                    startActivity(intent);
                }
                break;
            case R.id.three_sdk:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, CrossActivity.class);
                    String url = "https://www.service-portal.example/wst-ds/userProtocol/gxqd.html";
                    intent.putExtra("extra_url", url);
                    startActivity(intent);
                }
                break;

            case R.id.setting_complaint_rl:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, SecurityComplaintActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.secret_layout:
                if (ClickCountUtil.isFastClick()) {
                    if (WstSpHandler.isLogin()) {
                        intent = new Intent(activity, SecretSettingActivity.class);
                        startActivity(intent);
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
                break;
            case R.id.button:
                if (ClickCountUtil.isFastClick()) {
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(activity);
                    }
                    if (!commonDialog.isShowing()) {
                        // Non-cancelable, so the prompt can only be left through one of its two
                        // buttons, "取消" or "确认".
                        commonDialog.setCancelAble(false)
                                .setContentText("是否退出？")
                                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                    @Override
                                    public void onOkClick(View view) {
                                        if (ClickCountUtil.isFastClick()) {
                                            // Runs before wstLogOut(false) so that
                                            // WstSpHandler.getToken() is read before logout
                                            // handling starts; the toast is shown without waiting
                                            // for the request's reply.
                                            logOutToken();
                                            WstToastUtil.showToast(activity, "退出成功");

                                            new WstLoginHandler(activity).wstLogOut(false);
                                            //退出成功后，关闭页面
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onCancelClick(View view) {
                                    }
                                }, "取消", "确认")
                                .build();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Casts msg.obj to SoapResult and ignores it; returning false lets the Handler's own
        // handleMessage run as well.
        SoapResult soapResult = (SoapResult) msg.obj;
        return false;
    }

    //注销token
    private void logOutToken() {
        // A single form field, token, taken from WstSpHandler, is posted to /v2/loginoutLongToken.
        // mHandler and the code 4097 are passed along, and the reply is handed back through
        // handleMessage.
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v2/loginoutLongToken", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4097);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, and any request code other than 10057 or 10026, is
        // ignored. Both handled codes propagate RESULT_OK upward and close this screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10057:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 10026:
                    setResult(RESULT_OK);
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    //清除缓存
    private void showClearCache() {
        // Reuses the shared dialog with new text and a new listener. Confirming calls
        // CommUtil.clearAppCache and shows a toast, and the screen stays open.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        if (!commonDialog.isShowing()) {
            commonDialog.setCancelAble(false)
                    .setContentText("要清除所有缓存数据吗？")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onCancelClick(View view) {
                        }

                        @Override
                        public void onOkClick(View view) {
                            CommUtil.clearAppCache(activity);
                            WstToastUtil.showToast(activity, "已清除缓存");
                        }
                    }, "取消", "确定").build();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses only a prompt that is still visible, so the dialog is not left attached to a
        // destroyed activity.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }
}
