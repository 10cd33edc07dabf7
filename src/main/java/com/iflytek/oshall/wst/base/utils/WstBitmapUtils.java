package com.iflytek.oshall.wst.base.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 描述：拍照图片处理工具类
 * <p>
 * The same operations as WstImageUtil, with a fixed size limit for pictures read from a Uri.
 */
public class WstBitmapUtils {

    /**
     * 从 Uri 读取图片时长边的最大像素
     */
    private static final int MAX_SIZE = 1280;

    public static int getBitmapDegree(String path) {
        return WstImageUtil.getBitmapDegree(path);
    }

    /**
     * 按 Uri 读取图片，长边不超过 1280 像素
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) {
        return WstImageUtil.getBitmapFormUri(activity, uri, MAX_SIZE);
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        return WstImageUtil.rotateBitmapByDegree(bitmap, degree);
    }

    public static String bitmapToFile(Bitmap bitmap, String path) {
        return WstImageUtil.bitmapToFile(bitmap, path);
    }
}
