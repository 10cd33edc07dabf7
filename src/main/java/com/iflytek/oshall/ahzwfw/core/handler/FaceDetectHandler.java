package com.iflytek.oshall.ahzwfw.core.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.ixdario.fido.sdk.DetectListener;
import com.ixdario.fido.sdk.ResultPageListener;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.callback.ResultPageCallback;
import cn.lansatec.libproject.code.CwLiveCode;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.ErrorInfo;
import cn.lansatec.libproject.entity.LiveInfo;

/**
 * Starts the liveness detection of a face verification with the parameters the server issued for
 * it (licence, action sequence, session, scene and flow ids). Process-wide singleton: the two
 * callbacks are shared, so set both right before each startLive; they are read when each result
 * arrives.
 */
public class FaceDetectHandler {

    private DetectListener resultCallback;
    private ResultPageListener requestCallback;

    private FaceDetectHandler() {
    }

    private static class Holder {
        private static final FaceDetectHandler INSTANCE = new FaceDetectHandler();
    }

    public static FaceDetectHandler getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 检测结果回调：取消（712 为用户取消）、失败（提示文字）、成功（活体数据）
     */
    public FaceDetectHandler setResultCallback(DetectListener resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    /**
     * 结果页关闭回调
     */
    public FaceDetectHandler setRequestCallback(ResultPageListener requestCallback) {
        this.requestCallback = requestCallback;
        return this;
    }

    /**
     * 开始活体检测
     *
     * @param license   服务端下发的授权码
     * @param actionSet 动作序列
     * @param sessionId 会话ID
     * @param sceneId   场景ID
     * @param flowId    流程ID
     * @param playSound 是否语音播报（人脸页的声音开关）
     */
    public void startLive(final Activity activity, String license, String actionSet, String sessionId,
                          String sceneId, String flowId, boolean playSound) {
        CwLiveConfig config = new CwLiveConfig()
                .licence(license)
                .packageLicence("")
                .platformActionSequence(actionSet)
                .platformSessionId(sessionId)
                .platformSceneId(sceneId)
                .platformFlowId(flowId)
                .facing(1)
                .playSound(playSound)
                .showReadyPage(true)
                // The caller's own screens report the outcome, so the SDK shows no result page.
                .showSuccessResultPage(false)
                .showFailResultPage(false)
                .imageCompressionRatio(90)
                .resultPageCallback(new ResultPageCallback() {
                    @Override
                    public void onResultPageFinish(int type, int code) {
                        if (requestCallback != null) {
                            requestCallback.onResultPageFinish(type, code);
                        }
                    }
                })
                .frontDetectCallback(new FrontDetectCallback() {
                    @Override
                    public void onLivenessCancel(int code) {
                        if (resultCallback != null) {
                            resultCallback.onDetectCancel(code);
                        }
                    }

                    @Override
                    public void onLivenessFail(ErrorInfo errorInfo) {
                        // Records a failed face result before the caller hears of it.
                        Builder.setFaceResult(activity, 2);
                        if (resultCallback != null) {
                            resultCallback.onDetectFailure(CwLiveCode.getMessageByCode(errorInfo.getErrorCode()));
                        }
                    }

                    @Override
                    public void onLivenessSuccess(LiveInfo liveInfo) {
                        // Without liveness data there is nothing to verify, so it is reported as
                        // a failure, not as a success.
                        if (liveInfo == null || TextUtils.isEmpty(liveInfo.getHackParams())) {
                            Builder.setFaceResult(activity, 2);
                            if (resultCallback != null) {
                                resultCallback.onDetectFailure("检测失败");
                            }
                            return;
                        }
                        if (resultCallback != null) {
                            resultCallback.onDetectSuccess(liveInfo);
                        }
                    }
                });
        config.startActivty(activity, LiveStartActivity.class);
    }
}
