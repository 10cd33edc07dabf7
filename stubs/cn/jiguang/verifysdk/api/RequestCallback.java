/*
 * Stand-in for the JVerification SDK (not served): the outcome of a call, a code and its content.
 */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T content);
}
