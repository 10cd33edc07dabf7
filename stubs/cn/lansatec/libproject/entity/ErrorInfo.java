/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): why a detection failed.
 */
package cn.lansatec.libproject.entity;

public class ErrorInfo {

    private final int errorCode;

    public ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
