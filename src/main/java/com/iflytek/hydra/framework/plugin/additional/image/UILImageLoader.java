/*
 * Adapts the Universal Image Loader library to the image picker's loader interface. The first
 * display call builds and initializes one shared library instance and keeps it in a static field.
 * That instance caches in memory and on disk, with a memory cache sized from the device's per-app
 * memory class. Each display call then picks a URI form from the path's scheme and hands it, with
 * the target size, to that shared instance.
 */
package com.iflytek.hydra.framework.plugin.additional.image;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.ixdario.fido.sdk.StorageUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lzy.imagepicker.loader.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class UILImageLoader implements ImageLoader {

    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";
    private static com.nostra13.universalimageloader.core.ImageLoader sInstance;

    /**
     * Configures and initializes the library's process-wide singleton; any exception during setup
     * is swallowed and null is returned.
     */
    private static com.nostra13.universalimageloader.core.ImageLoader getImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = null;

        try {
            File cacheDir = StorageUtils.getCacheDirectory(context);
            // Defaults for every display: cache in memory and on disk, scale to the exact
            // requested size, decode as RGB_565 at two bytes per pixel, and honour the EXIF
            // orientation.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .build();


            ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = am.getMemoryClass();
            // The memory cache gets a quarter of the memory class in MiB: a class of 64 gives 64 /
            // 4 = 16, so 16 * 1024 * 1024 bytes.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .threadPoolSize(5)
                    .defaultDisplayImageOptions(options)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCache(new UnlimitedDiskCache(cacheDir))
                    .memoryCache(new LruMemoryCache(1024 * 1024 * (memoryClass / 4)))
                    .build();
            imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
            imageLoader.init(config);
        } catch (Exception ignore) {

        }

        return imageLoader;

    }

    /**
     * Creates the loader on first use; if setup failed, the field stays null and the next call
     * tries again.
     */
    public static com.nostra13.universalimageloader.core.ImageLoader getImageLoaderInstance(Context context) {
        if (sInstance == null) {
            sInstance = getImageLoader(context);
        }
        return sInstance;
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageSize imageSize = new ImageSize(width, height);
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if (SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme)) {
            com.nostra13.universalimageloader.core.ImageLoader uil = UILImageLoader.getImageLoaderInstance(activity);
            uil.displayImage(uri.toString(), imageView, imageSize);
        } else {
            final String pre = "file://";
            com.nostra13.universalimageloader.core.ImageLoader uil = UILImageLoader.getImageLoaderInstance(activity);
            uil.displayImage(pre + path, imageView, imageSize);
        }

    }

    /**
     * Leaves the library's memory cache untouched.
     */
    @Override
    public void clearMemoryCache() {
        //nothing
    }

}
