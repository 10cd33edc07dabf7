package cn.solnovik.whinputsdk;

/**
 * Results of the input flow. resultCode "C0000000" means success, and then idCardAuthData is the
 * request data for the app to send to the network-ID service; other codes come with an empty
 * idCardAuthData.
 */
public interface OnAuthListener {
    /**
     * The last four ID digits were entered (type "2").
     */
    void onIdNumVerify(String resultCode, String resultDesc, String idCardAuthData);

    /**
     * A verification code was asked for.
     */
    void onGetVerifyCode(String resultCode, String resultDesc, String idCardAuthData);

    /**
     * The code was entered, or the user cancelled ("C0412003").
     */
    void onCompletion(String resultCode, String resultDesc, String idCardAuthData);
}
