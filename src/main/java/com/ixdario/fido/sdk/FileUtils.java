/*
 * Turns local files into the forms handed to other apps or pages: a Uri chosen by Android version,
 * a path normalized through PathUtils, and an absolute path string that is null for a null file.
 */
package com.ixdario.fido.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {
    /** FileProvider 的 authority 后缀，完整 authority 为 包名 + 后缀 */
    public static final String PROVIDER_SUFFIX = ".fileprovider";

    /**
     * 文件交给其它应用时使用的 Uri：Android 7.0 起经 FileProvider，之前用 file:// 地址
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus PROVIDER_SUFFIX, so it has to match the
            // provider declared in the manifest.
            return FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 页面传来的路径转为本地文件路径
     */
    public static String normalizePath(String path) {
        return PathUtils.normalizePath(path);
    }

    /**
     * 返回给页面的文件路径
     */
    public static String getFilePath(File file) {
        return file == null ? null : file.getAbsolutePath();
    }
}
