/*
 * Stand-in for the JVerification SDK (not served): the outcome of a one-click login: a code, the token (or the
 * failure text) and the carrier.
 */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
