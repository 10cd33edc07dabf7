/*
 * LiveEventBus event reporting remote real-name verification results and page state. Only the
 * default constructor exists, so a sender fills each field through its setter before posting: face
 * status, access token, sid, expiry, and either a LiveInfo or an errData string. Fields left unset
 * stay null, and receivers read each one on its own.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import cn.lansatec.libproject.entity.LiveInfo;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * @Description: 远程实名认证页面状态通知，上传结果状态通知
 * @ClassName: YCStatusEvent
 */
public class YCStatusEvent implements LiveEvent {

    // 核身状态 passed已核身 nopass不需要核身 auth未核身 fail核身失败
    private String faceStatus;

    public String getAccessToken() {
        return accessToken;
    }

    public String getErrData() {
        return errData;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getFaceStatus() {
        return faceStatus;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public String getSid() {
        return sid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setErrData(String errData) {
        this.errData = errData;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setFaceStatus(String faceStatus) {
        this.faceStatus = faceStatus;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    private String accessToken;
    private String sid;
    // 可能为空，表示认证失败或者传递 errData
    private LiveInfo liveInfo;

    /**
     * The expiry is kept as a string, not a number or date, so it is passed on exactly as the
     * sender formatted it.
     */
    private String expiry;

    // 认证失败 yrealize_loading_error  结束云测
    private String errData;
}
