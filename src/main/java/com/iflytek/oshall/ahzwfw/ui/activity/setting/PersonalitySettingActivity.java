/*
 * Shows a personalization switch whose state lives on the server, lets the user flip it, and after
 * a successful switch-off may offer a one-time feedback popup. initData creates the Handler and
 * sends two requests: the switch state and the list of feedback reasons. Each request passes its
 * own code as the last argument to apiRequest, and handleMessage uses that code in msg.what to
 * pick the branch. The fields isChecked and reasonList are shared between the click handler, the
 * reply handler and showWindows. showWindows relies on reasonList having been filled by the
 * earlier reply.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.PersonalityWindow;
import com.iflytek.oshall.ahzwfw.data.model.CommonInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySettingPersonalityBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalitySettingActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    private WstLoadingDialog mLoadingDialog;
    public ActivitySettingPersonalityBinding binding;
    private Handler mHandler;
    private Intent intent;
    private Activity activity;
    private PersonalityWindow personalityWindow;
    private List<CommonInfo> reasonList;
    /**
     * Mirrors the switch. It is set from the query reply, flipped on each accepted click, and
     * flipped back when a set request fails.
     */
    private boolean isChecked = false;

    @Override
    public View getInflater() {
        binding = ActivitySettingPersonalityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Replies are delivered to this Handler, so it has to exist before either request is sent.
        mHandler = new Handler(this);
        querySwitch();
        getFeedBackList();
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.titleTv.setText(R.string.setting_personality);
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.switchCb.setOnClickListener(this);
        binding.cardNoticeRl.setOnClickListener(this);
        reasonList = new ArrayList<>();
        mLoadingDialog = new WstLoadingDialog(activity);
        personalityWindow = new PersonalityWindow(activity, reasonList, mLoadingDialog);
    }

    /**
     * The reply arrives as what 1117987 and only fills reasonList. No loading dialog is shown for
     * it.
     */
    private void getFeedBackList() {
        Map<String, String> params = new HashMap<>();
        WstRestClient.getInstance().apiRequest("/feature/findCheckbox", HttpMethod.GET,
                params, ResponseType.CUSTOM, mHandler, 1117987);
    }

    private void querySwitch() {
        // The dialog is shown only if it has already been created, and a second show is avoided
        // while one is visible.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("moduleType", "0");
        WstRestClient.getInstance().apiRequest("/feature/querySwitch", HttpMethod.POST_FORM,
                params, ResponseType.CUSTOM, mHandler, 4339);
    }

    /**
     * The state is "1" for on or "0" for off, and the reply arrives as what 4340.
     */
    private void setSwitch(String state) {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("moduleType", "0");
        params.put("state", state);
        WstRestClient.getInstance().apiRequest("/feature/setSwitch", HttpMethod.POST_FORM,
                params, ResponseType.CUSTOM, mHandler, 4340);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.switch_cb:
                // The click is acted on only when isFastClick returns true, so rapid repeat taps
                // do not send duplicate set requests.
                if (ClickCountUtil.isFastClick()) {
                    // isChecked is flipped before the request. The rows are redrawn from it only
                    // when reply 4340 succeeds; otherwise it is flipped back and the checkbox reset.
                    isChecked = !isChecked;
                    String s = isChecked ? "1" : "0";
                    setSwitch(s);
                }
                break;
            case R.id.card_notice_rl:
                if (ClickCountUtil.isFastClick()) {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    // Opens the web page in CrossActivity, passing the URL and the page title as
                    // extras.
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/card/cardBag/index.html#/cardExpiry");
                    intent.putExtra("serviceName", "证照到期提醒设置");
                    startActivity(intent);
                }
                break;
            default:
                break;

        }

    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every reply is read as a SoapResult, and any reply, including the reason list, closes
        // the loading dialog.
        SoapResult result = (SoapResult) msg.obj;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        switch (msg.what) {
            case 4339:
                if (result.isFlag()) {
                    String data = result.getData();
                    // Any data other than exactly "true" (null, "false", or other text) counts as
                    // off.
                    isChecked = "true".equals(data);
                    binding.switchCb.setChecked(isChecked);
                    // The notice row and its divider line are shown only while the switch is on.
                    binding.cardNoticeRl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    binding.twoLine.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                } else {
                    WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                }
                break;
            case 4340:
                if (result.isFlag()) {
                    String data = result.getData();
                    if ("true".equals(data)) {
                        binding.switchCb.setChecked(isChecked);
                        binding.cardNoticeRl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        binding.twoLine.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        if (isChecked) {
                            WstToastUtil.showCenterToast(activity, "个性化推荐已开启");
                        } else {
                            WstToastUtil.showCenterToast(activity, "个性化推荐已关闭");
                            // The feedback popup is offered only after a confirmed switch-off.
                            showWindows();
                        }
                    } else {
                        // The server answered but did not confirm. Example: the user turns the
                        // switch on, so isChecked becomes true and "1" is sent; here it goes back
                        // to false and the box is unchecked. The rows were never redrawn, so they
                        // need no reset.
                        isChecked = !isChecked;
                        binding.switchCb.setChecked(isChecked);
                        WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                    }
                } else {
                    isChecked = !isChecked;
                    binding.switchCb.setChecked(isChecked);
                    WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                }
                break;
            case 1117987:
                // A failed or blank reply leaves reasonList as it was. The list is refilled in
                // place with clear and addAll rather than replaced, so the same object that was
                // passed to the PersonalityWindow constructor keeps being used.
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    ArrayList<CommonInfo> feedbackList = new Gson().fromJson(result.getData(),
                            new TypeToken<List<CommonInfo>>() {
                            }.getType());
                    reasonList.clear();
                    reasonList.addAll(feedbackList);
                }
                break;
            case 1117988:
                if (result.isFlag()) {
                    WstToastUtil.showToast(activity, "感谢您的反馈");
                    // The popup is closed only after a successful save. If the save fails, it
                    // stays open.
                    if (personalityWindow.isShowing()) {
                        personalityWindow.dismiss();
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    private void showWindows() {
        // Any non-blank stored value means reasons were already submitted once, so the popup is
        // never shown again after that.
        String string = WstPreferencesUtils.getString(activity, "PERSONAL_REASON_SUBMIT");
        if (WstStringUtils.isNotBlank(string)) {
            return;
        }
        // If the reason list has not loaded or came back empty, there is nothing to choose from,
        // so no popup is shown.
        if (reasonList.size() == 0) {
            return;
        }
        if (personalityWindow == null) {
            personalityWindow = new PersonalityWindow(activity, reasonList, mLoadingDialog);
        }
        if (!personalityWindow.isShowing()) {
            // Submitting the popup stores the flag before sending the request. Because of this, a
            // failed save still prevents the popup from appearing again.
            personalityWindow.setCompleteClick(new PersonalityWindow.CompleteClick() {
                @Override
                public void onClick(String ids, String content) {
                    WstPreferencesUtils.setString(activity, "PERSONAL_REASON_SUBMIT", "1");
                    submitReasons(ids, content);
                }
            }).showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    private void submitReasons(String ids, String content) {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("ids", ids);
        params.put("content", content);
        WstRestClient.getInstance().apiRequest("/feature/saveFeedback", HttpMethod.POST_FORM,
                params, ResponseType.CUSTOM, mHandler, 1117988);
    }
}
