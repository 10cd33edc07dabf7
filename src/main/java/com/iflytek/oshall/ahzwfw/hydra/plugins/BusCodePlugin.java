/*
 * Bridges web-page calls for a ride-code flow to background runnables whose callbacks report
 * Alipay result codes: authorizing, listing cards, receiving a card and generating a ride QR code.
 * Each public method checks its JSON parameters. If one is missing or null, it replies with
 * ARGUMENT_VALUE_ERROR and stops; otherwise it calls the private worker of the same name. The
 * worker hands a runnable and an anonymous callback to ExecutorFactory.run. Every callback answers
 * the captured message with JsResult.OK and a JSON object of string fields: flag, busCodeState, an
 * optional alipayMsg and per-outcome extras.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alipay.android.phone.inside.api.result.ResultCode;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ridecode.model.BusIndicator;
import com.iflytek.oshall.ridecode.model.CardViewModel;
import com.iflytek.oshall.ridecode.utils.AuthRunnable;
import com.iflytek.oshall.ridecode.utils.BusCardListRunnable;
import com.iflytek.oshall.ridecode.utils.ExecutorFactory;
import com.iflytek.oshall.ridecode.utils.GenCodeRunnable;
import com.iflytek.oshall.ridecode.utils.QrCodeUtils;
import com.iflytek.oshall.ridecode.utils.ReceiveCardRunnable;
import com.iflytek.oshall.ridecode.utils.Utils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乘车码业务
 **/
public class BusCodePlugin extends HydraPlugin {

    /**
     * Every public entry point overwrites this before starting work. Each private worker copies it
     * into a local when it starts, so its async callbacks reply to the message that started them.
     */
    public JsMessage mJsMessage;
    /**
     * Host activity, taken from the plugin context once in the constructor and handed to every
     * runnable.
     */
    private Activity mActivity;

    public BusCodePlugin(HydraEngine hydraEngine) {
        super(hydraEngine);
        // The cast throws ClassCastException at construction if the engine's context is not an
        // Activity.
        mActivity = (Activity) mContext;
    }

    /**
     * 查询卡列表
     */
    public void getCardList(JsMessage jsMessage) throws JSONException {
        // The field is set before validation, so even a rejected call replaces it; workers already
        // running are unaffected because they hold their own copy.
        mJsMessage = jsMessage;
        JSONObject data = jsMessage.parameters;
        // isNull is true for a missing key and for JSON null, so either one rejects the call; an
        // empty string still passes. Example: {"alipayUserId":"u1"} with no authToken gets
        // ARGUMENT_VALUE_ERROR and no runnable is started.
        if (data.isNull("alipayUserId") || data.isNull("authToken")) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        // Resolves to the private two-string overload, which reads the message from the field
        // assigned above, so that assignment must come first.
        getCardList(data.getString("alipayUserId"), data.getString("authToken"));
    }

    /**
     * 开始授权
     */
    public void startAuth(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        JSONObject data = jsMessage.parameters;
        if (data.isNull("authBizData")) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        // authBizData is the only page value the auth runnable receives.
        startAuth(data.getString("authBizData"));
    }

    /**
     * 乘车码生码
     */
    public void startGenCode(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        JSONObject data = jsMessage.parameters;
        // All three keys are required; startReceiveCard checks the same three.
        if (data.isNull("cardType") || data.isNull("alipayUserId") || data.isNull("authToken")) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        startGenCode(data.getString("cardType"), data.getString("alipayUserId"), data.getString("authToken"));
    }

    /**
     * 开始进行领卡
     */
    public void startReceiveCard(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        JSONObject data = jsMessage.parameters;
        if (data.isNull("cardType") || data.isNull("alipayUserId") || data.isNull("authToken")) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        startReceiveCard(data.getString("cardType"), data.getString("alipayUserId"), data.getString("authToken"));
    }

    /**
     * 进行授权
     *
     * @param authBizData
     */
    private void startAuth(String authBizData) {
        WstLogUtil.d("busCode", "startAuth");
        // The local shadows the field, so the callbacks below reply to the message current at this
        // point even if another call overwrites the field meanwhile.
        final JsMessage mJsMessage = this.mJsMessage;
        // The runnable receives the activity, this callback, two empty strings and the page's
        // authBizData, in that order.
        ExecutorFactory.run(new AuthRunnable(mActivity, new AuthRunnable.AuthCallback() {
            @Override
            public void authTimeout(ResultCode resultCode) {
                // Timeout reply: flag "false", busCodeState "onTimeout", plus alipayMsg when a
                // result code exists.
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    // The ResultCode is serialized to a JSON string and stored as a string value,
                    // so the page gets it double-encoded and must parse alipayMsg a second time.
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                map.put("busCodeState", "onTimeout");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void needInstallAlipay(ResultCode resultCode) {
                WstLogUtil.d("busCode", "startAuth_needInstallAlipay");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                // A missing Alipay app is reported with its own state instead of onFail, so the
                // page can tell this case apart from other failures.
                map.put("busCodeState", "needInstallAlipay");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void onAuthSuccess(ResultCode resultCode, String authResult) {
                WstLogUtil.d("busCode", "startAuth_onAuthSuccess");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "true");
                map.put("busCodeState", "onSuccess");
                // authResult is forwarded unchanged as a string field next to flag "true".
                map.put("authResult", authResult);
                // Unlike the other callbacks, this one builds the JsResult directly; the status is
                // still OK.
                sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
            }

            @Override
            public void onFail(ResultCode resultCode) {
                WstLogUtil.d("busCode", "startAuth_onFail");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                // Auth failure: flag "false" with state "onFail"; any detail is only in alipayMsg.
                map.put("busCodeState", "onFail");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }
        }, "", "", authBizData));
    }


    /**
     * 乘车码列表查询
     *
     * @param userId    用户Id
     * @param token     授权token
     */
    private void getCardList(String userId, String token) {
        // Same capture as in startAuth: replies go to the message that started this lookup.
        final JsMessage mJsMessage = this.mJsMessage;
        // Card list lookup for the given user id and token; the callback reports needAuth,
        // onSuccess with cardList, or onFail.
        ExecutorFactory.run(new BusCardListRunnable(mActivity, new BusCardListRunnable.BusCardListCallback() {
            @Override
            public void needAuth(ResultCode resultCode) {
                //卡列表验证不通过，需要支付宝进行授权
                Map<String, String> map = new HashMap<>();
                map.put("flag", "false");
                // A failed list check is reported as needAuth, not onFail, so a missing
                // authorization can be told apart from other errors.
                map.put("busCodeState", "needAuth");
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void onFail(ResultCode resultCode, BusIndicator indicator) {
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                map.put("busCodeState", "onFail");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void onSuccess(ResultCode resultCode, String cardList) {
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "true");
                map.put("busCodeState", "onSuccess");
                // cardList arrives as a string and goes into the reply as a string field, so the
                // page reads it as one string whatever its format.
                map.put("cardList", cardList);
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void onFail(ResultCode resultCode) {
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                map.put("busCodeState", "onFail");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }
        }, userId, token));
    }

    /**
     * 乘车码生码
     *
     * @param cardType        卡种
     * @param userId          用户Id
     * @param token           授权token
     */
    private void startGenCode(String cardType, String userId, String token) {
        WstLogUtil.d("busCode", "startGenCode");
        // Captures the message so the many callbacks below all reply to this request.
        final JsMessage mJsMessage = this.mJsMessage;
        // The runnable receives the activity, the card type, this callback, then the user id and
        // token.
        ExecutorFactory.run(new GenCodeRunnable(mActivity, cardType, new GenCodeRunnable.GenCodeCallback() {
            @Override
            public void needAuth(ResultCode resultCode) {
                WstLogUtil.d("busCode", "startGenCode_needAuth:需要支付宝授权");
                //未授权，需要支付宝授权
                Map<String, String> map = new HashMap<>();
                map.put("flag", "false");
                // Generation without authorization is reported as needAuth, the same state the
                // card list uses.
                map.put("busCodeState", "needAuth");
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void needInstallAlipay(ResultCode resultCode) {
                WstLogUtil.d("busCode", "startGenCode_needInstallAlipay");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                map.put("busCodeState", "needInstallAlipay");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void needReceiveCard(ResultCode resultCode) {
                WstLogUtil.d("busCode", "startGenCode_needReceiveCard:需要进行领卡");
                //需要进行领卡
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                // A missing card is reported as needReceiveCard, separate from onFail.
                map.put("busCodeState", "needReceiveCard");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void needRetryInAlipay(ResultCode resultCode, CardViewModel cardViewModel) {
                WstLogUtil.d("busCode", "startGenCode_needRetryInAlipay");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                // A null model downgrades the retry outcome to onFail. A non-null model only
                // selects needRetryInAlipay, and none of its fields are sent.
                if (cardViewModel == null) {
                    map.put("flag", "false");
                    map.put("busCodeState", "onFail");
                    String result = new Gson().toJson(map);
                    sendResult(mJsMessage, JsResult.OK, result);
                    return;
                }
                map.put("flag", "false");
                map.put("busCodeState", "needRetryInAlipay");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void onFail(ResultCode resultCode, BusIndicator indicator) {
                // The BusIndicator is ignored here too, so both onFail overloads produce the same
                // reply.
                WstLogUtil.d("busCode", "startGenCode_onFail(BusIndicator indicator)");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                map.put("busCodeState", "onFail");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void onGenSuccess(ResultCode resultCode, CardViewModel cardViewModel) {
                WstLogUtil.d("busCode", "startGenCode_onGenSuccess");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                // Outcome order: a non-blank jumpWalletUrl wins even if a card code is present,
                // then a non-blank card code, and otherwise onFail.
                String jumpUrl = cardViewModel.jumpWalletUrl;
                if (WstStringUtils.isNotBlank(jumpUrl)) {
                    WstLogUtil.d("busCode", "不支持的乘车码，请跳转支付宝使用乘车码," + "立即跳转：" + jumpUrl);
                    map.put("flag", "false");
                    map.put("busCodeState", "unSupportedBusCode");
                    // Here the URL is returned in busCodeUrl instead of a QR image, and flag stays
                    // "false".
                    map.put("busCodeUrl", jumpUrl);
                    String result = new Gson().toJson(map);
                    sendResult(mJsMessage, JsResult.OK, result);
                } else {
                    if (WstStringUtils.isNotBlank(cardViewModel.getCardCode())) {
                        // The card code goes through Utils.encodeBusCodeHexString before
                        // QrCodeUtils renders it to a bitmap.
                        Bitmap bitmap = QrCodeUtils.createBitmap(Utils.encodeBusCodeHexString(cardViewModel.getCardCode()), 200, 0);
                        if (bitmap != null) {
                            // On success the bitmap goes out as a base64 string in busCodeBase64
                            // with flag "true".
                            String base64 = WstImageUtil.bitmapToBase64(bitmap, 100);
                            map.put("flag", "true");
                            map.put("busCodeState", "onSuccess");
                            map.put("busCodeBase64", base64);
                            String result = new Gson().toJson(map);
                            sendResult(mJsMessage, JsResult.OK, result);
                        } else {
                            map.put("flag", "false");
                            // A null bitmap from the renderer is reported as getBase64Error, not
                            // onFail.
                            map.put("busCodeState", "getBase64Error");
                            String result = new Gson().toJson(map);
                            sendResult(mJsMessage, JsResult.OK, result);
                        }
                    } else {
                        //返回码的信息为空
                        map.put("flag", "false");
                        // A blank card code is reported as plain onFail, the same reply as the
                        // runnable's own failures.
                        map.put("busCodeState", "onFail");
                        String result = new Gson().toJson(map);
                        sendResult(mJsMessage, JsResult.OK, result);
                    }
                }
            }

            @Override
            public void verifyTimeout(ResultCode resultCode) {
                WstLogUtil.d("busCode", "startGenCode_verifyTimeout_判断是否已经授权 再进行授权或者 生码操作");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                // The verification timeout shares the onTimeout state with the auth timeout, so
                // the page can tell them apart only by which call it made.
                map.put("busCodeState", "onTimeout");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void onFail(ResultCode resultCode) {
                WstLogUtil.d("busCode", "startGenCode_onFail__判断是否已经授权 再进行授权或者 生码操作");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                // The one-argument failure gives the same reply as the BusIndicator overload
                // above.
                map.put("busCodeState", "onFail");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

        }, userId, token));
    }



    /**
     * 开始进行领卡
     *
     * @param cardType        卡种
     * @param userId          用户Id
     * @param token           授权token
     */
    private void startReceiveCard(String cardType, String userId, String token) {
        WstLogUtil.d("busCode", "startReceiveCard");
        // Captures the message so the four outcomes below reply to this request.
        final JsMessage mJsMessage = this.mJsMessage;
        // Receiving a card ends in needInstallAlipay, onFail, onSuccess or onTimeout, with
        // arguments passed in the same order as for code generation.
        ExecutorFactory.run(new ReceiveCardRunnable(mActivity, cardType, new ReceiveCardRunnable.ReceiveCardCallback() {
            @Override
            public void needInstallAlipay(ResultCode resultCode) {
                WstLogUtil.d("busCode", "startReceiveCard_needInstallAlipay");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                map.put("busCodeState", "needInstallAlipay");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void onFail(ResultCode resultCode) {
                WstLogUtil.d("busCode", "startReceiveCard_onFail");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                map.put("busCodeState", "onFail");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void onSuccess(ResultCode resultCode) {
                WstLogUtil.d("busCode", "startReceiveCard_onSuccess");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "true");
                // Only success sets flag to "true"; this reply carries no fields beyond flag,
                // state and alipayMsg.
                map.put("busCodeState", "onSuccess");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }

            @Override
            public void onTimeout(ResultCode resultCode) {
                WstLogUtil.d("busCode", "startReceiveCard_onTimeout");
                Map<String, String> map = new HashMap<>();
                if (resultCode != null) {
                    map.put("alipayMsg", new Gson().toJson(resultCode));
                }
                map.put("flag", "false");
                // A receive timeout uses the same onTimeout state as the other two flows.
                map.put("busCodeState", "onTimeout");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, JsResult.OK, result);
            }
        },userId, token));
    }

}
