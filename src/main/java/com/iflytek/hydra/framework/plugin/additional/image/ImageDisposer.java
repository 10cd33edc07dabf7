/*
 * Turns picked or captured media files into result records and reports them to a listener, as a
 * Runnable meant for a background thread. The constructor or run() posts a progress dialog to the
 * main looper, and each return path of run() posts its removal through the same handler, so the
 * dialog is only touched on the main thread and in posting order. In compressed mode each image is
 * downsampled toward a pixel budget, rotated upright, re-encoded as JPEG under a content-hash name
 * and cached. In original mode the file is reported in place. Each record carries path, size,
 * modification time, EXIF attributes and, except for .mp4, pixel dimensions.
 */
package com.iflytek.hydra.framework.plugin.additional.image;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.ixdario.fido.sdk.BitmapUtils;
import com.ixdario.fido.sdk.FileUtils;
import com.ixdario.fido.sdk.HashUtils;
import com.ixdario.fido.sdk.JsonHelper;
import com.ixdario.fido.sdk.ReflectUtils;
import com.ixdario.fido.sdk.StorageUtils;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageDisposer implements Runnable {

    private static final String TAG = ImageDisposer.class.getSimpleName();

    private Context mContext;
    private DisposeInfo mDisposeInfo;
    /**
     * Bound to the main looper of the context, so dialog work posted here runs on the UI thread
     * whatever thread runs run().
     */
    private Handler mHandler = null;
    /**
     * Created and cleared only inside runnables posted to mHandler.
     */
    private ProgressDialog mProgressDialog = null;
    /**
     * True when the constructor already posted the dialog; run() then skips posting it again.
     */
    private boolean mDirectShowDialog;

    /** The format of image file*/
    public static final String IMAGE_FORMAT = ".jpg";

    /** The format of video file*/
    public static final String VIDEO_FORMAT = ".mp4";

    public ImageDisposer(Context context, DisposeInfo disposeInfo) {
        this(context, disposeInfo, true);
    }

    /**
     * The Handler is created before showProgressDialog() posts to it. With showDialog false the
     * dialog waits until run().
     */
    public ImageDisposer(Context context, DisposeInfo disposeInfo, boolean showDialog) {
        mHandler = new Handler(context.getMainLooper());
        mContext = context;
        mDisposeInfo = disposeInfo;
        mDirectShowDialog = showDialog;
        if (mDirectShowDialog) {
            showProgressDialog();
        }
    }

    /**
     * Returns null when the file is null or missing. Width and height are read only for paths not
     * ending in .mp4, so video records keep their defaults; size[0] is the width and size[1] the
     * height.
     */
    public static Response assembleResponse(Context context, File file) {
        if (file != null && file.exists()) {
            String filePath = file.getAbsolutePath();
            Response response = new Response();
            response.setFilePath(FileUtils.getFilePath(file));
            response.setFileSize(file.length());
            response.setModifyTime(file.lastModified());
            response.setExifInfo(getExifInfo(filePath));
            if (!filePath.endsWith(VIDEO_FORMAT)) {
                int[] size = BitmapUtils.getImageSize(context, Uri.fromFile(file).toString());
                response.setImageWidth(size[0]);
                response.setImageHeight(size[1]);
            }
            return response;
        }
        HydraLog.d(TAG, "assembleResponse failed.");
        return null;
    }

    /**
     * Posted rather than run directly. Because show and cancel go through one message queue, a
     * show posted earlier always runs before this cancel.
     */
    private void destroyLastDialog() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                    mProgressDialog = null;
                }
            }
        });
    }

    /**
     * Output is named by HashUtils.getFileKey of the source plus .jpg in destinationPath, so the
     * same source maps to the same file. Without overrideFile, an existing file is returned with
     * no decoding. Returns null for a missing source, a failed save, or a target width or height
     * that is not positive.
     */
    private Response disposeCompress(String imagePath) {
        File imageFile = new File(imagePath);
        if (!imageFile.exists()) {
            HydraLog.d(TAG, "disposeCompress " + imagePath + " is not exist.");
            return null;
        }
        String destPath = mDisposeInfo.destinationPath;
        String key = HashUtils.getFileKey(imageFile);
        File destFile = new File(destPath, key + IMAGE_FORMAT);
        if (!mDisposeInfo.overrideFile && destFile.exists()) {
            return assembleResponse(mContext, destFile);
        }
        int targetWidth = mDisposeInfo.targetWidth;
        int targetHeight = mDisposeInfo.targetHeight;
        if (targetWidth > 0 && targetHeight > 0) {
            // Example: a target of 1080 x 1920 gives a budget of 2,073,600 pixels for the
            // sample-size calculation.
            int targetPixel = targetWidth * targetHeight;
            int sampleSize = BitmapUtils.calculateSampleSize(imagePath, -1, targetPixel);
            int rotation = BitmapUtils.getRotation(imagePath);
            // There is nothing to shrink or rotate, so the source itself is reported and nothing
            // is written to destinationPath.
            if (sampleSize <= 1 && rotation <= 0) {
                return assembleResponse(mContext, imageFile);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // Decodes at reduced resolution directly, so the full-size bitmap is never held in
            // memory.
            options.inSampleSize = sampleSize;
            Bitmap sourceBitmap = BitmapFactory.decodeFile(imagePath, options);
            Bitmap destBitmap = rotateBitmap(rotation, sourceBitmap);
            // rotateBitmap returns the same object when there is no rotation. Recycling it then
            // would free the bitmap still needed for saving.
            if (sourceBitmap != destBitmap) {
                BitmapUtils.recycle(sourceBitmap);
            }
            boolean compressResult = saveBitmap(destFile, destBitmap);
            BitmapUtils.recycle(destBitmap);
            if (!compressResult) {
                HydraLog.d(TAG, "disposeCompress " + imagePath + " is failed");
                return null;
            }
            return assembleResponse(mContext, destFile);
        }
        HydraLog.d(TAG, "disposeCompress " + imagePath + " but targetWidth&targetHeight is less than 0.");
        return null;
    }

    /**
     * Uri.decode turns percent escapes back into characters before the file is looked up, e.g.
     * a%20b.jpg becomes a b.jpg. No copy or re-encode is made.
     */
    private Response disposeOriginal(String imagePath) {
        File sourceFile = new File(Uri.decode(imagePath));
        return assembleResponse(mContext, sourceFile);
    }

    /**
     * Reads ExifInterface's internal attribute map by reflection rather than tag by tag. Any
     * failure, including an unreadable file, is logged and yields null, which leaves the record
     * without EXIF data.
     */
    private static Map getExifInfo(String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            return (Map) ReflectUtils.getFieldValue(exif, "mAttributes");
        } catch (Exception e) {
            HydraLog.d(TAG, e.getMessage());
        }
        return null;
    }

    private Bitmap rotateBitmap(int rotate, Bitmap sourceBitmap) {
        Bitmap destBitmap;
        if (rotate > 0) {
            destBitmap = BitmapUtils.rotate(sourceBitmap, rotate);
        } else {
            destBitmap = sourceBitmap;
        }
        return destBitmap;
    }

    /**
     * Encodes JPEG at quality 90. A positive maxSize switches to the size-limited variant, while
     * the default -1 writes without a limit. Returns the library's success flag.
     */
    private boolean saveBitmap(File dest, Bitmap destBitmap) {
        boolean compress;
        float maxSize = mDisposeInfo.maxSize;
        String destPath = dest.getAbsolutePath();
        if (maxSize > 0) {
            compress = BitmapUtils.compressToFileWithMaxSize(destPath, destBitmap, 90,
                    maxSize, Bitmap.CompressFormat.JPEG);
        } else {
            compress = BitmapUtils.compressToFile(destPath, destBitmap, 90,
                    Bitmap.CompressFormat.JPEG);
        }
        return compress;
    }

    private void showProgressDialog() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The null check keeps repeated posts from stacking a second dialog.
                if (mProgressDialog == null) {
                    mProgressDialog = ProgressDialog.show(mContext, null,
                                    mContext.getString(R.string.in_processing));
                }
            }
        });
    }

    @Override
    public void run() {
        if (!mDirectShowDialog) {
            showProgressDialog();
        }
        boolean isOriginal = mDisposeInfo.isOriginal;
        String destPath = mDisposeInfo.destinationPath;
        // The destination directory matters only for compressed output, since original mode reads
        // files in place. On failure the listener gets code 30005 with the path.
        if (!isOriginal && !StorageUtils.isValidDirectory(destPath)) {
            mDisposeInfo.callbackListener.callback(30005, destPath);
            destroyLastDialog();
            return ;
        }
        Response response;

        // A non-empty single item wins over the list. Its record is serialized as one JSON object,
        // while the list branch sends an array.
        if (!TextUtils.isEmpty(mDisposeInfo.imageItem)) {
            if (isOriginal) {
                response = disposeOriginal(mDisposeInfo.imageItem);
            } else {
                response = disposeCompress(mDisposeInfo.imageItem);
            }
            if (response == null) {
                HydraLog.d(TAG, "It could not be happened, after dispose response is null");
            }
            mDisposeInfo.callbackListener.callback(10000, JsonHelper.toJson(response));
            destroyLastDialog();
        } else {
            List<Response> responses = new ArrayList<>();
            for (String item : mDisposeInfo.imageItems) {
                if (isOriginal) {
                    response = disposeOriginal(item);
                } else {
                    response = disposeCompress(item);
                }
                // Failed items are dropped, so the array can be shorter than the input and
                // positions no longer match.
                if (response != null) {
                    responses.add(response);
                }
            }
            mDisposeInfo.callbackListener.callback(10000, JsonHelper.toJsonList(responses));
            destroyLastDialog();
        }
    }

    public interface CallbackListener {
        void callback(int code, String message);
    }

    /**
     * Options for one ImageDisposer run. A negative maxSize means no size cap. targetWidth and
     * targetHeight must both be set positive for compressed mode to produce output. overrideFile
     * false lets an existing hashed output be reused.
     */
    public static final class DisposeInfo {

        private String destinationPath;
        private boolean isOriginal;

        private ArrayList<String> imageItems = null;
        public String imageItem = null;

        private float maxSize = -1;
        private int targetWidth = -1;
        private int targetHeight = -1;
        private boolean overrideFile = false;

        private CallbackListener callbackListener;

        /**
         * List form: imageItem stays null, so run() takes the list branch.
         */
        public DisposeInfo(String dest, boolean original, ArrayList<String> items, CallbackListener listener) {
            destinationPath = dest;
            isOriginal = original;
            imageItems = items;
            callbackListener = listener;
        }

        public void setMaxSize(float maxSize) {
            this.maxSize = maxSize;
        }

        public void setOverrideFile(boolean overrideFile) {
            this.overrideFile = overrideFile;
        }

        public void setTargetHeight(int targetHeight) {
            this.targetHeight = targetHeight;
        }

        public void setTargetWidth(int targetWidth) {
            this.targetWidth = targetWidth;
        }

        /**
         * Single form: a non-empty item makes run() ignore imageItems.
         */
        public DisposeInfo(String dest, boolean original, String item, CallbackListener listener) {
            destinationPath = dest;
            isOriginal = original;
            imageItem = item;
            callbackListener = listener;
        }
    }
}
