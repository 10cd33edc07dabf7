/*
 * Runs the bus-code authorization action: builds a BusAuthModel carrying the login token, the
 * caller's auth business data and a device id, then routes the result code to AuthCallback. The
 * base class executes it via run() and calls postResult on the UI thread. Success unwraps the
 * "result" field of the returned JSON; install problems, timeout and other failures each go to
 * their own callback.
 */
package com.iflytek.oshall.ridecode.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.iflytek.oshall.wst.base.utils.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthRunnable extends BaseBusRunnable {


    //此处authData需要自行生成，如果包含有非ascll字符，使用urlencode
    private String authBizData = "";

    public Activity activity;
    /**
     * Holds the same object as the base field; postResult casts it to AuthCallback, which the
     * constructor's parameter type guarantees.
     */
    public Callback callback;

    public AuthRunnable(Activity activity, AuthCallback callback, String alipayUserId, String authToken,
                        String authBizData) {
        super(activity, callback, alipayUserId, authToken);
        this.activity = activity;
        this.callback = callback;
        this.authBizData = authBizData;
    }


    @Override
    public BaseOpenAuthModel createModel() {
        BusAuthModel model = new BusAuthModel();
        setModelWithToken(model);
        model.setAuthBizData(authBizData);
        // The device MAC address becomes the push device id; when it is empty, the current time in
        // milliseconds is sent instead, so the id then changes on every call.
        String mac = SystemUtils.getDeviceMAC(activity);
        if (TextUtils.isEmpty(mac)) {
            mac = String.valueOf(System.currentTimeMillis());
        }
        model.setPushDeviceId(mac);
        return model;
    }

    @Override
    public void postResult(ResultCode resultCode, String result) {
        AuthCallback authCallback = (AuthCallback) callback;
        if (resultCode == BusAuthCode.SUCCESS) {
            try {
                // A body that is not valid JSON is reported through onFail with the SUCCESS code;
                // a missing "result" key yields an empty string.
                JSONObject jsonObject = new JSONObject(result);
                authCallback.onAuthSuccess(
                        resultCode,
                        jsonObject.optString("result")
                );
            } catch (JSONException e) {

                authCallback.onFail(resultCode);
                e.printStackTrace();
            }
        } else if (resultCode == BusAuthCode.ALIPAY_NOT_INSTALL
                || resultCode == BusAuthCode.ALIPAY_SIGN_ERROR
                || resultCode == BusAuthCode.ALIPAY_VERSION_UNMATCH) {
            // Missing app, signature error and version mismatch all lead to the same install
            // prompt.
            authCallback.needInstallAlipay(resultCode);
        } else if (resultCode == BusAuthCode.TIMEOUT) {
            authCallback.authTimeout(resultCode);
        } else {
            authCallback.onFail(resultCode);
        }
    }


    public interface AuthCallback extends Callback {
        void needInstallAlipay(ResultCode code);

        void onAuthSuccess(ResultCode code, String result);

        void authTimeout(ResultCode code);
    }
}
