/*
 * Decides what follows a detection result from livenessFlag. "00" records success and closes the
 * activity. "01" hands off to the activity's network verification request. Any other value,
 * including null, goes to the activity's status check with livenessTime.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.face.optimized;

import cn.lansatec.libproject.Builder;

import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;

/**
 * 结果处理器
 * 封装人脸检测结果的处理逻辑
 */
public class FaceResultProcessor {

    private final YCFaceStartActivity activity;

    public FaceResultProcessor(YCFaceStartActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理人脸检测成功结果
     *
     * @param livenessTime   活体时间
     * @param compareTime    对比时间
     * @param livenessScore  活体得分
     * @param livenessFlag   活体标签
     * @param compareScore   对比得分
     */
    public void onDetectSuccess(String livenessTime, String compareTime,
                                String livenessScore, String livenessFlag,
                                String compareScore) {
        // The callback may be absent; success is still recorded through Builder and the activity
        // still finishes when it is null.
        WstFaceImp faceImp = ImpInstanceHandler.getInstance().getFaceImp();

        if ("00".equals(livenessFlag)) {
            // 认证成功
            if (faceImp != null) {
                // certType is cleared before the success callback runs, so the callback already
                // sees the empty value.
                WstPreferencesUtils.setString(activity, "certType", "");
                faceImp.onSuccess(livenessTime, compareTime, livenessScore);
            }
            Builder.setFaceResult(activity, 1);
            activity.finish();
        } else if ("01".equals(livenessFlag)) {
            // 需要走网络刷脸认证
            activity.requestAfterWAuthSuccess(livenessTime, compareTime, livenessScore);
        } else {
            // 认证失败
            activity.checkFaceStatus(livenessTime);
        }
    }
}
