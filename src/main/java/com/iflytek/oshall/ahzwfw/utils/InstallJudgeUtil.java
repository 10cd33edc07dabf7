package com.iflytek.oshall.ahzwfw.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.iflytek.oshall.wst.base.utils.WstToastUtil;

/**
 * 安装第三方应用前的权限判断
 */
public class InstallJudgeUtil {

    /**
     * From Android 8 an app needs the user's leave to install packages. Returns true when it may
     * install; otherwise it asks the user to allow it, opens this app's "install unknown apps"
     * setting and returns false, so the caller stops and the user can try again afterwards.
     */
    public static boolean judgeAndroidVersion(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        if (context.getPackageManager().canRequestPackageInstalls()) {
            return true;
        }
        WstToastUtil.showToast(context, "请允许安装未知来源应用后重试");
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // No settings screen for it on this device.
        }
        return false;
    }
}
