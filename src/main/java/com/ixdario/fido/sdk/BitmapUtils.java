/*
 * Static helpers for images: reading an image's size and EXIF rotation without decoding its
 * pixels, picking a power-of-two decode sample size, rotating a bitmap, and compressing one into a
 * file. The two compress methods encode into a memory buffer first and then hand the bytes to
 * writeFile, which creates missing folders and writes them in one go. Streams are closed quietly
 * in finally blocks, and no state is kept between calls.
 */
package com.ixdario.fido.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * Null and already recycled bitmaps are skipped, so calling this twice on the same bitmap does
     * nothing the second time.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 图片宽高（像素），读不到时为 {0, 0}
     *
     * @param uri file:// 或 content:// 地址
     */
    public static int[] getImageSize(Context context, String uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag only outWidth and outHeight are filled; decodeStream returns no bitmap
        // and allocates no pixels.
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(Uri.parse(uri));
            // Data that is not an image leaves the sizes negative, which the max with 0 below
            // turns into 0.
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            // A uri that cannot be opened (missing file, no permission) gives the same {0, 0} as a
            // non-image.
            return new int[]{0, 0};
        } finally {
            IoUtil.closeQuietly(in);
        }
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * 解码时的采样率（2 的幂），使解码后的短边不小于 minSideLength、像素数不超过 maxNumOfPixels。
     * 两个限制传 -1 表示不限制。
     */
    public static int calculateSampleSize(String path, int minSideLength, int maxNumOfPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        double w = options.outWidth;
        double h = options.outHeight;
        // An unreadable path leaves the sizes non-positive, so decoding falls back to full size.
        if (w <= 0 || h <= 0) {
            return 1;
        }
        // Smallest factor keeping w*h/s² within maxNumOfPixels: 4000x3000 with a limit of
        // 1,000,000 gives ceil(sqrt(12)) = 4.
        int lowerBound = (maxNumOfPixels < 0) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // Largest factor keeping the shorter side at least minSideLength: 4000x3000 with 500 gives
        // min(8, 6) = 6.
        int upperBound = (minSideLength < 0) ? Integer.MAX_VALUE
                : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        // Both bounds are raised to at least 1; when they conflict the upper bound wins, so the
        // side limit beats the pixel limit.
        int initialSize = Math.min(Math.max(lowerBound, 1), Math.max(upperBound, 1));
        int sampleSize = 1;
        // Rounds up to the next power of two: 4 stays 4, 6 becomes 8.
        while (sampleSize < initialSize) {
            sampleSize <<= 1;
        }
        return sampleSize;
    }

    /**
     * 照片 EXIF 中记录的旋转角度：0、90、180 或 270
     */
    public static int getRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored orientations and any other value map to 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 顺时针旋转，返回新图片
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // A multiple of 360, including 0 and -360, returns the input itself rather than a copy,
        // which matters before recycling it.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The input bitmap is left untouched; filtering smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 压缩保存，文件不超过 maxSize（KB）：从 quality 起逐步降低质量，最低到 10
     */
    public static boolean compressToFileWithMaxSize(String path, Bitmap bitmap, int quality, float maxSize,
                                                    Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int q = quality;
        bitmap.compress(format, q, out);
        // Quality drops by 10 per pass while the output is over maxSize KB and quality is above
        // 10: from 85 the tries are 75, 65, down to 15 and then 5, and the last output is written
        // even if still too large.
        while (out.size() / 1024f > maxSize && q > 10) {
            q -= 10;
            // Clears the previous attempt so the size check measures only the newest encoding.
            out.reset();
            bitmap.compress(format, q, out);
        }
        return writeFile(path, out.toByteArray());
    }

    /**
     * 按给定质量压缩保存
     */
    public static boolean compressToFile(String path, Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // When encoding fails nothing is written.
        if (!bitmap.compress(format, quality, out)) {
            return false;
        }
        return writeFile(path, out.toByteArray());
    }

    private static boolean writeFile(String path, byte[] data) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Creates a missing parent folder; if that fails nothing is written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // Any existing file at path is overwritten.
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtil.closeQuietly(out);
        }
    }
}
