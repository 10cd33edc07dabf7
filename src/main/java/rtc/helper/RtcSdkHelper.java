/*
 * Static helpers for the conference runtime. They build the JSON description of SDK, device and
 * codec, apply the configuration the server returns, pick the media signalling URL from a
 * server-info reply, and supply a shared camera worker thread. applyServerConfig writes
 * LogConstant and IXConstant fields and starts LogScheduler and EventReporter when allowed.
 * buildSdkInfo reads back the codec and media-secure flags it stored.
 */
package rtc.helper;

import rtc.sdk.internal.helper.log.EventReporter;
import log.core.LogConstant;
import rtc.sdk.internal.helper.log.LogScheduler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.iflytek.xrtcsdk.basic.IXConstant;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.IXNetworkUtil;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运行时相关的辅助类，处理网络请求结果、运行状态的变化等
 */
public class RtcSdkHelper {

    public static final String TAG = "IXRTCSDKHelper";
    public static final String THREAD_NAME = "thread_camera2";

    public static Handler cameraHandler;

    /**
     * 获取sdk信息
     *
     * @param context 应用上下文
     * @param params  会议相关的参数
     * @return 基础的sdk信息
     */
    public static String buildSdkInfo(Context context, IXRTCCloudDef.IXRTCParams params) {

        // Stays empty if any JSON step throws, for example when params.extra is not a JSON object,
        // so the caller never gets a partial object.
        String json = "";
        try {
            JSONObject sdkInfo = new JSONObject();
            sdkInfo.put("type", IXConstant.log_sdkType);
            sdkInfo.put("version", "3.7.1");

            String osVersion = IXConstant.log_sys;
            String netType = IXNetworkUtil.getNetworkName(context);

            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("osName", IXConstant.log_platform);
            deviceInfo.put("osVersion", osVersion);
            deviceInfo.put("netType", netType);

            // 保存硬编硬解信息
            JSONObject codecInfo = new JSONObject();
            codecInfo.put("hardEncode", IXConstant.extra_hardEncode);
            codecInfo.put("hardDecode", IXConstant.extra_hardDecode);

            // Top-level layout: sdk {type, version}, device {osName, osVersion, netType}, codec
            // {hardEncode, hardDecode} and enableMediaSecure, followed by the optional userData
            // and extendInfo keys.
            JSONObject devInfo = new JSONObject();
            devInfo.put("sdk", sdkInfo);
            devInfo.put("device", deviceInfo);
            devInfo.put("codec", codecInfo);
            devInfo.put("enableMediaSecure", IXConstant.extra_enableMediaSecure);

            // 附加字段
            if (!TextUtils.isEmpty(params.extra)) {
                JSONObject userData = new JSONObject(params.extra);
                devInfo.put("userData", userData);
            }
            // Each extendInfo key is copied to the top level with its value stored as a string; a
            // key that matches an existing one, such as "sdk", replaces it.
            if (!TextUtils.isEmpty(params.extendInfo)) {
                JSONObject retJson = new JSONObject(params.extendInfo);
                Iterator<String> iterator = retJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = retJson.getString(key);
                    devInfo.put(key, value);
                }
            }
            json = devInfo.toString();
        } catch (JSONException e) {
            IXLog.e(TAG, "getSDKInfo: ", e);
        }
        return json;
    }

    /**
     * Empty input changes nothing. Periods arrive in seconds and thresholds in units of 1024, and
     * optInt gives 0 for a missing key; for example logPeriod 180 and logThreshold 512 become
     * 180000 ms and 524288.
     */
    public static void applyServerConfig(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);

                long serverTs = object.optLong("serverTs");

                int logPeriod = object.optInt("logPeriod");
                int logThreshold = object.optInt("logThreshold");
                int eventPeriod = object.optInt("eventPeriod");
                int eventThreshold = object.optInt("eventThreshold");
                int metricPeriod = object.optInt("metricCollectPeriod");

                // 日志开关
                boolean enableLog = object.optBoolean("enableLog", true);
                boolean enableurtc = object.optBoolean("enableEvent", true);

                IXConstant.extra_hardEncode = object.optBoolean("hardEncode", false);
                IXConstant.extra_hardDecode = object.optBoolean("hardDecode", false);
                IXConstant.extra_enableMediaSecure = object.optBoolean("enableMediaSecure", false);

                // 更新服务器和本地的时间差
                LogConstant.serverTimeOffset = serverTs - System.currentTimeMillis();

                // Unlike the thresholds, the intervals are written even when the value is 0 or
                // missing; a zero period then also turns that stream off below.
                LogConstant.uploadInterval = logPeriod * 1000;
                if (logThreshold > 0) {
                    LogConstant.sizeThreshold = logThreshold * 1024;
                }

                // eventPeriod and eventThreshold set the TYPE_OPT interval and size threshold.
                LogConstant.optUploadInterval = eventPeriod * 1000;
                if (eventThreshold > 0) {
                    LogConstant.optSizeThreshold = eventThreshold * 1024;
                }
                if (metricPeriod > 0) {
                    LogConstant.metricPeriod = metricPeriod * 1000;
                }

                LogConstant.logEnabled = enableLog;
                LogConstant.eventEnabled = enableurtc;

                // Each flag ends up true only when its switch is on and its period is positive,
                // and only then is the scheduler started; enableLog true with logPeriod 0 leaves
                // logging off.
                if (enableLog && logPeriod > 0) {
                    LogConstant.logEnabled = true;
                    LogScheduler.start();
                } else {
                    LogConstant.logEnabled = false;
                }
                if (enableurtc && eventPeriod > 0) {
                    LogConstant.eventEnabled = true;
                    EventReporter.start();
                } else {
                    LogConstant.eventEnabled = false;
                }
            } catch (JSONException e) {
                IXLog.e(TAG, "getMediaServerInfo onSuccess JSONException: ", e);
            }
        }
    }

    public static String getMediaUrlFromServerInfo(String data) {
        String mediaUrl = "";
        try {
            JSONObject object = new JSONObject(data);
            String mediaIp = object.optString("host");
            String mediaPort = object.optString("port");
            JSONObject metadata = object.optJSONObject("metadata");
            String sslHost = "";
            String sslPort = "";
            if (metadata != null) {
                sslHost = metadata.optString("sslHost", "");
                sslPort = metadata.optString("sslPort", "");
            }
            if (!TextUtils.isEmpty(sslHost)) {
                mediaUrl = UrlConstant.getWssMediaUrl(sslHost, sslPort);
            } else {
                mediaUrl = UrlConstant.getMediaUrl(mediaIp, mediaPort);
            }
            IXLog.i(TAG, "getMediaUrl: " + mediaUrl);
        } catch (JSONException e) {
            IXLog.e(TAG, "getMediaServerInfo onSuccess JSONException: ", e);
        }
        return mediaUrl;
    }

    /**
     * Created on the first call and reused afterwards; nothing here quits its looper.
     */
    public static Handler getCameraHandler() {
        if (cameraHandler == null) {
            // 首次调用时创建相机工作线程
            HandlerThread thread = new HandlerThread(THREAD_NAME);
            thread.start();
            cameraHandler = new Handler(thread.getLooper());
        }
        return cameraHandler;
    }
}
