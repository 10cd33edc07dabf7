package com.ixdario.fido.sdk;

import cn.lansatec.libproject.entity.LiveInfo;

/**
 * Told how a liveness (face) detection ended: cancelled with a result code, passed with the
 * captured face data, or failed with a readable reason. {@link LivenessDetector} and the face
 * screens use it.
 */
public interface DetectListener {
    void onDetectCancel(int resultCode);

    void onDetectSuccess(LiveInfo liveInfo);

    void onDetectFailure(String message);
}
