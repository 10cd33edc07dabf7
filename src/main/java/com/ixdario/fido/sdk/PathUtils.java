/*
 * Converts a path passed from a page into a local file path; null or empty input is returned as
 * is.
 */
package com.ixdario.fido.sdk;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 路径工具
 */
public class PathUtils {
    private static final String FILE_SCHEME = "file://";

    /**
     * 页面传来的路径转为本地文件路径：去掉 file:// 前缀并还原转义字符
     */
    public static String normalizePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String result = path.trim();
        if (result.startsWith(FILE_SCHEME)) {
            result = Uri.decode(result.substring(FILE_SCHEME.length()));
        }
        return result;
    }
}
