/*
 * Collects the settings for a face verification run as extras on one Intent aimed at
 * YCFaceStartActivity, then launches it through startFace_YC. Each setter writes into that shared
 * Intent and returns the handler, so calls can be chained in any order before a start call.
 * startFace_YC first checks the configured face switch; when no wauth value was set, it runs a
 * WstFaceChoseHandler step whose result decides whether to launch the activity or answer the
 * caller directly. Before any launch, the WstFaceImp is registered with ImpInstanceHandler so the
 * result can be delivered back. The static helpers read the switch and the face-verification
 * validity window from BaseSaveInstance.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.finogeeks.lib.applet.interfaces.ICallback;
import com.iflytek.oshall.ahzwfw.impl.WstFaceChoseImp;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.ui.activity.face.optimized.YCFaceStartActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

public class WstFaceHandler {

    private Context context;

    /**
     * Created once in the constructor and reused, so extras accumulate across setter calls;
     * calling a setter twice overwrites that extra.
     */
    private Intent intent;
    /**
     * Kept as fields as well as extras because the single-argument startFace_YC passes them on to
     * WstFaceChoseHandler.
     */
    private String fvtoken, key;
    /**
     * Kept for the two-argument startFace_YC, which hands it to WstFaceChoseHandler.setPwdShow.
     */
    private String showPwd;
    /**
     * Set only by setBackWauth and never put into the Intent; when it is non-blank, both start
     * methods skip the chooser step and launch the activity directly.
     */
    private String wauth;


    public WstFaceHandler(@NonNull Context context, String bizPermit) {
        this.context = context;
        intent = new Intent(context, YCFaceStartActivity.class);
    }

    /**
     * Shares the "authMode" key with setAuthMode_WATH, so whichever of the two is called last
     * decides the value.
     */
    public WstFaceHandler setAuthMode_YC(String authMode) {
        intent.putExtra("authMode", authMode);
        return this;
    }


    //    活体人脸设置
    /**
     * @param fvtoken 人脸flowId
     * @param key     key
     * @return WstFaceHandler
     */
    public WstFaceHandler setFaceInfo_YC(String fvtoken, String key) {
        this.fvtoken = fvtoken;
        this.key = key;
        this.intent.putExtra("fvToken", fvtoken);
        this.intent.putExtra("key", key);
        return this;
    }

    /**
     * @param scanName scanName
     * @return WstFaceHandler
     */
    public WstFaceHandler setScanName_YC(String scanName) {
        this.intent.putExtra("scanName", scanName);
        return this;
    }

    /**
     * @return WstFaceHandler
     * @description 是否离线人脸认证
     */
    public WstFaceHandler setServiceSource_YC(boolean serviceSource) {
        this.intent.putExtra("serviceSource", serviceSource);
        return this;
    }


    /**
     * @param idCard 用户身份证号
     * @param name   用户姓名
     */
    public WstFaceHandler setUserInfo_YC(String idCard, String name) {
        this.intent.putExtra("idCard", idCard);
        this.intent.putExtra("name", name);
        return this;
    }

    /**
     * @param timePeriod timePeriod
     * @return WstFaceHandler
     */
    public WstFaceHandler setTimePeriod_YC(boolean timePeriod) {
        this.intent.putExtra("timePeriod", timePeriod);
        return this;
    }

    public WstFaceHandler setAuthMode_Cert(String certPwdData) {
        this.intent.putExtra("certPwdData", certPwdData);
        return this;
    }

    /**
     * Overwrites the same "authMode" extra as setAuthMode_YC and adds the key under
     * "idCardAuthData".
     */
    public WstFaceHandler setAuthMode_WATH(String wAuthMode, String wKey) {
        this.intent.putExtra("authMode", wAuthMode);
        this.intent.putExtra("idCardAuthData", wKey);
        return this;
    }

    public WstFaceHandler setWAuthSaveFaceTag(String wAuthSaveFaceTag) {
        this.intent.putExtra("wAuthSaveFaceTag", wAuthSaveFaceTag);
        return this;
    }

    public WstFaceHandler setShowPwd(String showPwd) {
        this.showPwd = showPwd;
        this.intent.putExtra("showPwd", showPwd);
        return this;
    }

    public WstFaceHandler setBackWauth(String wauth) {
        this.wauth = wauth;
        return this;
    }

    /**
     * The chooser's result picks the path: "isOutUser" launches the activity through the Context
     * with isOutUser="1", blank data launches it through the applet ICallback, and any other
     * non-blank data is passed straight to faceImp.onSuccess(data, "", "") without any launch. A
     * chooser cancel only shows a network-error toast, and faceImp is never called.
     */
    public void startFace_YC(ICallback iCallback, WstFaceImp faceImp) {
        if (wstFaceSwitch()) {
            if (!WstStringUtils.isNotBlank(wauth)) {
                // The negated isNotBlank means this branch runs when wauth is null or blank.
                new WstFaceChoseHandler(context).setPwdShow(showPwd).startFaceChose(new WstFaceChoseImp() {
                    @Override
                    public void onSuccess(String data) {
                        if (WstStringUtils.isNotBlank(data)) {
                            if ("isOutUser".equals(data)) {
                                ImpInstanceHandler.getInstance().setFaceImp(faceImp);
                                // This extra stays on the shared Intent, so later launches from
                                // the same handler also carry isOutUser="1".
                                intent.putExtra("isOutUser", "1");
                                context.startActivity(intent);
                            } else {
                                if (null != faceImp) {
                                    faceImp.onSuccess(data, "", "");
                                }
                            }
                        } else {
                            ImpInstanceHandler.getInstance().setFaceImp(faceImp);
                            iCallback.startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancel(String data) {
                        WstToastUtil.showToast(context, "网络异常，请稍后再试");
                    }
                });
            } else {
                ImpInstanceHandler.getInstance().setFaceImp(faceImp);
                context.startActivity(intent);
            }
        } else {
            WstToastUtil.showToast(context, "人脸认证功能正在升级中，敬请谅解");
        }
    }

    /**
     * Same decision flow as the two-argument overload, but it passes fvtoken and key to the
     * chooser instead of showPwd, and blank chooser data launches the activity through the
     * Context.
     */
    public void startFace_YC(WstFaceImp faceImp) {
        if (wstFaceSwitch()) {
            if (!WstStringUtils.isNotBlank(wauth)) {
                new WstFaceChoseHandler(context).setFvtokenAndKey(fvtoken, key).startFaceChose(new WstFaceChoseImp() {
                    @Override
                    public void onSuccess(String data) {
                        if (WstStringUtils.isNotBlank(data)) {
                            if ("isOutUser".equals(data)) {
                                ImpInstanceHandler.getInstance().setFaceImp(faceImp);
                                intent.putExtra("isOutUser", "1");
                                context.startActivity(intent);
                            } else {
                                if (null != faceImp) {
                                    faceImp.onSuccess(data, "", "");
                                }
                            }
                        } else {
                            ImpInstanceHandler.getInstance().setFaceImp(faceImp);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancel(String data) {
                        WstToastUtil.showToast(context, "网络异常，请稍后再试");
                    }
                });
            } else {
                ImpInstanceHandler.getInstance().setFaceImp(faceImp);
                context.startActivity(intent);
            }
        } else {
            WstToastUtil.showToast(context, "人脸认证功能正在升级中，敬请谅解");
        }
    }

    /**
     * @description 获取配置文件里面的开关 人脸
     */
    public static boolean wstFaceSwitch() {
        // Only the exact, case-sensitive string "ON" enables face verification; null or any other
        // value turns it off.
        if ("ON".equals(BaseSaveInstance.getInstance().getWstFaceSwitch())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否在配置的人脸认证有效期内
     */
    public static boolean facePeriod() {
        // Example: if the last verification time is 1000000 and the period is 600000, then at
        // 1500000 the difference of 500000 is below the period and the result is true; at 1600000
        // the difference equals the period and the result is false.
        long currentTimeMillis = System.currentTimeMillis();
        long longFace = BaseSaveInstance.getInstance().getFaceVerifyTime();
        return currentTimeMillis - longFace < BaseSaveInstance.getInstance().getFacePeriod();
    }
}
