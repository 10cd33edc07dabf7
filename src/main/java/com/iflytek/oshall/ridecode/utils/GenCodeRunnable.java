/*
 * Requests a bus QR code for one card type from the payment-app service and dispatches the result
 * code to GenCodeCallback. The model uses the token-based setup plus the card type. Success and
 * retry-in-app results are parsed into a CardViewModel, FAILED may carry indicator guidance, and
 * no card, unauthorized, verification timeout and install problems each get their own callback.
 */
package com.iflytek.oshall.ridecode.utils;

import android.app.Activity;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.iflytek.oshall.ridecode.model.BusIndicator;
import com.iflytek.oshall.ridecode.model.CardViewModel;

public class GenCodeRunnable extends BaseBusRunnable {
    /**
     * Copied onto the BusGenModel in createModel.
     */
    private String cardType;

    public GenCodeRunnable(Activity activity, String cardType, GenCodeCallback callback, String alipayUserId, String authToken) {
        super(activity, callback, alipayUserId, authToken);
        this.cardType = cardType;
    }

    @Override
    public BaseOpenAuthModel createModel() {
        BusGenModel model = new BusGenModel();
        setModelWithToken(model);
        model.setCardType(cardType);

        return model;
    }

    @Override
    public void postResult(ResultCode resultCode, String result) {

        GenCodeCallback callback1 = (GenCodeCallback) callback;
        if (resultCode == BusGenCode.SUCCESS) {
            // CardViewModel.from returns null on unparseable JSON, so onGenSuccess can receive
            // null.
            callback1.onGenSuccess(resultCode, CardViewModel.from(result));
        } else if (resultCode == BusGenCode.UNAUTH) {
            callback1.needAuth(resultCode);
        } else if (resultCode == BusGenCode.NOCARD) {
            callback1.needReceiveCard(resultCode);
        } else if (resultCode == BusGenCode.RETRY_IN_ALIPAY) {
            // The payload is parsed the same way as on success, with the same chance of a null
            // model.
            callback1.needRetryInAlipay(resultCode, CardViewModel.from(result));
        } else if (resultCode == BusGenCode.VERIFY_TIMOUT) {
            callback1.verifyTimeout(resultCode);
        } else if (resultCode == BusGenCode.ALIPAY_NOT_INSTALL
                || resultCode == BusGenCode.ALIPAY_VERSION_UNMATCH
                || resultCode == BusGenCode.ALIPAY_SIGN_ERROR) {
            // Three install-related codes share one prompt.
            callback1.needInstallAlipay(resultCode);
        } else if (resultCode == BusGenCode.FAILED) {
            // Only FAILED is checked for an indicator; codes not matched above go straight to
            // onFail(code).
            BusIndicator busCode = BusIndicator.from(result);
            if (busCode != null) {
                callback1.onFail(resultCode, busCode);
            } else {
                callback1.onFail(resultCode);
            }
        } else {
            callback1.onFail(resultCode);
        }
    }

    /**
     * Implementations must also provide the inherited onFail(ResultCode), used when no indicator
     * is found.
     */
    public interface GenCodeCallback extends Callback {
        void needAuth(ResultCode code);

        void needReceiveCard(ResultCode code);

        void needRetryInAlipay(ResultCode code, CardViewModel cardViewModel);

        void needInstallAlipay(ResultCode code);

        void onGenSuccess(ResultCode code, CardViewModel cardViewModel);

        void onFail(ResultCode code, BusIndicator busCode);

        void verifyTimeout(ResultCode code);
    }
}
