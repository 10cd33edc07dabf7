/*
 * Takes a logged-in personal user into the e-certificate SDK by chaining gateway calls whose
 * replies come back as Messages on mHandler, each tagged with its own what code. The public jump
 * methods record the target in esscTye, then start with either a sign-status check or a sign
 * request. handleMessage picks the next request or SDK call, and the SDK's onResult calls
 * applyJump, which reads esscTye to open the scanner or to fetch a separate sign for the card
 * view. openPassword runs its own chain that ends in the PwdResult callback. Failed replies to the
 * sign calls go to doJudgeSignFail, which may log the user out.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.JudgeSign;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureEsscActivity;
import com.iflytek.oshall.essc.core.EsscHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EsscJumpHandler implements Handler.Callback, EsscHandler.EsscResult {

    private Activity activity;
    /**
     * Bound to the Looper of the constructing thread, so the handler must be built on a thread
     * that has one; replies from apiRequest are delivered here keyed by what code.
     */
    private Handler mHandler;

    /**
     * "0" is scan, "1" is card use, "2" is details; applyJump reads it after the SDK returns and
     * has branches only for "0" and "1".
     */
    private String esscTye;

    public EsscJumpHandler(@NonNull Activity activity) {
        this.activity = activity;
        mHandler = new Handler(this);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every case expects msg.obj to be the SoapResult the gateway client posts.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            // Reply to judgeSign.
            case 4237:
                if (soapResult.isFlag()) {
                    if (WstStringUtils.isNotBlank(soapResult.getData())) {
                        String data = soapResult.getData();

                        try {
                            // The data may be a JSON string that wraps JSON text, e.g.
                            // "\"[{...}]\"" parses as a primitive and getAsString yields
                            // "[{...}]"; if parsing fails, data is left as it was.
                            JsonElement json = new JsonParser().parse(data);
                            if (json.isJsonPrimitive()) {
                                data = new JsonParser().parse(data).getAsString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // The text "null" means no sign record exists, so a new sign is requested.
                        if ("null".equals(data)) {
                            getSign();
                        } else {
                            Type listType = new TypeToken<List<JudgeSign>>() {
                            }.getType();
                            List<JudgeSign> judgeSignList = new Gson().fromJson(data, listType);
                            // Only the first entry's signFlag decides: "0" (pending) and "2"
                            // (expired) request a new sign, "1" goes straight to applyJump, and
                            // blank or other values do nothing.
                            if (WstStringUtils.isNotBlank(judgeSignList.get(0).getSignFlag())) {
                                if ("0".equals(judgeSignList.get(0).getSignFlag())) { //待拉取签章
                                    getSign();
                                } else if ("1".equals(judgeSignList.get(0).getSignFlag())) { //已拉取签章
                                    applyJump();
                                } else if ("2".equals(judgeSignList.get(0).getSignFlag())) { //签章过期
                                    getSign();
                                }
                            }
                        }
                    }
                } else {
                    doJudgeSignFail(soapResult);
                }
                break;
            // Reply to getSign: Gson decodes the JSON string into the main URL, a native library
            // is loaded, and the SDK opens that URL and reports back through onResult.
            case 4238:
                if (soapResult.isFlag()) {
                    if (WstStringUtils.isNotBlank(soapResult.getData())) {
                        try {
                            String mainUrl = new Gson().fromJson(soapResult.getData(), String.class);

                            System.loadLibrary("nllvm1755524409775");
                            EsscHandler.create().mainUrl(activity, mainUrl, this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    doJudgeSignFail(soapResult);
                }
                break;
            // Reply to getSignIndep, the card-use path: the decoded string is passed to the SDK's
            // qrCode entry.
            case 4239:
                if (soapResult.isFlag()) {
                    if (WstStringUtils.isNotBlank(soapResult.getData())) {
                        String qrCode = new Gson().fromJson(soapResult.getData(), String.class);
                        EsscHandler.create().qrCode(activity, qrCode, this);
                    }
                } else {
                    doJudgeSignFail(soapResult);
                }
                break;
            case 4240:
                if (soapResult.isFlag()) {
                    if (WstStringUtils.isNotBlank(soapResult.getData())) {
                        // Drops the first and last characters instead of decoding with Gson, e.g.
                        // "\"abc\"" becomes abc.
                        String qrCode = soapResult.getData().substring(1, soapResult.getData().length() - 1);
                        EsscHandler.create().scanCode(activity, qrCode, this);
                    }
                } else {
                    doJudgeSignFail(soapResult);
                }
                break;
            // Reply to getPwdSignIndep: any failure or blank data reports false at once rather
            // than going through doJudgeSignFail; success is reported later through onResult
            // "009".
            case 4267:
                if (soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
                    String qrCode = new Gson().fromJson(soapResult.getData(), String.class);
                    EsscHandler.create().pwdValidate(activity, qrCode, this);
                } else {
                  if (pwdResult != null) {
                      pwdResult.onResult(false);
                  }
                }
                break;
        }
        // Returning false lets Handler also run its own handleMessage, which is empty for a plain
        // Handler.
        return false;
    }

    /**
     * Same endpoint and parameters as getSignIndep; only the what code differs, so the reply
     * reaches pwdValidate instead of qrCode.
     */
    private void getPwdSignIndep() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("isIndep", "1");
        WstRestClient.getInstance().apiRequest("/sbk/getSign", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4267);
    }

    /**
     * 判断是否能够直接调用使用证件包详情
     */

    public void jumpDetails() {
        // Details skips judgeSign and requests a sign directly.
        if (judge()) {
            esscTye = "2";
            getSign();
        }
    }

    /**
     * 判断是否能够直接调用证照二维码识别
     */
    public void jumpScan() {
        // Scan and card use first ask the server whether a sign was already pulled.
        if (judge()) {
            esscTye = "0";
            judgeSign();
        }
    }

    /**
     * 判断是否能够直接调用证照收藏
     */
    public void jumpUseCard() {
        if (judge()) {
            esscTye = "1";
            judgeSign();
        }
    }


    /**
     * 是否可以使用证件包
     *
     * @return false证件包跳转不可用 true证件包跳转可用
     */
    private boolean judge() {
        // Requires a logged-in user whose type is "1"; otherwise a toast explains why and false is
        // returned.
        if (WstSpHandler.isLogin()) {
            if ("1".equals(WstSpHandler.getUserType())) {
                return true;
            } else {
                WstToastUtil.showToast(activity, "请切换个人登录后再使用该服务");
                return false;
            }
        } else {
            WstToastUtil.showToast(this.activity, "您尚未登录，请登录后重试");
            return false;
        }
    }

    /**
     * 获取签章sdk调用的校验gettoken
     */
    private void getSign() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());

        WstRestClient.getInstance().apiRequest("/sbk/getSign", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4238);
    }

    /**
     * 获取单独签章的 报文
     */
    private void getSignIndep() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("isIndep", "1");
        WstRestClient.getInstance().apiRequest("/sbk/getSign", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4239);
    }

    /**
     * 扫码后获取签章
     */
    public void getQrCodeSign(String qrCode, String returnUrl) {
        // Sends the scanned code and return URL; the reply (4240) opens the SDK's scanCode flow.
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("qrCode", qrCode);
        params.put("returnUrl", returnUrl);
        params.put("isIndep", "1");
        WstRestClient.getInstance().apiRequest("/sbk/getSign", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4240);
    }

    /**
     * 处理签章接口失败结果
     */
    private void doJudgeSignFail(SoapResult soapResult) {
        // A 401 with a non-blank errorName logs out through wstLogOut(true) with no toast; a 403
        // shows the server text or a default message, then calls wstLogOut(false); other codes, or
        // a blank errorName, do nothing.
        if (WstStringUtils.isNotBlank(soapResult.getFailCode()) && "401".equals(soapResult.getFailCode())) {
            if (WstStringUtils.isNotBlank(soapResult.getErrorName())) {
                new WstLoginHandler(activity).wstLogOut(true);
            }
        } else if (WstStringUtils.isNotBlank(soapResult.getFailCode()) && "403".equals(soapResult.getFailCode())) {
            if (WstStringUtils.isNotBlank(soapResult.getErrorName())) {
                if (WstStringUtils.isNotBlank(soapResult.getData())) {
                    WstToastUtil.showToast(activity, soapResult.getData());
                } else {
                    WstToastUtil.showToast(activity, "您的登录信息已经过期，请重新登录");
                }

                new WstLoginHandler(activity).wstLogOut(false);
            }
        }
    }

    /**
     * 判断签章单独----是否已经拉取签章----
     */
    private void judgeSign() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("xzqh", "");
        WstRestClient.getInstance().apiRequest("/sbk/judgeSign", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4237);
    }

    /**
     * 按证件包类型跳转
     */
    private void applyJump() {
        switch (esscTye) {
            case "0":
                // Asks for camera permission with the scan explanation and opens
                // CaptureEsscActivity only when it is granted; denial does nothing.
                new PermissionHandler(activity).setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_scan)).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(activity, CaptureEsscActivity.class);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFiled() {
                    }
                }).takePhoto();
                break;
            case "1":
                getSignIndep();
                break;
        }
    }


    @Override
    public void onResult(String actionType, String busiSeq, String personal) {
        // "001" and "002" both continue to applyJump, "013" closes the SDK, "009" reports a
        // password success and then closes it, and any other code is ignored.
        switch (actionType) {
            case "001":
                applyJump();
                break;
            case "002":
                applyJump();
                break;
            case "013":
                // 关闭
                EsscHandler.create().closeSdk();
                break;
            case "009":
                // 密码校验成功
                if (pwdResult != null) {
                    pwdResult.onResult(true);
                }
                // 关闭sdk
                EsscHandler.create().closeSdk();
                break;
        }
    }


    /**
     * Kept until openPassword replaces it; it is called with false from the 4267 failure branch
     * and with true from "009".
     */
    private PwdResult pwdResult;


    public void openPassword(PwdResult pwdResult) {
        this.pwdResult = pwdResult;
        getPwdSignIndep();
    }

    /**
     * 开启密码校验回调
     */
    public interface PwdResult {
        void onResult(boolean isSuccess);
    }

}
