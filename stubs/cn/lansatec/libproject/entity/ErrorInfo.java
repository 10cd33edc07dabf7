/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): why a detection failed.
 */
package cn.lansatec.libproject.entity;

public class ErrorInfo {

    private final int errorCode;
    private final String errorMsg;

    public ErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
