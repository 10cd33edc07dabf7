/*
 * Queries the user's bus cards through the payment-app service, using the token-based model setup,
 * and sorts the result code into BusCardListCallback methods. Success passes the raw result string
 * through unparsed, an unauthorized user triggers needAuth, and failed or illegal-parameter
 * results try to extract indicator guidance from the payload before reporting failure.
 */
package com.iflytek.oshall.ridecode.utils;

import android.app.Activity;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCardListModel;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusCardListCode;
import com.iflytek.oshall.ridecode.model.BusIndicator;

public class BusCardListRunnable extends BaseBusRunnable {


    public BusCardListRunnable(Activity activity, BusCardListCallback callback, String alipayUserId, String authToken) {
        super(activity, callback, alipayUserId, authToken);

    }

    @Override
    public BaseOpenAuthModel createModel() {
        BusCardListModel model = new BusCardListModel();
        setModelWithToken(model);
        return model;
    }

    @Override
    public void postResult(ResultCode resultCode, String result) {
        BusCardListCallback callback1 = (BusCardListCallback) callback;
        if (resultCode == BusCardListCode.SUCCESS) {
            callback1.onSuccess(resultCode, result);
        } else if (resultCode == BusCardListCode.UNAUTH) {
            callback1.needAuth(resultCode);
        } else if (resultCode == BusCardListCode.FAILED || resultCode == BusCardListCode.PARAMS_ILLEGAL) {
            // When the payload holds an indicator, the two-argument onFail is used; otherwise the
            // plain onFail from Callback, so implementers must handle both.
            BusIndicator busIndicator = BusIndicator.from(result);
            if (busIndicator != null) {
                callback1.onFail(resultCode, busIndicator);
            } else {
                callback1.onFail(resultCode);
            }
        } else {
            // Any code not matched above is reported without an indicator.
            callback1.onFail(resultCode);
        }
    }

    /**
     * Adds the two-argument onFail overload next to the inherited onFail(ResultCode).
     */
    public interface BusCardListCallback extends Callback {
        void needAuth(ResultCode code);

        void onSuccess(ResultCode code, String result);

        void onFail(ResultCode code, BusIndicator busCode);
    }
}
