/*
 * Lets the web page open this app's card service screens, set up the card password and read or set
 * the screen brightness. Each public method takes one JsMessage whose parameters are parsed as a
 * JSON object. The service entry points check login first: users whose type is "2" get a toast,
 * and logged-out users are sent to login. The password flow replies later through a callback, so
 * it keeps the message in a field. The brightness setter sends no reply; the brightness getter
 * replies at once.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.core.handler.EsscJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class EsscPlugin extends HydraPlugin {

    private Activity activity;
    /**
     * Holds the message of the latest openEsscPassword call; the password callback replies to
     * whatever this holds when it fires.
     */
    private JsMessage mJsMessage;
    private Handler mHandler;

    public EsscPlugin(HydraEngine engine) {
        super(engine);
        activity = (Activity) mContext;
    }

    /**
     * 已登录的个人用户跳转详情，未登录则进入登录
     */
    public void open(JsMessage jsMessage) throws JSONException {
        // Logged in with a user type other than "2" opens the details screen; logged out starts
        // login with an empty argument; type "2" only shows a toast.
        if (WstSpHandler.isLogin()) {
            if ("2".equals(WstSpHandler.getUserType())) {// 只有个人用户才可以使用
                WstToastUtil.showToast(mContext, "请切换个人登录后再使用该服务");
                return;
            }

            EsscJumpHandler esscJumpHandler = new EsscJumpHandler(activity);
            esscJumpHandler.jumpDetails();
        } else {
            WstLoginHandler wstLoginHandler = new WstLoginHandler(mContext);
            wstLoginHandler.startWstLogin("");
        }
    }

    /**
     * 按 esscType 跳转：1 用卡，2 详情
     */
    public void openEsscService(JsMessage jsMessage) throws JSONException {
        if (WstSpHandler.isLogin()) {
            if ("2".equals(WstSpHandler.getUserType())) {// 只有个人用户才可以使用
                WstToastUtil.showToast(mContext, "请切换个人登录后再使用该服务");
                return;
            }

            JsonParser jsonParser = new JsonParser();
            // The message parameters are turned into text and parsed into a JsonObject before the
            // esscType key is read.
            JsonObject jsonObject = (JsonObject) jsonParser.parse(String.valueOf(jsMessage.parameters));
            // Without an esscType, or with a value other than "1" or "2", nothing happens and no
            // reply is sent.
            if (jsonObject != null && jsonObject.getAsJsonPrimitive("esscType") != null) {
                String esscType = jsonObject.getAsJsonPrimitive("esscType").getAsString();
                if ("1".equals(esscType)) {
                    EsscJumpHandler esscJumpHandler = new EsscJumpHandler(activity);
                    esscJumpHandler.jumpUseCard();
                } else if ("2".equals(esscType)) {
                    EsscJumpHandler esscJumpHandler = new EsscJumpHandler(activity);
                    esscJumpHandler.jumpDetails();
                }
            }
        } else {
            WstLoginHandler wstLoginHandler = new WstLoginHandler(activity);
            wstLoginHandler.startWstLogin("");
        }
    }

    /**
     * 打开密码设置，并返回结果
     */
    public void openEsscPassword(JsMessage jsMessage) throws JSONException {
        // Stored before the token check, so the field changes even when no screen opens.
        mJsMessage = jsMessage;
        String wstToken = WstSpHandler.getToken();
        // A blank token skips the password screen, and the page gets no reply.
        if (WstStringUtils.isNotBlank(wstToken)) {
            EsscJumpHandler esscJumpHandler = new EsscJumpHandler(activity);
            esscJumpHandler.openPassword(new EsscJumpHandler.PwdResult() {
                @Override
                public void onResult(boolean isCreated) {
                    // The flag is sent as a string, so a created password replies with
                    // {"flag":"true"} and any other outcome with {"flag":"false"}.
                    Map<String, String> hashMap = new HashMap<>();
                    if (isCreated) {
                        hashMap.put("flag", "true");
                    } else {
                        hashMap.put("flag", "false");
                    }
                    String json = new Gson().toJson(hashMap);
                    sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                }
            });
        }
    }

    /**
     * 设置屏幕亮度
     */
    public void setBrightness(JsMessage jsMessage) throws JSONException {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = (JsonObject) jsonParser.parse(String.valueOf(jsMessage.parameters));
        // Full brightness (1) is used when brightnessValue is missing or blank; given "0.3", the
        // value 0.3 is passed on.
        float brightnessValue = 1;
        if (jsonObject != null && jsonObject.getAsJsonPrimitive("brightnessValue") != null && WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("brightnessValue").getAsString())) {
            brightnessValue = Float.parseFloat(jsonObject.getAsJsonPrimitive("brightnessValue").getAsString());
        }

        SystemUtils.setBrightness(activity, brightnessValue);
    }

    /**
     * 获取屏幕亮度
     */
    public void getBrightness(JsMessage jsMessage) throws JSONException {
        float brightnessValue = SystemUtils.getScreenBrightness(activity);//0-255
        // Scales the 0-255 reading to 0-1, so 255 gives 1.0 and 128 gives about 0.502; the value
        // is replied as a string.
        brightnessValue = brightnessValue / 255;
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("brightnessValue", String.valueOf(brightnessValue));
        String json = new Gson().toJson(hashMap);
        sendResult(jsMessage, new JsResult(JsResult.OK, json));
    }


}
