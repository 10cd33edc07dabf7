/*
 * Fixed 11000-range error codes for HttpCallback.onError, kept apart from the prefixed codes that
 * HttpManager derives from an HTTP or business status.
 */
package app.http;

/**
 * des http通用错误码
 */

public class ErrorCode {
    // 未知错误
    public static final int ERROR_UNKNOWN = 11000;
    public static final int ERROR_CODE_11001 = 11001;
    public static final int ERROR_CODE_11002 = 11002;
    // 请求异常
    public static final int ERROR_REQUEST = 11003;// IOException
    // 请求地址异常
    public static final int ERROR_URL= 11004;
}
