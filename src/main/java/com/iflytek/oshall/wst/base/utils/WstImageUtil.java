/*
 * Loads images into views through Glide and decodes, rotates, scales, saves and encodes bitmaps.
 * Each load method first checks the view and context through canLoad, then builds options from
 * baseOptions and adds cache, transform or transition settings before calling into. The bitmap
 * helpers work independently. Decoding by Uri or path reads the bounds first, picks a power-of-two
 * sample size, decodes the image, then scales it exactly with scaleDown. Many file and stream
 * errors are logged and turned into null, the original bitmap, false or the input path.
 */
package com.iflytek.oshall.wst.base.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.oshall.wst.base.data.WstAPP;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 描述：图片加载及处理工具类
 * <p>
 * The load methods hand the work to Glide. A placeholder or error id of -1 (or any value not
 * above 0) means none. Nothing is loaded for a null view or for a context whose activity is
 * finishing or destroyed.
 */
public class WstImageUtil {

    /**
     * 图片保存的根目录：应用专属外部目录，不可用时为应用内部目录；未初始化时为 null
     */
    public String getRootPath() {
        Context context = WstAPP.getContext();
        if (context == null) {
            return null;
        }
        // The app-specific external directory can be unavailable and return null; the internal
        // files directory is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * 加载图片，加载中和失败时显示同一张默认图
     */
    public static void displayImage(Context context, Object model, int defaultRes, ImageView imageView) {
        // The same id is used for both the placeholder and the error image; a value of 0 or less
        // shows neither.
        loadDefaltImage(context, model, defaultRes, defaultRes, imageView);
    }

    /**
     * 加载图片
     *
     * @param model       图片来源：网络地址或本地路径、资源 id、Drawable、Uri、File 等 Glide 能加载的对象
     * @param placeholder 加载中显示的图片
     * @param error       加载失败或来源为空时显示的图片
     */
    public static void loadDefaltImage(Context context, Object model, int placeholder, int error, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Glide.with(context) ties the request to the lifecycle of that context.
        Glide.with(context).load(model).apply(baseOptions(placeholder, error)).into(imageView);
    }

    /**
     * 加载图片，不使用内存和磁盘缓存
     */
    public static void loadDefaltImageWithoutCache(Context context, Object model, int placeholder, int error, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Both caches are bypassed, so changed content at the same address is fetched again.
        Glide.with(context).load(model).apply(noCacheOptions(placeholder, error)).into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param radius 圆角半径（px）
     */
    public static void loadCornerImage(Context context, Object model, int placeholder, int error, int radius, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // CenterCrop runs before the rounding, so the corners are cut from the cropped image. The
        // radius is raised to at least 1 because RoundedCorners requires a positive radius.
        RequestOptions options = baseOptions(placeholder, error).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)));
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    /**
     * 加载部分圆角的图片，只有选中的角是圆角
     *
     * @param radius 圆角半径（px）
     */
    public static void loadCornerImage(Context context, Object model, int placeholder, int error, int radius,
                                       boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom,
                                       ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // GranularRoundedCorners takes its corners in the order top-left, top-right, bottom-right,
        // bottom-left, so rightBottom is passed third. A corner that is not selected gets radius
        // 0.
        RequestOptions options = baseOptions(placeholder, error).transform(new CenterCrop(),
                new GranularRoundedCorners(leftTop ? radius : 0, rightTop ? radius : 0,
                        rightBottom ? radius : 0, leftBottom ? radius : 0));
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    /**
     * 加载圆角图片，图片拉伸铺满控件（不裁剪）
     *
     * @param radius 圆角半径（px）
     */
    public static void loadCornerImageByFitXY(Context context, Object model, int placeholder, int error, int radius, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // The scale type is set on the view itself, so it stays FIT_XY for later loads into the
        // same view.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions options = baseOptions(placeholder, error).transform(new RoundedCorners(Math.max(radius, 1)));
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    /**
     * 加载图片，渐显过渡
     */
    public static void loadCrossFadeImage(Context context, Object model, int placeholder, int error, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(model).apply(baseOptions(placeholder, error))
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 加载GIF动图
     */
    public static void loadGifImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // asGif requests GIF decoding; no placeholder, error image or fallback is set here.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        // A null context counts as not existing, so nothing is loaded.
        return imageView != null && SystemUtils.isContextExisted(context);
    }

    private static RequestOptions baseOptions(int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        // Ids of 0 or less add no placeholder.
        if (placeholder > 0) {
            options = options.placeholder(placeholder);
        }
        if (error > 0) {
            // A null or blank address falls back to the error image as well.
            options = options.error(error).fallback(error);
        }
        return options;
    }

    private static RequestOptions noCacheOptions(int placeholder, int error) {
        return baseOptions(placeholder, error).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * 读取图片文件的旋转角度（0、90、180、270）
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        // A blank path reports 0 without opening the file.
        if (WstStringUtils.isBlank(path)) {
            return degree;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped. Mirrored or transposed orientations, and
            // any read error, leave the result at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片按角度旋转
     *
     * @return 旋转后的新图；角度为0或旋转失败时返回原图
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // A multiple of 360, including 0 and -360, needs no rotation, and the same object is
        // returned.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // With filtering on, the rotated pixels are smoothed; at 90 or 270 degrees the width
            // and height swap. On OutOfMemoryError the unrotated input is returned.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    /**
     * 按 Uri 读取图片并按比例缩小，使长边不超过 maxSize 像素
     *
     * @return 读取失败时返回 null
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri, int maxSize) {
        if (activity == null || uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the size and allocates no pixels.
            bounds.inJustDecodeBounds = true;
            InputStream input = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(input, null, bounds);
            if (input != null) {
                input.close();
            }
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            // The power-of-two sample size gets close; the exact scale follows after decoding.
            int sampleSize = 1;
            // The sample size doubles while halving still leaves the long side at or above
            // maxSize. Example: long side 4000 with maxSize 1280 gives 4000/2 = 2000, so the size
            // becomes 2; then 4000/4 = 1000, so it stops at 2. The decode is about 2000 px, and
            // scaleDown brings it to 1280.
            while (maxSize > 0 && longSide / (sampleSize * 2) >= maxSize) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            // The first stream has been consumed, so the Uri is opened again for the real decode.
            input = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
            if (input != null) {
                input.close();
            }
            return scaleDown(bitmap, maxSize);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按文件路径读取图片并按比例缩小，使长边不超过 maxSize 像素
     *
     * @return 读取失败时返回 null
     */
    public static Bitmap getBitmapFormPath(String path, int maxSize) {
        if (WstStringUtils.isBlank(path)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A missing or unreadable file leaves the bounds negative, so the loop does not run and
        // the second decode returns null, which scaleDown passes through.
        BitmapFactory.decodeFile(path, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        while (maxSize > 0 && longSide / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return scaleDown(BitmapFactory.decodeFile(path, options), maxSize);
    }

    /**
     * Scales a decoded picture down so that its long side is at most maxSize (0 keeps it).
     */
    private static Bitmap scaleDown(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int decodedLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSize > 0 && decodedLong > maxSize) {
            // Example: a decoded 2000×1500 image with maxSize 1280 gives a scale of 0.64 and a
            // result of 1280×960.
            float scale = (float) maxSize / decodedLong;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the input itself when the size does not change, and
            // recycling it then would break the returned image.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            return scaled;
        }
        return bitmap;
    }

    /**
     * 按 Uri 读取原图
     *
     * @return 读取失败时返回 null
     */
    public static Bitmap uriToBitmap(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return null;
        }
        try {
            InputStream input = activity.getContentResolver().openInputStream(uri);
            // Decodes at full size with no sampling, so large pictures take their full memory.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            if (input != null) {
                input.close();
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将图片以 JPEG 格式保存到指定路径
     *
     * @return 保存后的路径；失败时返回传入的路径
     */
    public static String bitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null || WstStringUtils.isBlank(path)) {
            return path;
        }
        File file = new File(path);
        // Missing parent folders are created. If that fails, opening the stream throws, and the
        // error is logged.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the lightest JPEG compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 图片转 Base64（JPEG）
     *
     * @param quality 压缩质量 0-100
     * @return 不含换行的 Base64 字符串，图片为 null 时返回 ""
     */
    public static String bitmapToBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // NO_WRAP leaves out line breaks, so the result is one unbroken line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 保存图片到系统相册
     *
     * @return 是否保存成功
     */
    public static boolean saveImageToGallery(Activity activity, Bitmap bitmap) {
        if (activity == null || bitmap == null) {
            return false;
        }
        // The name is built from a millisecond timestamp, so two saves in the same millisecond get
        // the same display name.
        String fileName = "wst_" + System.currentTimeMillis() + ".jpg";
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 (Q) and later place the file under Pictures through RELATIVE_PATH;
                // older systems get no relative path.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures");
            }
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            OutputStream out = activity.getContentResolver().openOutputStream(uri);
            if (out == null) {
                return false;
            }
            // The result of compress is what the caller receives.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
