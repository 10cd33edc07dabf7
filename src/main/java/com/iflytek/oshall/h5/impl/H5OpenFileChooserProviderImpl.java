package com.iflytek.oshall.h5.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;

import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;
import com.alipay.mobile.nebula.webview.APFileChooserParams;
import com.alipay.mobile.nebulacore.web.MPH5OpenFileChooserProvider;
import com.iflytek.oshall.h5.R;
import com.iflytek.oshall.h5.customview.dialog.MpaasFileChooseDialog;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.PictureSelectorUtil;
import com.iflytek.oshall.wst.base.utils.WstBitmapUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class H5OpenFileChooserProviderImpl implements MPH5OpenFileChooserProvider {
    /**
     * The pending chooser callback. It is nulled after receiving a value, so each request is
     * answered at most once.
     */
    private ValueCallback mValueCallback;
    private Uri imageUri;//拍照完成后照片的uri
    /**
     * Overwritten with the path returned by bitmapToFile in the 10000 branch.
     */
    private String savePath;//拍照完成后照片的地址
    private APFileChooserParams mAPFileChooserParams;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches Holder, and JVM class
     * initialisation guarantees a single instance.
     */
    public static final class Holder {
        private static final H5OpenFileChooserProviderImpl INSTANCE = new H5OpenFileChooserProviderImpl();

        private Holder() {
        }
    }

    public static H5OpenFileChooserProviderImpl getInstance() {
        return Holder.INSTANCE;
    }

    private H5OpenFileChooserProviderImpl() {
    }

    /**
     * Returns true even when activity is null; in that case nothing is stored or shown and this
     * callback is not kept.
     */
    @Override
    public boolean needIntercept(final Activity activity, ValueCallback valueCallback, boolean multiple, APFileChooserParams apFileChooserParams) {
        if (activity != null) {
            this.mValueCallback = valueCallback;
            this.mAPFileChooserParams = apFileChooserParams;
            // Registers the result listener before changeChooser can start any activity, so no
            // result arrives without a listener.
            onActivityResult(activity);
            changeChooser(activity, apFileChooserParams);
        }
        return true;
    }

    /**
     * Left empty; needIntercept does the work.
     */
    @Override
    public void openFileChooser(Activity activity, ValueCallback valueCallback, boolean multiple, APFileChooserParams apFileChooserParams) {
    }

    private void changeChooser(final Activity activity, APFileChooserParams apFileChooserParams) {
        // With null params no picker is shown, and the stored callback is not answered here.
        if (apFileChooserParams == null) {
            return;
        }
        // 拍摄视频跳过弹窗
        if ("video/*".equals(apFileChooserParams.getAcceptTypes()[0])) {
            // Camera permission is requested first and storage second. Capture starts only if both
            // succeed, and a failure at either step releases the callback.
            new PermissionHandler(activity)
                    .setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_record_video))
                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                        @Override
                        public void onSuccess() {
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_record_video))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                            activity.startActivityForResult(i, 10003);
                                        }

                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }
                                    })
                                    .writeStorage();

                        }

                        @Override
                        public void onFiled() {
                            recycleCallBackInter();
                        }
                    })
                    .takePhoto();
            return;
        }

        MpaasFileChooseDialog dialog = new MpaasFileChooseDialog(activity);
        // Cancelling the dialog answers the callback with null.
        dialog.setOnCancelListener(new MpaasFileChooseDialog.OnCancelListener() {
            @Override
            public void onCancel(View v) {
                recycleCallBackInter();
            }
        });
        dialog.setTitle("请选择添加材料的类型");
        // The index chosen from R.array.mpaas_options picks the branch: 0 for album, 1 for camera,
        // 2 for file system.
        dialog.setItems(R.array.mpaas_options, new MpaasFileChooseDialog.OnClickListener() {
            @Override
            public void onClick(View v, int which) {
                switch (which) {
                    case 0:
                        //相册
                        new PermissionHandler(activity)
                                .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_picture))
                                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // Album and camera both use request code 10001, so one
                                        // result branch turns the selected LocalMedia into URIs.
                                        new PictureSelectorUtil().initPictureSelector(activity, 10, 1, null, true, 10001);
                                    }

                                    @Override
                                    public void onFiled() {
                                        recycleCallBackInter();
                                    }
                                })
                                .writeStorage();
                        break;
                    case 1:
                        //拍摄
                        new PermissionHandler(activity)
                                .setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_update_picture))
                                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        new PictureSelectorUtil().initPictureCapture(activity, true, 10001);
                                    }

                                    @Override
                                    public void onFiled() {
                                        recycleCallBackInter();
                                    }
                                })
                                .takePhoto();
                        break;
                    case 2:
                        //文件系统
                        new PermissionHandler(activity)
                                .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_file))
                                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        // Any MIME type can be picked; file size is checked only
                                        // afterwards, in the 10002 branch.
                                        intent.setType("*/*");//任意类型，任意后缀
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        activity.startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), 10002);
                                    }

                                    @Override
                                    public void onFiled() {
                                        recycleCallBackInter();
                                    }
                                })
                                .writeStorage();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    private void onActivityResult(final Activity activity) {
        // The listener removes itself at the end of onGetResult, so it handles one result per
        // needIntercept call, whatever the request code.
        H5ActivityResultManager.getInstance().put(new OnH5ActivityResult() {
            @Override
            public void onGetResult(final int requestCode, int resultCode, final Intent data) {
                switch (requestCode) {
                    // Runs on a worker thread because reading, rotating and writing the bitmap can
                    // be slow. The callback is answered back on the UI thread.
                    case 10000:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Uri photoUri = imageUri;
                                Bitmap bitmap = null;
                                try {
                                    // The rotation read from savePath corrects the orientation
                                    // before the bitmap is written back to that path. Any
                                    // exception leaves bitmap null and leads to the release
                                    // branch.
                                    int degree = WstBitmapUtils.getBitmapDegree(savePath);
                                    bitmap = WstBitmapUtils.rotateBitmapByDegree(WstBitmapUtils.getBitmapFormUri(activity, photoUri), degree);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Rejects both a missing bitmap and one with zero bytes.
                                if (null != bitmap && bitmap.getByteCount() > 0) {
                                    savePath = WstBitmapUtils.bitmapToFile(bitmap, savePath);
                                    // Freed after writing, since only the file path is passed on.
                                    if (!bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Uri uri = Uri.fromFile(new File(savePath));
                                            if (mValueCallback != null && uri != null) {
                                                mValueCallback.onReceiveValue(new Uri[]{uri});
                                                mValueCallback = null;
                                            }
                                        }
                                    });
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            recycleCallBackInter();
                                        }
                                    });
                                }
                            }
                        }).start();
                        break;
                    case 10001:
                        // Null data skips delivery and goes straight to recycleCallBackInter.
                        if (data != null) {
                            if (mValueCallback != null) {
                                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                                // One slot per selected item; items that are not compressed leave
                                // their slot null. For example, three items with two compressed
                                // give a length-3 array with one null.
                                Uri[] uris = new Uri[localMedia.size()];
                                for (int i = 0; i < localMedia.size(); i++) {
                                    if (localMedia.get(i).isCompressed() && Uri.fromFile(new File(localMedia.get(i).getCompressPath())) != null) {
                                        uris[i] = Uri.fromFile(new File(localMedia.get(i).getCompressPath()));
                                    }
                                }
                                mValueCallback.onReceiveValue(uris);
                                mValueCallback = null;
                            }
                        }
                        // After a delivery mValueCallback is already null, so this call answers
                        // with null only when nothing was delivered.
                        recycleCallBackInter();
                        break;
                    case 10002:
                        //选择文件
                        final Uri fileUri = data != null ? data.getData() : null;
                        if (fileUri == null) {
                            recycleCallBackInter();
                            break;
                        }
                        // The size check applies only when the URI path names an existing file. A
                        // URI whose path is not a real file skips it and is delivered as is.
                        File file = new File(fileUri.getPath());
                        if (file.exists()) {
                            long length = file.length();
                            WstLogUtil.i("选择的文件大小==" + length);
                            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A larger file
                            // shows a toast and releases the callback.
                            if (length > 10 * 1024 * 1024) {
                                WstToastUtil.showToast(activity, "请上传小于10MB的文件");
                                recycleCallBackInter();
                                return;
                            }
                        }
                        WstLogUtil.i("选择的文件的uri==" + fileUri.getPath());
                        if (mValueCallback != null) {
                            mValueCallback.onReceiveValue(new Uri[]{fileUri});
                            mValueCallback = null;
                        }
                        break;
                    case 10003:
                        //拍摄视频
                        final Uri videoUri = data != null ? data.getData() : null;

                        // If there is no result or no URI, the callback is released with null.
                        if (mValueCallback != null && videoUri != null) {
                            mValueCallback.onReceiveValue(new Uri[]{videoUri});
                            mValueCallback = null;
                        } else {
                            recycleCallBackInter();
                        }
                        break;
                    default:
                        break;
                }
                // Unregistering here makes the listener one-shot.
                H5ActivityResultManager.getInstance().remove(this);
            }
        });
    }

    /**
     * Answering null tells the WebView no file was chosen. Nulling the field afterwards prevents a
     * second answer.
     */
    public void recycleCallBackInter() {
        if (mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
        }
    }
}
