/*
 * Stand-in for the Alipay Inside SDK (bus ride code, not served). The SDK carries out its operations through the
 * Alipay app, a pay / sign-in service that is not rebuilt: every operation answers that the Alipay app is not
 * installed (the ride-card list, which has no such code, answers FAILED with that memo). As in the SDK, an operation
 * must not be started on the main thread.
 */
package com.alipay.android.phone.inside.service;

import android.content.Context;
import android.os.Looper;

import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCardListModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusCardListCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;

import org.json.JSONException;
import org.json.JSONObject;

public final class InsideOperationService {

    private static final InsideOperationService INSTANCE = new InsideOperationService();

    private InsideOperationService() {
    }

    public static InsideOperationService getInstance() {
        return INSTANCE;
    }

    /** Thrown when an operation is started on the main thread. */
    public static class RunInMainThreadException extends Exception {
        public RunInMainThreadException(String message) {
            super(message);
        }
    }

    public OperationResult<ResultCode> startAction(Context context, BaseModel model) throws RunInMainThreadException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RunInMainThreadException("startAction must not run on the main thread");
        }
        if (model == null) {
            return null;
        }
        ResultCode code;
        if (model instanceof BusAuthModel) {
            code = BusAuthCode.ALIPAY_NOT_INSTALL;
        } else if (model instanceof BusGenModel) {
            code = BusGenCode.ALIPAY_NOT_INSTALL;
        } else if (model instanceof BusReceiveCardModel) {
            code = BusReceiveCardCode.ALIPAY_NOT_INSTALL;
        } else if (model instanceof BusCardListModel) {
            code = BusCardListCode.FAILED;
        } else {
            return null;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("memo", "Alipay app is not installed");
        } catch (JSONException ignored) {
            // fixed key
        }
        return new OperationResult<>(code, result.toString());
    }
}
