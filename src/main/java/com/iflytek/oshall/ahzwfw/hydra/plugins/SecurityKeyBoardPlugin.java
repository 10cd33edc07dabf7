/*
 * Bridges page requests for the offline security password to WstSecurityPwdHandler and answers the
 * page with a JSON flag. openSecurityPwd and setSecurityPwd both store the incoming message in
 * mJsMessage. The password callbacks reply to whatever message is stored there when they fire, so
 * a later call changes where a pending reply goes. setSecurityPwd runs only for a logged-in user;
 * otherwise it opens the login screen and sends no result.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSecurityPwdHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.impl.WstSecurityPwdImp;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SecurityKeyBoardPlugin extends HydraPlugin {
    /**
     * The message that the password callbacks answer; each openSecurityPwd or setSecurityPwd call
     * overwrites it.
     */
    private JsMessage mJsMessage;

    public SecurityKeyBoardPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * 记录当前的js消息
     */
    public void openSecurityPwd(final JsMessage jsMessage) throws JSONException {
        // Only records the message and sends nothing back; a later reply from a callback reads it
        // from mJsMessage.
        mJsMessage = jsMessage;
    }

    /**
     * 设置安全键盘
     */
    public void setSecurityPwd(final JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        // Without login the page gets no result for this call, only the login screen.
        if (WstSpHandler.isLogin()) {
            JsonParser parser = new JsonParser();
            // The cast expects the parameters to serialise to a JSON object; an array payload
            // throws ClassCastException.
            JsonObject obj = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
            //获取业务信息
            String bizNo = "";
            // bizNo stays empty when the key is absent or blank, e.g. {"bizNo":"  "} yields "".
            if (obj.getAsJsonPrimitive("bizNo") != null && WstStringUtils.isNotBlank(obj.getAsJsonPrimitive("bizNo").getAsString())) {
                bizNo = obj.getAsJsonPrimitive("bizNo").getAsString();
            }
            // The handler runs in "setPwd" mode with the business number and the stored token, and
            // the anonymous WstSecurityPwdImp turns its outcome into a reply.
            new WstSecurityPwdHandler(mContext, "setPwd").setUserInfo(bizNo, WstSpHandler.getToken()).startSecurityPwdOffline(new WstSecurityPwdImp() {
                @Override
                public void onCancel(String o) {
                    // Only the exact string "false" sends {"flag":"false"}; blank or other values
                    // send nothing, so the page gets no answer.
                    if (WstStringUtils.isNotBlank(o)) {
                        if ("false".equals(o)) {
                            Map<String, String> map = new HashMap();
                            map.put("flag", "false");
                            sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
                        }
                    }

                }

                @Override
                public void onSuccess(String flag) {
                    // Only the exact string "true" sends {"flag":"true"}; any other value sends
                    // nothing.
                    if (WstStringUtils.isNotBlank(flag)) {
                        if ("true".equals(flag)) {
                            Map<String, String> map = new HashMap();
                            map.put("flag", "true");
                            sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
                        }
                    }
                }
            });
        } else {
            new WstLoginHandler(mContext).startWstLogin("");
        }


    }


    /**
     * Unlike setSecurityPwd, this replies on every callback whatever string arrives, and logs that
     * string; it uses the handler's default mode and sets no user info.
     */
    private void startPwdCheck() {
        new WstSecurityPwdHandler(mContext).startSecurityPwdOffline(new WstSecurityPwdImp() {
            @Override
            public void onCancel(String o) {
                Map<String, String> map = new HashMap();
                map.put("flag", "false");
                sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
                WstLogUtil.d("===>facepwd", o);
            }

            @Override
            public void onSuccess(String flag) {
                Map<String, String> map = new HashMap();
                map.put("flag", "true");
                sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
                WstLogUtil.d("===>facepwd", flag);
            }
        });
    }
}
