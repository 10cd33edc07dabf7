/*
 * Collects a user's ID number, name and ID validity dates, checks them on the client and posts
 * them for server verification. If the server accepts them, it starts a face check and then asks
 * the server for the face result. The two text watchers enable the submit button only while both
 * text fields are non-blank. The date pickers keep the start date no later than the end date and
 * the end date no earlier than the start month. Both network calls reply through one Handler, with
 * message codes 4274 and 4164 that handleMessage switches on. A confirmed face result ends the
 * activity with RESULT_OK and the server's bizId.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseTimeWindow;
import com.iflytek.oshall.ahzwfw.databinding.ActivityVerifyIdCardBinding;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 身份证信息核验，核验通过后进行人脸认证
 */
public class IdCardVerifyActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    /**
     * Inflated in getInflater and read by every listener and request builder, so it must exist
     * before initData or initView touch any view.
     */
    public ActivityVerifyIdCardBinding binding;
    /**
     * Assigned in initView and used as the Context for toasts, dialogs, the keyboard helper and
     * the face flow; the loading dialog built in initData also receives it.
     */
    private Activity activity;
    /**
     * Receives the replies of both requests; this activity is the callback, so replies land in
     * handleMessage.
     */
    private Handler mHandler;
    private WstLoadingDialog loadingDialog;
    private ChooseTimeWindow chooseTimeWindow;
    /**
     * Starts as the intent's "bizId" and is replaced by the bizId in a successful verification
     * reply, so the face-result request sends the server's value.
     */
    private String bizId;
    private String businessType;
    /**
     * Sent only with the face-result request.
     */
    private String mToken;
    //证件长期有效标志
    private boolean longTimeFlag;
    //是否未满16岁
    private boolean isToYoung = false;

    /**
     * Inflates the view binding and hands its root to the base class as the content view.
     */
    @Override
    public View getInflater() {
        binding = ActivityVerifyIdCardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Creating the Handler with this as its Callback sends each server reply to handleMessage.
        mHandler = new Handler(this);
        loadingDialog = new WstLoadingDialog(activity);
        // Each extra stays null when absent, and null values are then put into the request maps
        // as-is.
        if (getIntent() != null) {
            bizId = getIntent().getStringExtra("bizId");
            businessType = getIntent().getStringExtra("businessType");
            mToken = getIntent().getStringExtra("token");
        }

        //姓名输入框监听
        binding.cardLayout.inputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the name clear icon only while the name is non-blank. It also recomputes the
            // submit button state from both fields, because either field can change it.
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable editable) {
                //姓名关闭按钮
                if (WstStringUtils.isNotBlank(binding.cardLayout.inputName.getText().toString())) {
                    binding.cardLayout.closeName.setVisibility(View.VISIBLE);
                } else {
                    binding.cardLayout.closeName.setVisibility(View.GONE);
                }

                //姓名和证件号都已输入时按钮可点击，否则置灰
                if (WstStringUtils.isNotBlank(binding.cardLayout.inputName.getText().toString()) && WstStringUtils.isNotBlank(binding.cardLayout.inputIdNumber.getText().toString())) {
                    // Both fields filled: orange background, white text and clickable. The else
                    // branch greys the button and makes it unclickable.
                    binding.cardLayout.cardButton.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.cardLayout.cardButton.setTextColor(getResources().getColor(R.color.white));
                    binding.cardLayout.cardButton.setClickable(true);
                } else {
                    binding.cardLayout.cardButton.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.cardLayout.cardButton.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.cardLayout.cardButton.setClickable(false);
                }
            }
        });

        //身份证输入框监听
        binding.cardLayout.inputIdNumber.addTextChangedListener(new TextWatcher() {
            // Same clear-icon and button rules as the name watcher, but triggered by edits to the
            // ID number field.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable editable) {
                // Governs only the ID number clear icon; the button block below is the same check
                // as in the name watcher.
                if (WstStringUtils.isNotBlank(binding.cardLayout.inputIdNumber.getText().toString())) {
                    binding.cardLayout.closeNumber.setVisibility(View.VISIBLE);
                } else {
                    binding.cardLayout.closeNumber.setVisibility(View.GONE);
                }
                //姓名和证件号都已输入时按钮可点击，否则置灰
                if (WstStringUtils.isNotBlank(binding.cardLayout.inputName.getText().toString()) && WstStringUtils.isNotBlank(binding.cardLayout.inputIdNumber.getText().toString())) {
                    binding.cardLayout.cardButton.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
                    binding.cardLayout.cardButton.setTextColor(getResources().getColor(R.color.white));
                    binding.cardLayout.cardButton.setClickable(true);
                } else {
                    binding.cardLayout.cardButton.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.cardLayout.cardButton.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.cardLayout.cardButton.setClickable(false);
                }
            }
        });

    }

    /**
     * Sets the activity reference and routes every tappable view to the single onClick below.
     */
    @Override
    public void initView() {
        activity=IdCardVerifyActivity.this;


        // Back, clear icons, both date rows, the long-term row and the submit button all share
        // this listener.
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.verify_info);

        binding.cardLayout.closeNumber.setOnClickListener(this);
        binding.cardLayout.closeName.setOnClickListener(this);

        binding.cardLayout.validityStartLayout.setOnClickListener(this);
        binding.cardLayout.validityEndLayout.setOnClickListener(this);

        //长期标志
        binding.cardLayout.longTimeLayout.setOnClickListener(this);
        //下一步
        binding.cardLayout.cardButton.setOnClickListener(this);


    }

    /**
     * Dispatches on view id. The date pickers and the submit are gated on
     * ClickCountUtil.isFastClick() returning true; the other cases run on every tap.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Ids that are not listed fall through with no action.
        switch (view.getId()) {

            case R.id.back_layout:
                //返回
                finish();
                break;
            case R.id.close_number:
                //证件号关闭按钮
                binding.cardLayout.inputIdNumber.setText("");
                break;
            case R.id.close_name:
                //姓名关闭按钮
                binding.cardLayout.inputName.setText("");
                break;
            case R.id.validity_start_layout:
                //选择起始时间
                if (ClickCountUtil.isFastClick()) {
                    // The keyboard is hidden for both inputs before the picker window opens over
                    // the layout.
                    SystemUtils.hideInput(activity, binding.cardLayout.inputIdNumber);
                    SystemUtils.hideInput(activity, binding.cardLayout.inputName);
                    showTimeDialog(binding.cardLayout.validityStartTv, "请选择证件有效期（起）", "start");

                }

                break;
            case R.id.validity_end_layout:
                //选择截止时间
                if (ClickCountUtil.isFastClick()) {
                    SystemUtils.hideInput(activity, binding.cardLayout.inputIdNumber);
                    SystemUtils.hideInput(activity, binding.cardLayout.inputName);
                    // While the long-term flag is set, tapping the end date row opens nothing, so
                    // no end date can be entered.
                    if (!longTimeFlag) {
                        showTimeDialog(binding.cardLayout.validityEndTv, "请选择证件有效期（止）", "end");
                    }

                }
                break;
            case R.id.long_time_layout:
                //长期标志
                longTimeFlag = !longTimeFlag;
                // Keeps the checkbox in step with the flag, since the tap lands on the surrounding
                // row.
                binding.cardLayout.longTimeCb.setChecked(longTimeFlag);
                // Turning the flag on clears any chosen end date; turning it off leaves the end
                // date empty until one is picked.
                if (longTimeFlag) {
                    //长期标志,去掉有效期截止时间
                    binding.cardLayout.validityEndTv.setText("");
                }
                break;
            case R.id.card_button:
                //提交身份信息核验
                if (ClickCountUtil.isFastClick()) {
                    // Read once here and both checked for blank and later sent as credentNo.
                    String inputNumber = binding.cardLayout.inputIdNumber.getText().toString();

                    // These checks run even though the button is unclickable while either field is
                    // blank.
                    if (WstStringUtils.isBlank(binding.cardLayout.inputIdNumber.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入证件号");
                        return;
                    }

                    if (WstStringUtils.isBlank(binding.cardLayout.inputName.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入姓名");
                        return;
                    }
                    //判断用户年龄是否小于16岁
                    if (inputNumber.length() == 18) {
                        // Only an 18-character number is checked. Characters 6 to 9 are parsed as
                        // a birth year and the current year is subtracted from it; for a year 15
                        // years back, 15 < 16 sets isToYoung. Any other length leaves the flag as
                        // the previous submit set it. A non-numeric slice is caught and also
                        // leaves the flag unchanged.
                        String IDBirthday = inputNumber.substring(6, 10);
                        try {
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(System.currentTimeMillis());
                            int year = cal.get(Calendar.YEAR);
                            int cardyear = Integer.parseInt(IDBirthday);
                            // Compares whole years only, so month and day of birth do not count.
                            if ((year - cardyear) < 16) {
                                isToYoung = true;
                            } else {
                                isToYoung = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                    // Case 1: both dates blank and not long-term. Only a user under 16 may go on
                    // without any validity dates; anyone else gets the toast.
                    if (WstStringUtils.isBlank(binding.cardLayout.validityStartTv.getText().toString())
                            && WstStringUtils.isBlank(binding.cardLayout.validityEndTv.getText().toString())
                            && !longTimeFlag) {
                        // Any other user hits the toast and return below.
                        if (!isToYoung) {
                            WstToastUtil.showCenterToast(activity, "请完善证件有效期");
                            return;
                        }
                    } else {
                        // Case 2: some date data was given, so a start date is always required.
                        if (WstStringUtils.isBlank(binding.cardLayout.validityStartTv.getText().toString())) {
                            WstToastUtil.showCenterToast(activity, "请完善证件有效期");
                            return;
                        }

                        // The end date may be blank only when the long-term flag is set. For
                        // example, a start date plus long-term passes, and a start date alone
                        // fails.
                        if (WstStringUtils.isBlank(binding.cardLayout.validityEndTv.getText().toString()) && !longTimeFlag) {
                            WstToastUtil.showCenterToast(activity, "请完善证件有效期");
                            return;
                        }
                    }

                    // Reached only after every check above passes; the request result comes back
                    // as message 4274.
                    idCardVerify(inputNumber);

                }
                break;
        }
    }

    /**
     * 身份证审核
     *
     * @param idCardNumber 身份证号
     */
    private void idCardVerify(String idCardNumber) {
        // The loading dialog is shown only while the activity is not finishing. It is dismissed
        // when any reply reaches handleMessage.
        if (loadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        // Field names are what the endpoint reads. Dates are the yyyy-MM-dd text set by the
        // picker, or an empty string if none was picked.
        HashMap<String, String> params = new HashMap<>();
        params.put("bizId", bizId);
        //添加姓名和证件号
        params.put("credentNo", idCardNumber);
        params.put("userName", binding.cardLayout.inputName.getText().toString());
        params.put("beginDate", binding.cardLayout.validityStartTv.getText().toString());
        params.put("endDate", binding.cardLayout.validityEndTv.getText().toString());
        // longExpire is "1" for long-term and an empty string otherwise, not "0".
        params.put("longExpire", longTimeFlag ? "1" : "");
        params.put("businessType", businessType);
        // Posts the form through the client's body-encrypting call and routes the reply to
        // mHandler with what = 4274.
        WstRestClient.getInstance().apiBodyEncryptRequest("/v3/user/checkModifyPhoneForFour", HttpMethod.POST_FORM, "1", params, ResponseType.RESULT_JSON, mHandler, 4274);

    }


    /**
     * 生物识别
     * 获取人脸验证结果
     * @param certId certId
     */
    private void faceVerifyResult(String certId) {

        // Sends the face flow's authCode as authId, along with the token and the bizId updated by
        // the verification reply.
        Map<String, String> params = new HashMap<>();
        params.put("token", mToken);
        params.put("businessType", businessType);
        params.put("bizId", bizId);
        params.put("authId", certId);
        // Uses the plain apiRequest; the reply arrives as what = 4164. No loading dialog is shown
        // for this call.
        WstRestClient.getInstance().apiRequest("/v3/user/getFaceCertificateStateAllNew", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, mHandler, 4164);

    }

    /**
     * Handles both server replies on the Handler's thread. It dismisses the loading dialog first,
     * so every reply closes it. It returns false in every path.
     */
    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Both request types deliver a SoapResult in obj; a null obj ends in the failure toast of
        // its case.
        SoapResult result = (SoapResult) message.obj;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        switch (message.what) {
            // Verification reply. Success needs errCode "200" and a JSON object in data. Any other
            // shape, including "200" with no data object, ends in the generic network toast below.
            case 4274:
                //身份证校验返回
                if (result != null && result.getResultJson() != null) {
                    JsonObject jObj = result.getResultJson();
                    if (jObj.get("errCode") != null && jObj.get("errCode").isJsonPrimitive()) {
                        //状态码
                        String errMsgCode = jObj.get("errCode").getAsString();
                        // errCode is compared as a string, so a numeric 200 in the JSON also
                        // matches after getAsString.
                        if ("200".equals(errMsgCode)) {
                            //校验成功返回
                            if (jObj.get("data") != null && jObj.get("data").isJsonObject()) {
                                JsonObject dataObj = jObj.get("data").getAsJsonObject();
                                // Missing fvtoken or key stay empty strings and are still passed
                                // to the face flow.
                                String faceVerifyToken = "";
                                String faceKey = "";

                                if (dataObj.get("fvtoken") != null && dataObj.get("fvtoken").isJsonPrimitive()) {
                                    faceVerifyToken = dataObj.get("fvtoken").getAsString();
                                }
                                if (dataObj.get("key") != null && dataObj.get("key").isJsonPrimitive()) {
                                    faceKey = dataObj.get("key").getAsString();
                                }
                                // Overwrites the field, so the later face-result request uses the
                                // server's bizId.
                                if (dataObj.get("bizId") != null && dataObj.get("bizId").isJsonPrimitive()) {
                                    bizId = dataObj.get("bizId").getAsString();
                                }

                                //跳人脸识别
                                new WstFaceHandler(activity, "").setFaceInfo_YC(faceVerifyToken, faceKey).setServiceSource_YC(false).startFace_YC(new WstFaceImp() {
                                    // Only a non-blank authCode triggers the face-result request;
                                    // otherInfo and authMsg are ignored.
                                    @Override
                                    public void onSuccess(String authCode, String authMsg, String otherInfo) {
                                        if (WstStringUtils.isNotBlank(authCode)) {
                                            faceVerifyResult(authCode);
                                        }
                                    }

                                    // A cancelled face check does nothing, and the user stays on
                                    // this screen to retry.
                                    @Override
                                    public void onCancel(String authMsg) {
                                    }
                                });

                                // Returns early so the generic network toast is not shown after
                                // the face flow starts.
                                return false;
                            }
                        } else {
                            //校验失败返回
                            if (jObj.get("errMsg") != null && jObj.get("errMsg").isJsonPrimitive()) {
                                // Non-200 replies show the server's errMsg. Without an errMsg they
                                // fall through to the network toast.
                                WstToastUtil.showCenterToast(activity, jObj.get("errMsg").getAsString());
                                return false;
                            }
                        }
                    }
                }
                // Reached by any malformed verification reply.
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;

            // Face-result reply: only errCode "200" counts as success. Every other outcome shows
            // the failure toast and keeps the activity open.
            case 4164:
                //生物识别
                if (result != null && result.getResultJson() != null) {
                    JsonObject jObj = result.getResultJson();
                    if (jObj.get("errCode") != null && jObj.get("errCode").isJsonPrimitive()) {
                        //状态码
                        String errMsgCode = jObj.get("errCode").getAsString();
                        if ("200".equals(errMsgCode)) {
                            //成功返回
                            Intent intent = new Intent();
                            // The result intent carries bizId only when data holds it; otherwise
                            // RESULT_OK is returned with an empty intent.
                            if (jObj.get("data") != null && jObj.get("data").isJsonObject()) {
                                JsonObject dataObj = jObj.get("data").getAsJsonObject();
                                // This local shadows the bizId field, so the field is not changed
                                // here.
                                String bizId = "";
                                if (dataObj.get("bizId") != null && dataObj.get("bizId").isJsonPrimitive()) {
                                    bizId = dataObj.get("bizId").getAsString();
                                    intent.putExtra("bizId", bizId);
                                }
                            }
                            // Hands the verified bizId back to the caller and closes this screen.
                            setResult(RESULT_OK, intent);
                            finish();
                            return false;
                        }
                    }
                }
                // Covers a null result, a missing errCode and any non-200 code.
                WstToastUtil.showCenterToast(activity, "认证失败");
                break;
            default:
                break;
        }
        // Returning false lets the Handler run its own handleMessage too, which for this plain
        // Handler does nothing.
        return false;
    }

    /**
     * 选择时间弹窗
     *
     * @param textView       取值对象
     * @param titleDateStart 选择框标题
     * @param type           validityStartTv：start;  validityEndTv：end;
     */
    private void showTimeDialog(TextView textView, String titleDateStart, String type) {
        //最小时间 70年前
        Calendar startDate = Calendar.getInstance();
        // Today's year, month and day seed both range bounds below.
        startDate.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH is zero-based, so it pairs directly with Calendar.set.
        int currentYear = startDate.get(Calendar.YEAR);
        int currentMonth = startDate.get(Calendar.MONTH);
        int currentDay = startDate.get(Calendar.DATE);

        // Lower bound of the wheel; only its date fields are set in the branches below.
        Calendar sDate = Calendar.getInstance();

        // End picker lower bound. If a start date exists, an earlier year or month starts at day 1
        // of that start month. A start in the current month starts on the start day itself. With
        // no start date, the bound is 1 January, seventy years before this year.
        if ("end".equals(type)) {
            //如果是截止日期选择时，输入起始日期后，要以起始时间进行跟随变化
            String startText = binding.cardLayout.validityStartTv.getText().toString();

            // The start text is expected as yyyy-MM-dd, the same format the completion callback
            // writes.
            if (WstStringUtils.isNotBlank(binding.cardLayout.validityStartTv.getText().toString())) {
                Calendar startDate2 = Calendar.getInstance();
                // The year and month read here drive the same-month comparison below.
                startDate2.setTimeInMillis(TimeUtil.stringTimeToLong(startText, "yyyy-MM-dd"));
                int startYear = startDate2.get(Calendar.YEAR);
                int startMonth = startDate2.get(Calendar.MONTH);
                // For example, a start date in March of an earlier year makes the lower bound
                // March 1 of that year. A start date in the current month keeps its exact day.
                if (currentYear != startYear || currentMonth != startMonth) {
                    //与当前日期不在同一年月
                    sDate.set(startYear, startMonth, 1);
                } else {
                    //与当前日期在同一年月
                    sDate.setTimeInMillis(TimeUtil.stringTimeToLong(startText, "yyyy-MM-dd"));
                }

            } else {
                // No start date yet: fall back to the same seventy-year floor as the start picker.
                sDate.set(currentYear - 70, 0, 1);

            }

        } else {
            // The start picker always uses the seventy-year floor.
            sDate.set(currentYear - 70, 0, 1);

        }

        //最大时间：起始日期选择时为截止日期或当天，截止日期选择时为50年后
        Calendar endDate3 = Calendar.getInstance();
        // Upper bound. The start picker stops at the chosen end date, or at today when no end date
        // is set. The end picker stops at December 1, fifty years ahead, since month 11 is
        // December.
        if ("start".equals(type)) {
            //如果是起始日期选择时，已输入截止日期则以截止日期为上限
            String startText = binding.cardLayout.validityEndTv.getText().toString();

            // Keeps the start date from passing an already chosen end date.
            if (WstStringUtils.isNotBlank(binding.cardLayout.validityEndTv.getText().toString())) {
                endDate3.setTimeInMillis(TimeUtil.stringTimeToLong(startText, "yyyy-MM-dd"));

            } else {
                // A start date with no end date is capped at today.
                endDate3.set(currentYear, currentMonth, currentDay);

            }

        } else {
            // The end picker ignores the long-term flag here because onClick never opens it while
            // the flag is set.
            endDate3.set(currentYear + 50, 11, 1);

        }

        // One picker window is built lazily and reused for both fields, with its settings
        // reapplied on each open.
        if (chooseTimeWindow == null) {
            chooseTimeWindow = new ChooseTimeWindow(activity);
        }
        // A second tap while the window is open does nothing, so the range and target field are
        // not swapped mid-selection.
        if (!chooseTimeWindow.isShowing()) {
            // The wheel starts at the field's current text; an empty field gives it an empty
            // string.
            chooseTimeWindow
                    .setCancelable(false)
                    .setTitleString(titleDateStart)

                    .setShowTimeType(true, true, true, false, false, false)
                    .setDividerColor(getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_c3c3c3))
                    .setRangDate(sDate, endDate3)
                    .setWheelTime(textView.getText().toString(), "yyyy-MM-dd")
                    .setCompleteClick(new ChooseTimeWindow.CompleteClick() {
                        @Override
                        public void onClick(String date) {
                            // The picker returns yyyy-MM-dd HH:mm:ss. It is cut to yyyy-MM-dd
                            // because the range parsing and the request both read that format.
                            if (WstStringUtils.isNotBlank(date)) {
                                // A blank selection is ignored, so the field keeps its previous
                                // value.
                                String dateFormat = WstDateUtil.getDate(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                                textView.setText(dateFormat);
                            }
                        }
                    }).showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        // Both windows are dismissed here so neither stays attached to the destroyed activity.
        super.onDestroy();
        //dialog消失
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The picker may never have been created, hence the null check before isShowing.
        if (chooseTimeWindow != null && chooseTimeWindow.isShowing()) {
            chooseTimeWindow.dismiss();
        }
    }
}
