/*
 * LiveEventBus event pairing a face verification status string with an access token. Only the
 * default constructor exists, so both fields stay null until their setters are called before the
 * event is posted.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class FaceStatusEvent implements LiveEvent {

    // 核身状态 passed已核身 nopass不需要核身 auth未核身 fail核身失败
    private String faceStatus;

    public String getAccessToken() {
        return accessToken;
    }

    public String getFaceStatus() {
        return faceStatus;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setFaceStatus(String faceStatus) {
        this.faceStatus = faceStatus;
    }

    private String accessToken;


}
