/*
 * Builds the addresses the SDK connects to. getHttpUrl and getServerUrl prefer the server URL set
 * in IXCoolVideoSDK; otherwise they join the configured meeting server IP and port, falling back
 * to DEFAULT_IP and DEFAULT_PORT. getServerUrl strips the scheme so getWsAsrUrl can add its own,
 * and the two media helpers return "" when the IP or port is missing.
 */
package rtc.helper;

import android.text.TextUtils;

import com.iflytek.xrtcsdk.basic.IXCoolVideoSDK;
import com.iflytek.xrtcsdk.basic.log.IXLog;

/**
 * 会议相关的url工具类
 */
public class UrlConstant {

    public static final String DEFAULT_IP = "";
    public static final String DEFAULT_PORT = "";
    public static final String TAG = "IXUrlConstant";

    /**
     * 获取http服务器地址
     *
     * @return http服务器地址
     */
    public static String getHttpUrl() {
        String httpUrl = "";
        String serverUrl = IXCoolVideoSDK.getServerUrl();
        if (!TextUtils.isEmpty(serverUrl)) {
            httpUrl = serverUrl;
            IXLog.d(TAG, "getHttpUrl serverUrl: " + serverUrl);
        } else {
            String serverIp = getMeetingServerIp();
            String serverPort = getMeetingServerPort();
            httpUrl = "http://" + serverIp + ":" + serverPort;
            IXLog.d(TAG, "getHttpUrl httpUrl: " + httpUrl);
        }
        return httpUrl;
    }

    public static String getMeetingServerIp() {
        String serverIp = IXCoolVideoSDK.getMeetingServerIp();
        IXLog.i(TAG, "getMeetingServerIp userSetIp: " + serverIp);
        if (!TextUtils.isEmpty(serverIp)) {
            return serverIp;
        }
        return DEFAULT_IP;
    }

    public static String getMeetingServerPort() {
        String serverPort = IXCoolVideoSDK.getMeetingServerPort();
        IXLog.i(TAG, "getMeetingServerPort: " + serverPort);
        if (!TextUtils.isEmpty(serverPort)) {
            return serverPort;
        }
        return DEFAULT_PORT;
    }

    public static String getServerUrl() {
        String logServerUrl = IXCoolVideoSDK.getServerUrl();
        if (TextUtils.isEmpty(logServerUrl)) {
            IXLog.d(TAG, "getServerUrl serverUrl: " + logServerUrl);
            String serverIP = UrlConstant.getMeetingServerIp();
            String serverPort = UrlConstant.getMeetingServerPort();
            logServerUrl = serverIP + ":" + serverPort;
        }
        if (TextUtils.isEmpty(logServerUrl)) {
            IXLog.e(TAG, "getServerUrl serverUrl: " + logServerUrl);
            return "";
        } else {
            if (logServerUrl.contains("http://")) {
                logServerUrl = logServerUrl.replace("http://", "");
            } else if (logServerUrl.contains("https://")) {
                logServerUrl = logServerUrl.replace("https://", "");
            }
        }
        IXLog.d(TAG, "getServerUrl: " + logServerUrl);
        return logServerUrl;
    }

    /**
     * 获取WSS媒体服务地址
     *
     * @param port 端口
     * @return url地址
     */
    public static String getWssMediaUrl(String ip, String port) {
        IXLog.d(TAG, "getWSSMediaUrl ip:%s, port:%s ", ip, port);
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
            IXLog.e(TAG, "getWSSMediaUrl: ip or port is empty");
            return "";
        }
        return "wss" + "://" + ip + ":" + port + "/xsigo";
    }

    // 获取ws媒体服务地址
    public static String getMediaUrl(String ip, String port) {
        IXLog.d(TAG, "getMediaUrl ip:%s, port:%s ", ip, port);
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
            IXLog.e(TAG, "getMediaUrl: ip or port is empty");
            return "";
        }
        return "ws" + "://" + ip + ":" + port + "/xsigo";
    }

    // 日志文件上传地址
    public static String logCollectPath = "/api/v1/logging/collect/file";
    // 事件日志文件上传地址
    public static String logEventPath = "/api/v1/logging/collect/file/event";
    // 获取可用调度地址
    public static String canUsePath = "/api/v1/dispatch/get-can-use";
    // 获取配置接口地址
    public static String configPath = "/api/v1/app/config/get";

    // fs tag 接口地址
    public static String fsTagPath = "/api/v1/fs/tag";

    public static String getWsAsrUrl(String appId) {
        String url = "ws://" + getServerUrl() + "/fs?user=" + appId;
        IXLog.d(TAG, "getWSAsrUrl: " + url);
        return url;
    }
}
