/*
 * Template for the payment-app bus-code actions: a subclass supplies the request model in
 * createModel and interprets the outcome in postResult. run() calls
 * InsideOperationService.startAction synchronously and catches RunInMainThreadException, so it is
 * meant for a worker thread such as one from ExecutorFactory. It then logs the result, checks that
 * the activity is alive and that beforePostResult accepts it, and hops to the UI thread to call
 * postResult. The setModel helpers fill the shared auth flags on a model, using the user id and
 * token given to the constructor.
 */
package com.iflytek.oshall.ridecode.utils;

import android.app.Activity;

import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public abstract class BaseBusRunnable implements Runnable {
    /**
     * Extended with the concrete class's simple name in the constructor, e.g.
     * "inside/demo/bus/run/AuthRunnable".
     */
    public String TAG = "inside/demo/bus/run/";
    public Activity activity;
    public Callback callback;
    private String alipayUserId = "";
    private String authToken = "";

    public BaseBusRunnable(Activity activity, Callback callback, String alipayUserId, String authToken) {
        // getClass() resolves to the subclass even inside the base constructor, so each subclass
        // logs under its own tag.
        TAG = TAG + getClass().getSimpleName();
        log("====start====");
        this.activity = activity;
        this.callback = callback;
        this.alipayUserId = alipayUserId;
        this.authToken = authToken;


    }

    public abstract BaseOpenAuthModel createModel();

    public abstract void postResult(ResultCode resultCode, String result);

    /**
     * Hook for subclasses to veto a result: returning false sends onFail instead of postResult,
     * and an exception thrown here is caught and only printed by run(). The default accepts
     * everything.
     */
    public boolean beforePostResult(ResultCode resultCode, String result) throws Exception {
        log("beforePostResult");
        return true;
    }

    /**
     * False when the activity is null, finishing or destroyed; run() then drops the result without
     * calling any callback.
     */
    public boolean isActivityAlive() {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }

        return !activity.isDestroyed();

    }

    public void log(String log) {
        WstLogUtil.i(TAG, log);
    }

    /**
     * Delivers onFail on the UI thread; the code is null when the service returned no result at
     * all.
     */
    public void postFail(ResultCode resultCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFail(resultCode);
            }
        });
    }

    @Override
    public void run() {
        try {
            // Exceptions from createModel or startAction are caught below and only printed, so the
            // caller gets no callback in that case.
            BaseModel model = createModel();
            OperationResult result = InsideOperationService.getInstance().startAction(activity, model);
            if (result == null) {
                //防止拿不到
                postFail(null);
            } else {
                log("[" + model.getOperaion() + "] " + result.toJsonString());
                //Dialog等还在
                if (isActivityAlive()) {
                    // Copied into finals so the UI-thread Runnable can capture them.
                    final ResultCode resultCode = result.getCode();
                    final String result2 = result.getResult();
                    if (!beforePostResult(resultCode, result2)) {
                        postFail(resultCode);
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            log("postResult---->");
                            log("BaseBusRunable_result:" + result2);
                            postResult(resultCode, result2);

                        }
                    });
                }
            }
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Does nothing when callback or activity is null, so in that case neither postResult nor
     * onFail ever runs.
     */
    public void runOnUiThread(Runnable runnable) {
        if (callback != null && activity != null) {
            activity.runOnUiThread(runnable);

        }
    }

    /**
     * Sets the shared flags and leaves open-auth login off, without using the stored user id or
     * token.
     */
    public void setModel(BaseOpenAuthModel model) {
        model.setAppKey("");
        model.setTrojan(false);
        model.setPrisonBreak(false);
        model.setThirdPartyApp(true);
        model.setOpenAuthLogin(false);
    }

    /**
     * Turns on open-auth login and attaches id and token only when both are non-empty; otherwise
     * neither is set on the model.
     */
    public void setModelWithCriticalToken(BaseOpenAuthModel model) {
        model.setAppKey("");
        model.setTrojan(false);
        model.setPrisonBreak(false);
        model.setThirdPartyApp(true);

        if (WstStringUtils.isEmpty(alipayUserId) || WstStringUtils.isEmpty(authToken)) {
            model.setOpenAuthLogin(false);
        } else {
            model.setOpenAuthLogin(true);
            model.setAlipayUserId(alipayUserId);
            model.setAuthToken(authToken);
        }
    }

    /**
     * Open-auth login depends on a non-empty token alone, whatever the user id; both values are
     * copied onto the model even when empty.
     */
    public void setModelWithToken(BaseOpenAuthModel model) {
        model.setAppKey("");
        model.setTrojan(false);
        model.setPrisonBreak(false);
        model.setThirdPartyApp(true);
        if (WstStringUtils.isEmpty(authToken)) {
            model.setOpenAuthLogin(false);
        } else {
            model.setOpenAuthLogin(true);
        }
        model.setAlipayUserId(alipayUserId);
        model.setAuthToken(authToken);
        // the token itself is not written to the log
        WstLogUtil.i(TAG, "BaseBusRunnable_setModelWithToken------" + "alipayUserId:" + model.getAlipayUserId() + "------------authToken:" + (WstStringUtils.isEmpty(model.getAuthToken()) ? "" : "***"));
    }

    /**
     * Root callback: each action's callback interface extends it, and postResult casts the stored
     * callback to that subtype.
     */
    public interface Callback {
        void onFail(ResultCode code);
    }

    /**
     * For actions whose success carries no payload, such as receiving a card.
     */
    public interface BaseCallback extends Callback {
        void onSuccess(ResultCode code);
    }
}
