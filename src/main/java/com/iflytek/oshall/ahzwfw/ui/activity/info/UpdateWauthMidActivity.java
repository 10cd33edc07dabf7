/*
 * Lets the user add ID-card validity dates to a name and ID number prefilled from the launching
 * Intent, then submits them to a gateway service. initData parses the "info" JSON extra and fills
 * read-only fields, and initView wires the listeners. The date pickers, the long-term toggle and
 * the agreement checkbox each call refreshCommitButton, which enables the confirm button only when
 * every field is filled and the agreement is ticked. On confirm, updateMid builds an SM3-signed,
 * SM4-encrypted payload and passes mHandler with MSG_UPDATE_MID to WstRestClient. handleMessage
 * then reads the SoapResult and, on success, returns RESULT_OK with result "success".
 */
package com.iflytek.oshall.ahzwfw.ui.activity.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseTimeWindow;
import com.iflytek.oshall.ahzwfw.data.model.AuthResponseData;
import com.iflytek.oshall.ahzwfw.databinding.ActivityUpdateMidBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.login.CommonUrlActivity;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.oshall.wst.base.utils.sm.Sm3Utils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UpdateWauthMidActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
  public ActivityUpdateMidBinding binding;
  private String type;
  /**
   * Parsed from the "info" extra; only its name and credential number are used, to prefill the two
   * read-only fields.
   */
  private AuthResponseData faceClient;
  /**
   * True while "long-term" is selected; the end-date picker is then ignored and the end date left
   * empty. It is kept in step with longTimeCb, which the validity checks read.
   */
  private boolean longTimeFlag;
  private ChooseTimeWindow chooseTimeWindow;
  private Activity activity;
  private Handler mHandler;
  private WstLoadingDialog mLoadingDialog;
  /**
   * Sent unchanged as the fvToken field of the signed certificate content.
   */
  private String fvtoken;

  @Override
  public View getInflater() {
    binding = ActivityUpdateMidBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void initData() {
    mHandler = new Handler(this);
    activity = this;
    mLoadingDialog = new WstLoadingDialog(this, "");
    type = getIntent().getStringExtra("type");
    fvtoken = getIntent().getStringExtra("fvtoken");
    // The "info" extra must hold AuthResponseData JSON; Gson returns null for a null string, which
    // the next line would dereference.
    faceClient = new Gson().fromJson(getIntent().getStringExtra("info"), AuthResponseData.class);
    binding.inputName.setText(faceClient.getName());
    binding.cardNumberTv.setText(faceClient.getCredentNo());
  }

  @Override
  public void setScreenState(Boolean lockCheck, Boolean lockCheckFlag) {
    // Ignores both arguments and always passes true, true to the base class.
    super.setScreenState(true, true);
  }

  private final String PRIVACY_AGREEMENT_ONE = "您知悉并同意皖事通按照";
  private final String PRIVACY_AGREEMENT_TWO = "《个人信息处理规则》";
  private final String PRIVACY_AGREEMENT_THREE = "实施个人信息处理并用于身份核验";

  /**
   * Builds the consent sentence from three parts, with only the middle part clickable; tapping it
   * opens CommonUrlActivity with the page address in the "url" extra.
   */
  private void initUserPriacy() {
    SpannableString secondString = new SpannableString(PRIVACY_AGREEMENT_TWO);
    secondString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Intent intent = new Intent(UpdateWauthMidActivity.this, CommonUrlActivity.class);
        intent.putExtra("url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/index.html");
        startActivity(intent);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(getResources().getColor(R.color.color_ff5000));
        ds.setUnderlineText(false);
      }
    }, 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.userprivacy.setText(PRIVACY_AGREEMENT_ONE);
    binding.userprivacy.append(secondString);
    binding.userprivacy.append(PRIVACY_AGREEMENT_THREE);
    // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
    binding.userprivacy.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public void initView() {
    initUserPriacy();

    binding.backLayout.setOnClickListener(this);
    binding.button.setOnClickListener(this);
    binding.closeName.setOnClickListener(this);
    binding.validityStartLayout.setOnClickListener(this);
    binding.validityEndLayout.setOnClickListener(this);
    binding.longTimeLayout.setOnClickListener(this);
    binding.agreeCheckoutBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        refreshCommitButton();
      }
    });
    // Name and ID number come from faceClient and are display-only.
    binding.inputName.setClickable(false);
    binding.inputName.setFocusable(false);
    binding.cardNumberTv.setClickable(false);
    binding.cardNumberTv.setFocusable(false);

  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.back_layout) {
      WstToastUtil.showCenterToast(activity, "已取消授权");
      finish();
    } else if (v.getId() == R.id.close_name) {
      binding.inputName.setText("");
    } else if (v.getId() == R.id.button) {
      //点击确定
      if (ClickCountUtil.isFastClick()) {
        // needEnableCommitButton already ran to enable the button; isValidInfo adds the rule that
        // the name must be longer than one character, so a one-character name enables the button
        // but is rejected here.
        if (!isValidInfo()) {
          WstToastUtil.showCenterToast(activity, "输入的身份信息不匹配，请确认后重新输入");
          return;
        }
        updateMid();
      }
    } else if (v.getId() == R.id.validity_start_layout) {
      // 证件有效期（起）
      if (ClickCountUtil.isFastClick()) {
        SystemUtils.hideInput(activity, binding.inputName);
        SystemUtils.hideInput(activity, binding.cardNumber);
        showTimeDialog(binding.validityStartTv, "请选择证件有效期（起）", "start");
      }
    } else if (v.getId() == R.id.validity_end_layout) {
      // 证件有效期（止）
      if (ClickCountUtil.isFastClick()) {
        //勾选长期后 点击不可用
        if (!longTimeFlag) {
          SystemUtils.hideInput(activity, binding.inputName);
          SystemUtils.hideInput(activity, binding.cardNumber);
          showTimeDialog(binding.validityEndTv, "请选择证件有效期（止）", "end");
        }
      }
    } else if (v.getId() == R.id.long_time_layout) {
      // 长期
      longTimeFlag = !longTimeFlag;
      binding.longTimeCb.setChecked(longTimeFlag);
      if (longTimeFlag) {
        // Clearing the text leaves the end date empty, so updateMid sends expDate as "".
        binding.validityEndTv.setHint("");
        binding.validityEndTv.setText("");
      } else {
        binding.validityEndTv.setHint("请选择");
      }
      // Toggling long-term can complete or break the required fields, so the button state is
      // re-evaluated.
      refreshCommitButton();
    }
  }

  /**
   * 点击确定按钮，客户信息输入校验
   */
  private boolean isValidInfo() {
    //姓名非空校验,长度大于1
    if (!(WstStringUtils.isNotBlank(binding.inputName.getText().toString()) && binding.inputName.getText().toString().length() > 1)) {
      return false;
    }

    //证件号 非空校验
    if (!WstStringUtils.isNotBlank(binding.cardNumberTv.getText().toString())) {
      return false;
    }

    // 证件有效期（起始）非空校验
    if (!WstStringUtils.isNotBlank(binding.validityStartTv.getText().toString())) {
      return false;
    }

    // 证件有效期（终止）非空校验，或已勾选长期
    return WstStringUtils.isNotBlank(binding.validityEndTv.getText().toString()) || binding.longTimeCb.isChecked();
  }

  /**
   * 信息输入是否完善，用于判断是否启用提交按钮
   */
  private boolean needEnableCommitButton() {
    //姓名非空校验
    if (!WstStringUtils.isNotBlank(binding.inputName.getText().toString())) {
      return false;
    }
    //证件号 非空校验
    if (!WstStringUtils.isNotBlank(binding.cardNumberTv.getText().toString())) {
      return false;
    }

    // 证件有效期（起始）非空校验
    if (!WstStringUtils.isNotBlank(binding.validityStartTv.getText().toString())) {
      return false;
    }

    // 证件有效期（终止）非空校验，或已勾选长期
    return WstStringUtils.isNotBlank(binding.validityEndTv.getText().toString()) || binding.longTimeCb.isChecked();

  }

  private void refreshCommitButton() {
    // Requires both complete fields and the agreement checkbox; otherwise the button is grey and
    // disabled.
    if (needEnableCommitButton() && binding.agreeCheckoutBox.isChecked()) {
      //调整下一步渐变色
      binding.button.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
      binding.button.setEnabled(true);
    } else {
      binding.button.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
      binding.button.setEnabled(false);
    }
  }

  /**
   * @param textView 设置显示控件
   * @param title    标题
   * @param type     start ：证件有效期（起始）  end：证件有效期（终止）
   */
  private void showTimeDialog(TextView textView, String title, String type) {
    Calendar date = Calendar.getInstance();
    date.setTimeInMillis(System.currentTimeMillis());
    final int year = date.get(Calendar.YEAR);
    final int month = date.get(Calendar.MONTH);
    final int day = date.get(Calendar.DAY_OF_MONTH);
    // 设置起始和终止时间
    Calendar startDate = Calendar.getInstance();
    // The end picker's range starts at the chosen start date if that date is in the current year
    // and month, or else on day 1 of the start date's month. With no start date, it falls back to
    // January 1 seventy years back.
    if ("end".equals(type)) {
      if (WstStringUtils.isNotBlank(binding.validityStartTv.getText().toString())) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.stringTimeToLong(binding.validityStartTv.getText().toString(), "yyyy-MM-dd"));
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        if (year == y && month == m) {
          startDate.setTimeInMillis(TimeUtil.stringTimeToLong(binding.validityStartTv.getText().toString(), "yyyy-MM-dd"));
        } else {
          startDate.set(y, m, 1);
        }
      } else {
        startDate.set(year - 70, 0, 1);
      }

    } else {
      startDate.set(year - 70, 0, 1);
    }
    Calendar endDate = Calendar.getInstance();
    // The start picker's range ends at the chosen end date, or at today if none is set. The end
    // picker's range ends on December 1 (month index 11) fifty years ahead.
    if ("start".equals(type)) {
      if (WstStringUtils.isNotBlank(binding.validityEndTv.getText().toString())) {
        endDate.setTimeInMillis(TimeUtil.stringTimeToLong(binding.validityEndTv.getText().toString(), "yyyy-MM-dd"));
      } else {
        endDate.set(year, month, day);
      }
    } else {
      endDate.set(year + 50, 11, 1);
    }
    /*****************通用选择时间弹框并且将选择的时间显示在textView上*******************/
    if (chooseTimeWindow == null) {
      chooseTimeWindow = new ChooseTimeWindow(activity);
    }
    if (!chooseTimeWindow.isShowing()) {
      chooseTimeWindow.setCancelable(false)
        .setTitleString(title)    //时间选择器标题
        .setShowTimeType(true, true, true, false, false, false)   //时间选择器显示范围（年月日时分秒），false 则不显示
        .setDividerColor(getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_c3c3c3))  //分割线颜色、字体颜色（选中项，未选中项）
        .setRangDate(startDate, endDate)     //日期选择器范围设置
        .setWheelTime(textView.getText().toString(), "yyyy-MM-dd")
        .setCompleteClick(new ChooseTimeWindow.CompleteClick() {
          @Override
          public void onClick(String time) {
            if (WstStringUtils.isNotBlank(time)) {
              // The picker returns "yyyy-MM-dd HH:mm:ss"; only the date part is shown, and
              // refreshCommitButton runs because a required field may now be filled.
              String timeData = WstDateUtil.getDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
              textView.setText(timeData);
              refreshCommitButton();
            }
          }
        })  /*****确定按钮回调******/
        .showAtLocation(binding.getRoot(), 0, 0, 0);
    }
  }

  /**
   * Passed as the request's message code and matched against msg.what in handleMessage to route
   * the response.
   */
  private static final int MSG_UPDATE_MID = 1111185;

  private void updateMid() {
    // The loading dialog is shown only while the activity is alive and not already showing it.
    if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
      if (!mLoadingDialog.isShowing()) {
        mLoadingDialog.show();
      }
    }
    Map<String, Object> certMap = new HashMap<>();
    // Dates go out in yyyyMMdd form, with the dashes stripped from the shown yyyy-MM-dd text.
    certMap.put("effDate", binding.validityStartTv.getText().toString().replaceAll("-", ""));
    certMap.put("expDate", binding.validityEndTv.getText().toString().replaceAll("-", ""));
    certMap.put("fvToken", fvtoken);
    certMap.put("appId", "YOUR_APP_ID");
    certMap.put("orgCode", "YOUR_ORG_CODE");
    certMap.put("bizSeq", "YOUR_BIZ_SEQ");
    certMap.put("presentOrgCode", "3400");

    // A UUID without dashes, 32 hex characters, so each request's content, and with it its digest,
    // differs.
    certMap.put("randomNumber", UUID.randomUUID().toString().replaceAll("-", ""));
    String certificateContent = new Gson().toJson(certMap);
    // The SM3 digest covers this exact JSON string. The same string is sent as
    // netCertificateContent, so it must not be rebuilt between signing and sending.
    String certificateSign = Sm3Utils.encrypt(certificateContent);
    Map<String, Object> netCertificateMap = new HashMap<>();
    netCertificateMap.put("netCertificateContent", certificateContent);
    netCertificateMap.put("netCertificateSign", certificateSign);
    String netCertificateData = new Gson().toJson(netCertificateMap);
    // The wrapper JSON is encrypted with SM4 in CBC mode using SM4Utils' key and IV, and becomes
    // the single form field updateMidRequest.
    netCertificateData = SM4Utils.encryptData_CBC(netCertificateData, SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV);
    Map<String, String> params = new HashMap<>();
    params.put("updateMidRequest", netCertificateData);
    WstRestClient.getInstance().apiRequest("/uccp/v1/netCertificate/resetMidByFvtokenAndvalidInfo  ", HttpMethod.POST_FORM, "1", params, ResponseType.RESULT_JSON, mHandler, MSG_UPDATE_MID);
  }

  @Override
  public boolean handleMessage(@NonNull Message msg) {
    // The loading dialog is dismissed for any incoming message before routing.
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }
    SoapResult result = (SoapResult) msg.obj;
    if (msg.what == MSG_UPDATE_MID) {
      //  更新mid
      if (result != null && result.getResultJson() != null) {
        JsonObject jsonObject = result.getResultJson();
        if (jsonObject.get("errCode") != null) {
          // errCode 20000 is success: the toast text depends on type (empty for an unlisted type),
          // and the caller receives RESULT_OK with result "success".
          if ("20000".equals(jsonObject.get("errCode").getAsString())) {
            String msgContent = "";
            if ("login".equals(type)) {
              msgContent = "信息已完善，请重新登录";
            } else if ("verify".equals(type)) {
              msgContent = "信息已完善，请重新验证";
            } else if ("card".equals(type)) {
              msgContent = "信息已完善，请重新打开电子证照";
            } else if ("level4".equals(type)) {
              msgContent = "信息已完善，请重新认证";
            } else if ("check".equals(type)) {
              msgContent = "核验成功，请返回重新认证";
            }
            WstToastUtil.showCenterToast(activity, msgContent);
            Intent intent = new Intent();
            intent.putExtra("result", "success");
            setResult(RESULT_OK, intent);
            finish();
            return false;
          }else if ("70024".equals(jsonObject.get("errCode").getAsString())) {
            WstToastUtil.showCenterToast(activity, "输入的身份信息不匹配，请确认后重新输入");
            return false;
          } else if ("20039".equals(jsonObject.get("errCode").getAsString()) && "login".equals(type)) {
            WstToastUtil.showCenterToast(activity, "账号不存在");
            return false;
          }
        }
      }
      // Reached for a null result, a missing errCode or any unhandled code.
      WstToastUtil.showCenterToast(activity, "核验失败，请重新提交");
      return false;
    }
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismisses any dialog or picker still attached to the finishing activity so its window is not
    // leaked.
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }
    if (chooseTimeWindow != null && chooseTimeWindow.isShowing()) {
      chooseTimeWindow.dismiss();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key finishes without setResult, so the caller receives the default RESULT_CANCELED
    // after the cancellation toast.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      WstToastUtil.showCenterToast(activity, "已取消授权");
      finish();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
