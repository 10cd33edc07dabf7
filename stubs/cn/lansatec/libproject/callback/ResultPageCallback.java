/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): the SDK's result page was closed.
 */
package cn.lansatec.libproject.callback;

public interface ResultPageCallback {

    void onResultPageFinish(int type, int code);
}
