/*
 * Offers alternative identity-verification routes (Alipay, the WAuth app and a security password)
 * and reports the outcome through a WstOtherFaceImp callback taken from ImpInstanceHandler.
 * initView reads the intent extras (showPwd, fvtoken and a JSON AuthResponseData), builds the
 * option list and wires the clicks. Every option first needs the agreement checkbox ticked, then
 * shows a CommonDialog whose OK button acts on the shared mCode field. Network calls go through
 * WstRestClient with a numeric tag, and the replies come back through the WeakHandler into
 * handleMessageInternal, which routes them by that tag. The Alipay route completes when a VIEW
 * intent carrying bizNo arrives in onNewIntent, while the WAuth and password routes complete in
 * their SDK callbacks.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.face;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WeakHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSecurityPwdHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstWauthHandler;
import com.iflytek.oshall.ahzwfw.core.logic.DataLogic;
import com.iflytek.oshall.ahzwfw.data.event.FaceStatusEvent;
import com.iflytek.oshall.ahzwfw.data.model.AuthResponseData;
import com.iflytek.oshall.ahzwfw.data.model.FaceOtherData;
import com.iflytek.oshall.ahzwfw.databinding.ActivityFaceOtherCheckBinding;
import com.iflytek.oshall.ahzwfw.impl.WauthOtherImp;
import com.iflytek.oshall.ahzwfw.impl.WstOtherFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstSecurityPwdImp;
import com.iflytek.oshall.ahzwfw.impl.WstWauthImp;
import com.iflytek.oshall.ahzwfw.ui.activity.face.optimized.FaceJsonHelper;
import com.iflytek.oshall.ahzwfw.ui.activity.info.UpdateWauthMidActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.setting.AccountSecurityActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.face.FaceCheckAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the fixed option rows and as the two-button listener for every
 * confirmation dialog, so a single onOkClick handles all dialogs and relies on mCode to know which
 * one was shown.
 */
public class FaceOtherCheckActivity extends MpaasBaseActivity implements View.OnClickListener, CommonDialog.ButtonTwoListener {


    /**
     * HTML snippet rendered through Html.fromHtml in setUpView so that the highlighted word is
     * drawn in the accent colour.
     */
    private static final String MYSELF = "请确保为您<font color = '#ff5000'>本人</font>操作:";
    /**
     * These four constants are the only values ever written to mCode, and onOkClick switches on
     * them to decide what the OK button of the current dialog does.
     */
    private static final String ALIPAY_CODE = "alipay_code";
    private static final String WAUTH_CODE = "wauth_code";
    private static final String NO_SAFE_PWD = "no_safe_pwd";
    private static final String OPEN_SAFE_PWD = "open_safe_pwd";
            /**
             * Plain prefix of the agreement line; setPrivacyAgreement appends
             * PRIVACY_AGREEMENT_THREE after it as a clickable span.
             */
            private static final String PRIVACY_AGREEMENT_ONE = "我已阅读并同意";
    private static final String PRIVACY_AGREEMENT_THREE = "《实人认证功能授权协议》";
    private ActivityFaceOtherCheckBinding binding;
    private DataLogic dataLogic;
    private WeakHandler weakHandler;
    /**
     * Only the exact value "1" shows the password row; it is also passed to DataLogic when the
     * option list is built.
     */
    private String isShowPwd;
    /**
     * Sent with the Alipay requests and the WAuth start, and compared with the accessToken
     * returned by noticeCertify before that route counts as a success.
     */
    private String fvtoken;
    /**
     * Parsed from the faceAuth extra; Gson returns null for a null string, so each use is
     * null-checked. It supplies the list order, sendFaceImg and existMid.
     */
    private AuthResponseData faceClient;
    private FaceCheckAdapter faceCheckAdapter;
    /**
     * May be null, so every notification first checks for it.
     */
    private WstOtherFaceImp otherFaceImp;
    private CommonDialog commonDialog;
    /**
     * Set immediately before each showConfirmDialog call, so it always names the dialog currently
     * on screen; it is never reset on cancel.
     */
    private String mCode = "";
    /**
     * Stays empty unless faceAuth carried a non-blank sendFaceImg; it is passed to the WAuth
     * handler as the save-face tag.
     */
    private String wauthTag = "";
    /**
     * Becomes "1" once UpdateWauthMidActivity returns a non-blank result, which lets
     * startWAuthBefore skip that screen on the next attempt.
     */
    private String midTag = "";
    private FaceJsonHelper jsonHelper = new FaceJsonHelper();

    @Override
    public View getInflater() {
        binding = ActivityFaceOtherCheckBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Takes the callback out of the shared holder and clears the slot, so the holder keeps no
        // reference; a later screen must store its own callback.
        otherFaceImp = ImpInstanceHandler.getInstance().getOtherFaceImp();
        ImpInstanceHandler.getInstance().setOtherFaceImp(null);
        dataLogic = new DataLogic(this, weakHandler);
        // Replies are forwarded only while the activity is neither finishing nor destroyed, so
        // responses that arrive late are dropped.
        weakHandler = new WeakHandler(this, new WeakHandler.MessageHandler<FaceOtherCheckActivity>() {
            @Override
            public void handleMessage(FaceOtherCheckActivity owner, Message msg) {
                if (owner != null && owner.isActivityAlive()) {
                    owner.handleMessageInternal(msg);
                }
            }
        });
        // Runs after dataLogic exists, because setFaceChoseList asks it for the option list.
        getIntentData();
        setPrivacyAgreement();
    }

    private boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }


    /**
     * If the intent is null the fields keep their defaults: the password row stays hidden and
     * faceClient stays null.
     */
    private void getIntentData() {

        Intent intent = getIntent();
        if (intent != null) {
            isShowPwd = intent.getStringExtra("showPwd");
            fvtoken = intent.getStringExtra("fvtoken");
            String faceAuth = intent.getStringExtra("faceAuth");
            faceClient = new Gson().fromJson(faceAuth, AuthResponseData.class);
        }
        setUpView();
        setFaceChoseList();
    }

    private void setUpView() {
        binding.title.titleTv.setText("身份验证");
        // API 24 and above need the mode flag; older releases only have the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            binding.hintLayout.titleSure.setText(Html.fromHtml(MYSELF, Html.FROM_HTML_MODE_LEGACY));// for 24 api and more
        } else {
            binding.hintLayout.titleSure.setText(Html.fromHtml(MYSELF));// or for older api
        }
        binding.title.backLayout.setOnClickListener(this);
        binding.choseLayout.alipayLayout.setOnClickListener(this);
        binding.choseLayout.wathLayout.setOnClickListener(this);
        binding.choseLayout.wxLayout.setOnClickListener(this);
        binding.choseLayout.pwdLayout.setOnClickListener(this);
        // For example, null, "" or "0" all hide the row; only "1" shows it.
        binding.choseLayout.pwdLayout.setVisibility(WstStringUtils.isNotBlank(isShowPwd) && "1".equals(isShowPwd) ? View.VISIBLE : View.GONE);
        if (faceClient != null) {
            if (WstStringUtils.isNotBlank(faceClient.getSendFaceImg())) {
                wauthTag = faceClient.getSendFaceImg();
            }
        }
    }

    /**
     * The adapter is created once; later calls reuse it and only replace its data and click
     * listener.
     */
    private void setFaceChoseList() {
        if (faceCheckAdapter == null) {
            faceCheckAdapter = new FaceCheckAdapter(new ArrayList<>());
            binding.choseLayout.faceList.setAdapter(faceCheckAdapter);
            binding.choseLayout.faceList.setLayoutManager(new LinearLayoutManager(this));
            binding.choseLayout.faceList.setNestedScrollingEnabled(false);
        }
        // Raw list that stays null when there is no faceClient; DataLogic decides the order and
        // which entries appear from it and isShowPwd.
        List sortType = null;
        if (faceClient != null) {
            sortType = faceClient.getAuthClientDtos();
        }
        List<FaceOtherData> faceOtherData = dataLogic.getFaceOtherData(isShowPwd, sortType);
        faceCheckAdapter.setNewData(faceOtherData);
        // Each tap passes the click throttle, a null-item check and the checkbox check in that
        // order; types outside the three cases are ignored.
        faceCheckAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickCountUtil.isFastClick()) {
                FaceOtherData item = (FaceOtherData) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                String type = item.getType();
                if (!checkedBox()) {
                    return;
                }
                switch (type) {
                    case "NET_CETIFICATE":
                        mCode = WAUTH_CODE;
                        showConfirmDialog("温馨提示", "“皖事通”想要打开“国家网络身份认证APP”用于身份验证。", "取消", "打开");
                        break;
                    case "ALI_PAY":
                        mCode = ALIPAY_CODE;
                        showConfirmDialog("温馨提示", "“皖事通”想要打开“支付宝”用于身份验证。", "取消", "打开");
                        break;
                    case "SAFE_PWD":
                        // A locally stored password key leads to a server query of the switch (tag
                        // 4280); without one, the user is offered a jump to the account-security
                        // screen.
                        if (WstSpHandler.hasKeySafePwd()) {
                            getSecuritySwitch();
                        } else {
                            mCode = NO_SAFE_PWD;
                            showConfirmDialog("温馨提示", "当前业务需要使用您的安全密码用于身份验证，请先设置并开启安全密码", "取消", "前往设置");
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the agreement line: plain prefix plus a clickable title that opens CrossActivity with
     * the protocol page under the extra_url key.
     */
    private void setPrivacyAgreement() {
        String pri3 = PRIVACY_AGREEMENT_THREE;
        SpannableString secondAgreementString = new SpannableString(pri3);
        secondAgreementString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(FaceOtherCheckActivity.this, CrossActivity.class);
                String trdUrl = "https://www.portal.example/wst-ds/userProtocol/general.html?id=0df14daf851c4385b681e8c9988619b9";
                intent.putExtra("extra_url", trdUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(FaceOtherCheckActivity.this, R.color.color_ff5000));
                ds.setUnderlineText(false);
            }

        }, 0, secondAgreementString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.hintLayout.textRead.setText(PRIVACY_AGREEMENT_ONE);
        binding.hintLayout.textRead.append(secondAgreementString);
        // Without LinkMovementMethod the TextView would not forward taps to the span's onClick.
        binding.hintLayout.textRead.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void initData() {

    }


    /**
     * Intents that are not VIEW intents are ignored by getH5Param, so this only acts on the return
     * from Alipay.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            getH5Param(intent);
        }
    }

    private void getH5Param(Intent intent) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            return;
        }

        Uri uri = intent.getData();
        // Clearing the action makes this same intent object fail the ACTION_VIEW check if it is
        // handled again, so the notice is not sent twice.
        intent.setAction(null);
        if (uri != null) {
            // bizNo is null when the query lacks it, and the request is still sent with that
            // value.
            String getData = uri.getQueryParameter("bizNo");
            sendAliFaceRequest(getData);
        }
    }

    /**
     * The reply carries tag 1111184 and is handled by handleFaceNoticeCertif.
     */
    private void sendAliFaceRequest(String bizNo) {
        Map<String, String> params = new HashMap<>();
        params.put("fvtoken", fvtoken);
        params.put("bizNo", bizNo);
        params.put("businessType", "alipay");
        WstRestClient.getInstance().apiRequest("/v2/faceVerify/noticeCertify",
                HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, weakHandler,
                1111184);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10068 matches the request code in toUpdateWauthMid. The result code is not checked, so
        // any non-blank "result" extra marks the mid as updated.
        if (requestCode == 10068 && data != null) {
            String resultT = data.getStringExtra("result");
            if (WstStringUtils.isNotBlank(resultT)) {
                midTag = "1";
            }
        }
    }

    /**
     * Reports a "finish" cancel to the caller before closing.
     */
    private void backBtn() {
        if (otherFaceImp != null) {
            otherFaceImp.onCancel("finish", "");
        }
        finish();
    }

    /**
     * The tag tells the caller which route succeeded: "2" for the security password, "" for the
     * others.
     */
    private void setBackWithSuccessData(String fvtoken, String tag) {
        if (otherFaceImp != null) {
            otherFaceImp.onSuccess(fvtoken, tag, "");
        }
        finish();
    }

    /**
     * Shows a centred toast and returns false while the agreement box is unticked.
     */
    private boolean checkedBox() {
        if (binding.hintLayout.noRead.isChecked()) {
            return true;
        } else {
            WstToastUtil.showCenterToast(this, "请先阅读授权书并勾选同意");
            return false;
        }
    }


    /**
     * 获取无感认证的支付宝URL
     */
    private void getAlipayAuthCode() {
        // The reply carries tag 1117975 and is handled by handleAlipayUri.
        Map<String, String> params = new HashMap<>();
        params.put("fvtoken", fvtoken);
        params.put("sceneCode", "pullup");
        WstRestClient.getInstance().apiRequest("/user/getAlipayLoginAuthInfo",
                HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON,
                weakHandler, 1117975);
    }


    /**
     * Short-circuits, so the checkbox toast only appears for clicks that pass the throttle.
     */
    private boolean checkClickAndAgreement() {
        return ClickCountUtil.isFastClick() && checkedBox();
    }


    private void requestApi(String url, int requestTag) {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest(url, HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, weakHandler, requestTag);
    }

    /**
     * The token is put first and paramMap is copied over it, so a "token" key in paramMap would
     * replace the stored token. A null paramMap sends only the token.
     */
    private void requestApi(String url, Map<String, String> paramMap, int requestTag) {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        if (paramMap != null) {
            params.putAll(paramMap);
        }
        WstRestClient.getInstance().apiRequest(url, HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, weakHandler, requestTag);
    }

    /**
     * 支付宝跳转地址结果
     */
    private void handleAlipayUri(SoapResult data) {
        // Only errCode "200" together with a string data field opens Alipay; every other shape
        // falls through to the network toast.
        if (data != null && data.getResultJson() != null) {
            JsonObject resultJson = data.getResultJson();
            //判空
            if (jsonHelper.hasString(resultJson, "errCode")) {
                if ("200".equals(resultJson.get("errCode").getAsString())) {
                    if (jsonHelper.hasString(resultJson, "data")) {
                        String alipayUri = resultJson.get("data").getAsString();
                        openZfb(alipayUri);
                        return;
                    }
                }
            }
        }
        WstToastUtil.showToast(this, "网络异常，请稍后再试");
    }


    /**
     * An exception thrown by startActivity (for example when no app handles the URI) shows a
     * toast, reports a cancel and closes the screen.
     */
    private void openZfb(String uri) {
        try {
            Intent alipayIntent = new Intent();
            alipayIntent.setAction(Intent.ACTION_VIEW);
            alipayIntent.setData(Uri.parse(uri));
            startActivity(alipayIntent);
        } catch (Exception e) {
            WstToastUtil.showToast(this, "请先安装支付宝");
            backBtn();
            e.printStackTrace();
        }
    }

    /**
     * 查询安全密码开关
     **/
    private void getSecuritySwitch() {
        // The reply carries tag 4280 and is handled by handleCheckPwdSwitch.
        requestApi("/v3/securityPassWord/getSecuritySwitch", 4280);
    }

    /**
     * 获取实人授权token
     **/
    private void getUnCertifiedToken() {
        // The reply carries tag 1117989 and is handled by handleGetPwdToken.
        requestApi("/v3/securityPassWord/getUnCertifiedToken", 1117989);
    }

    /**
     * 开启安全密码开关
     */
    private void updateSecurityPwdStatus(String pwdSwitch) {
        Map<String, String> params = new HashMap<>();
        params.put("switchStatus", pwdSwitch);
        // "1" turns the switch on; the reply carries tag 68721 and is handled by handlePwdChange.
        requestApi("/v3/securityPassWord/updateSecuritySwitch", params, 68721);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_layout) {
            // The back row is only throttled and does not require the agreement box.
            if (ClickCountUtil.isFastClick()) {
                backBtn();
            }
        } else if (id == R.id.alipay_layout) {
            if (checkClickAndAgreement()) {
                mCode = ALIPAY_CODE;
                // Same dialog as the Alipay entry in the list; OK then fetches the Alipay URI.
                showConfirmDialog("温馨提示", "皖事通”想要打开”支付宝”用于身份验证。", "取消", "打开");
            }
        } else if (id == R.id.wx_layout) {
            checkClickAndAgreement();
        } else if (id == R.id.wath_layout) {
            if (checkClickAndAgreement()) {
                mCode = WAUTH_CODE;
                showConfirmDialog("温馨提示", "皖事通”想要打开”国家网络身份认证APP”用于身份验证。", "取消", "打开");
            }
        } else if (id == R.id.pwd_layout) {
            if (checkClickAndAgreement()) {
                if (WstSpHandler.hasKeySafePwd()) {
                    getSecuritySwitch();
                } else {
                    mCode = NO_SAFE_PWD;
                    showConfirmDialog("温馨提示", "当前业务需要使用您的安全密码用于身份验证，请先设置并开启安全密码", "取消", "前往设置");
                }
            }
        }
    }

    /**
     * Any visible dialog is dismissed first, so at most one is on screen; it cannot be cancelled,
     * so the user must press one of the two buttons.
     */
    private void showConfirmDialog(String title, String content, String leftText, String rightText) {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = new CommonDialog(this);
        commonDialog.setCancelable(false);
        commonDialog.setTitleText(title).setContentText(content).setButtonTwoListener(this,
                leftText, rightText).build();
    }

    /**
     * Nothing to undo here, because every dialog is shown only after mCode has been set again.
     */
    @Override
    public void onCancelClick(View view) {

    }

    @Override
    public void onOkClick(View view) {
        // A blank mCode means no dialog has been shown yet, so OK does nothing.
        if (WstStringUtils.isNotBlank(mCode)) {
            switch (mCode) {
                case ALIPAY_CODE:
                    getAlipayAuthCode();
                    break;
                case WAUTH_CODE:
                    startWAuthBefore();
                    break;
                case NO_SAFE_PWD:
                    Intent intent = new Intent(this, AccountSecurityActivity.class);
                    startActivity(intent);
                    break;
                case OPEN_SAFE_PWD:
                    // Throttled so that repeated taps do not send several switch updates.
                    if (ClickCountUtil.isFastClick()) {
                        updateSecurityPwdStatus("1");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backBtn();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleMessageInternal(Message msg) {
        // Every reply is cast to SoapResult; a null obj reaches the handlers, and each of them
        // checks for null.
        SoapResult data = (SoapResult) msg.obj;
        switch (msg.what) {
            case 1117975:
                handleAlipayUri(data);
                break;
            case 4280:
                handleCheckPwdSwitch(data);
                break;
            case 1117989:
                handleGetPwdToken(data);
                break;
            case 1111184:
                handleFaceNoticeCertif(data);
                break;
            case 68721:
                handlePwdChange(data);
                break;
            default:
                break;
        }
    }

    /**
     * Needs flag true, errCode "200", an object data and a string unCertifiedToken; any other
     * shape ends silently, and a parsing exception shows the network toast.
     */
    private void handleGetPwdToken(SoapResult data) {
        if (data != null && data.isFlag() && data.getResultJson() != null) {
            try {
                JsonObject resultJson = data.getResultJson();
                if (jsonHelper.hasString(resultJson, "errCode") &&
                        "200".equals(resultJson.get("errCode").getAsString())) {
                    if (jsonHelper.hasObject(resultJson, "data")) {
                        JsonObject dataInfo = resultJson.get("data").getAsJsonObject();
                        if (jsonHelper.hasString(dataInfo, "unCertifiedToken")) {
                            String pwdToken = dataInfo.get("unCertifiedToken").getAsString();
                            toSecurityPwd(pwdToken);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                WstToastUtil.showCenterToast(this, "网络异常，请稍后再试");
            }
        }
    }


    /**
     * Last step of enabling the switch: on errCode "200" it fetches the token, so the chain is
     * 4280, the enable dialog, 68721, 1117989 and then the password screen; otherwise it shows
     * errMsg or a generic toast.
     */
    private void handlePwdChange(SoapResult data) {
        if (data != null && data.isFlag() && data.getResultJson() != null) {
            JsonObject resultJson = data.getResultJson();
            //判空
            if (jsonHelper.hasString(resultJson, "errCode") &&
                    "200".equals(resultJson.get("errCode").getAsString())) {
                getUnCertifiedToken();
            } else {
                if (jsonHelper.hasString(resultJson, "errMsg")) {
                    WstToastUtil.showCenterToast(this, resultJson.get("errMsg").getAsString());
                } else {
                    WstToastUtil.showCenterToast(this, "网络异常，请重试");
                }
            }
        }
    }

    /**
     * 人脸认证结束
     */
    private void handleFaceNoticeCertif(SoapResult data) {
        // Success here needs errCode "20000", unlike the "200" checked elsewhere, plus a data
        // object whose accessToken equals fvtoken; only then is FaceStatusEvent posted and success
        // reported.
        if (data != null && data.isFlag() && data.getResultJson() != null) {
            JsonObject resultJson = data.getResultJson();
            //判空
            if (jsonHelper.hasString(resultJson, "errCode") &&
                    "20000".equals(resultJson.get("errCode").getAsString())) {
                if (jsonHelper.hasObject(resultJson, "data")) {
                    JsonObject dataInfo = resultJson.get("data").getAsJsonObject();
                    if (jsonHelper.hasString(dataInfo, "accessToken") &&
                            dataInfo.get("accessToken").getAsString().equals(fvtoken)) {
                        FaceStatusEvent faceStatusEvent = new FaceStatusEvent();
                        faceStatusEvent.setAccessToken(fvtoken);
                        LiveEventBus.get(FaceStatusEvent.class).post(faceStatusEvent);
                        // The face photo is stored only when sendFaceImg is "1" and faceImg is a
                        // string.
                        if (jsonHelper.hasString(dataInfo, "sendFaceImg")
                                && "1".equals(dataInfo.get("sendFaceImg").getAsString())
                                && jsonHelper.hasString(dataInfo, "faceImg")) {
                            saveFacePhoto(dataInfo.get("faceImg").getAsString());
                        }
                        setBackWithSuccessData(fvtoken, "");
                        return;
                    }
                }
            }
        }
        WstToastUtil.showToast(this, "网络异常，请稍后再试");
    }

    private void saveFacePhoto(String faceImg) {
        WstSpHandler.setFacePhoto(faceImg);
    }


    /**
     * data "1" means the switch is on and leads to the token request; a missing value or any other
     * value asks the user to enable it with the OPEN_SAFE_PWD dialog.
     */
    private void handleCheckPwdSwitch(SoapResult data) {
        if (data != null && data.isFlag() && data.getResultJson() != null) {
            try {
                JsonObject resultJson = data.getResultJson();
                if (jsonHelper.hasString(resultJson, "data") &&
                        "1".equals(resultJson.get("data").getAsString())) {
                    getUnCertifiedToken();
                } else {
                    mCode = OPEN_SAFE_PWD;
                    showConfirmDialog("温馨提示", "您的安全密码暂未启用，请先开启", "取消", "开启并验证");
                }
            } catch (Exception e) {
                e.printStackTrace();
                WstToastUtil.showCenterToast(this, "网络异常，请稍后再试");
            }
        }
    }

    /**
     * Starts the password SDK with an empty first argument and the fetched token. Only a "success"
     * result closes the screen, and it returns pwdToken rather than fvtoken with tag "2"; a cancel
     * leaves the user on this screen.
     */
    private void toSecurityPwd(String pwdToken) {
        new WstSecurityPwdHandler(this).setUserInfo("", pwdToken).startSecurityPwd(new WstSecurityPwdImp() {
            @Override
            public void onSuccess(String token) {
                if ("success".equals(token)) {
                    setBackWithSuccessData(pwdToken, "2");
                }
            }

            @Override
            public void onCancel(String token) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        if (faceCheckAdapter != null) {
            faceCheckAdapter.setOnItemClickListener(null);
            if (binding != null) {
                if (binding.choseLayout != null) {
                    binding.choseLayout.faceList.setAdapter(null);
                }
            }
        }
        if (binding != null) {
            binding = null;
        }
    }

    /**
     * 跳转实人认证
     */
    private void starWAuth() {
        // Starts WAuth with the "gold" tag, fvtoken and wauthTag. Each cancel reason gets its own
        // reaction, and "off" is the only reason passed to the caller.
        new WstWauthHandler(this).setWauthTag("gold").setFvToken(fvtoken).
                setWAuthSaveFaceTag(wauthTag).startWauth(new WstWauthImp() {
                    @Override
                    public void onCancel(String msg) {
                        switch (msg) {
                            case "cancel":
                                WstToastUtil.showCenterToast(FaceOtherCheckActivity.this, "已取消网络身份认证");
                                break;
                            case "uninstall":
                                // A second handler is used only to show the download prompt; its
                                // select callback is empty.
                                new WstWauthHandler(FaceOtherCheckActivity.this, new WauthOtherImp() {
                                    @Override
                                    public void select() {

                                    }
                                }).showConfirmDialog(getResources()
                                        .getString(R.string.worning_no_wauth_not_login), "", "取消", "去下载APP");
                                break;
                            case "off":
                                // The caller learns of the "off" result, but this screen stays
                                // open.
                                if (otherFaceImp != null) {
                                    otherFaceImp.onCancel(msg, "WAuth");
                                }
                                break;
                            case "else":
                                WstToastUtil.showCenterToast(FaceOtherCheckActivity.this, "授权失败，请重试");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(String fvtoken, String activityId, String identityNumber, String username, String key) {
                        // This fvtoken is the callback parameter, which shadows the field, so the
                        // value returned by WAuth is the one passed on.
                        setBackWithSuccessData(fvtoken, "");
                    }
                });

    }

    /**
     * A null faceClient starts WAuth at once. Otherwise existMid "1" or midTag "1" starts it, and
     * anything else opens the update screen first. For example, existMid "0" and midTag "" open
     * UpdateWauthMidActivity; after it returns a result, midTag is "1" and the next OK starts
     * WAuth.
     */
    private void startWAuthBefore() {
        if (faceClient != null) {
            if (WstStringUtils.isNotBlank(faceClient.getExistMid())) {
                if ("1".equals(faceClient.getExistMid())) {
                    starWAuth();
                    return;
                }
            }
            if (WstStringUtils.isNotBlank(midTag)) {
                if ("1".equals(midTag)) {
                    starWAuth();
                    return;
                }
            }
            toUpdateWauthMid();
        } else {
            starWAuth();
        }
    }

    /**
     * Passes faceClient as JSON together with fvtoken; the answer comes back to onActivityResult
     * under request code 10068.
     */
    private void toUpdateWauthMid() {
        Intent intent = new Intent(this, UpdateWauthMidActivity.class);
        intent.putExtra("type", "verify");
        intent.putExtra("info", new Gson().toJson(faceClient));
        intent.putExtra("fvtoken", fvtoken);
        startActivityForResult(intent, 10068);
    }
}
