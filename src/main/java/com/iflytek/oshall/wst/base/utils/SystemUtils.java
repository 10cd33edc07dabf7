/*
 * Static helpers for device information, screen metrics, window settings and a few checks on the
 * device and installed apps. Most methods stand on their own; the size and conversion helpers
 * share getDisplayMetrics, which falls back to system metrics for a null context. Several lookups
 * that can throw are wrapped, so failures return a default such as "", 0, 255 or null instead of
 * propagating. The device id is the one piece of stored state: it is worked out once and kept in
 * preferences under DEVICE_ID_KEY.
 */
package com.iflytek.oshall.wst.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.iflytek.oshall.wst.base.data.BaseSaveInstance;

import java.io.File;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 描述：系统及设备信息工具类
 */
public class SystemUtils {

    /**
     * 设备标识在本地保存的键
     */
    private static final String DEVICE_ID_KEY = "wst_device_id";

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备标识。优先使用 wlan0 的 MAC 地址，取不到时使用 ANDROID_ID，都取不到时生成一个随机标识并保存，
     * 保证同一安装内返回值不变。
     */
    public static String getDeviceMAC(Context context) {
        // The first value found is stored, so later calls return the same id even if the
        // interface or the setting changes.
        String saved = WstPreferencesUtils.getString(context, DEVICE_ID_KEY);
        // A blank stored value is ignored, and the id is worked out again.
        if (WstStringUtils.isNotBlank(saved)) {
            return saved;
        }
        // The wlan0 address is tried first; a null result moves on to ANDROID_ID.
        String deviceId = getWlanMac();
        if (WstStringUtils.isBlank(deviceId) && context != null) {
            try {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // One fixed ANDROID_ID value is rejected as if it were blank, so devices that
                // report it get a random id instead.
                if (WstStringUtils.isNotBlank(androidId) && !"9774d56d682e549c".equals(androidId)) {
                    deviceId = androidId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (WstStringUtils.isBlank(deviceId)) {
            // A random UUID with its dashes removed, which leaves 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        // Stored so that the next call returns it from the saved-value branch.
        WstPreferencesUtils.setString(context, DEVICE_ID_KEY, deviceId);
        return deviceId;
    }

    /**
     * Hardware address of wlan0 as "aa:bb:cc:dd:ee:ff", or null when there is none. Recent
     * systems hand apps a fixed placeholder address, which is treated as none.
     */
    private static String getWlanMac() {
        try {
            // If getNetworkInterfaces returns null, Collections.list throws, and the catch ends
            // with null.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                // A wlan0 with no hardware address ends the search with null, without looking at
                // other interfaces.
                if (macBytes == null || macBytes.length == 0) {
                    return null;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two lowercase hex digits and a colon. Example: bytes 0x0A
                    // and 0xFF give "0a:ff:".
                    builder.append(String.format("%02x:", b));
                }
                // Removes the trailing colon that the loop leaves.
                builder.deleteCharAt(builder.length() - 1);
                String mac = builder.toString();
                return "02:00:00:00:00:00".equals(mac) ? null : mac;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取 application 节点下的 meta-data
     *
     * @return 没有该项时返回 ""
     */
    public static String getMetaDataForApplication(Context context, String key) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values can be ints, booleans or strings; String.valueOf turns an integer 5
            // into "5".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取屏幕分辨率，格式为 宽*高，例如 "1080*2340"
     */
    public static String getSystemDisplayMetrics(Context context) {
        // Both sizes come from the context's resource metrics, or from system metrics when the
        // context is null.
        return getScreenWidthPx(context) + "*" + getScreenHeightPx(context);
    }

    /**
     * 获取运营商名称，没有SIM卡或读取失败时返回 ""
     */
    public static String getOperators(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null && manager.getSimOperatorName() != null) {
                return manager.getSimOperatorName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = getDisplayMetrics(context).density;
        // Adding 0.5 before the int cast rounds to the nearest value for non-negative input.
        // Example: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = getDisplayMetrics(context).density;
        // Example: 100 px at density 3 is 33.33 + 0.5, which gives 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 首页使用的 px 转 dp。使用启动页测得的密度（BaseSaveInstance 的 densityDp），
     * 尚未测量时退回系统密度。
     */
    public static int px2dpHome(Context context, float pxValue) {
        float scale = BaseSaveInstance.getInstance().getDensityDp();
        // A zero or negative stored density means the start screen has not measured it yet.
        if (scale <= 0) {
            scale = getDisplayMetrics(context).density;
        }
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidthPx(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeightPx(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 屏幕高度（px），包括状态栏和导航栏在内的真实高度
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            // getRealMetrics includes the areas of the system bars; any failure falls back to the
            // height from the resources.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } catch (Exception e) {
            return getScreenHeightPx(activity);
        }
        return metrics.heightPixels;
    }

    /**
     * 状态栏高度（px），取不到时返回 0
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means there is
        // no such dimension.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            // A null context uses the system-wide metrics, so the size helpers do not throw on
            // null.
            return Resources.getSystem().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 判断上下文是否还可用：Activity 未结束且未销毁时为 true，其它非空上下文为 true，null 为 false
     */
    public static boolean isContextExisted(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        // A wrapper around an activity (such as a themed context) is judged by that activity.
        while (!(base instanceof Activity) && base instanceof ContextWrapper
                && ((ContextWrapper) base).getBaseContext() != null
                && ((ContextWrapper) base).getBaseContext() != base) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        // Only an activity can be judged finished. Application, service and other non-activity
        // contexts count as usable.
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * 隐藏软键盘
     *
     * @param view 当前持有焦点的控件或其所在的任一控件
     */
    public static void hideInput(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Falls back to the view that has focus; with neither view, nothing is hidden.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * 设置是否禁止截屏、录屏
     */
    public static void setSecureFlag(Activity activity, boolean secure) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (secure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * 设备是否没有光线传感器（模拟器通常没有）
     */
    public static boolean notHasLightSensorManager(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return true;
        }
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        return lightSensor == null;
    }

    /**
     * 设备是否已 ROOT：在常见位置查找 su 程序
     */
    public static boolean hasRootPrivilege() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su",
                "/vendor/bin/su", "/su/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su"};
        for (String path : paths) {
            // Returns true at the first path that exists.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加宽抽屉左侧可拖出的边缘
     *
     * @param displayWidthPercentage 边缘宽度占屏幕宽度的比例，例如 0.3f
     */
    public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) {
            return;
        }
        // DrawerLayout exposes no setter for the edge, so its left ViewDragHelper is reached by
        // reflection. The edge is only ever widened. Any failure leaves the default edge.
        try {
            Field leftDraggerField = DrawerLayout.class.getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            Field edgeSizeField = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            int widthPixels = getScreenWidthPx(activity);
            // Example: a screen 1080 px wide with 0.3f gives 324 px. If the current edge is wider
            // than that, it is kept.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (widthPixels * displayWidthPercentage)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取字符串后四位，不足四位时原样返回，null 返回 ""
     */
    public static String getLastFourDigits(String number) {
        if (number == null) {
            return "";
        }
        // Example: "6222021234" gives "1234", and "123" is returned unchanged.
        return number.length() <= 4 ? number : number.substring(number.length() - 4);
    }

    /**
     * 设置当前页面亮度
     *
     * @param brightness 0 到 1 之间，负数表示跟随系统
     */
    public static void setBrightness(Activity activity, float brightness) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Values above 1 are clamped to 1. Negative values pass through, and the window then
        // follows the system brightness.
        lp.screenBrightness = brightness > 1 ? 1 : brightness;
        window.setAttributes(lp);
    }

    /**
     * 获取系统屏幕亮度，范围 0-255，读取失败时返回 255
     */
    public static int getScreenBrightness(Activity activity) {
        try {
            // Throws when the setting is missing; any exception gives the full brightness of 255.
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            return 255;
        }
    }

    /**
     * 根据包名获取启动该应用的 Intent，未安装时返回 null
     */
    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        if (context == null || WstStringUtils.isBlank(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        // Uses the launch intent the package declares. If it declares none, the method queries for
        // a MAIN/LAUNCHER activity in that package and builds an explicit intent to the first
        // match.
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Intent query = new Intent(Intent.ACTION_MAIN);
            query.addCategory(Intent.CATEGORY_LAUNCHER);
            query.setPackage(packageName);
            List<ResolveInfo> infos = pm.queryIntentActivities(query, 0);
            if (infos == null || infos.isEmpty()) {
                return null;
            }
            ResolveInfo info = infos.get(0);
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        // The new-task flag lets the intent be started from any context, including one that is not
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
