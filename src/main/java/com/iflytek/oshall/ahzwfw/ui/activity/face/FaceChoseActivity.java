/*
 * Shows a bottom-anchored panel that fetches face-verification client settings and reports the
 * outcome to the WstFaceChoseImp held by ImpInstanceHandler. When the Intent carries both fvtoken
 * and setKey, it requests the auth client info at once. Otherwise it first asks for an fvtoken
 * with mode "00" and then requests the client info. Replies come through a WeakHandler and are
 * processed only while the activity is alive, after the loading dialog is dismissed. Every branch
 * of handleAuthClient finishes the activity, either directly or from the WstOtherFaceHandler
 * callbacks.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.face;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WeakHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstOtherFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.AuthResponseData;
import com.iflytek.oshall.ahzwfw.databinding.ActivityJpushLoginBinding;
import com.iflytek.oshall.ahzwfw.impl.WstFaceChoseImp;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.impl.WstOtherFaceImp;
import com.iflytek.oshall.ahzwfw.ui.activity.face.optimized.FaceJsonHelper;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 人脸入口选择
 */
public class FaceChoseActivity extends BaseUIActivity {

    /**
     * Fetched in initView; it receives onSuccess with "", the other-face data or "isOutUser", or
     * onCancel with "".
     */
    private WstFaceChoseImp faceChoseImp;
    private WstLoadingDialog mLoadingDialog;
    private WstFaceImp faceImp;
    private WeakHandler weakHandler;
    private Gson gson;
    private FaceJsonHelper jsonHelper = new FaceJsonHelper();
    private ActivityJpushLoginBinding binding;
    /**
     * Read from the Intent and handed unchanged to WstOtherFaceHandler.setPwdShow.
     */
    private String isShowPwd;
    /**
     * Comes from the Intent and is replaced by the fvtoken field of a getFaceTokenApp reply when
     * that field is present.
     */
    private String fvToken;
    /**
     * Static weak reference set in initView and cleared in onDestroy; getActivity and showLoading
     * read it.
     */
    private static WeakReference<FaceChoseActivity> sActivityRef;
    /**
     * Comes from setKey or from the key field of the token reply; its presence alone decides
     * whether the token request is skipped.
     */
    private String key;
    // ==================== 工具方法 ====================

    private boolean isActivityAlive() {
        // Messages that arrive after finish() or after destruction are ignored through this check.
        return !isFinishing() && !isDestroyed();
    }

    private void showLoading() {
        // getActivity() is the static accessor, so the dialog shows only while sActivityRef still
        // points to an unfinished instance and the dialog is not already up.
        if (mLoadingDialog != null && getActivity() != null && !getActivity().isFinishing()&& !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void showNetworkError() {
        WstToastUtil.showToast(getActivity(), "网络异常，请稍后再试");
    }

    // ==================== 初始化 ====================

    @Override
    public View getInflater() {
        binding = ActivityJpushLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        sActivityRef = new WeakReference<>(this);

        faceChoseImp = ImpInstanceHandler.getInstance().getFaceChoseImp();
        mLoadingDialog = new WstLoadingDialog(this);
        gson = new Gson();

        // The handler reaches the activity only while it is alive, so a late reply cannot call
        // finish or the listener on a closed screen.
        weakHandler = new WeakHandler<>(this, new WeakHandler.MessageHandler<FaceChoseActivity>() {
            @Override
            public void handleMessage(FaceChoseActivity activity, Message msg) {
                // 必须确保 activity 不为 null
                if (activity != null && activity.isActivityAlive()) {
                    activity.handleMessageInternal(msg);
                }
            }
        });

        parseIntentData();
    }

    /**
     * 解析Intent数据
     */
    private void parseIntentData() {
        Intent intent = getIntent();
        // With no Intent, no request is sent.
        if (intent == null) return;

        // 单个读取
        isShowPwd = intent.getStringExtra("isShowPwd");
        fvToken = intent.getStringExtra("fvtoken");
        key = intent.getStringExtra("setKey");

        // Both values must be non-blank; for example, an fvtoken present with setKey missing still
        // goes through getFvToken("00").
        if (WstStringUtils.isNotBlank(fvToken) && WstStringUtils.isNotBlank(key)) {
            // 已传入fvtoken和key：直接获取授权信息
            getAuthClientInfo(fvToken);
        } else {
            // 否则先获取fvtoken
            getFvToken("00");
        }
    }



    /**
     * 获取FvToken
     * @param mode 模式
     */
    public void getFvToken(String mode) {
        showLoading();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", WstSpHandler.getToken());
        paramsMap.put("mode", mode);

        // Form post carrying the session token; the reply arrives on weakHandler as what 4295.
        WstRestClient.getInstance().apiRequest(
                "/v2/faceVerify/getFaceTokenApp",
                HttpMethod.POST_FORM,
                paramsMap,
                ResponseType.CUSTOM,
                weakHandler,
                4295
        );
    }

    private void getAuthClientInfo(String fvToken) {
        showLoading();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("fvtoken", fvToken);

        // The reply arrives as what 1111177 and is handled by handleAuthClient.
        WstRestClient.getInstance().apiRequest(
                "/v2/faceVerify/getAuthClientInfo",
                HttpMethod.POST_FORM,
                paramsMap,
                ResponseType.CUSTOM,
                weakHandler,
                1111177
        );
    }

    // ==================== Handler消息处理 ====================

    private void handleMessageInternal(Message msg) {
        dismissLoading();
        // Both request codes carry a SoapResult in msg.obj; any other code is ignored once the
        // dialog is dismissed.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4295:
                handleFvTokenResult(soapResult);
                break;
            case 1111177:
                handleAuthClient(soapResult);
                break;
        }
    }

    private void handleFvTokenResult(SoapResult soapResult) {
        // Proceeds only with a success flag and non-blank data that parses to a JSON object.
        if (soapResult != null && soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
            try {
                JsonElement jsonElement = JsonParser.parseString(soapResult.getData());

                if (jsonElement.isJsonObject()) {
                    JsonObject fvDataJson = jsonElement.getAsJsonObject();

                    if (fvDataJson != null) {
                        // When fvtoken or key is absent, the earlier value is kept, so the
                        // client-info request then uses the fvtoken read from the Intent.
                        if (jsonHelper.hasString(fvDataJson, "fvtoken")) {
                            fvToken = fvDataJson.get("fvtoken").getAsString();
                        }

                        if (jsonHelper.hasString(fvDataJson, "key")) {
                            key = fvDataJson.get("key").getAsString();
                        }

                        getAuthClientInfo(fvToken);
                        return;
                    }
                }
            } catch (Exception e) {
                // Parse or conversion errors fall through to the network toast below. The listener
                // is then cancelled and the activity finishes.
                e.printStackTrace();
            }
        }

        // 失败：统一处理
        showNetworkError();
        // Any failure on this path cancels the listener with an empty reason and closes the panel.
        if (faceChoseImp != null) {
            faceChoseImp.onCancel("");
        }
        finish();
    }

    private void handleAuthClient(SoapResult soapResult) {
        // A failed or empty reply cancels and finishes, the same as a null parse result below.
        if (soapResult == null || !soapResult.isFlag() || !WstStringUtils.isNotBlank(soapResult.getData())) {
            faceChoseImp.onCancel("");
            finish();
            return;
        }

        AuthResponseData authResponseData = gson.fromJson(soapResult.getData(), AuthResponseData.class);

        if (authResponseData == null) {
            if (faceChoseImp != null) {
                faceChoseImp.onCancel("");
            }
            finish();
            return;
        }

        // FACE_CLIENT is cleared before branching, so only the stEnable "1" path leaves the raw
        // reply stored.
        WstPreferencesUtils.setString(this, "FACE_CLIENT", "");

        // credentType "0" with stEnable "1" reports success with "". credentType "0" with any
        // other stEnable hands off to WstOtherFaceHandler. Any other or blank credentType reports
        // onSuccess("isOutUser").
        if (WstStringUtils.isNotBlank(authResponseData.getCredentType())
                && "0".equals(authResponseData.getCredentType())) {
            // 当前满足要求，不需要走提升流程

            if (WstStringUtils.isNotBlank(authResponseData.getStEnable())
                    && "1".equals(authResponseData.getStEnable())) {
                WstPreferencesUtils.setString(this, "FACE_CLIENT", soapResult.getData());
                faceChoseImp.onSuccess("");
                finish();
            } else {
                // 弹框提示
                new WstOtherFaceHandler(this)
                        .setPwdShow(isShowPwd)
                        .setFvtoken(fvToken)
                        .setFaceClientData(gson.toJson(authResponseData))
                        .startOtherFace(new WstOtherFaceImp() {
                            @Override
                            public void onSuccess(String data, String fvToken, String md5) {
                                // The other-face listener is removed from ImpInstanceHandler
                                // before finishing; blank data finishes without notifying
                                // faceChoseImp.
                                ImpInstanceHandler.getInstance().setOtherFaceImp(null);
                                if (WstStringUtils.isNotBlank(data) && faceChoseImp != null) {
                                    faceChoseImp.onSuccess(data);

                                }
                                finish();
                            }

                            @Override
                            public void onCancel(String s, String s1) {
                                // A cancel here finishes without calling faceChoseImp.onCancel.
                                ImpInstanceHandler.getInstance().setOtherFaceImp(null);
                                finish();
                            }
                        });
            }
        } else {
            // 非注册用户
            faceChoseImp.onSuccess("isOutUser");
            finish();
        }

    }

    @Override
    public void initData() {

    }

    // Activity销毁时清理引用
    @Override
    public void onDestroy() {
        // Pending replies are removed so no handler runs after teardown, and the static reference
        // is cleared so getActivity returns null from then on.
        super.onDestroy();

        dismissLoading();

        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
        }

        binding = null;

        // 清理静态引用，防止Activity泄漏
        if (sActivityRef != null) {
            sActivityRef.clear();
            sActivityRef = null;
        }
    }

    /**
     * 忽略传入参数，始终以false调用父类
     * @param isMustPortrait
     * @param slide
     */
    @Override
    public void setScreenState(Boolean isMustPortrait, Boolean slide) {
        super.setScreenState(false, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window becomes a full-width, content-height panel pinned to the bottom edge and may
        // be laid out beyond the screen insets.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
    }
    /**
     * Returns null before initView, after onDestroy, or once the instance has been collected.
     */
    public static FaceChoseActivity getActivity() {
        if (sActivityRef != null) {
            return sActivityRef.get();
        }
        return null;
    }
}
