/*
 * Holds process-wide HTTP settings as static state: key names, a timeout, status values,
 * error-code prefixes and user-facing messages, plus a mutable token, app key and custom-sign
 * listener. Because everything is static, a setter call is seen by every later reader in the
 * process. The token and app key start empty until set. The custom-sign config is fetched from the
 * listener each time it is requested.
 */
package app.http;

import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.conference.IXRTCCloudListener;

/**
 * des http配置
 */
public class HttpConfig {

    public static final String KEY_ENABLE_LOG = "enableLog";
    public static final String KEY_ENABLE_EVENT = "enableEvent";
    public static final String KEY_HARD_ENCODE = "hardEncode";
    public static final String KEY_HARD_DECODE = "hardDecode";
    public static final String KEY_ENABLE_MEDIA_SECURE = "enableMediaSecure";
    public static final String KEY_FILE_NAME = "fileName";
    public static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_FILE = "file";
    public static final String KEY_MUC_NUM = "mucNum";


    public static final String KEY_APP_ID = "appId";
    public static final String KEY_METADATA = "metadata";
    public static final String KEY_SSL_HOST = "sslHost";
    public static final String KEY_SSL_PORT = "sslPort";
    public static final String KEY_MODEL = "model";
    public static final String KEY_ROOM_NUM = "roomNum";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_SUB_USER_ID = "subUserId";

    public final static String LOG_TAG = "IXHttpConstant";

    /**
     * These are shared mutable credentials; the setters overwrite them without checks, so the last
     * caller wins.
     */
    public static String token = "";
    public static String appKey = "";
    public static IXRTCCloudListener.IXRTCCustomSignListener customSignListener;
    public static final int HTTP_TIMEOUT_MS = 3000;

    /**
     * HttpManager compares the "code" field of the reply's JSON against HTTP_OK, not the HTTP
     * status line.
     */
    public static final int HTTP_OK = 200;
    public static final int HTTP_SUCCESS = 200;
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_SERVER_ERROR = 500;
    /**
     * A prefix is joined in front of a number as text and the result is parsed: business code 401
     * becomes 12401, and HTTP status 404 becomes 13404.
     */
    public static final String BIZ_ERROR_PREFIX = "12";
    public static final String HTTP_ERROR_PREFIX = "13";


    // 错误类型
    public static final String UNKNOWN_ERROR_MSG = "未知异常";
    /**
     * HTTP_ERROR_MSG goes with transport and status failures, and URL_ERROR_MSG with failures
     * while the request is being built.
     */
    public static final String HTTP_ERROR_MSG = "请求异常，请稍后重试";
    public static final String PARSE_ERROR_MSG = "返回数据异常";
    public static final String URL_ERROR_MSG = "请求地址错误";


    public static final String KEY_USERS = "users";
    public static final String KEY_ROOM_ID = "roomId";

    public static final String KEY_PORT = "port";

    public static final String KEY_HOST = "host";

    public static final String KEY_SERVER_TS = "serverTs";

    public static final String KEY_LOG_PERIOD = "logPeriod";

    public static final String KEY_LOG_THRESHOLD = "logThreshold";
    public static final String KEY_EVENT_PERIOD = "eventPeriod";

    public static final String KEY_EVENT_THRESHOLD = "eventThreshold";

    public static final String KEY_METRIC_COLLECT_PERIOD = "metricCollectPeriod";

    /**
     * Stores the number as its decimal string, e.g. 1024 becomes "1024", so both overloads leave
     * appKey as a String.
     */
    public static void setAppKey(int appKey) {
        HttpConfig.appKey = String.valueOf(appKey);
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getToken() {
        return token;
    }


    public static void setAppKey(String appKey) {
        HttpConfig.appKey = appKey;
    }

    public static void setToken(String token) {
        HttpConfig.token = token;
    }

    /**
     * token和蒜法切换的签名接口
     */
    public static void setCustomSignListener(IXRTCCloudListener.IXRTCCustomSignListener listener) {
        HttpConfig.customSignListener = listener;
    }

    /**
     * Asks the listener again on every call instead of caching the result, and returns null when
     * no listener has been set.
     */
    public static IXRTCCloudDef.IXRTCCustomSignConfig getCustomSignConfig() {
        if (customSignListener != null) {
            return customSignListener.getCustomSignConfig();
        } else {
            return null;
        }
    }
}
