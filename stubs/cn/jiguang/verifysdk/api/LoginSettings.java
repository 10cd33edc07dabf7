/*
 * Stand-in for the JVerification SDK (not served): options of a one-click login.
 */
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    private boolean autoFinish = true;
    private int timeout = 10000;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    /** Milliseconds the login may take. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
