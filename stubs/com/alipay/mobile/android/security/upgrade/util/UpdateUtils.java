/*
 * Stand-in for the mPaaS upgrade SDK (not served): hands a downloaded APK to the system installer.
 */
package com.alipay.mobile.android.security.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alipay.mobile.framework.AppContextHolder;

import java.io.File;

public final class UpdateUtils {

    private UpdateUtils() {
    }

    public static void installApk(String apkPath) {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return;
        }
        Context context = AppContextHolder.get();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
