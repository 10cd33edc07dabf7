/*
 * Decodes a content Uri into a Bitmap with two reads: the first reads only the size, the second
 * decodes sampled down by the smallest power of two that brings the longer side to 1600 px or
 * less. Null input, a missing stream, or any I/O or runtime failure gives null.
 */
package com.iflytek.oshall.scan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫码工具类
 */
public class Utils {
    /**
     * Longest side of a picture decoded for scanning; larger pictures are sampled down by powers of two.
     */
    private static final int MAX_SIDE = 1600;

    /**
     * 相册图片转Bitmap，失败时返回null
     */
    public static Bitmap uri2Bitmap(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Decoding uses up the stream, so the Uri is opened again for the second read.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    return null;
                }
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            // Example: 4000x3000 checks 4000, 2000 and then 1000, so the sample is 4 and the
            // bitmap is about 1000x750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return in == null ? null : BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
