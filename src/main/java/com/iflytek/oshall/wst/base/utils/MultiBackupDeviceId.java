package com.iflytek.oshall.wst.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 描述：多处备份的设备标识
 * <p>
 * The id is kept in three places: the preferences, a file in the app's internal files folder and
 * a file in the app's external files folder. The first copy found, in that order, is the id and
 * is written back to every place that lacks it. With no copy anywhere a new random id is made.
 */
public class MultiBackupDeviceId {

    private static final String PREFERENCE_KEY = "multi_backup_device_id";
    private static final String FILE_NAME = ".wst_device_id";

    /**
     * 获取设备标识（32位十六进制字符串）
     */
    public static synchronized String getMultiBackupDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        List<File> files = backupFiles(context);
        String deviceId = WstPreferencesUtils.getString(context, PREFERENCE_KEY);
        for (File file : files) {
            if (WstStringUtils.isNotBlank(deviceId)) {
                break;
            }
            deviceId = readFile(file);
        }
        if (WstStringUtils.isBlank(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        if (!deviceId.equals(WstPreferencesUtils.getString(context, PREFERENCE_KEY))) {
            WstPreferencesUtils.setString(context, PREFERENCE_KEY, deviceId);
        }
        for (File file : files) {
            if (!deviceId.equals(readFile(file))) {
                writeFile(file, deviceId);
            }
        }
        return deviceId;
    }

    private static List<File> backupFiles(Context context) {
        List<File> files = new ArrayList<>();
        if (context.getFilesDir() != null) {
            files.add(new File(context.getFilesDir(), FILE_NAME));
        }
        try {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                files.add(new File(external, FILE_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return files;
    }

    private static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) Math.min(file.length(), 256)];
            int length = in.read(buffer);
            return length > 0 ? new String(buffer, 0, length, StandardCharsets.UTF_8).trim() : "";
        } catch (Exception e) {
            return "";
        }
    }

    private static void writeFile(File file, String value) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(value.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
