/*
 * Drives a two-mode form for sending either a message (type "1") or a complaint (type "2") to a
 * department. initView reads the launch intent to pick the mode and wires clicks and length caps;
 * initData fills defaults and requests the complaint-type dictionary. The department comes back
 * from CCObjectActivity through onActivityResult, and the public/not-public choice comes from a
 * wheel popup. On the submit button the form is validated, posted to one of two endpoints, and
 * each WstRestClient reply comes back to handleMessage on the shared handler under a request code
 * (4259, 4260, 4261). binding, activity and handler must be set before the other methods run.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.hall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseWheelWindow;
import com.iflytek.oshall.ahzwfw.data.model.ConsultTypeInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityComplaintConsultationBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.hall.ConsultTypeAdapter;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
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
import java.util.Objects;

/**
 * 留言信访页面
 */
public class ComplaintConsultationActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Set to this in initView; toasts, the loading dialog and the wheel popup are built from it,
     * so initData depends on initView having run first.
     */
    private Activity activity;
    public ActivityComplaintConsultationBinding binding;
    private ChooseWheelWindow chooseWheelWindow;
    private ConsultTypeAdapter consultTypeAdapter;
    private Handler handler;
    private Intent intent;

    private List<String> list;
    private List<String> listDm;
    private WstLoadingDialog mLoadingDialog;
    /**
     * Options shown by the wheel popup, filled in initData; the first entry is the text that maps
     * to openState "0".
     */
    private List<String> openList;
    /**
     * Same list instance is handed to ConsultTypeAdapter in initView and refilled in place by
     * doGetDict, so the adapter and the submit code see the same items and their click flags.
     */
    private List<ConsultTypeInfo> consultTypeList = new ArrayList<>();

    /**
     * Chooses which labels, which validation branch and which endpoint onClick uses; set both by
     * the mode buttons and by the launch intent.
     */
    private String type = "1"; // 1:留言 2:信访
    private String objectNumber = ""; // 部门唯一标识
    private String objectNumberType = ""; // 部门唯一标识类型
    private String objectTypeCode = "";
    /**
     * Filled from the launch intent or from CCObjectActivity's result, and sent as the first
     * submit value; the mode switches do not reset it.
     */
    private String objectCode = ""; // 部门/职能编码
    private String typeCode = "";
    /**
     * Kept in step with the ccOpen text by initPPWOpen and reset to "0" on every mode switch,
     * since both switches set the label back to "公开".
     */
    private String openState = "0"; // 是否公开 0:公开 1:不公开
    /**
     * Becomes true only after a successful submit reply; onClick then ignores the submit button,
     * so a second post cannot be sent while the activity is finishing.
     */
    private Boolean isRequest = false; // 是否已提交成功

    /**
     * 切换信访
     */
    private void changeComplain() {
        // 切换左侧标签文字
        binding.ccObjectLeft.setText(R.string.cc_object1);
        binding.ccStyleLeft.setText(R.string.cc_style1);
        binding.ccTitleLeft.setText(R.string.cc_title1);
        binding.ccContentLeft.setText(R.string.cc_content_left1);
        binding.ccPeopleLeft.setText(R.string.cc_people_left1);
        // 清空部分控件
        binding.ccObjectRight.setText("");
        // Only object, title and content are cleared; the name and contact fields keep what the
        // user typed across mode switches.
        binding.ccTitleRight.setText("");
        binding.ccContentRight.setText("");

        // Mode "2" routes the submit button through the complaint checks and submitCP.
        type = "2";
        binding.ccOpen.setText("公开");
        openState = "0";
        WstLogUtil.d("open:" + openState);
    }

    /**
     * 切换留言
     */
    private void changeConsultation() {
        // 切换左侧标签文字
        binding.ccObjectLeft.setText(R.string.cc_object);
        binding.ccStyleLeft.setText(R.string.cc_style);
        binding.ccTitleLeft.setText(R.string.cc_title);
        binding.ccContentLeft.setText(R.string.cc_content_left);
        binding.ccPeopleLeft.setText(R.string.cc_people_left);
        // 清空部分控件
        binding.ccObjectRight.setText("");
        // As in changeComplain, the name and contact fields are left untouched.
        binding.ccTitleRight.setText("");
        binding.ccContentRight.setText("");

        // Mode "1" routes the submit button through the message checks and submitCO.
        type = "1";
        binding.ccOpen.setText("公开");
        openState = "0";
        WstLogUtil.d("open:" + openState);
    }

    /**
     * 信访类型点击
     */
    private void consultTypeClick() {
        // Called after each successful dictionary load; setOnItemClickListener replaces any
        // earlier listener, so repeated loads do not stack handlers.
        binding.checkType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes consultTypeList directly, which works because the adapter was
                // given that same list.
                if (position > consultTypeList.size()) {
                    return;
                }
                // The selected state lives on the model item, not the view, so the complaint
                // submit later reads it by scanning consultTypeList; the adapter only swaps the
                // image.
                if (consultTypeList.get(position).getClick()) {
                    consultTypeList.get(position).setClick(false);
                    consultTypeAdapter.changeImage(view, false);
                } else {
                    consultTypeList.get(position).setClick(true);
                    consultTypeAdapter.changeImage(view, true);
                }
            }
        });
    }

    /**
     * 获取信访类型成功
     */
    private void doGetDict(JsonArray jsonArray) {

        // A null array leaves the current list and adapter unchanged.
        if (jsonArray == null) {
            return;
        }
        int length = jsonArray.size();
        // Cleared in place rather than replaced so the adapter's reference stays valid.
        if (consultTypeList != null) {
            consultTypeList.clear();
        }
        // If an element fails to parse, the items parsed so far stay in the list, and setData and
        // the click listener are skipped.
        try {
            for (int i = 0; i < length; i++) {
                // Each array element is mapped onto ConsultTypeInfo by Gson's field-name matching.
                ConsultTypeInfo consultTypeInfo = new Gson().fromJson(jsonArray.get(i), ConsultTypeInfo.class);
                consultTypeList.add(consultTypeInfo);
            }
            consultTypeAdapter.setData(consultTypeList);
            consultTypeClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取信访类型
     */
    private void getConsultType() {
        // Asks the dictionary service for the "tslx" entries with an empty dm; the reply reaches
        // handleMessage as what 4261, so handler must already exist.
        Map<String, String> map = new HashMap<>();
        map.put("lxjp", "tslx");
        map.put("dm", "");
        WstRestClient.getInstance()
                .apiRequest("/dict/getDictionary", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 4261);
    }


    /**
     * 是否公开选择弹框
     */
    private void initPPWOpen() {
        // The popup is created once and reused on later taps.
        if (Objects.equals(chooseWheelWindow, null)) {
            chooseWheelWindow = new ChooseWheelWindow(activity);
        }
        // Skips a tap while the popup is already open, so it is not shown twice.
        if (!chooseWheelWindow.isShowing()) {
            chooseWheelWindow.setList(openList).setCompleteClick(new ChooseWheelWindow.CompleteClick() {

                @Override
                public void onClick(String option) {
                    binding.ccOpen.setText(option);
                    // openState comes from the chosen text: "公开" gives "0", any other option (here
                    // "不公开") gives "1".
                    if ("公开".equals(binding.ccOpen.getText().toString())) {
                        openState = "0";
                    } else {
                        openState = "1";
                    }
                }
            }).showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 提交咨询
     */
    private void submitCO(String... strings) {
        // Null or fewer than seven values makes this return without a request or a loading dialog;
        // the value order must match the keys below.
        int length = 0;
        if (strings != null) {
            length = strings.length;
        }
        if (length < 7) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("consultObjectCode", strings[0]); // 咨询部门编码
        map.put("consultObjectName", strings[1]); // 咨询部门名称
        map.put("consultTitle", strings[2]); // 咨询标题
        map.put("consultContent", strings[3]); // 咨询内容
        map.put("openState", strings[4]); // 是否公开
        map.put("consultMan", strings[5]); // 咨询人
        map.put("telephone", strings[6]); // 联系方式
        // Both loginName and token are taken from WstSpHandler.getToken().
        map.put("loginName", WstSpHandler.getToken()); // 用户认证信息
        map.put("xzqh", WstSpHandler.getUpDm()); // 区划代码
        map.put("token", WstSpHandler.getToken()); // 用户认证信息
        // The dialog exists only after initData; it is dismissed in the 4259 branch of
        // handleMessage.
        if (!Objects.equals(mLoadingDialog, null) && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        // The reply is posted to handler as what 4259.
        WstRestClient.getInstance()
                .apiRequest("/zmhd/saveConsult", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 4259);
    }

    /**
     * 提交信访
     */
    private void submitCP(String... strings) {
        // The caller in onClick passes eight values, the eighth being the comma-joined complaint
        // type values read at index 7.
        int length = 0;
        if (strings != null) {
            length = strings.length;
        }
        if (length < 7) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("complainObjectCode", strings[0]); // 投诉部门编码
        map.put("complainObjectName", strings[1]); // 投诉部门名称
        map.put("complainTitle", strings[2]); // 投诉标题
        map.put("complainContent", strings[3]); // 投诉内容
        map.put("openState", strings[4]); // 是否公开
        map.put("complainMan", strings[5]); // 投诉人
        map.put("telephone", strings[6]); // 联系方式
        map.put("complainType", strings[7]); // 投诉类型
        map.put("loginName", WstSpHandler.getToken()); // 用户认证信息
        map.put("xzqh", WstSpHandler.getUpDm()); // 区划代码
        map.put("token", WstSpHandler.getToken()); // 用户认证信息
        // Dismissed again in the 4260 branch of handleMessage.
        if (!Objects.equals(mLoadingDialog, null) && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        // The reply is posted to handler as what 4260.
        WstRestClient.getInstance()
                .apiRequest("/zmhd/saveComplain", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 4260);
    }

    /**
     * 监听TextView的字数限制
     */
    private void txtChangeListener() {
        // Each watcher caps its field: on overflow it toasts, cuts the text to the limit and puts
        // the cursor at the end, since setText moves it. For example, pasting 230 characters into
        // content leaves the first 200; the setText call fires the watcher again, but at length
        // 200 the check fails, so it does not loop.
        binding.ccContentRight.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Together with the 20-character minimum checked on submit, content ends up
                // between 20 and 200 characters.
                if (s.length() > 200) {
                    WstToastUtil.showToast(activity, "内容最多支持输入200个字符");
                    binding.ccContentRight.setText(s.subSequence(0, 200));
                    binding.ccContentRight.setSelection(200);
                }
            }
        });
        // Same capping, for the title at 50 characters.
        binding.ccTitleRight.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 50) {
                    WstToastUtil.showToast(activity, "标题最多支持输入50个字符");
                    binding.ccTitleRight.setText(s.subSequence(0, 50));
                    binding.ccTitleRight.setSelection(50);
                }
            }
        });
        // Same capping, for the name at 10 characters.
        binding.ccPeopleRight.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 10) {
                    WstToastUtil.showToast(activity, "姓名最多支持输入10个字符");
                    binding.ccPeopleRight.setText(s.subSequence(0, 10));
                    binding.ccPeopleRight.setSelection(10);
                }
            }
        });
        // Same capping, for the contact at 20 characters; the stored phone set in initData also
        // passes through this watcher.
        binding.ccContactRight.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                WstLogUtil.d("长度： " + s.length());
                if (s.length() > 20) {
                    WstToastUtil.showToast(activity, "联系方式最多支持输入20位");
                    binding.ccContactRight.setText(s.subSequence(0, 20));
                    binding.ccContactRight.setSelection(20);
                }
            }
        });
    }

    @Override
    public View getInflater() {
        // binding is assigned only here, and every other method reads it, so this must run before
        // initView and initData.
        binding = ActivityComplaintConsultationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what carries the request code given to apiRequest, and msg.obj is cast to SoapResult in
        // each branch.
        switch (msg.what) {
            case 4259: // 提交咨询
                // The dialog is dismissed before any outcome is handled, so it never stays up
                // after a reply.
                if (!Objects.equals(mLoadingDialog, null) && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                SoapResult consult = (SoapResult) msg.obj;
                // On success, RESULT_OK tells the caller a message was filed, and the activity
                // closes.
                if (consult.isFlag()) {
                    isRequest = true;
                    WstToastUtil.showToast(activity, "提交咨询成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Error "402" means the session is gone: the user is logged out with
                    // wstLogOut(false) and the page closes.
                    if ("402".equals(consult.getErrorName())) { // 用户被踢
                        WstToastUtil.showToast(activity, "您的账号在另一台设备登录，请重新登录");
                        new WstLoginHandler(activity).wstLogOut(false);
                        finish();
                    } else if ("403".equals(consult.getErrorName())) { // token过期
                        // For "403", a server-supplied text is preferred; a blank one falls back
                        // to the fixed expiry message.
                        if (WstStringUtils.isNotBlank(consult.getData())) {
                            WstToastUtil.showToast(activity, consult.getData());
                        } else {
                            WstToastUtil.showToast(activity, "您的登录信息已经过期，请重新登录");
                        }
                        new WstLoginHandler(activity).wstLogOut(false);
                        finish();
                    } else if ("DATA_REPEAT".equals(consult.getErrorName()) || "300".equals(consult.getErrorCode())) {
                        WstToastUtil.showToast(activity, "咨询标题重复，请更换");
                    } else {
                        // Any other failure also leaves isRequest false, so the user can retry.
                        WstToastUtil.showToast(activity, "提交咨询失败，请重试");
                    }
                }
                break;
            // Same outcome handling as 4259, with complaint wording.
            case 4260: // 提交信访
                if (!Objects.equals(mLoadingDialog, null) && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                SoapResult complain = (SoapResult) msg.obj;
                if (complain.isFlag()) {
                    isRequest = true;
                    WstToastUtil.showToast(activity, "提交投诉成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if ("402".equals(complain.getErrorName())) { // 用户被踢
                        WstToastUtil.showToast(activity, "您的账号在另一台设备登录，请重新登录");
                        new WstLoginHandler(activity).wstLogOut(false);
                        finish();
                    } else if ("403".equals(complain.getErrorName())) { // token过期
                        if (WstStringUtils.isNotBlank(complain.getData())) {
                            WstToastUtil.showToast(activity, complain.getData());
                        } else {
                            WstToastUtil.showToast(activity, "您的登录信息已经过期，请重新登录");
                        }
                        new WstLoginHandler(activity).wstLogOut(false);
                        finish();
                    } else if ("DATA_REPEAT".equals(complain.getErrorName()) || "300".equals(complain.getErrorCode())) {
                        WstToastUtil.showToast(activity, "投诉标题重复，请更换");
                    } else {
                        WstToastUtil.showToast(activity, "提交投诉失败，请重试");
                    }
                }
                break;
            case 4261: // 获取信访类型
                SoapResult d = (SoapResult) msg.obj;
                // getData() must be a JSON array string; anything else throws here and is caught,
                // so doGetDict does not run. Unlike the submit cases, flag is not checked.
                try {
                    JsonArray jsonArray = new JsonParser().parse(d.getData()).getAsJsonArray();
                    doGetDict(jsonArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Returning false also lets the Handler run its own handleMessage, which for a plain
        // Handler does nothing.
        return false;
    }

    @Override
    public void initData() {
        // Needs activity from initView; submitCO and submitCP show this dialog only if it exists.
        mLoadingDialog = new WstLoadingDialog(activity);
        // Prefilled with the stored phone; the user can still edit it, and it must pass
        // CommUtil.isPhone on submit.
        binding.ccContactRight.setText(WstSpHandler.getUserPhone());
        openList = new ArrayList<>();
        openList.add("公开");
        openList.add("不公开");

        // Department type label and three fixed identifier fields set on every start.
        binding.ccObjectTypeRight.setText("部门");
        objectNumber = "0327432ecc3d48218d14709c4df7d25d";
        objectNumberType = "2";
        objectTypeCode = "2";

        // Asynchronous; the type grid stays empty until the 4261 reply is parsed.
        getConsultType();
    }

    @Override
    public void initView() {
        // activity and handler are assigned first because the dictionary request, dialogs and
        // listeners set up later use them.
        activity = this;
        // Handler(Callback) binds to the calling thread's looper and routes every reply to
        // handleMessage.
        handler = new Handler(this);

        binding.titleBack.setOnClickListener(this);

        binding.ccConsultation.setOnClickListener(this);
        binding.ccComplain.setOnClickListener(this);

        binding.ccObjectRight.setOnClickListener(this);
        binding.ccBtn.setOnClickListener(this);

        binding.ccOpen.setOnClickListener(this);

        intent = getIntent();

        // A logged-in user's stored name is prefilled; otherwise only a hint is shown.
        if (WstSpHandler.isLogin()) {
            binding.ccPeopleRight.setText(WstSpHandler.getName());
        } else {
            binding.ccPeopleRight.setHint("请输入姓名");
        }

        // 信访/留言页面要展示哪个页面
        if (!Objects.equals(intent, null)) {
            // mine_type "ask" opens message mode; any other value, including a missing extra,
            // opens complaint mode. A null intent leaves type at its "1" default without touching
            // the views.
            String type = intent.getStringExtra("mine_type");
            if ("ask".equals(type)) {
                this.type = "1";
                binding.ccTxt.setTextColor(getResources().getColor(R.color.color_288ff4));
                binding.ccImg.setVisibility(View.VISIBLE);
                binding.cccTxt.setTextColor(getResources().getColor(R.color.color_9d9d9d));
                binding.cccImg.setVisibility(View.GONE);
                binding.ccForm.setVisibility(View.GONE);
                binding.checkBox.setVisibility(View.VISIBLE);
                binding.tvLine3.setVisibility(View.VISIBLE);
                // changeConsultation clears ccObjectRight, so the prefilled department below must
                // be set after this call, not before.
                changeConsultation();
                // 判断是否传入了咨询业务
                if (!Objects.equals(intent.getStringExtra("type"), null)) {
                    binding.ccObjectRight.setText(intent.getStringExtra("sxmc"));
                    binding.ccObjectTypeRight.setText("部门");
                    objectCode = intent.getStringExtra("objectCode");
                } else {
                    binding.ccObjectRight.setText("");
                }
            } else {
                this.type = "2";
                binding.ccTxt.setTextColor(getResources().getColor(R.color.color_9d9d9d));
                binding.ccImg.setVisibility(View.GONE);
                binding.cccTxt.setTextColor(getResources().getColor(R.color.color_288ff4));
                binding.cccImg.setVisibility(View.VISIBLE);
                binding.ccForm.setVisibility(View.VISIBLE);
                binding.checkBox.setVisibility(View.GONE);
                binding.tvLine3.setVisibility(View.GONE);
                changeComplain();
            }
        }

        // Built after the mode setup and before any dictionary reply can arrive on this thread, so
        // doGetDict always finds the adapter.
        consultTypeAdapter = new ConsultTypeAdapter(this, consultTypeList);
        binding.checkType.setAdapter(consultTypeAdapter);
        txtChangeListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 监听从选择部门后返回的数据
        if (resultCode == RESULT_OK && requestCode == 10042) {
            if (Objects.equals(data, null)) {
                return;
            }
            // The name is shown in the field, and its code is kept for the submit call.
            binding.ccObjectRight.setText(data.getStringExtra("object")); // 部门名称
            objectCode = data.getStringExtra("objectCode"); // 部门编码
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each input-related case first hides the soft keyboard; failures there are ignored so the
        // action still runs.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.cc_consultation: // 留言
                this.type = "1";
                try {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.ccConsultation.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {

                }
                // Same tab styling as the message branch in initView.
                binding.ccTxt.setTextColor(getResources().getColor(R.color.color_288ff4));
                binding.ccImg.setVisibility(View.VISIBLE);
                binding.cccTxt.setTextColor(getResources().getColor(R.color.color_9d9d9d));
                binding.cccImg.setVisibility(View.GONE);
                binding.ccForm.setVisibility(View.GONE);
                binding.checkBox.setVisibility(View.VISIBLE);
                binding.tvLine3.setVisibility(View.VISIBLE);
                changeConsultation();
                break;
            case R.id.cc_complain: // 信访
                this.type = "2";
                try {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.ccComplain.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {

                }
                // Same tab styling as the complaint branch in initView.
                binding.ccTxt.setTextColor(getResources().getColor(R.color.color_9d9d9d));
                binding.ccImg.setVisibility(View.GONE);
                binding.cccTxt.setTextColor(getResources().getColor(R.color.color_288ff4));
                binding.cccImg.setVisibility(View.VISIBLE);
                binding.ccForm.setVisibility(View.VISIBLE);
                binding.checkBox.setVisibility(View.GONE);
                binding.tvLine3.setVisibility(View.GONE);
                changeComplain();
                break;
            case R.id.cc_object_right: // 咨询部门，跳转到选择部门页面
                try {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.ccObjectRight.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {

                }
                // This local intent shadows the field; the result returns through onActivityResult
                // with code 10042.
                Intent intent = new Intent(activity, CCObjectActivity.class);
                startActivityForResult(intent, 10042);
                break;
            case R.id.cc_open: // 是否公开
                try {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.ccOpen.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {

                }
                initPPWOpen();
                break;
            case R.id.cc_btn:
                // The submit runs only when isFastClick returns true and no earlier submit has
                // succeeded.
                if (ClickCountUtil.isFastClick()) {
                    if (!isRequest) {
                        // Checks run in order and the first failing one shows its toast and stops;
                        // for example, 19 content characters fail the length check even when the
                        // title is set.
                        if ("1".equals(type)) { // 留言
                            if (WstStringUtils.isBlank(binding.ccObjectRight.getText().toString())) {
                                WstToastUtil.showToast(activity, "请输入或选择咨询部门");
                            } else if (WstStringUtils.isBlank(binding.ccTitleRight.getText().toString())) {
                                WstToastUtil.showToast(activity, "请输入咨询标题");
                            } else if (WstStringUtils.isBlank(binding.ccContentRight.getText().toString())) {
                                WstToastUtil.showToast(activity, "请输入咨询内容");
                            } else if (binding.ccContentRight.getText().length() < 20) {
                                WstToastUtil.showToast(activity, "咨询内容不能少于20个字符");
                            } else if (WstStringUtils.isBlank(binding.ccPeopleRight.getText().toString())) {
                                WstToastUtil.showToast(activity, "请输入咨询人");
                            } else if (WstStringUtils.isBlank(binding.ccOpen.getText().toString())) {
                                WstToastUtil.showToast(activity, "请选择是否公开");
                            } else if (WstStringUtils.isBlank(binding.ccContactRight.getText().toString())) {
                                WstToastUtil.showToast(activity, "请输入联系方式");
                            } else if (!CommUtil.isPhone(binding.ccContactRight.getText().toString())) {
                                WstToastUtil.showToast(activity, "请输入正确的联系方式");
                            } else {
                                // Argument order must match the index-to-key mapping in submitCO.
                                submitCO(objectCode, binding.ccObjectRight.getText().toString(),
                                        binding.ccTitleRight.getText().toString(), binding.ccContentRight.getText().toString(),
                                        openState, binding.ccPeopleRight.getText().toString(), binding.ccContactRight.getText().toString());
                            }
                        } else { // 信访
                            // The complaint checks test "public" before the name, the reverse of
                            // the message branch.
                            if (WstStringUtils.isBlank(binding.ccObjectRight.getText().toString())) {
                                WstToastUtil.showToast(activity, "请输入或选择投诉部门");
                            } else if (WstStringUtils.isBlank(binding.ccTitleRight.getText().toString())) {
                                WstToastUtil.showToast(activity, "请输入投诉标题");
                            } else if (WstStringUtils.isBlank(binding.ccContentRight.getText().toString())) {
                                WstToastUtil.showToast(activity, "请输入投诉内容");
                            } else if (binding.ccContentRight.getText().length() < 20) {
                                WstToastUtil.showToast(activity, "投诉内容不能少于20个字符");
                            } else if (WstStringUtils.isBlank(binding.ccOpen.getText().toString())) {
                                WstToastUtil.showToast(activity, "请选择是否公开");
                            } else if (WstStringUtils.isBlank(binding.ccPeopleRight.getText().toString())) {
                                WstToastUtil.showToast(activity, "请输入投诉人");
                            } else if (WstStringUtils.isBlank(binding.ccContactRight.getText().toString())) {
                                WstToastUtil.showToast(activity, "请输入联系方式");
                            } else if (!CommUtil.isPhone(binding.ccContactRight.getText().toString())) {
                                WstToastUtil.showToast(activity, "请输入正确的联系方式");
                            } else {
                                // Selected type values are joined with commas: with A and C
                                // selected the loop builds "A,C," and the trim below leaves "A,C".
                                int length = consultTypeList.size();
                                String consultTypes = "";
                                for (int i = 0; i < length; i++) {
                                    if (consultTypeList.get(i).getClick()) {
                                        consultTypes = consultTypes + consultTypeList.get(i).getValue() + ",";
                                    }
                                }
                                // 去掉末尾的逗号
                                if (consultTypes.endsWith(",")) {
                                    consultTypes = consultTypes.substring(0, consultTypes.length() - 1);
                                }
                                // With no type selected the string is empty, so a toast is shown
                                // and no request is sent.
                                if (!WstStringUtils.isNotBlank(consultTypes)) {
                                    WstToastUtil.showToast(activity, "请选择投诉类型");
                                } else {
                                    submitCP(objectCode, binding.ccObjectRight.getText().toString(),
                                            binding.ccTitleRight.getText().toString(), binding.ccContentRight.getText().toString(),
                                            "1", binding.ccPeopleRight.getText().toString(), binding.ccContactRight.getText().toString(), consultTypes);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog and the popup are dismissed so neither outlives the activity's window.
        if (!Objects.equals(mLoadingDialog, null) && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (!Objects.equals(chooseWheelWindow, null) && chooseWheelWindow.isShowing()) {
            chooseWheelWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setScreenState(Boolean isTranslucentStatus, Boolean isDarkFont) {
        // The passed arguments are ignored; the base always receives translucent status with light
        // font.
        super.setScreenState(true, false);
    }
}
