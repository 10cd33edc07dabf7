/*
 * Holds shared logging settings for two log types, TYPE_NORMAL and TYPE_OPT, together with the
 * checks built on them. Each type has its own directory names, file prefix, upload interval, size
 * threshold and last upload time. The getters choose among these by type and fall back to a
 * default for any other value. Server configuration overwrites the mutable fields at run time, and
 * getServerTime applies the stored clock offset.
 */
package log.core;

import android.text.TextUtils;

import com.iflytek.xrtcsdk.basic.IXCoolVideoSDK;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.IXUtil;

public class LogConstant {

    public static final String TAG = "IXLogConstant";

    public static boolean logEnabled = true;
    public static boolean eventEnabled = true;

    public static final int MAX_COUNT = 10;
    public static final String LOG_DIR = "/log/";
    public static final String ZIP_DIR = "/zip/"; // 压缩完的日志
    public static final String FILE_PREFIX = "android_";

    public static final String OPT_LOG_DIR = "/log_opt/";
    public static final String OPT_ZIP_DIR = "/zip_opt/";
    public static final String OPT_FILE_PREFIX = "android_opt_";

    public static final String USER_LOG_DIR = "/log_user/";

    /**
     * When this is empty, getUserLogPath builds the path from the SDK files directory plus
     * USER_LOG_DIR.
     */
    public static String userLogPath = "";

    public static int TYPE_NORMAL = 1;
    public static int TYPE_OPT = 2;

    public static void setLogPath(String path) {
        userLogPath = path;
    }

    public static String getUserLogPath() {
        if (!TextUtils.isEmpty(userLogPath)) {
            return userLogPath;
        } else {
            return IXUtil.getFilesPath(IXCoolVideoSDK.getContext()) + LogConstant.USER_LOG_DIR;
        }
    }

    /**
     * 3 × 60 × 1000 = 180000 ms, three minutes; the size default is 1024 × 1024 = 1048576.
     */
    public static int DEFAULT_UPLOAD_INTERVAL = 3 * 60 * 1000;
    public static int DEFAULT_SIZE_THRESHOLD = 1024 * 1024;

    /**
     * 3 × 20 × 1000 = 60000 ms; the metric default of 2000 ms is the starting value of
     * metricPeriod, which sets CpuHelper's sampling period.
     */
    public static int DEFAULT_EVENT_PERIOD = 3 * 20 * 1000;
    public static int DEFAULT_METRIC_PERIOD = 2 * 1000;

    // 服务器和本地的时间差(ms)
    public static long serverTimeOffset = 0;

    public static int LEGACY_TYPE = 1;
    public static int LEGACY_TYPE_OPT = 2;

    public static String getZipDirName(int logtype) {
        if (logtype == TYPE_NORMAL) {
            return ZIP_DIR;
        } else if (logtype == TYPE_OPT) {
            return OPT_ZIP_DIR;
        }
        return "";
    }


    /**
     * Returns the live field, which applyServerConfig may have replaced; an unknown type gets
     * DEFAULT_UPLOAD_INTERVAL.
     */
    public static int getUploadInterval(int logType) {

        if (logType == TYPE_NORMAL) {
            return uploadInterval;
        } else if (logType == TYPE_OPT) {
            return optUploadInterval;
        }
        return DEFAULT_UPLOAD_INTERVAL;

    }
    public static int getSizeThreshold(int logType) {
        if (logType == TYPE_NORMAL) {
            return sizeThreshold;
        } else if (logType == TYPE_OPT) {
            return optSizeThreshold;
        }
        return DEFAULT_SIZE_THRESHOLD;
    }

    public static int uploadInterval = DEFAULT_UPLOAD_INTERVAL;
    public static int sizeThreshold = DEFAULT_SIZE_THRESHOLD;


    public static int optUploadInterval = DEFAULT_UPLOAD_INTERVAL;
    public static int optSizeThreshold = DEFAULT_SIZE_THRESHOLD;

    public static int metricPeriod = DEFAULT_METRIC_PERIOD;

    /**
     * Both start at 0, so the first check for each type measures the elapsed time from the epoch
     * and passes.
     */
    public static long lastUploadTime = 0;
    public static long lastOptUploadTime = 0;

    /**
     * Passes once the type's interval minus 500 ms has elapsed since its last upload, so a timer
     * tick up to 500 ms early still counts. With 180000 ms, an elapsed 179600 passes and 179000
     * does not. An unknown type never passes.
     */
    public static boolean isNeedUploadFile(int logType) {
        if (logType == TYPE_NORMAL) {
            long intervalTime = System.currentTimeMillis() - lastUploadTime;
            IXLog.d(TAG, "isNeedUploadFile intervalTime: " + intervalTime);
            if (intervalTime < uploadInterval - 500) {
                return false;
            } else {
                return true;
            }
        } else if (logType == TYPE_OPT) {
            long optIntervalTime = System.currentTimeMillis() - lastOptUploadTime;
            IXLog.d(TAG, "isNeedUploadFile optIntervalTime: " + optIntervalTime);
            if (optIntervalTime < optUploadInterval - 500) {
                return false;
            }
            return true;
        }
        return false;

    }


    /**
     * serverTimeOffset is server time minus local time as set by applyServerConfig; a server 1500
     * ms ahead gives an offset of 1500, which is added here.
     */
    public static long getServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public static String getFilePrefix(int logtype) {
        if (logtype == TYPE_NORMAL) {
            return FILE_PREFIX;
        } else if (logtype == TYPE_OPT) {
            return OPT_FILE_PREFIX;
        }
        return "";
    }

    public static int EVENT_CODE_1010 = 1010;
    public static int EVENT_CODE_1011 = 1011;
    public static int EVENT_CODE_1079 = 1079;
    public static int EVENT_CODE_1080 = 1080;
    public static int EVENT_CODE_1099 = 1099;
    public static int EVENT_CODE_1100 = 1100;
    public static int EVENT_CODE_1101 = 1101;
    public static int EVENT_CODE_1102 = 1102;

    public static int EVENT_CODE_1129 = 1129;
    public static int EVENT_CODE_1130 = 1130;
    public static int EVENT_CODE_1131 = 1131;
    public static int EVENT_CODE_1132 = 1132;
    public static int EVENT_CODE_1133 = 1133;
    public static int EVENT_CODE_1134 = 1134;
    public static int EVENT_CODE_1135 = 1135;
    public static int EVENT_CODE_1136 = 1136;
    public static int EVENT_CODE_1137 = 1137;
    public static int EVENT_CODE_1138 = 1138;
    public static int EVENT_CODE_1139 = 1139;
    public static int EVENT_CODE_1140 = 1140;
    public static int EVENT_CODE_1141 = 1141;
    public static int EVENT_CODE_1142 = 1142;
    public static int EVENT_CODE_1143 = 1143;
    public static int EVENT_CODE_1144 = 1144;
    public static int EVENT_CODE_1145 = 1145;
    public static int EVENT_CODE_1146 = 1146;
    public static int EVENT_CODE_1147 = 1147;
    public static int EVENT_CODE_1148 = 1148;

    /**
     * Codes under which CpuHelper reports current and total CPU usage.
     */
    public static int CPU_CUR_USAGE_CODE = 2023;
    public static int CPU_TOTAL_USAGE_CODE = 2024;

}
