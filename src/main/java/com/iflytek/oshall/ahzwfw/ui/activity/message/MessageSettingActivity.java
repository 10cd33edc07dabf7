/*
 * Edits one message category's do-not-disturb setting, identified by the messageId and
 * messageTitle intent extras. The setting is kept per user in preferences under the user id plus
 * "MESSAGE_FORMS", as a JSON list of MessageSaveBean entries keyed by formsId. initData loads that
 * JSON into userMessage, and changeUserMessage uses it to tick the checkbox. Checking the box asks
 * for confirmation before saving "true". Unchecking saves "false" at once. The order-manager row
 * opens MessageOrderActivity.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.MessageSaveBean;
import com.iflytek.oshall.ahzwfw.databinding.ActivityMessageSettingBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageSettingActivity extends MpaasBaseActivity implements View.OnClickListener {

    public ActivityMessageSettingBinding binding;
    private Activity activity;
    private Intent intent;
    /**
     * Read from the launching intent; messageId selects the stored entry, and messageTitle is used
     * only in the confirmation text.
     */
    private String messageId, messageTitle;
    /**
     * Created on the first check and reused afterwards.
     */
    private CommonDialog commonDialog;
    /**
     * JSON string read once in initData; each changeCheckBox call starts from this string.
     */
    private String userMessage;

    @Override
    public View getInflater() {

        binding = ActivityMessageSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {

        activity = this;
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.message_setting);

        binding.informCb.setOnClickListener(this);
        binding.orderManager.setOnClickListener(this);
        binding.noDisturbingCb.setOnClickListener(this);
        // Starts unchecked; only changeUserMessage can tick it, from stored data.
        binding.noDisturbingCb.setChecked(false);
    }

    @Override
    public void initData() {

        intent = getIntent();
        if (intent != null) {
            messageTitle = intent.getStringExtra("messageTitle");
            messageId = intent.getStringExtra("messageId");
        }

        // The key is prefixed with the user id, so each user on the device has a separate list.
        userMessage = WstPreferencesUtils.getString(activity, WstSpHandler.getUserId() + "MESSAGE_FORMS");
        changeUserMessage(userMessage);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.no_disturbing_cb:
                if (ClickCountUtil.isFastClick()) {
                    // A CheckBox toggles itself before onClick runs, so isChecked() here is the
                    // new state the user asked for.
                    if (binding.noDisturbingCb.isChecked()) {
                        if (commonDialog == null) {
                            commonDialog = new CommonDialog(activity);
                        }

                        if (!commonDialog.isShowing()) {
                            // Not cancelable, so the user must press a button: Cancel unchecks the
                            // box again, and OK saves "true".
                            commonDialog.setCancelAble(false)
                                    .setContentText("是否开启消息免打扰，开启后“"+messageTitle+"”新消息将无红点提醒")
                                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                        @Override
                                        public void onCancelClick(View v) {

                                            binding.noDisturbingCb.setChecked(false);
                                        }

                                        @Override
                                        public void onOkClick(View v) {
                                            changeCheckBox(userMessage, "message","true");
                                        }
                                    }, "取消", "确认").build();
                        }
                    } else {
                        // Turning the setting off needs no confirmation.
                        changeCheckBox(userMessage, "message","false");
                    }
                }
                break;
            case R.id.order_manager:
                if (ClickCountUtil.isFastClick()) {
                    startActivity(new Intent(activity, MessageOrderActivity.class));
                }
                break;
        }
    }

    private void changeUserMessage(String userMessage) {

        try {

            // A blank string means nothing is stored yet, so the box stays unchecked.
            if (WstStringUtils.isNotBlank(userMessage)) {

                List<MessageSaveBean> messageSaveBeanList = new Gson().fromJson(userMessage, new TypeToken<List<MessageSaveBean>>(){}.getType());
                if (messageSaveBeanList != null) {

                    int size = messageSaveBeanList.size();
                    for (int i = 0; i < size; i++) {

                        // Uses the first entry whose formsId equals messageId. A null messageId
                        // makes equals throw, and the catch below then leaves the box unchecked.
                        if (messageId.equals(messageSaveBeanList.get(i).getFormsId())) {

                            if (messageSaveBeanList.get(i).getMessageDetailInfo() != null) {
                                // Only the exact string "true" ticks the box; "false", a missing
                                // value or missing detail info all leave it unchecked.
                                if ("true".equals(messageSaveBeanList.get(i).getMessageDetailInfo().getMessage())) {
                                    binding.noDisturbingCb.setChecked(true);
                                }
                            }
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes isCheck into the entry for messageId, then saves the whole list back to preferences.
     * Only the key "message" is handled; any other key changes nothing in an existing entry, and a
     * new entry is added without detail info.
     */
    private void changeCheckBox(String userMessage, String key, String isCheck) {

        try {
            List<MessageSaveBean> messageSaveBeanList;
            if (WstStringUtils.isNotBlank(userMessage)) {

                messageSaveBeanList = new Gson().fromJson(userMessage, new TypeToken<List<MessageSaveBean>>(){}.getType());
                if (messageSaveBeanList != null) {

                    int size = messageSaveBeanList.size();
                    for (int i = 0; i < size; i++) {

                        if (messageId.equals(messageSaveBeanList.get(i).getFormsId())) {

                            // An existing entry with no detail info gets a new one, so its first
                            // update still records the value.
                            if (messageSaveBeanList.get(i).getMessageDetailInfo() != null) {
                                if ("message".equals(key)) {
                                    messageSaveBeanList.get(i).getMessageDetailInfo().setMessage(isCheck);
                                }
                            } else {

                                MessageSaveBean.MessageDetailInfo messageDetailInfo = new MessageSaveBean.MessageDetailInfo();
                                if ("message".equals(key)) {
                                    messageDetailInfo.setMessage(isCheck);
                                    messageSaveBeanList.get(i).setMessageDetailInfo(messageDetailInfo);
                                }
                            }

                            WstPreferencesUtils.setString(activity, WstSpHandler.getUserId() + "MESSAGE_FORMS", new Gson().toJson(messageSaveBeanList));
                            // Returning after the in-place update stops the append step below from
                            // adding a duplicate entry.
                            return;
                        }
                    }
                } else {
                    messageSaveBeanList = new ArrayList<>();
                }

            } else {
                messageSaveBeanList = new ArrayList<>();
            }

            // Runs when no entry matches. For example, stored entries for "A" plus messageId "B"
            // and isCheck "true" give two entries, the new one holding "true".
            MessageSaveBean messageSaveBean = new MessageSaveBean();
            messageSaveBean.setFormsId(messageId);
            MessageSaveBean.MessageDetailInfo messageDetailInfo = new MessageSaveBean.MessageDetailInfo();
            if ("message".equals(key)) {
                messageDetailInfo.setMessage(isCheck);
                messageSaveBean.setMessageDetailInfo(messageDetailInfo);
            }
            messageSaveBeanList.add(messageSaveBean);

            WstPreferencesUtils.setString(activity, WstSpHandler.getUserId() + "MESSAGE_FORMS", new Gson().toJson(messageSaveBeanList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a still-visible confirmation dialog so it does not outlive the activity.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }
}
