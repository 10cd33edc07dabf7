package com.iflytek.oshall.ahzwfw.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.h5.utils.H5CommUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具类
 * <p>
 * formatJsMethod, getUrlParams and isMobileApp are the ones the H5 module shares, so they come
 * from H5CommUtil; the rest are the app's own.
 */
public class CommUtil extends H5CommUtil {

    /**
     * Mainland mobile numbers: 11 digits starting with 13 to 19, e.g. 13912345678.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Fixed-line numbers with area code, an optional dash and an optional extension, e.g.
     * 0551-12345678 or 055112345678-123.
     */
    private static final Pattern FIXED_LINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}(-\\d{1,6})?$");

    /**
     * 判断是否是手机号
     */
    public static boolean isMobilePhone(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * 判断是否是联系电话：手机号或带区号的固定电话
     */
    public static boolean isPhone(String phone) {
        if (phone == null) {
            return false;
        }
        String value = phone.trim();
        return MOBILE.matcher(value).matches() || FIXED_LINE.matcher(value).matches();
    }

    /**
     * 新密码规则：大写字母、小写字母、数字、特殊符号至少包含两种。长度和中文由调用方先行校验。
     */
    public static boolean changePassword(String password) {
        return PasswordValidator.doesContainAtLeastTwoTypes(password);
    }

    /**
     * 格式化跨域页面的h5调用方法
     * <p>
     * Third-party pages opened in CrossActivity may not define the callback, so the call only runs
     * when the page has a function of that name: for "callBackFromNative" with "" this gives
     * javascript:if(typeof callBackFromNative==='function'){callBackFromNative();}
     */
    public static String formatCrossJsMethod(String method, String params) {
        return String.format("javascript:if(typeof %s==='function'){%s(%s);}", method, method,
                params == null ? "" : params);
    }

    /**
     * 创建拍照保存的图片文件（应用私有的 Pictures 目录，经 FileProvider 交给相机）
     */
    public static File createImageFile(Context context) throws IOException {
        return createMediaFile(context, Environment.DIRECTORY_PICTURES, "JPEG_", ".jpg");
    }

    /**
     * 创建录像保存的视频文件
     */
    public static File createVideoFile(Activity activity) throws IOException {
        return createMediaFile(activity, Environment.DIRECTORY_MOVIES, "VIDEO_", ".mp4");
    }

    private static File createMediaFile(Context context, String type, String prefix, String suffix) throws IOException {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            // No external storage mounted: fall back to the internal files folder.
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return File.createTempFile(prefix + timeStamp + "_", suffix, dir);
    }

    /**
     * 清除应用缓存：内部与外部缓存目录下的全部文件（目录本身保留）
     */
    public static void clearAppCache(Activity activity) {
        deleteChildren(activity.getCacheDir());
        deleteChildren(activity.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }

    /**
     * 判断是否安装了微信
     */
    public static boolean isWeChatAppInstalled(Activity activity) {
        return isMobileApp(activity, "com.tencent.mm");
    }

    /**
     * 判断首页是否已打开：应用的某个任务栈以 HomeActivity 为栈底或栈顶
     */
    public static boolean isHomeActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        String home = HomeActivity.class.getName();
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.AppTask task : tasks) {
            try {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                if ((info.baseActivity != null && home.equals(info.baseActivity.getClassName()))
                        || (info.topActivity != null && home.equals(info.topActivity.getClassName()))) {
                    return true;
                }
            } catch (IllegalArgumentException e) {
                // The task went away while it was being read.
            }
        }
        return false;
    }

    /**
     * 获取当前连接的wifi名称，未连接时返回""
     * <p>
     * The system reports the name in quotes ("home-wifi") and "&lt;unknown ssid&gt;" when it is not
     * known or location access is missing; both give the bare name or "".
     */
    public static String getConnectWifiSsid(Activity activity) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return "";
        }
        String ssid = info.getSSID();
        if ("<unknown ssid>".equals(ssid)) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
