/*
 * Static helpers for local paths given as strings: an existence check, a recursive delete, and
 * splitting a file name at its last dot into base name and extension. Null or empty input gives
 * false or an empty string instead of an exception.
 */
package com.ixdario.fido.sdk;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 删除文件或目录（连同其内容）
     */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // Children are removed first because a directory must be empty before delete succeeds; a
        // file that is already gone still counts as deleted.
        return file.delete() || !file.exists();
    }

    /**
     * 不带后缀的文件名，如 a/b.tar.gz 得到 b.tar
     */
    public static String getNameWithoutExtension(String name) {
        if (name == null) {
            return "";
        }
        String fileName = new File(name).getName();
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps a name that starts with its only dot whole, so .gitignore stays .gitignore
        // here and has an empty extension below.
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /**
     * 文件后缀（不含点），没有后缀时为空串
     */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        String fileName = new File(name).getName();
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(dot + 1) : "";
    }
}
