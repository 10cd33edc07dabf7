/*
 * Bridges web page payment requests to Alipay, to WeChat pay and to a GuangDaPayH5Activity page.
 * toAlipay and toWechatPay store the order number and a page callback name in fields, then start
 * the payment. The result arrives later: Alipay's comes from a worker thread through mHandler,
 * WeChat's through a broadcast caught by ReceiveBroadCast. Both are reported by calling the stored
 * JavaScript function with payState and outTradeNo. Because outTradeNo, jsMethod and
 * mCallBackContext are single fields, starting a second payment before the first result arrives
 * overwrites them. The receiver is registered in the constructor and unregistered in
 * onContainerDestroyed.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.data.model.PayResult;
import com.iflytek.oshall.ahzwfw.ui.activity.nfc.GuangDaPayH5Activity;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPlugin extends HydraPlugin implements Handler.Callback {
    // Message id for the Alipay pay result
    private static final int SDK_PAY_FLAG = 4258;

    // Dotted JavaScript function name, e.g. "callback" or "app.pay.callback"
    private static final Pattern JS_FUNCTION_NAME =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    /**
     * Handler(Callback) binds to the looper of the constructing thread, so the plugin must be
     * built on a thread with a looper. handleMessage then runs on that thread.
     */
    private final Handler mHandler = new Handler(this);
    /**
     * The bridge message of the latest goToPay, toAlipay or toWechatPay call. ReceiveBroadCast
     * replies to it when a WeChat result arrives.
     */
    private JsMessage mCallBackContext;


    private ReceiveBroadCast receiveBroadCast;
    private Activity mActivity;
    /**
     * Stays empty until a pay call sets it. An empty name fails the pattern, so results that
     * arrive before then are not passed to the page.
     */
    private String jsMethod = "";

    public PayPlugin(HydraEngine engine) {
        super(engine);
        // The cast requires the hosting context to be an Activity; otherwise construction throws
        // ClassCastException.
        mActivity = (Activity) mContext;
        registerWeChatPayReceiver();
    }

    /**
     * Passes data as the single argument. For example, jsMethod "app.pay.done" with data
     * {"payState":"1"} loads javascript:app.pay.done({"payState":"1"}).
     */
    private void invokeJsMethod(String data) {
        if (jsMethod != null && JS_FUNCTION_NAME.matcher(jsMethod).matches()) {
            mEngine.getWebView().loadUrl("javascript:" + jsMethod + "(" + data + ")");
        }
    }

    private boolean isWXAppInstalledAndSupported(IWXAPI msgApi) {
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * orderInfo is the page's "result" string. If the client check fails, the page is told
     * payState "2" at once. If the order carries a "retcode" key, no request is sent and no
     * callback follows. Any JSON or SDK exception is only printed, and the page then gets no
     * callback.
     */
    public void toWeChatPay(String orderInfo) {
        PayReq request = new PayReq();
        IWXAPI msgApi;
        try {
            JSONObject jsonObject = new JSONObject(orderInfo);
            // Stored in a static field, so the app id is shared by every PayPlugin instance and
            // readable from other classes.
            wechatAppId = jsonObject.getString("appid");
            msgApi = WXAPIFactory.createWXAPI(mActivity, null);
            msgApi.registerApp(wechatAppId);
            if (!isWXAppInstalledAndSupported(msgApi)) {
                com.alibaba.fastjson.JSONObject jsonObjectPay = new com.alibaba.fastjson.JSONObject();
                jsonObjectPay.put("payState", "2");
                jsonObjectPay.put("outTradeNo", outTradeNo);
                invokeJsMethod(jsonObjectPay.toJSONString());
                WstLogUtil.i("微信客户端未安装，请确认");
            } else {
                if (!jsonObject.has("retcode")) {
                    request.appId = wechatAppId;
                    request.partnerId = jsonObject.getString("partnerid");
                    request.prepayId = jsonObject.getString("prepayid");
                    request.nonceStr = jsonObject.getString("noncestr");
                    request.timeStamp = jsonObject.getString("timestamp");
                    request.packageValue = jsonObject.getString("package");
                    request.sign = jsonObject.getString("sign");
                    request.extData = "app data";
                    // sendReq returns immediately, and the outcome comes back later through the
                    // broadcast handled by ReceiveBroadCast.
                    msgApi.sendReq(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerWeChatPayReceiver() {
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this exact action reach the receiver, and the sender must put
        // errCode in the extras as a String.
        filter.addAction("com.iflytek.oshall.weixinpay");
        mActivity.registerReceiver(receiveBroadCast, filter);
    }

    /**
     * Receives the WeChat pay result broadcast.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // getString returns null if errCode was stored as an int rather than a String.
            String errCode = bundle.getString("errCode");
            WstLogUtil.i("errCode====>" + errCode);
            String payState = "";
            // Maps WeChat codes onto the payState values used in handleMessage: "-2" gives "2"
            // (cancelled), "0" gives "1" (success) and "-1" gives "0" (failed). Any other code
            // still reaches the page, with an empty payState.
            if (TextUtils.equals(errCode, "-2")) {
                payState = "2";
            } else if (TextUtils.equals(errCode, "0")) {
                payState = "1";
            } else if (TextUtils.equals(errCode, "-1")) {
                payState = "0";
            }

            com.alibaba.fastjson.JSONObject jsonObjectPay = new com.alibaba.fastjson.JSONObject();
            jsonObjectPay.put("payState", payState);
            jsonObjectPay.put("outTradeNo", outTradeNo);
            invokeJsMethod(jsonObjectPay.toJSONString());
            // Besides the JavaScript callback, this also answers the stored bridge message, so
            // both result paths fire for one broadcast.
            doICBCPayResult(errCode);
        }

        /**
         * Only these three codes produce a bridge reply. Any other code leaves mCallBackContext
         * unanswered.
         */
        private void doICBCPayResult(String errCode) {
            switch (errCode) {
                case "0":
                    sendResult(mCallBackContext, JsResult.OK, "{}");
                    break;
                case "-1":
                    sendResult(mCallBackContext,
                            JsResult.error(mActivity, 99999, "{}"));
                    break;
                case "-2":
                    sendResult(mCallBackContext,
                            JsResult.error(mActivity, 10007, "{}"));
                    break;
            }
        }
    }

    @Override
    public void onContainerDestroyed() {
        super.onContainerDestroyed();
        // Balances the registration made in the constructor.
        if (null != receiveBroadCast) {
            mActivity.unregisterReceiver(receiveBroadCast);
        }
    }

    /**
     * WeChat app id of the current payment
     */
    public static String wechatAppId = "";
    /***
     * Order number of the current payment
     */
    private String outTradeNo;

    /***
     * Alipay deduct signing
     *
     * @param jsMessage
     */
    public void alipaySignMethod(final JsMessage jsMessage) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject(String.valueOf(jsMessage.parameters));
        // A missing "result" key is rejected with ARGUMENT_VALUE_ERROR before any SDK work starts.
        if (!jsonObject.has("result")) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        String signParams = jsonObject.optString("result");
        OpenAuthTask authTask = new OpenAuthTask(mActivity);
        Map<String, String> bizParams = new HashMap<>();
        bizParams.put("sign_params", signParams);
        authTask.execute("whapp_city_cst", OpenAuthTask.BizType.Deduct, bizParams, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, String memo, Bundle bundle) {
                Map<String, String> result = new HashMap<>();
                result.put("result", memo);
                result.put("code", String.valueOf(resultCode));
                String json = new Gson().toJson(result);
                // Always replies OK, whatever resultCode is, so the page must read "code" and
                // "result" to tell success from failure. The reply has the form
                // {"result":memo,"code":"<resultCode>"}.
                sendResult(jsMessage, JsResult.OK, json);
                WstLogUtil.d("OpenAuthTask", "onResult: " + resultCode + "   " + memo);
            }
        }, true);
    }

    public void goToPay(JsMessage jsMessage) throws JSONException {
        mCallBackContext = jsMessage;
        // Reads parameters directly instead of re-parsing them. Missing callBackUrl or orderNo
        // become "" through optString.
        JSONObject jsonObject = jsMessage.parameters;
        if (jsonObject.has("url")) {
            String url = jsonObject.optString("url");
            String callBackUrl = jsonObject.optString("callBackUrl");
            String orderNo = jsonObject.optString("orderNo");
            Intent intent = new Intent(mActivity, GuangDaPayH5Activity.class);
            intent.putExtra("payUrl", url);
            intent.putExtra("callBackUrl", callBackUrl);
            intent.putExtra("orderNo", orderNo);
            // No reply is sent here. mCallBackContext is kept so a later WeChat broadcast answers
            // this message.
            mActivity.startActivity(intent);
        }
    }

    /***
     * Pays via Alipay
     *
     * @param jsMessage
     */
    public void toAlipay(JsMessage jsMessage) throws JSONException {
        mCallBackContext = jsMessage;
        JSONObject jsonObject = new JSONObject(String.valueOf(jsMessage.parameters));
        // If any of the three keys is missing, nothing is sent back at all, unlike toWechatPay,
        // which replies with ARGUMENT_VALUE_ERROR.
        if (jsonObject.has("outTradeNo") && jsonObject.has("callBackMethod") && jsonObject.has("result")) {
            outTradeNo = jsonObject.optString("outTradeNo");
            jsMethod = jsonObject.optString("callBackMethod");
            toAlipay(mActivity, jsonObject.optString("result"));
        }
    }

    /***
     * Pays via WeChat
     *
     * @param jsMessage
     */
    public void toWechatPay(JsMessage jsMessage) throws JSONException {
        mCallBackContext = jsMessage;
        JSONObject jsonObject = new JSONObject(String.valueOf(jsMessage.parameters));
        // All three keys are required, and outTradeNo and jsMethod are set before the payment
        // starts so the later result can use them.
        if (jsonObject.has("outTradeNo") && jsonObject.has("callBackMethod") && jsonObject.has("result")) {
            outTradeNo = jsonObject.optString("outTradeNo");
            jsMethod = jsonObject.optString("callBackMethod");
            toWeChatPay(jsonObject.optString("result"));
        } else {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
        }
    }

    /***
     * Runs the Alipay payment on a worker thread
     *
     * @param payStr
     */
    public void toAlipay(final Activity activity, final String payStr) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result is then
        // handed to mHandler so invokeJsMethod and the WebView call run on the handler's looper
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                java.util.Map<String, String> result = alipay.payV2(payStr, true);
                WstLogUtil.i("支付宝回调结果=" + com.alibaba.fastjson.JSON.toJSONString(result));
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /***
     * Handles the Alipay pay result
     *
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                PayResult payResult = new PayResult((java.util.Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                WstLogUtil.i("支付宝支付完成result=" + payResult.getResult());
                String payState = "";// 0: failed, 1: success, 2: cancelled
                // "9000" gives "1", "6001" gives "2", and anything else, including a null status,
                // gives "0". For example, a status of "4000" reports payState "0".
                if (TextUtils.equals(resultStatus, "9000")) {
                    payState = "1";
                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        payState = "2";
                    } else {
                        payState = "0";
                    }
                }
                com.alibaba.fastjson.JSONObject jsonObjectPay = new com.alibaba.fastjson.JSONObject();
                jsonObjectPay.put("payState", payState);
                jsonObjectPay.put("outTradeNo", outTradeNo);
                jsonObjectPay.put("alipayResult", payResult.toString());

                invokeJsMethod(jsonObjectPay.toJSONString());

                break;
            }
            default:
                break;
        }
        // Returning false lets Handler also run its own handleMessage, which the base Handler
        // leaves empty.
        return false;
    }
}
