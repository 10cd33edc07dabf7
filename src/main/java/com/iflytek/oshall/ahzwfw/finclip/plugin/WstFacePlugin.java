/*
 * Bridges an applet's face-verification request to WstFaceHandler. The constructor reads fvtoken
 * and key from params, fails the callback if either is absent, and otherwise stores both in fields
 * for startWstFace. startWstFace checks the verification switch, configures the handler and passes
 * both values to it. Cancel and success outcomes are reported through onSuccess as JSON; when the
 * switch is off, the reply is faceState "unavailable".
 */
package com.iflytek.oshall.ahzwfw.finclip.plugin;

import android.content.Context;

import com.finogeeks.lib.applet.interfaces.ICallback;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import org.json.JSONObject;

/**
 * 实名认证插件
 *
 */
public class WstFacePlugin extends FtAppPlugin {
    /**
     * Set only by the constructor and read in startWstFace, which must run afterwards.
     */
    private String fvToken;
    private String key;


    public WstFacePlugin(Context context, ICallback iCallback, JSONObject arg) {
        super(context, iCallback, arg);
        if (WstStringUtils.isNotBlank(action)) {
            //action  WstFacePlugin.faceConfirmParams
            switch (action) {
                //人脸核身
                case "WstFacePlugin.faceConfirmParams":
                    // 人脸核身前端认证(fvtoken方式)
                    try {
                        // opt returns null for an absent key, so each missing parameter ends in
                        // onFail without throwing.
                        if (params.opt("fvtoken") != null) {
                            fvToken = params.get("fvtoken").toString();
                            if (params.opt("key") != null) {
                                key = params.get("key").toString();
                            } else {
                                iCallback.onFail();
                                return;
                            }
                        } else {
                            iCallback.onFail();
                            return;
                        }
                        // "nothing" is neither "00" nor "02", so the face info branch below always
                        // runs and forwards fvToken and key.
                        startWstFace("nothing");
                    } catch (Exception e) {
                        // Any exception here, including params being null, ends the request
                        // without calling the callback.
                        return;
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private void startWstFace(String authMode) {
        // 判断实名认证开关
        if (WstFaceHandler.wstFaceSwitch()) {
            // The handler gets an empty second argument, the given auth mode and both flags set to
            // false.
            WstFaceHandler wstFaceHandler = new WstFaceHandler(context, "").setAuthMode_YC(authMode).setServiceSource_YC(false).setTimePeriod_YC(false);
            // Auth modes "00" and "02" skip the face info; every other mode passes fvToken and
            // key.
            if (!"00".equals(authMode) && !"02".equals(authMode)) {
                //通用认证swift认证新增fvtoken,key参数传参
                wstFaceHandler.setFaceInfo_YC(fvToken, key);
            }
            //开始人脸认证
            wstFaceHandler.startFace_YC(iCallback, new WstFaceImp() {
                // A cancel still replies through onSuccess, adding accessToken and facePhoto only
                // when non-blank, so the reply may be an empty object.
                @Override
                public void onCancel(String accessToken) {
                    // 用户未完成全部认证
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (WstStringUtils.isNotBlank(accessToken)) {
                            jsonObject.put("accessToken", accessToken);
                        }
                        String facePhoto = WstSpHandler.getFacePhoto();
                        if (WstStringUtils.isNotBlank(facePhoto)) {
                            jsonObject.put("facePhoto", facePhoto);
                        }
                        iCallback.onSuccess(jsonObject);

                    } catch (Exception e) {

                    }
                }

                // On success, the sid field is filled from the name argument, and facePhoto is
                // read from stored preferences, not from the callback.
                @Override
                public void onSuccess(String accessToken, String sourceData, String name) {
                    /**
                     * 实名认证成功
                     * 返回人脸照片、业务申请 sid 和 accessToken
                     */

                    String facePhoto = WstSpHandler.getFacePhoto();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("facePhoto", facePhoto);
                        jsonObject.put("sid", name);
                        jsonObject.put("accessToken", accessToken);
                        iCallback.onSuccess(jsonObject);

                    } catch (Exception e) {

                    }
                }
            });
        } else {
            // With the switch off, the reply goes through onSuccess rather than onFail.
            try {
                //不可用
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("faceState", "unavailable");
                iCallback.onSuccess(jsonObject);
            } catch (Exception e) {

            }
        }
    }
}
