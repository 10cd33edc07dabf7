/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): the outcome of a detection.
 */
package cn.lansatec.libproject.callback;

import cn.lansatec.libproject.entity.ErrorInfo;
import cn.lansatec.libproject.entity.LiveInfo;

public interface FrontDetectCallback {

    void onLivenessCancel(int code);

    void onLivenessFail(ErrorInfo errorInfo);

    void onLivenessSuccess(LiveInfo liveInfo);
}
