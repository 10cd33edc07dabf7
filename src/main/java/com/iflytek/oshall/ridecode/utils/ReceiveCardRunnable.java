/*
 * Asks the payment app to issue a bus card of the given type to the user and reports the outcome
 * through ReceiveCardCallback. The model uses the token-based setup, the card type and a fixed
 * minimum version code; success, timeout, install problems and other failures each map to one
 * callback.
 */
package com.iflytek.oshall.ridecode.utils;

import android.app.Activity;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;

public class ReceiveCardRunnable extends BaseBusRunnable {

    private String cardType;


    public ReceiveCardRunnable(Activity activity, String cardType, ReceiveCardCallback callback, String alipayUserId, String authToken) {
        super(activity, callback, alipayUserId, authToken);
        this.cardType = cardType;
    }

    @Override
    public BaseOpenAuthModel createModel() {
        BusReceiveCardModel model = new BusReceiveCardModel();
        setModelWithToken(model);
        model.setCardType(cardType);
        model.setMinVersionCode(131);
        return model;
    }

    @Override
    public void postResult(ResultCode resultCode, String result) {
        ReceiveCardCallback callback1 = (ReceiveCardCallback) callback;
        if (resultCode == BusReceiveCardCode.SUCCESS) {
            // Success uses the payload-free onSuccess from BaseCallback; the result string is not
            // read.
            callback1.onSuccess(resultCode);
        } else if (resultCode == BusReceiveCardCode.TIMEOUT) {
            callback1.onTimeout(resultCode);
        } else if (resultCode == BusReceiveCardCode.ALIPAY_NOT_INSTALL
                || resultCode == BusReceiveCardCode.ALIPAY_UNMATCH
                || resultCode == BusReceiveCardCode.ALIPAY_SIGN_ERROR) {
            // Version mismatch, missing app and signature error share the install prompt.
            callback1.needInstallAlipay(resultCode);
        } else {
            // Every other code, including ones not listed here, goes to onFail.
            callback1.onFail(resultCode);
        }
    }

    public interface ReceiveCardCallback extends BaseCallback {
        void onTimeout(ResultCode code);

        void needInstallAlipay(ResultCode code);
    }
}
