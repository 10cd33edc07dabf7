/*
 * Bridges an H5 page's electronic social security card requests to native code. onPrepare
 * registers five action names and handleEvent dispatches each one to a private method. The open
 * and service actions check the stored login state and user type before jumping through
 * EsscJumpHandler. The password action returns its outcome later as a JSON flag, and the two
 * brightness actions read or set screen brightness as a 0–1 fraction. No instance state is kept,
 * so the calls can arrive in any order.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.core.handler.EsscJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子社保卡插件
 */
public class EsscPlugin extends MpaasPlugin {

    /**
     * These are the action names the page calls. Each must appear both in onPrepare and in the
     * handleEvent switch; otherwise the container never delivers it, or the plugin declines it.
     */
    public static final String EsscPlugin_open = "EsscPlugin.open";
    public static final String EsscPlugin_openEsscService = "EsscPlugin.openEsscService";
    public static final String EsscPlugin_openEsscPassword = "EsscPlugin.openEsscPassword";
    public static final String EsscPlugin_getBrightness = "EsscPlugin.getBrightness";
    public static final String EsscPlugin_setBrightness = "EsscPlugin.setBrightness";

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        if (event == null || context == null) {
            return false;
        }
        String action = event.getAction();
        if (!WstStringUtils.isNotBlank(action)) {
            return false;
        }
        // Returning false for an unlisted action leaves the event unconsumed by this plugin. Every
        // listed action returns true, even when the target method exits early without sending a
        // result.
        switch (action) {
            case EsscPlugin_open:
                open(context);
                break;
            case EsscPlugin_openEsscService:
                openEsscService(event, context);
                break;
            case EsscPlugin_openEsscPassword:
                openEsscPassword(event, context);
                break;
            case EsscPlugin_getBrightness:
                getBrightness(event, context);
                break;
            case EsscPlugin_setBrightness:
                setBrightness(event, context);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(EsscPlugin_open);
        filter.addAction(EsscPlugin_openEsscService);
        filter.addAction(EsscPlugin_openEsscPassword);
        filter.addAction(EsscPlugin_getBrightness);
        filter.addAction(EsscPlugin_setBrightness);
    }

    /**
     * Without a login, this starts the login flow instead. A logged-in user whose type is "2" only
     * gets a toast asking them to switch to a personal login, and any other user type goes to the
     * card details screen. No result is sent back to the page on any path.
     */
    private void open(H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }
        if (WstSpHandler.isLogin()) {
            if ("2".equals(WstSpHandler.getUserType())) {
                WstToastUtil.showToast(context.getActivity(), "请切换个人登录后再使用该服务");
            } else {
                new EsscJumpHandler(context.getActivity()).jumpDetails();
            }
        } else {
            new WstLoginHandler(context.getActivity()).startWstLogin("");
        }
    }

    private void openEsscService(H5Event event, H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }
        if (WstSpHandler.isLogin()) {
            if ("2".equals(WstSpHandler.getUserType())) {
                WstToastUtil.showToast(context.getActivity(), "请切换个人登录后再使用该服务");
            } else {
                // A missing or blank esscType ends the call silently. Otherwise "1" opens the
                // use-card screen, "2" opens the details screen, and any other value falls through
                // both branches and does nothing.
                if (event.getParam() == null || !WstStringUtils.isNotBlank(event.getParam().getString("esscType"))) {
                    return;
                }
                String esscType = event.getParam().getString("esscType");
                if ("1".equals(esscType)) {
                    new EsscJumpHandler(context.getActivity()).jumpUseCard();
                } else if ("2".equals(esscType)) {
                    new EsscJumpHandler(context.getActivity()).jumpDetails();
                }
            }
        } else {
            new WstLoginHandler(context.getActivity()).startWstLogin("");
        }
    }

    private void openEsscPassword(H5Event event, H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }
        // A blank token ends the call without invoking the password flow, and the page is sent no
        // result.
        if (!WstStringUtils.isNotBlank(WstSpHandler.getToken())) {
            return;
        }
        // The callback answers the original bridge context with {"flag":"true"} or
        // {"flag":"false"}, following pwdSuccess.
        new EsscJumpHandler(context.getActivity()).openPassword(new EsscJumpHandler.PwdResult() {
            @Override
            public void onResult(boolean pwdSuccess) {
                Map<String, String> map = new HashMap<>();
                if (pwdSuccess) {
                    map.put("flag", "true");
                } else {
                    map.put("flag", "false");
                }
                String result = new Gson().toJson(map);
                sendSuccessResult(context, result);
            }
        });
    }

    private void getBrightness(H5Event event, H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }
        // The system brightness is divided by 255 to report a fraction, so a reading of 255 gives
        // 1.0 and 51 gives 0.2. The cast to float comes before the division, which keeps integer
        // division from truncating every value below 255 to 0.
        float nowBrightnessValue = (float) SystemUtils.getScreenBrightness(context.getActivity()) / 255;
        Map<String, String> json = new HashMap<>();
        json.put("brightnessValue", String.valueOf(nowBrightnessValue));
        sendSuccessResult(context, new Gson().toJson(json));
    }

    private void setBrightness(H5Event event, H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }
        float nowBrightnessValue;
        // A missing or blank brightnessValue falls back to full brightness, 1.0. A non-numeric
        // string makes Float.parseFloat throw NumberFormatException. Nothing is sent back to the
        // page either way.
        if (event.getParam() == null || !WstStringUtils.isNotBlank(event.getParam().getString("brightnessValue"))) {
            nowBrightnessValue = 1.0f;
        } else {
            nowBrightnessValue = Float.parseFloat(event.getParam().getString("brightnessValue"));
        }
        SystemUtils.setBrightness(context.getActivity(), nowBrightnessValue);
    }

}
