/*
 * Creates the input fragment from the given parameters and listener, and reports a fixed SDK
 * version.
 */
package cn.solnovik.whinputsdk;

public class WHInputSDK {
    public static WhInputFragment startAuth(WHInputParams params, OnAuthListener listener) {
        return new WhInputFragment(params, listener);
    }

    public static String getSDKVersion() {
        return "1.0.1";
    }
}
