/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): detection result codes and their messages.
 */
package cn.lansatec.libproject.code;

public final class CwLiveCode {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_CANCEL = 1;
    public static final int CODE_DETECT_TIMEOUT = 2;
    public static final int CODE_CAMERA_FAIL = 3;

    private CwLiveCode() {
    }

    public static String getMessageByCode(int code) {
        switch (code) {
            case CODE_SUCCESS:
                return "检测成功";
            case CODE_CANCEL:
                return "用户取消";
            case CODE_DETECT_TIMEOUT:
                return "检测超时";
            case CODE_CAMERA_FAIL:
                return "相机打开失败";
            default:
                return "检测失败(" + code + ")";
        }
    }
}
