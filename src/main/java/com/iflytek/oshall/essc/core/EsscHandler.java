/*
 * Drives the electronic social security card SDK. Setup runs through initSdkSo and initSdk. Each
 * start method stores the calling Activity and an EsscResult listener in fields, then opens an SDK
 * page; login uses its own callback. Results arrive through an ESSCCallBack field that parses the
 * JSON into EsscResultBean and posts EsscResult.onResult on that Activity's UI thread. Because the
 * Activity and listener are single fields, starting a second flow before the first reports
 * replaces the listener that will be notified.
 */
package com.iflytek.oshall.essc.core;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.essc.BuildConfig;
import com.iflytek.oshall.essc.data.EsscResultBean;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 电子社保卡sdk调用
 */
public class EsscHandler {

    /**
     * Written by every start method and read only by the callbacks, which use it to return to the
     * UI thread. If it is null, the result is dropped.
     */
    private Activity context;

    /**
     * Listener from the most recent start call. Each posted Runnable checks it for null at run
     * time, not when the result arrives.
     */
    private EsscResult esscResult;

    public static EsscHandler create() {
        return new EsscHandler();
    }

    public void initSdkSo() {
        try {
            System.loadLibrary("nllvm1755524409775");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initSdk(Application application) {
        try {
            // Init failures are printed and swallowed, so callers get no signal that setup failed.
            EsscSDK.init(application, "https://ssc.mohrss.gov.cn");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void closeSdk() {
        EsscSDK.getInstance().closeSDK();
    }

    public void setBackIconColor(String color) {
        EsscSDK.getInstance().setBackIconColor(color);
    }

    public void setTitleColor(String titleColor, boolean isBlack) {
        EsscSDK.getInstance().setTitleColor(titleColor, isBlack);
    }

    public void setTextColor(String titleColor) {
        EsscSDK.getInstance().setTextColor(titleColor);
    }

    /**
     * Pattern shared by the Biap-page methods through pwdValidate: the page URL from Biap, then
     * '?', then params, with results routed to callBack. For example, params "a=1" opens the main
     * URL followed by "?a=1".
     */
    public void mainUrl(Activity activity, String params, EsscResult esscResult) {
        this.context = activity;
        this.esscResult = esscResult;
        EsscSDK.getInstance().startSdk(activity, Biap.getInstance().getMainUrl() + "?" + params, callBack);
    }

    public void qrCode(Activity activity, String params, EsscResult esscResult) {
        this.context = activity;
        this.esscResult = esscResult;
        EsscSDK.getInstance().startSdk(activity, Biap.getInstance().getQrCode() + "?" + params, callBack);
    }

    public void smsValidate(Activity activity, String params, EsscResult esscResult) {
        this.context = activity;
        this.esscResult = esscResult;
        EsscSDK.getInstance().startSdk(activity, Biap.getInstance().getSmsValidate() + "?" + params, callBack);
    }

    public void scanCode(Activity activity, String params, EsscResult esscResult) {
        this.context = activity;
        this.esscResult = esscResult;
        EsscSDK.getInstance().startSdk(activity, Biap.getInstance().getScanCodeLogin() + "?" + params, callBack);
    }

    public void pwdValidate(Activity activity, String params, EsscResult esscResult) {
        this.context = activity;
        this.esscResult = esscResult;
        EsscSDK.getInstance().startSdk(activity, Biap.getInstance().getPwdValidate() + "?" + params, callBack);
    }

    /**
     * Unlike the other start methods, params here is the full URL, and results go to loginCallBack.
     */
    public void login(Activity activity, String params, EsscResult esscResult) {
        this.context = activity;
        this.esscResult = esscResult;
        EsscSDK.getInstance().startSdk(activity, params, loginCallBack);
    }

    /**
     * Silently ignores blank input and beans with no actionType. For action type "022" it reads
     * the result text, decrypts a token from it and reports the aac002 field as the third
     * argument, then closes the SDK. For any other type it reports actionType and busiSeq with an
     * empty third argument and leaves the SDK open.
     */
    private ESSCCallBack callBack = new ESSCCallBack() {
        @Override
        public void onESSCResult(String result) {
            try {
                if (!WstStringUtils.isNotBlank(result)) {
                    return;
                }
                EsscResultBean resultBean = new Gson().fromJson(result, EsscResultBean.class);
                if (resultBean == null || !WstStringUtils.isNotBlank(resultBean.getActionType())) {
                    return;
                }
                if ("022".equals(resultBean.getActionType())) {
                    if (WstStringUtils.isNotBlank(resultBean.getResult())) {
                        // Takes the text between "security=" and the next '&'. For example,
                        // "x?security=ab%3D&y=1" splits to "ab%3D&y=1" and then "ab%3D", which
                        // URL-decodes to "ab=" before AES decryption with the build-config key and
                        // IV.
                        String[] array = resultBean.getResult().split("security=");
                        if (array.length >= 2) {
                            String[] arrayTwo = array[1].split("&");
                            try {
                                String content = AESUtil.decryptAES(URLDecoder.decode(arrayTwo[0], "UTF-8"), BuildConfig.ELECTRONIC_SOCIAL_KEY, BuildConfig.ELECTRONIC_SOCIAL_IV);
                                // The decrypted text must be a JSON object whose "result" is a
                                // string that itself parses as a JSON object. Text that is not
                                // JSON makes JsonParser throw into the outer catch, so nothing is
                                // reported and closeSDK below is skipped.
                                if (content != null && new JsonParser().parse(content).isJsonObject()) {
                                    JsonObject resultobject = new JsonParser().parse(content).getAsJsonObject();
                                    if (null != resultobject && resultobject.get("result") != null && resultobject.get("result").isJsonPrimitive()) {
                                        String resultStr = resultobject.get("result").getAsString();
                                        if (resultStr != null && new JsonParser().parse(resultStr).isJsonObject()) {
                                            final JsonObject data = new JsonParser().parse(resultStr).getAsJsonObject();
                                            if (data != null && data.get("aac002").isJsonPrimitive()) {
                                                if (context != null) {
                                                    // resultBean and data are captured here, so onResult
                                                    // later runs on the UI thread with this callback's
                                                    // values even if another result arrives first.
                                                    context.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (esscResult != null) {
                                                                esscResult.onResult(resultBean.getActionType(), "", data.get("aac002").getAsString());
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs for every "022" result that reaches this point, whether or not aac002
                    // was found.
                    EsscSDK.getInstance().closeSDK();
                } else {
                    if (context != null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (esscResult != null) {
                                    esscResult.onResult(resultBean.getActionType(), resultBean.getBusiSeq(), "");
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Reports the segment between "security=" and the next '&' as the first argument, still
     * URL-encoded and not decrypted, with empty second and third arguments. The SDK is closed
     * afterwards even when no segment was found.
     */
    private ESSCCallBack securityCallBack = new ESSCCallBack() {
        @Override
        public void onESSCResult(String result) {
            try {
                if (!WstStringUtils.isNotBlank(result)) {
                    return;
                }
                EsscResultBean resultBean = new Gson().fromJson(result, EsscResultBean.class);
                if (resultBean == null || !WstStringUtils.isNotBlank(resultBean.getActionType())) {
                    return;
                }
                if (WstStringUtils.isNotBlank(resultBean.getResult())) {
                    String[] array = resultBean.getResult().split("security=");
                    if (array.length >= 2) {
                        String[] arrayTwo = array[1].split("&");
                        if (arrayTwo != null) {
                            if (context != null) {
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (esscResult != null) {
                                            esscResult.onResult(arrayTwo[0], "", "");
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                EsscSDK.getInstance().closeSDK();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private ESSCCallBack loginCallBack = new ESSCCallBack() {
        @Override
        public void onESSCResult(String result) {
            try {
                if (!WstStringUtils.isNotBlank(result)) {
                    return;
                }
                EsscResultBean resultBean = new Gson().fromJson(result, EsscResultBean.class);
                if (resultBean == null || !WstStringUtils.isNotBlank(resultBean.getCustomScheme())) {
                    return;
                }
                String url = resultBean.getCustomScheme();
                try {
                    Uri uri = Uri.parse(url);
                    String actionType = "";
                    // A missing query key returns null, so both values stay empty and the blank
                    // check below skips the report. Opaque URIs make getQueryParameter throw
                    // UnsupportedOperationException; the inner catch logs it, and the SDK stays
                    // open.
                    if (null != uri.getQueryParameter("actionType")) {
                        actionType = uri.getQueryParameter(("actionType"));
                    }
                    String dataToken = "";
                    if (null != uri.getQueryParameter("dataToken")) {
                        dataToken = uri.getQueryParameter(("dataToken"));
                    }
                    if (WstStringUtils.isNotBlank(actionType) && WstStringUtils.isNotBlank(dataToken)) {
                        if (actionType.equals("203")) {
                            if (context != null) {
                                // Copied into a final local because dataToken is reassigned above,
                                // so it is not effectively final and cannot be captured by the
                                // Runnable.
                                final String finalDataToken = dataToken;
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (esscResult != null) {
                                            esscResult.onResult(finalDataToken, "", "");
                                        }
                                    }
                                });
                            }
                        }
                    }
                    EsscSDK.getInstance().closeSDK();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The meaning of the arguments depends on the callback. callBack passes action type, busiSeq
     * and aac002. securityCallBack and loginCallBack put a token first and leave the others empty.
     */
    public interface EsscResult {
        void onResult(String actionType, String busiSeq, String personal);
    }
}
