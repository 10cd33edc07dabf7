/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): detection result codes and their messages (712 is
 * the cancel code the app's face screens check).
 */
package cn.lansatec.libproject.code;

public final class CwLiveCode {

    public static final int CODE_CANCEL = 712;
    public static final int CODE_DETECT_TIMEOUT = 2;

    private CwLiveCode() {
    }

    public static String getMessageByCode(int code) {
        switch (code) {
            case CODE_CANCEL:
                return "用户取消";
            case CODE_DETECT_TIMEOUT:
                return "检测超时";
            default:
                return "检测失败(" + code + ")";
        }
    }
}
