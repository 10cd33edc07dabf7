/*
 * Starts a payment through one of three channels chosen by the bean's pay_channel value and
 * reports the outcome to a StatusView. Channel "1" sends a WeChat PayReq built from the bean's
 * fields, "2" runs the Alipay PayTask on a worker thread and posts its result map to handler, and
 * "3" hands the tn value to UPPayAssistEx.startPay, whose result returns through
 * onPayActivityResult. Success hides the loading view, and failure or cancel calls showStatus with
 * a code and message.
 */
package com.cylalix.hftsdk.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ixdario.fido.sdk.UPPayAssistEx;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylalix.hftsdk.bean.PayJsBean;
import com.cylalix.hftsdk.http.ResponseCallback;
import com.cylalix.hftsdk.interfa.StatusView;
import com.cylalix.hftsdk.utils.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class PayPresenter {
    public IWXAPI wxApi;
    public String payChannel;
    public String unionPayTn;
    public StatusView payListener;
    public Activity activity;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, so
     * Alipay results are handled there; message 1 carries the result map, where resultStatus
     * "9000" counts as success and anything else shows memo with code 1.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String status = result.get("resultStatus");
                    if (TextUtils.equals(status, "9000")) {
                        payListener.hideLoading();
                    } else {
                        String memo = result.get("memo");
                        payListener.showStatus(1, memo);
                    }
                }
            }
        }
    };

    /**
     * Registers the app id with the WeChat client once, at construction; the result is only
     * logged.
     */
    public PayPresenter(Activity activity, StatusView listener) {
        payListener = listener;
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
        boolean flag = wxApi.registerApp("YOUR_WX_APP_ID");
        LogUtil.error("registFlag:", flag + "");
    }

    public void pay(PayJsBean bean) {
        try {
            payChannel = bean.getPay_channel();
            // The channel checks are independent ifs, so a value other than "1", "2" or "3" does
            // nothing and reports nothing.
            if (payChannel.equals("1")) {
                if (wxApi.isWXAppInstalled()) {
                    PayReq request = new PayReq();
                    request.appId = bean.getAppid();
                    request.partnerId = bean.getPartnerid();
                    request.prepayId = bean.getPrepayid();
                    request.nonceStr = bean.getNoncestr();
                    request.timeStamp = bean.getTimestamp();
                    request.packageValue = bean.getPackageStr();
                    request.sign = bean.getSign();
                    request.extData = "app data"; // optional
                    LogUtil.error("微信支付参数:", "appid=" + request.appId + "--" + "partnerid=" + request.partnerId + "----"
                            + "prepayId=" + request.prepayId + "----" + "nonceStr=" + request.nonceStr + "----" + "timeStamp=" + request.timeStamp + "----"
                            + "packageValue=" + request.packageValue + "---" + "sign=" + request.sign + "----extData:" + request.extData);
                    wxApi.sendReq(request);
                } else {
                    // Without WeChat installed, the user sees a toast and the listener gets status
                    // 1.
                    Toast.makeText(activity, "请先安装微信", Toast.LENGTH_LONG).show();
                    payListener.showStatus(1, "请先安装微信");
                }
            }
            if (payChannel.equals("2")) {
                String alipaybody = bean.getAlipaybody();
                // payV2 blocks until the payment finishes, so it runs on its own thread and hands
                // its result to handler.
                Runnable payRunnable = () -> payAlipay(alipaybody);

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
            if (payChannel.equals("3")) {
                unionPayTn = bean.getTn();
                UPPayAssistEx.startPay(activity, null, null, unionPayTn, "00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void payAlipay(String payInfo) {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(payInfo, true);
        LogUtil.error("msp", result.toString());
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * A callback that ignores both success and failure.
     */
    public ResponseCallback defaultCallback = new ResponseCallback() {
        @Override
        public void onSuccess(JSONObject res) {
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };

    /**
     * Reads the "pay_result" extra: "success" hides loading, "fail" reports status 1 and "cancel"
     * reports -1, case-insensitively; any other value is only logged with an empty message.
     */
    public void onPayActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        String str = bundle.getString("pay_result");
        String msg = "";
        if (str.equalsIgnoreCase("success")) {
            payListener.hideLoading();
            msg = "支付成功!";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败!";
            payListener.showStatus(1, msg);
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
            payListener.showStatus(-1, msg);
        }
        LogUtil.error("UNION PAY Result:", msg);
    }
}
