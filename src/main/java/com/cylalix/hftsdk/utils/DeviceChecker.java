/*
 * Gathers device facts from Build fields, the default locale and the telephony and sensor
 * services, and probes the file system and a shell for signs of an emulator or root access. Each
 * method is a standalone static check; the only shared state is the qemuPaths array read by
 * hasQemuFiles. isRootedByCommand starts an external process through runCommand, and isIntelCpu
 * reads /proc/cpuinfo through readCpuInfo. Many failures are caught and turned into null, empty
 * strings or false, so a negative result can mean either that the sign was absent or that the
 * probe failed.
 */
package com.cylalix.hftsdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class DeviceChecker {

    /**
     * Returns null when there is no telephony service or when the call throws SecurityException
     * because the caller lacks the permission. The annotation only silences lint for those two
     * cases.
     */
    @SuppressLint({ "HardwareIds", "MissingPermission" })
    public static String getDeviceIdentifier(Context ctx) {
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                return telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * The result is boxed, and it is true only when the device reports no default light sensor.
     */
    public static Boolean hasNoLightSensor(Context context){
        SensorManager sensorMan = (SensorManager)context.getSystemService(context.SENSOR_SERVICE);

        //Light sensor doesn't exist
        if(sensorMan.getDefaultSensor(Sensor.TYPE_LIGHT)==null){
            return true;
        }
        return false;
    }

    /**
     * 遍历系统目录判断其下是否存在指定文件
     *
     * @return boolean
     */
    public static boolean hasBinaryInSystemDirs() {
        String[] paths = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
        try {
            // Paths are tried in array order, and the first one that exists returns true.
            for (String path : paths) {
                File localFile = new File(path + "");
                if (localFile.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断 /system/app/Superuser.apk 是否存在
     * @return
     */
    public static boolean hasSuperuserApk() {
        try {
            // Only this one fixed path is checked, and any exception such as a SecurityException
            // counts as absent.
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
    /**
     * 获取生厂商品牌
     * @return
     */
    public static String getManufacturerBrand() {
        // Manufacturer and brand are joined with a hyphen, as in "Maker-Brand".
        return Build.MANUFACTURER + "-" + Build.BRAND;
    }

    /**
     * 获取手机语言
     * @return
     */
    public static String getLanguage() {
        // Only the language code of the default locale is returned, without the country.
        return Locale.getDefault().getLanguage();
    }

    /**
     * 操作系统版本获取
     * @return
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
    /**
     * 获取手机型号
     * @return
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 判断是否为模拟器
     *
     * @return
     */
    public static boolean isEmulator() {
        boolean isEmulator = false;
        String buildFingerprint = Build.FINGERPRINT;
        // The checks run as a cascade: fingerprint, then case-sensitive substrings of MODEL, then
        // MANUFACTURER, then BRAND and DEVICE both starting with "generic", then an exact PRODUCT
        // match. Any single match makes the result true.
        if (buildFingerprint.startsWith("generic")
                || buildFingerprint.toLowerCase().contains("")
                || buildFingerprint.toLowerCase().contains("test-keys")) {
            isEmulator = true;
        } else {
            String model = Build.MODEL;
            if (model.contains("google_sdk")
                    || model.contains("Emulator")
                    || model.contains("Android SDK built for x86")) {
                isEmulator = true;
            } else {
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer.contains("Genymotion")) {
                    isEmulator = true;
                } else if (Build.BRAND.startsWith("generic")
                        && Build.DEVICE.startsWith("generic")) {
                    isEmulator = true;
                } else if ("google_sdk".equals(Build.PRODUCT)) {
                    isEmulator = true;
                }
            }
        }
        return isEmulator;
    }
    /**
     * 判断是否为荣耀系列机型
     * @return
     */
    public static boolean isHonorDevice() {
        boolean result = false;
        String manufacturer = Build.MANUFACTURER;
        // The manufacturer is logged at debug level before the case-insensitive comparison.
        LogUtil.debug("wwwww", manufacturer);
        if(manufacturer.equalsIgnoreCase("") || manufacturer.equalsIgnoreCase("HONOR")) {
            result = true;
        }
        return result;
    }
    /**
     * 通过cmd命令判断是否已经获取Root权限
     *
     * @return boolean
     */
    public static boolean isRootedByCommand() {
        String[] paths = { "/system/xbin/", "/system/bin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/" };
        try {
            for (String path : paths) {
                File localFile = new File(path + "");
                // Only the first existing directory in the list is probed. Its command output
                // decides the result, and later paths are never tried.
                if (localFile.exists()) {
                    String execResult = runCommand(new String[]{"",
                            "", path + ""});
                    if (!TextUtils.isEmpty(execResult)) {
                        int firstIndex = execResult.indexOf("root");
                        int lastIndex = execResult.lastIndexOf("root");
                        // True only when "root" appears at least twice in the output, because the
                        // first and last indexes then differ. One occurrence gives equal indexes,
                        // and none gives -1 for both, so both cases return false.
                        if (firstIndex != lastIndex) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 判断是否为三星设备
     * @return
     */
    public static boolean isSamsung() {
        boolean result = false;
        String manufacturer = Build.MANUFACTURER;
        // equalsIgnoreCase makes "samsung" and "Samsung" match as well, and a null manufacturer
        // gives false.
        if("SAMSUNG".equalsIgnoreCase(manufacturer)) {
            result = true;
        }
        return result;
    }
    /**
     * 判断是否为Vivo设备
     * @return
     */
    public static boolean isVivo() {
        boolean result = false;
        String manufacturer = Build.MANUFACTURER;
        // The comparison ignores case, as in isSamsung.
        if("VIVO".equalsIgnoreCase(manufacturer)) {
            result = true;
        }
        return result;
    }

    /**
     * 判断制造商是否为指定值
     * @return
     */
    public static boolean isUnknownManufacturer() {
        boolean result = false;
        String manufacturer = Build.MANUFACTURER;
        LogUtil.debug("wwwww", manufacturer);
        if("".equalsIgnoreCase(manufacturer)) {
            result = true;
        }
        return result;
    }

    /**
     * 读取cpu信息
     * @return
     */
    public static String readCpuInfo() {
        String result = "";
        try {
            // Lines are joined without separators and lowercased, so callers match lowercase words
            // only. An IOException leaves the result as an empty string.
            String[] args = { "/system/bin/cat", "/proc/cpuinfo" };
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {
        }
        return result;
    }

    /**
     * 通过cpu信息判断是否为intel cpu
     * @return
     */
    public static boolean isIntelCpu(){
        boolean result = false;
        // Relies on readCpuInfo returning lowercase text, so "Intel" in the file matches "intel".
        String cpuInfo = readCpuInfo();
        if(cpuInfo.contains("intel") || cpuInfo.contains("")){
            result = true;
        }
        return result;
    }

    /**
     * Reads only standard output, joining its lines without newlines, and does not wait for the
     * exit code. Whatever was read before an exception is still returned, or an empty string if
     * nothing was read.
     */
    public static String runCommand(String[] command) {
        String result = "";
        ProcessBuilder cmd = new ProcessBuilder(command);
        try {
            // 通过循环获取输出的字节，并将之转化成字符串来显示
            Process process = cmd.start();
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }

            // 关闭IO通道
            process.getInputStream().close();
            // 销毁
            process.destroy();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String[] qemuPaths = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe"
    };

    /**
     * True when any path in qemuPaths exists. Because the array is public and mutable, callers can
     * change what is checked.
     */
    public static boolean hasQemuFiles() {
        for (String pipe : qemuPaths) {
            File qemuFile = new File(pipe);
            if (qemuFile.exists()) {
                return true;
            }
        }
        return false;
    }
}
