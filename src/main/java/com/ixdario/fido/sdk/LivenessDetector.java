/*
 * Process-wide entry point that starts the liveness check activity and turns the library callbacks
 * into calls on the listeners set here. startLiveness builds a configuration from the PlatformInfo
 * session identifiers and a fixed action list, attaches callbacks that read the listener fields at
 * the moment they fire, and launches LiveStartActivity. A listener can therefore be set or
 * replaced after the check has started, and a null listener is skipped without error.
 */
package com.ixdario.fido.sdk;

import android.content.Context;
import android.text.TextUtils;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.callback.ResultPageCallback;
import cn.lansatec.libproject.code.CwLiveCode;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.ErrorInfo;
import cn.lansatec.libproject.entity.LiveInfo;

import java.util.ArrayList;

public class LivenessDetector {
    public ResultPageListener resultPageListener;
    public DetectListener detectListener;

    @SuppressWarnings("synthetic-access")
    public static final class SingletonHolder {
        public static final LivenessDetector INSTANCE = new LivenessDetector();

        public static LivenessDetector getInstance() {
            return INSTANCE;
        }
    }

    public static LivenessDetector getInstance() {
        return SingletonHolder.getInstance();
    }

    public LivenessDetector setResultPageListener(ResultPageListener listener) {
        this.resultPageListener = listener;
        return this;
    }

    public LivenessDetector setDetectListener(DetectListener listener) {
        this.detectListener = listener;
        return this;
    }

    public LivenessDetector() {
    }

    public void startLiveness(final Context context, PlatformInfo platformInfo) {
        String packageLicence = "";
        ArrayList<Integer> actionList = new ArrayList<>();
        // Four action codes are enabled. actionCount below is derived from the list size, so it
        // stays 4 unless entries are added or removed here.
        actionList.add(8);
        actionList.add(16);
        actionList.add(2);
        actionList.add(4);

        CwLiveConfig cwLiveConfig = new CwLiveConfig()
                .licence("MjUyNDE5pj7rYUArP0Fzu6T9lKrzxkz4PeHt8tmd2ngo/+fl0aoo7Pm20wiw0Ldu3Oku0mwn3unylhCr9dnd0cwd3+Cx1nbg0gGr0+Hy1bWz3jbc8+oq9+hy0Zrh4+rc30/c4vqw7UQh")
                .packageLicence(packageLicence)
                .platformActionSequence(platformInfo.getActionSequence())
                .platformSessionId(platformInfo.getSessionId())
                .platformSceneId(platformInfo.getSceneId())
                .platformFlowId(platformInfo.getFlowId())
                .facing(1)
                .flashType(2)
                .hackMode(2)
                .actionList(actionList)
                .actionCount(actionList.size())
                .randomAction(true)
                .prepareStageTimeout(0)//准备阶段超时
                .actionStageTimeout(8)//活体阶段超时
                .playSound(true)//是否播放声音
                .showReadyPage(true)//活体检测是否需要准备页面
                .showSuccessResultPage(false)//是否需要显示成功页面
                .showFailResultPage(false)//是否需要显示失败页面
                .imageCompressionRatio(90)//图片压缩质量
                .resultPageCallback(new ResultPageCallback() {
                    @Override
                    public void onResultPageFinish(int type, int code) {
                        // Forwards the result page finish with its type and code unchanged, but
                        // only if a listener is registered.
                        if (resultPageListener != null) {
                            resultPageListener.onResultPageFinish(type, code);
                        }
                    }

                }).frontDetectCallback(new FrontDetectCallback() {
                    @Override
                    public void onLivenessCancel(int code) {
                        if (detectListener != null) {
                            detectListener.onDetectCancel(code);
                        }

                    }

                    @Override
                    public void onLivenessFail(ErrorInfo errorInfo) {
                        // Records the face result on the context before the listener runs, so it
                        // is stored even when no detect listener is set.
                        Builder.setFaceResult(context, 2);

                        // Maps the library error code to its message text, and only that text
                        // reaches onDetectFailure.
                        String msg = CwLiveCode.getMessageByCode(errorInfo.getErrorCode());
                        if (detectListener != null) {
                            detectListener.onDetectFailure(msg);
                        }

                    }

                    @Override
                    public void onLivenessSuccess(LiveInfo liveInfo) {
                        // Success is forwarded only when liveInfo exists and its hack params are
                        // non-empty.
                        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getHackParams())) {
                            if (detectListener != null) {
                                detectListener.onDetectSuccess(liveInfo);
                            }
                        } else {
                            // Stores the same face result as the failure path, but no listener is
                            // notified in this case.
                            Builder.setFaceResult(context, 2);
                        }
                    }
                });

        cwLiveConfig.startActivty(context, LiveStartActivity.class);
    }
}
