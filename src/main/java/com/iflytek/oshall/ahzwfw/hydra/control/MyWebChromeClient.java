/*
 * Connects a WebView's file uploads, camera and video capture, geolocation prompts and
 * media-permission requests to native pickers and runtime permission prompts, and adds static
 * helpers for system downloads and for hiding zoom controls. An upload request stores its callback
 * in uploadMessage (legacy single-Uri openFileChooser) or uploadMessageMore (onShowFileChooser,
 * Uri array). A FileChooseDialog then offers gallery, camera or any-file options, and a
 * PermissionHandler prompt guards each one. The picker is started for a result from the fragment
 * or activity, and the public callback methods pass the resulting Uri(s), or null, to the pending
 * callback. Media-capture requests are granted only when the request origin matches the scheme and
 * host of the stored FACE_USED_URL preference and the runtime permissions succeed.
 */
package com.iflytek.oshall.ahzwfw.hydra.control;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.FileChooseDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.WebPermissionDialog;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseFragment;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.PictureSelectorUtil;
import com.iflytek.oshall.wst.base.utils.WstBitmapUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * 处理网页的文件选择、拍照、权限请求以及下载等
 */
public class MyWebChromeClient extends WebChromeClient {

    /**
     * Single-Uri callback set by the legacy openFileChooser overloads. Dispatchers such as
     * openImageChooserActivity, chooseFileCallBack and recycleCallBackInter check it before
     * uploadMessageMore, so when both are set this one is served. Delivery paths pass a value and
     * then set it to null, so the same callback is not answered twice.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Uri-array callback set by onShowFileChooser. Receiving null tells the WebView the selection
     * was cancelled. A delivered array may hold several files from the multi-select picker.
     */
    private ValueCallback<Uri[]> uploadMessageMore;
    // 定义常量
    private static final int REQUEST_SELECT_FILE_ABOVE_L = 10045;
    /**
     * Request code used when the third dialog option starts the system any-file chooser.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10046;
    /**
     * Request code passed with the ACTION_VIDEO_CAPTURE intent in videoCamera; no photo path in
     * this class uses it.
     */
    private static final int TAKE_PHOTO_RESULT_CODE = 10047;
    /**
     * Static path shared by every instance. takePhoto and takePhotoMore read the EXIF rotation
     * from it and overwrite it with the path that bitmapToFile returns.
     */
    private static String CAMERA_IMAGE_SAVE_PATH;
    /**
     * Working path of the captured photo in chooseCameraPhoto and chooseCameraPhotoMore. It starts
     * as the file from takePicture and is then replaced by the path bitmapToFile returns after
     * rotation.
     */
    private String cameraSavePath;
    /**
     * Context for dialogs, permission prompts and activity starts. With the fragment constructor
     * it is the fragment's activity, captured once when the client is built.
     */
    private Activity activity;
    /**
     * Non-null only when the client is built from a fragment. The any-file chooser is then started
     * from the fragment, so the fragment's onActivityResult receives it, while camera and video
     * capture are still started from activity.
     */
    private Fragment fragment;
    /**
     * FileProvider content Uri of photoFile, set by takePicture and later decoded by the
     * photo-processing threads. It keeps the last capture's value until takePicture runs again.
     */
    private Uri imageUri;
    //初始化进度条
    private ProgressDialog progressDialog;
    /**
     * Rotated photo bitmap shared by the takePhoto threads. It is recycled and reset to null once
     * it has been written to disk.
     */
    private Bitmap bitmap;
    /**
     * Queued camera task that recycleRunnable removes from mHandler. When it runs, MyRunnable
     * chooses between toCamera and toCameraMore.
     */
    private MyRunnable myRunnable;
    /**
     * Handler bound to the Looper of the thread that built this client; recycleRunnable sets it to
     * null.
     */
    private Handler mHandler;
    /**
     * Remembers that camera and microphone were granted in the first origin branch of
     * onPermissionRequest, so later requests there are granted without prompting.
     */
    private boolean isHas;
    /**
     * Remembered grant for the branch that matches an entry of WstSpHandler.getEmpowerIp(). One
     * flag covers every entry in that list.
     */
    private boolean ipTag;
    /**
     * Remembered camera and microphone grant for the third origin branch of onPermissionRequest.
     */
    private boolean czTag;
    /**
     * Remembered grant for the second origin branch, which asks only for the camera permission.
     */
    private boolean zjk;
    /**
     * Destination file created by takePicture. chooseCameraPhoto and chooseCameraPhotoMore do
     * nothing while it is null, so takePicture must run before their result arrives.
     */
    private File photoFile=null;

    /**
     * Builds the handler on the calling thread, so this must run on a thread with a Looper, such
     * as the main thread. The progress dialog is cancellable and is only configured here.
     */
    public MyWebChromeClient(HydraBaseWebActivity activity) {
        this.activity = activity;
        this.mHandler = new Handler();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("图片压缩中...");
        progressDialog.setCancelable(true);
    }

    /**
     * getActivity() is read only here and kept. A fragment that is not yet attached therefore
     * leaves activity null, and the chooser methods check for that before showing any dialog.
     */
    public MyWebChromeClient(HydraBaseFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.mHandler = new Handler();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("图片压缩中...");
        progressDialog.setCancelable(true);
    }

    /**
     * Finishes a takePicture capture for the single-Uri callback. On a worker thread it reads the
     * EXIF rotation from photoFile, decodes imageUri passing 2048, rotates the bitmap, writes it
     * back over the path and delivers a file Uri. The delivery happens on that worker thread, not
     * the UI thread.
     */
    private void chooseCameraPhoto() {
        // Without a file from takePicture there is nothing to read, so no thread is started.
        if (photoFile != null && !WstStringUtils.isEmpty(photoFile.getAbsolutePath()) ) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Uri uri=imageUri;
                    // The rotation is read from the plain file path, while the pixels come from
                    // imageUri. takePicture set both together, so they name the same file.
                    cameraSavePath=photoFile.getAbsolutePath();
                    Bitmap bitmap = null;
                    try {
                        // The rotation is read from the file's EXIF data before decoding, because
                        // a decoded Bitmap carries no EXIF. A portrait shot tagged 90 degrees is
                        // turned upright by rotateBitmapByDegree.
                        int degree = WstImageUtil.getBitmapDegree(cameraSavePath);
                        bitmap=WstImageUtil.getBitmapFormUri(activity, uri, 2048);
                        bitmap =WstImageUtil.rotateBitmapByDegree(bitmap,degree);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A missing or zero-byte bitmap is not written, so an empty file is never
                    // handed to the page from here.
                    if (bitmap != null && bitmap.getByteCount() > 0) {
                        // bitmapToFile returns the path it actually wrote, and the delivered Uri
                        // is built from that path.
                        cameraSavePath = WstImageUtil.bitmapToFile(bitmap, cameraSavePath);
                        //设置结果返回
                        uploadMessage.onReceiveValue(Uri.fromFile(new File(cameraSavePath)));
                        // Cleared so that a later result cannot answer the same WebView callback a
                        // second time.
                        uploadMessage = null;
                    }
                }
            }).start();
        }

    }

    /**
     * Same capture processing as chooseCameraPhoto, but the single file Uri is wrapped in a
     * one-element array for the onShowFileChooser callback.
     */
    private void chooseCameraPhotoMore() {
        if (photoFile != null && !WstStringUtils.isEmpty(photoFile.getAbsolutePath()) ) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Uri uri=imageUri;
                    cameraSavePath=photoFile.getAbsolutePath();
                    Bitmap bitmap = null;
                    try {
                        int degree = WstImageUtil.getBitmapDegree(cameraSavePath);
                        bitmap=WstImageUtil.getBitmapFormUri(activity, uri, 2048);
                        bitmap = WstImageUtil.rotateBitmapByDegree(bitmap,degree);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null && bitmap.getByteCount() > 0) {
                        cameraSavePath = WstImageUtil.bitmapToFile(bitmap, cameraSavePath);
                        //设置结果返回
                        uploadMessageMore.onReceiveValue(new Uri []{Uri.fromFile(new File(cameraSavePath))});
                        // Cleared after delivery so the chooser request is answered only once.
                        uploadMessageMore = null;
                    }
                }
            }).start();
        }

    }

    /**
     * Queues a download with the system DownloadManager into the public Downloads folder. The file
     * name is guessed from the URL, the Content-Disposition header and the MIME type. The returned
     * id is only logged, so completion can be observed only through the ACTION_DOWNLOAD_COMPLETE
     * broadcast, which DownloadCompleteReceiver handles.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void downloadBySystem(Context context, String url, String contentDisposition, String mimeTypr) {
        // 指定下载地址
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 允许媒体扫描，根据下载的文件类型被加入相册，音乐等媒体库
        request.allowScanningByMediaScanner();
        // 设置通知的显示类型，下载进行时和完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Metered networks are refused here, and the Wi-Fi-only network type set below narrows
        // this further. On mobile data the download stays queued until Wi-Fi is available.
        request.setAllowedOverMetered(false);
        // 不在系统下载管理界面中显示
        request.setVisibleInDownloadsUi(false);
        // 允许在漫游状态下下载
        request.setAllowedOverRoaming(true);
        //只允许wifi网络下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

        // 允许下载的文件默认被存放在sdcard/Download/文件夹下，不可以移动到其他目录
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeTypr);
        WstLogUtil.i("fileName:{}" + fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // 获取DownloadManager
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // 加入下载队列，并获得一个下载id，通过该id可以取消下载/查询下载状态等:
        long downloadId = downloadManager.enqueue(request);
        WstLogUtil.i("downloadId:{}" + downloadId);
    }

    /**
     * 接收到文件
     *
     * @param data
     */
    private void fileChoose(Intent data) {
        // A result without an intent or without a data Uri counts as a cancel, and the else branch
        // answers the callback with null.
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The Uri's path is treated as a file path, so the size check below only runs when
            // that path names an existing file, such as with a file Uri. A content Uri's path is
            // normally not a file on disk, so such a Uri passes through unchecked.
            File file = new File(uri.getPath());
            if (file.exists()) {
                long fileSize = file.length();
                WstLogUtil.i("选择的文件大小==" + fileSize);
                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A 12 MB file (12,582,912
                // bytes) is rejected with a toast and the callback gets null, while a file of
                // exactly 10,485,760 bytes is still accepted.
                if (fileSize > 10 * 1024 * 1024) {
                    WstToastUtil.showToast(activity, "请上传小于10MB的文件");
                    //设置结果返回
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    return;
                }
            }
            WstLogUtil.i("选择的文件的uri==" + uri.getPath());
            //设置结果返回
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }
        } else {
            // Null tells the WebView the pick ended without a file, so the page can open the
            // chooser again.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    /**
     * Mirror of fileChoose for the array callback. It uses the same 10,485,760-byte limit and
     * wraps the accepted Uri in a one-element array.
     */
    private void fileChooseMore(Intent data) {
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            File file = new File(uri.getPath());
            if (file.exists()) {
                long fileSize = file.length();
                WstLogUtil.i("选择的文件大小==" + fileSize);
                if (fileSize > 10 * 1024 * 1024) {
                    WstToastUtil.showToast(activity, "请上传小于10MB的文件");
                    //设置结果返回
                    if (uploadMessageMore != null) {
                        uploadMessageMore.onReceiveValue(null);
                        uploadMessageMore = null;
                    }
                    return;
                }
            }
            WstLogUtil.i("选择的文件的uri==" + uri.getPath());
            //设置结果返回
            if (uploadMessageMore != null) {
                uploadMessageMore.onReceiveValue(new Uri[]{uri});
                uploadMessageMore = null;
            }
        } else {
            if (uploadMessageMore != null) {
                uploadMessageMore.onReceiveValue(null);
                uploadMessageMore = null;
            }
        }
    }

    /**
     * 获取到图片资源
     *
     * @param valueCallback
     */
    private void gotoChoose(ValueCallback<Uri> valueCallback) {
        // A missing or finishing activity skips the dialog, because a dialog cannot be attached to
        // it.
        if (activity != null && !activity.isFinishing()) {
            FileChooseDialog fd = new FileChooseDialog(activity);
            // Dismissing the dialog answers the page with null and clears uploadMessage, so the
            // field keeps no stale callback.
            fd.setOnCancelListener(new FileChooseDialog.OnCancelListener() {
                @Override
                public void onCancel(View v) {
                    // Answers through the parameter rather than the field. When called from
                    // openImageChooserActivity, both refer to the same callback.
                    valueCallback.onReceiveValue(null);
                    uploadMessage = null;
                }
            });
            fd.setTitle(R.string.options_choose);
            // The item position in R.array.options decides the action: 0 opens the picture
            // selector, 1 the camera, and any other index the system file chooser.
            fd.setItems(R.array.options, new FileChooseDialog.OnClickListener() {
                @Override
                public void onClick(View v, int which) {
                    // Gallery option. Storage permission is requested first; then the selector
                    // starts from the fragment if there is one, otherwise from the activity. Both
                    // use REQUEST_SELECT_FILE_ABOVE_L, the only request code
                    // onActivityResultAboveL accepts.
                    if (which == 0) {
                        if(fragment!=null && activity!=null)
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_picture))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            // A denied permission answers the pending callback
                                            // with null through recycleCallBackInter.
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            // Passes 1 in the position where gotoChooseMore passes
                                            // 10.
                                            new PictureSelectorUtil().initPictureSelector(fragment, 1, 1,null, true, REQUEST_SELECT_FILE_ABOVE_L);
                                        }
                                    })
                                    .writeStorage();
                        else if(activity!=null)
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_picture))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            new PictureSelectorUtil().initPictureSelector(activity, 1, 1, null,true, REQUEST_SELECT_FILE_ABOVE_L);
                                        }
                                    })
                                    .writeStorage();
                    } else if (which == 1) {
                        // The camera path is chosen by which callback is pending at click time:
                        // toCamera for the single-Uri callback, toCameraMore (takePicture) for the
                        // array callback.
                        if (uploadMessage != null) {
                            // After the camera permission succeeds, toCamera starts the picture
                            // selector's capture with REQUEST_SELECT_FILE_ABOVE_L.
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_update_picture))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            toCamera();
                                        }
                                    })
                                    .takePhoto();
                        } else if (uploadMessageMore != null) {
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_update_picture))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            toCameraMore();
                                        }
                                    })
                                    .takePhoto();
                        }

                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        try {
                            if(fragment!=null && activity!=null)
                                new PermissionHandler(activity)
                                        .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_picture))
                                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                            @Override
                                            public void onFiled() {
                                                recycleCallBackInter();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                // Started from the fragment so that the fragment's
                                                // onActivityResult receives
                                                // FILE_CHOOSER_RESULT_CODE.
                                                fragment.startActivityForResult(
                                                        Intent.createChooser(intent, "请选择一个要上传的文件"),
                                                        FILE_CHOOSER_RESULT_CODE);
                                            }
                                        })
                                        .writeStorage();
                            else if(activity!=null)
                                new PermissionHandler(activity)
                                        .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_picture))
                                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                            @Override
                                            public void onFiled() {
                                                recycleCallBackInter();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                activity.startActivityForResult(
                                                        Intent.createChooser(intent, "请选择一个要上传的文件"),
                                                        FILE_CHOOSER_RESULT_CODE);
                                            }
                                        })
                                        .writeStorage();
                        } catch (Exception e) {
                            // 避免用户没有安装文件选取器导致的崩溃异常
                            valueCallback.onReceiveValue(null);
                            // The field is cleared along with the null answer, matching the cancel
                            // listener.
                            uploadMessage = null;
                            WstToastUtil.showToast(activity, "请安装文件管理器");
                        }
                    }
                }
            });
            fd.show();
        }
    }

    /**
     * 获取到图片资源
     *
     * @param valueCallback
     */
    private boolean gotoChooseMore(final ValueCallback<Uri[]> valueCallback) {
        // Returns true once the dialog is shown and false when there is no usable activity.
        // openImageChooserActivity does not read this result.
        if (activity != null && !activity.isFinishing()) {
            FileChooseDialog fd = new FileChooseDialog(activity);
            fd.setOnCancelListener(new FileChooseDialog.OnCancelListener() {
                @Override
                public void onCancel(View v) {
                    // Cancel answers the array callback with null, and the next line clears
                    // uploadMessageMore so a new chooser request can be stored.
                    valueCallback.onReceiveValue(null);
                    uploadMessageMore = null;
                }
            });
            fd.setTitle(R.string.options_choose);
            fd.setItems(R.array.options, new FileChooseDialog.OnClickListener() {
                @Override
                public void onClick(View v, int which) {
                    // Offers the same three options as gotoChoose. Only the selector argument
                    // differs, 10 instead of 1.
                    if (which == 0) {
                        if(fragment!=null && activity!=null)
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_picture))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            new PictureSelectorUtil().initPictureSelector(fragment, 10, 1, null, true, REQUEST_SELECT_FILE_ABOVE_L);
                                        }
                                    })
                                    .writeStorage();
                        else if(activity!=null)
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_picture))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            new PictureSelectorUtil().initPictureSelector(activity, 10, 1, null, true,REQUEST_SELECT_FILE_ABOVE_L);
                                        }
                                    })
                                    .writeStorage();

                    } else if (which == 1) {
                        // Checks again which callback is pending when the item is clicked, so the
                        // camera routing matches gotoChoose.
                        if (uploadMessage != null) {
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_update_picture))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            toCamera();
                                        }
                                    })
                                    .takePhoto();
                        } else if (uploadMessageMore != null) {
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_update_picture))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            toCameraMore();
                                        }
                                    })
                                    .takePhoto();
                        }
                    } else {
                        // Any-file chooser. Its single data Uri is what chooseFileCallBack and
                        // fileChooseMore expect.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        try {
                            if(fragment!=null && activity!=null)
                                new PermissionHandler(activity)
                                        .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_picture))
                                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                            @Override
                                            public void onFiled() {
                                                recycleCallBackInter();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                fragment.startActivityForResult(
                                                        Intent.createChooser(intent, "请选择一个要上传的文件"),
                                                        FILE_CHOOSER_RESULT_CODE);
                                            }
                                        })
                                        .writeStorage();
                            else if(activity!=null)
                                new PermissionHandler(activity)
                                        .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_picture))
                                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                            @Override
                                            public void onFiled() {
                                                recycleCallBackInter();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                activity.startActivityForResult(
                                                        Intent.createChooser(intent, "请选择一个要上传的文件"),
                                                        FILE_CHOOSER_RESULT_CODE);
                                            }
                                        })
                                        .writeStorage();
                        } catch (Exception e) {
                            // 避免用户没有安装文件选取器导致的崩溃异常
                            valueCallback.onReceiveValue(null);
                            // Clears uploadMessageMore after the null answer so the page can ask
                            // again.
                            uploadMessageMore = null;
                            WstToastUtil.showToast(activity, "请安装文件管理器");
                        }
                    }
                }
            });
            fd.show();
            return true;
        }
        return false;
    }

    /**
     * 获取到视频资源
     *
     * @param valueCallback
     */
    private boolean gotoChooseMoreVideo(final ValueCallback<Uri[]> valueCallback) {
        // Video version of gotoChooseMore. It uses the video permission texts and
        // initVideoSelector, and returns true only when the dialog is shown.
        if (activity != null && !activity.isFinishing()) {
            FileChooseDialog fd = new FileChooseDialog(activity);
            fd.setOnCancelListener(new FileChooseDialog.OnCancelListener() {
                @Override
                public void onCancel(View v) {
                    valueCallback.onReceiveValue(null);
                    uploadMessageMore = null;
                }
            });
            fd.setTitle(R.string.options_choose);
            fd.setItems(R.array.options, new FileChooseDialog.OnClickListener() {
                @Override
                public void onClick(View v, int which) {
                    // The video selector uses the same request code as the image selector, so
                    // onActivityResultAboveL also turns picked videos into Uris.
                    if (which == 0) {
                        if(fragment!=null && activity!=null)
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_video))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            new PictureSelectorUtil().initVideoSelector(fragment, 10, 1, null, true,REQUEST_SELECT_FILE_ABOVE_L);
                                        }
                                    })
                                    .writeStorage();
                        else if(activity!=null)
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_video))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            new PictureSelectorUtil().initVideoSelector(activity, 10, 1, null, true,REQUEST_SELECT_FILE_ABOVE_L);
                                        }
                                    })
                                    .writeStorage();

                    } else if (which == 1) {
                        // Recording starts only when the array callback is pending. The result of
                        // videoCamera is handled by videoCameraCallBack, which delivers only to
                        // uploadMessageMore.
                        if (uploadMessageMore != null) {
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_record_video))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            videoCamera();
                                        }
                                    })
                                    .takePhoto();

                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        try {
                            if(fragment!=null && activity!=null)
                                new PermissionHandler(activity)
                                        .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_video))
                                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                            @Override
                                            public void onFiled() {
                                                recycleCallBackInter();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                fragment.startActivityForResult(
                                                        Intent.createChooser(intent, "请选择一个要上传的文件"),
                                                        FILE_CHOOSER_RESULT_CODE);
                                            }
                                        })
                                        .writeStorage();
                            else if(activity!=null)
                                new PermissionHandler(activity)
                                        .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_video))
                                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                            @Override
                                            public void onFiled() {
                                                recycleCallBackInter();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                activity.startActivityForResult(
                                                        Intent.createChooser(intent, "请选择一个要上传的文件"),
                                                        FILE_CHOOSER_RESULT_CODE);
                                            }
                                        })
                                        .writeStorage();
                        } catch (Exception e) {
                            // 避免用户没有安装文件选取器导致的崩溃异常
                            valueCallback.onReceiveValue(null);
                            uploadMessageMore = null;
                            WstToastUtil.showToast(activity, "请安装文件管理器");
                        }
                    }
                }
            });
            fd.show();
            return true;
        }
        return false;
    }

    /**
     * 获取到视频资源
     *
     * @param valueCallback
     */
    private void gotoChooseVideo(ValueCallback<Uri> valueCallback) {
        // Single-callback video dialog. Cancel and a chooser failure clear uploadMessage, and the
        // gallery option passes 1 to initVideoSelector.
        if (activity != null && !activity.isFinishing()) {
            FileChooseDialog fd = new FileChooseDialog(activity);
            fd.setOnCancelListener(new FileChooseDialog.OnCancelListener() {
                @Override
                public void onCancel(View v) {
                    valueCallback.onReceiveValue(null);
                    uploadMessage = null;
                }
            });
            fd.setTitle(R.string.options_choose);
            fd.setItems(R.array.options, new FileChooseDialog.OnClickListener() {
                @Override
                public void onClick(View v, int which) {
                    if (which == 0) {
                        if(fragment!=null && activity!=null)
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_video))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            new PictureSelectorUtil().initVideoSelector(fragment, 1, 1, null,true, REQUEST_SELECT_FILE_ABOVE_L);
                                        }
                                    })
                                    .writeStorage();
                        else if(activity!=null)
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_video))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            new PictureSelectorUtil().initVideoSelector(activity, 1, 1, null, true,REQUEST_SELECT_FILE_ABOVE_L);
                                        }
                                    })
                                    .writeStorage();

                    } else if (which == 1) {
                        if (uploadMessageMore != null) {
                            new PermissionHandler(activity)
                                    .setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_record_video))
                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                        @Override
                                        public void onFiled() {
                                            recycleCallBackInter();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            videoCamera();
                                        }
                                    })
                                    .takePhoto();

                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        try {
                            if(fragment!=null && activity!=null)
                                new PermissionHandler(activity)
                                        .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_video))
                                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                            @Override
                                            public void onFiled() {
                                                recycleCallBackInter();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                fragment.startActivityForResult(
                                                        Intent.createChooser(intent, "请选择一个要上传的文件"),
                                                        FILE_CHOOSER_RESULT_CODE);
                                            }
                                        })
                                        .writeStorage();
                            else if(activity!=null)
                                new PermissionHandler(activity)
                                        .setPermissionContent(activity.getResources().getString(R.string.base_save_permission_update_video))
                                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                            @Override
                                            public void onFiled() {
                                                recycleCallBackInter();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                activity.startActivityForResult(
                                                        Intent.createChooser(intent, "请选择一个要上传的文件"),
                                                        FILE_CHOOSER_RESULT_CODE);
                                            }
                                        })
                                        .writeStorage();
                        } catch (Exception e) {
                            // 避免用户没有安装文件选取器导致的崩溃异常
                            valueCallback.onReceiveValue(null);
                            uploadMessage = null;
                            WstToastUtil.showToast(activity, "请安装文件管理器");
                        }
                    }
                }
            });
            fd.show();
        }
    }

    /**
     * Turns a picture or video selector result into file Uris for uploadMessageMore. The request
     * code must be REQUEST_SELECT_FILE_ABOVE_L and an array callback must be pending; otherwise
     * nothing happens.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_SELECT_FILE_ABOVE_L || uploadMessageMore == null)
            return;
        // results stays null unless the picker returned RESULT_OK with data, so a cancelled pick
        // answers the page with null.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                // obtainMultipleResult reads the selector's LocalMedia list from the intent. The
                // array gets one slot per entry, in the same order.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                results = new Uri[selectList.size()];
                for (int i = 0; i < selectList.size(); i++) {
                    // A compressed copy is preferred over the original. With three picks where
                    // only the second was compressed, the array holds the real path, the
                    // compressed path and the real path.
                    if (selectList.get(i).isCompressed()) {
                        Uri compressedUri = Uri.fromFile(new File(selectList.get(i).getCompressPath()));
                        if (compressedUri != null) {
                            results[i] = compressedUri;
                        }
                    } else {
                        Uri originalUri = Uri.fromFile(new File(selectList.get(i).getRealPath()));
                        if (originalUri != null) {
                            results[i] = originalUri;
                        }
                    }
                }
            }
        }
        // Either null or the filled array is delivered once, and the field is cleared to close
        // this chooser request.
        uploadMessageMore.onReceiveValue(results);
        uploadMessageMore = null;
    }

    /**
     * Routes to the single or multi dialog depending on which callback is set, checking
     * uploadMessage first. With neither set, nothing is shown.
     */
    private void openImageChooserActivity() {
        if (uploadMessage != null) {
            gotoChoose(uploadMessage);
        } else if (uploadMessageMore != null) {
            gotoChooseMore(uploadMessageMore);
        }
    }

    /**
     * Video counterpart of openImageChooserActivity, with the same precedence of uploadMessage
     * over uploadMessageMore.
     */
    private void openVideoChooserActivity() {
        if (uploadMessage != null) {
            gotoChooseVideo(uploadMessage);
        } else if (uploadMessageMore != null) {
            gotoChooseMoreVideo(uploadMessageMore);
        }
    }

    /**
     * Hides the on-screen zoom buttons through reflection. It replaces WebView's private
     * mZoomButtonsController field with a new controller whose controls are GONE. If the field is
     * absent, the NoSuchFieldException is only logged. A view that is not a WebView ends in the
     * logged IllegalArgumentException, and nothing changes.
     */
    public static void setZoomControlGone(View view) {
        Field field;
        try {
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            // Needed because the field is private to WebView.
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls setDisplayZoomControls(false) on the settings object by looking it up by name among
     * its public methods. Any failure, including a null classArgArray or a null element in it, is
     * caught and logged, and the settings are left unchanged.
     */
    public static void setZoomControlGoneX(WebSettings settings, Object[] classArgArray) {
        Class webSettings = settings.getClass();
        try {
            Class[] typeArgClass = new Class[classArgArray.length];
            int length = classArgArray.length;
            for (int i = 0; i < length; i++) {
                typeArgClass[i] = classArgArray[i].getClass();
            }
            Method[] methods = webSettings.getMethods();
            for (int i = 0; i < methods.length; i++) {
                // Matching by name alone takes the first overload found; invoke passes false,
                // boxed, as the only argument.
                if (methods[i].getName().equals("setDisplayZoomControls")) {
                    try {
                        methods[i].invoke(settings, false);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Returns after the first name match, whether or not the call succeeded.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deferred camera start for mHandler. When it runs, it picks toCamera or toCameraMore
     * depending on which callback is still pending, and does nothing if both have been cleared.
     */
    public class MyRunnable implements Runnable {

        @Override
        public void run() {
            if (uploadMessage != null) {
                toCamera();
            } else if (uploadMessageMore != null) {
                toCameraMore();
            }
        }
    }

    /**
     * Opens a file that DownloadManager has finished, in whatever app handles its MIME type. Being
     * static, it can be created without a MyWebChromeClient instance.
     */
    public static class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WstLogUtil.i("onReceive. intent:{}" + (intent != null ? intent.toUri(0) : null));
            // Null intents and any broadcast other than download-complete are ignored.
            if (null == intent
                    || !DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                return;
            }
            // -1 is the fallback id used when the extra is absent.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            WstLogUtil.i("downloadId:{}" + downloadId);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            String type = downloadManager.getMimeTypeForDownloadedFile(downloadId);
            WstLogUtil.i("getMimeTypeForDownloadedFile:{}" + type);
            if (TextUtils.isEmpty(type)) {
                type = "*/*";
            }
            Uri path = downloadManager.getUriForDownloadedFile(downloadId);
            WstLogUtil.i("UriForDownloadedFile:{}" + path);
            if (null != path) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setDataAndType(path, type);
                // NEW_TASK is needed because a receiver's Context is not an Activity.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        }
    }

    /**
     * Worker-thread pipeline for a photo already stored at CAMERA_IMAGE_SAVE_PATH. It reads the
     * EXIF degree, decodes imageUri, rotates, writes the file and recycles the bitmap. It then
     * answers uploadMessage with the file Uri, or with null when no bitmap came out. Unlike
     * takePhotoMore, the answer is given on the worker thread.
     */
    private void takePhoto() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = imageUri;
                try {
                    // The rotation comes from the static path, so a photo must already be stored
                    // there when this thread starts.
                    int degree = WstBitmapUtils.getBitmapDegree(CAMERA_IMAGE_SAVE_PATH);
                    Bitmap resultBitmap = WstBitmapUtils.getBitmapFormUri(activity, uri);
                    bitmap = WstBitmapUtils.rotateBitmapByDegree(resultBitmap, degree);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null or empty bitmap takes the else branch, which answers null so the page is
                // not left waiting.
                if (bitmap != null && bitmap.getByteCount() > 0) {
                    // The returned path replaces the static one, so later runs read the file that
                    // was just written.
                    CAMERA_IMAGE_SAVE_PATH = WstBitmapUtils.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                    // 回收bitmap
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    bitmap = null;
                    Uri uri1 = Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH));
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(uri1);
                        uploadMessage = null;
                    }
                } else {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }
            }
        }).start();
    }

    /**
     * Same pipeline as takePhoto for the array callback. Both the success answer and the failure
     * answer are posted with runOnUiThread, so the WebView callback runs on the main thread.
     */
    private void takePhotoMore() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = imageUri;
                try {
                    int degree = WstBitmapUtils.getBitmapDegree(CAMERA_IMAGE_SAVE_PATH);
                    Bitmap resultBitmap = WstBitmapUtils.getBitmapFormUri(activity, uri);
                    bitmap = WstBitmapUtils.rotateBitmapByDegree(resultBitmap, degree);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null && bitmap.getByteCount() > 0) {
                    CAMERA_IMAGE_SAVE_PATH = WstBitmapUtils.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                    // 回收bitmap
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    bitmap = null;
                    // Only the decode and the write stay on the worker thread; delivery is posted
                    // to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Uri uri1 = Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH));
                            if (uri1 != null) {
                                if (uploadMessageMore != null) {
                                    uploadMessageMore.onReceiveValue(new Uri[]{uri1});
                                    uploadMessageMore = null;
                                }
                            }
                        }
                    });

                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (uploadMessageMore != null) {
                                uploadMessageMore.onReceiveValue(null);
                                uploadMessageMore = null;
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Starts the system camera to write a full-size image into a new file. This happens only if
     * some app handles ACTION_IMAGE_CAPTURE and CommUtil.createImageFile succeeds. photoFile and
     * imageUri are set here and later read by chooseCameraPhoto and chooseCameraPhotoMore, so
     * their result handling must come after this call.
     */
    private void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 确保有一个照相机活动接受意图
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            //创建要存储的图片文件
            try {
                // If file creation fails on a first capture, photoFile stays null and the camera
                // is not started.
                photoFile=CommUtil.createImageFile(activity);
            } catch (IOException ex) {
            }
            // 图片文件不为空时才继续
            if (null != photoFile) {
                //设置URI
                imageUri = FileProvider.getUriForFile(activity,"com.iflytek.oshall.ahzwfw.fileprovider", photoFile);
                // EXTRA_OUTPUT makes the camera save into the FileProvider Uri instead of
                // returning a thumbnail in the result intent. For that reason the result handlers
                // read photoFile rather than the intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Started from the activity even when a fragment exists, with its own fixed
                // request code.
                activity.startActivityForResult(takePictureIntent, 10016);
            }
        }
    }

    /**
     * 打开相机--调整至调用选择功能
     *
     */
    private void toCamera() {
        // 直接调用相机拍照
       new PictureSelectorUtil().initPictureCapture(activity,true,REQUEST_SELECT_FILE_ABOVE_L);
    }

    /**
     * 打开相机拍照
     *
     */
    private void toCameraMore() {
        // The array flow uses the file-based capture in takePicture instead of the picture
        // selector that toCamera uses.
        takePicture();
    }

    /**
     * Launches the system video recorder without an output Uri, so the recording's Uri comes back
     * as the result intent's data, which videoCameraCallBack reads.
     */
    private void videoCamera() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        activity.startActivityForResult(takeVideoIntent, TAKE_PHOTO_RESULT_CODE);
    }

    /**
     * Entry point for the any-file chooser result. It hands the intent to fileChoose or
     * fileChooseMore depending on which callback is pending, and does nothing when neither is.
     */
    public void chooseFileCallBack(Intent intent) {
        if (uploadMessage != null) {
            fileChoose(intent);
        } else if (uploadMessageMore != null) {
            fileChooseMore(intent);
        }
    }

    /**
     * Entry point after the camera started by takePicture returns. It takes no intent because the
     * photo is read from photoFile.
     */
    public void choosePhotoCallBack() {
        if (uploadMessage != null) {
            chooseCameraPhoto();
        } else if (uploadMessageMore != null) {
            chooseCameraPhotoMore();
        }
    }

    /**
     * Starts a capture for whichever callback is pending: toCamera for uploadMessage, takePicture
     * for uploadMessageMore.
     */
    public void chooseTakePhotoCallBack() {

        if (uploadMessage != null) {
            toCamera();
        } else if (uploadMessageMore != null) {
            toCameraMore();
        }
    }

    /**
     * 当前界面返回回收未传递的回调资源
     */
    public void recycleCallBackInter() {
        // Answers the pending callback with null so the page learns the pick has ended.
        // uploadMessage is checked first, and only one callback is answered. Exceptions thrown by
        // the callback are swallowed.
        try {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
            } else if (uploadMessageMore != null) {
                uploadMessageMore.onReceiveValue(null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 移除未执行的任务
     */
    public void recycleRunnable() {
        // Acts only when a MyRunnable is stored. It removes that runnable and any callbacks or
        // messages tokened with this client, then drops both references so later calls do nothing.
        if (mHandler != null) {
            if (myRunnable != null) {
                mHandler.removeCallbacks(myRunnable);
                mHandler.removeCallbacksAndMessages(this);
                mHandler = null;
                myRunnable = null;
            }
        }
    }

    /**
     * Delivers the recorded video's data Uri to the array callback. It acts only when the intent
     * has a data Uri and an array callback is pending.
     */
    public void videoCameraCallBack(Intent data) {
        if(data!=null){
            Uri uri = data.getData();
            if (uploadMessageMore != null && uri!= null) {
                uploadMessageMore.onReceiveValue(new Uri[]{uri});
                uploadMessageMore = null;
            }
        }
    }

    /**
     * Asks the user through WebPermissionDialog whether the origin may use location. Cancel and
     * sure both call invoke with the dialog's isTop value as the retain flag, so a remembered
     * choice applies to later requests from the same origin.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        new WebPermissionDialog(activity)
                .setPermissionContent("允许" + origin + "使用地理位置？")
                .setButtonClick(new WebPermissionDialog.ButtonClick() {
                    @Override
                    public void cancel(boolean isTop) {
                        callback.invoke(origin, false, isTop);
                    }

                    @Override
                    public void sure(boolean isTop) {
                        callback.invoke(origin, true, isTop);
                    }
                }, "禁止", "始终允许")
                .show();
    }

    /**
     * Grants a page's media-capture request only for the face-verification origin. Once
     * isFaceUsedOrigin passes, the stored FACE_USED_URL selects a branch. Each branch grants at
     * once if its flag remembers an earlier success; otherwise it asks for the camera permission,
     * and in three of the four branches also the microphone, before granting.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(final PermissionRequest request) {

        //请求来源需与人脸认证地址一致
        if (!isFaceUsedOrigin(request)) {
            // Any other origin is refused immediately, before any preference branch is checked.
            request.deny();
            return;
        }

        //人脸认证域名判断
        if(WstPreferencesUtils.getString(activity, "FACE_USED_URL") != null && WstPreferencesUtils.getString(activity,"FACE_USED_URL").contains("face-one.example")){
            if(isHas){
                // Grants every resource the page asked for, not a filtered subset.
                request.grant(request.getResources());
            } else {
                //开启权限弹窗
                new PermissionHandler(activity)
                        .setPermissionContent("")
                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                            @Override
                            public void onFiled() {
                                isHas = false;

                            }

                            @Override
                            public void onSuccess() {
                                //检测麦克风权限
                                new PermissionHandler(activity)
                                        .setPermissionContent("")
                                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                            @Override
                                            public void onFiled() {
                                                isHas = false;
                                                request.deny();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                // The flag is set only after both the camera and the
                                                // microphone checks succeed.
                                                isHas = true;
                                                request.grant(request.getResources());

                                            }
                                        })
                                        .getVoice();

                            }
                        })
                        .takePhoto();
            }
        } else if(WstPreferencesUtils.getString(activity, "FACE_USED_URL") != null && WstPreferencesUtils.getString(activity,"FACE_USED_URL").contains("https://face-two.example")){
            // This branch needs only the camera permission before granting.
            if(zjk){
                request.grant(request.getResources());
            } else {
                //开启权限弹窗
                new PermissionHandler(activity)
                        .setPermissionContent("")
                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                            @Override
                            public void onFiled() {
                                zjk = false;
                                request.deny();
                            }

                            @Override
                            public void onSuccess() {
                                        zjk = true;
                                        request.grant(request.getResources());
                            }
                        })
                        .takePhoto();
            }
        } else if(WstPreferencesUtils.getString(activity, "FACE_USED_URL") != null && WstPreferencesUtils.getString(activity,"FACE_USED_URL").contains("face-three.example")){
            if(czTag){
                request.grant(request.getResources());
            } else {
                //开启权限弹窗
                new PermissionHandler(activity)
                        .setPermissionContent("")
                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                            @Override
                            public void onFiled() {
                                czTag = false;

                            }

                            @Override
                            public void onSuccess() {
                                //检测麦克风权限
                                new PermissionHandler(activity)
                                        .setPermissionContent("")
                                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                            @Override
                                            public void onFiled() {
                                                czTag = false;
                                                request.deny();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                czTag = true;
                                                request.grant(request.getResources());

                                            }
                                        })
                                        .getVoice();

                            }
                        })
                        .takePhoto();
            }

        }  else if (WstStringUtils.isNotBlank(WstSpHandler.getEmpowerIp())){
            // Comma-separated list from WstSpHandler. For the list a,b and a stored URL that
            // contains only b, the loop skips a and runs the permission path for b.
            List<String> listIp= Arrays.asList(WstSpHandler.getEmpowerIp().split(","));
            for(String ip:listIp){
                if(WstPreferencesUtils.getString(activity, "FACE_USED_URL") != null && WstPreferencesUtils.getString(activity,"FACE_USED_URL").contains(ip)){
                    // A remembered grant returns at once, which ends the loop.
                    if(ipTag){
                        request.grant(request.getResources());
                        return;
                    } else {
                        //开启权限弹窗
                        new PermissionHandler(activity)
                                .setPermissionContent("")
                                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                    @Override
                                    public void onFiled() {
                                        ipTag = false;

                                    }

                                    @Override
                                    public void onSuccess() {
                                        //检测麦克风权限
                                        new PermissionHandler(activity)
                                                .setPermissionContent("")
                                                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                                    @Override
                                                    public void onFiled() {
                                                        ipTag=false;
                                                        request.deny();
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        // One flag covers every list entry, so a success
                                                        // here also applies to the other entries.
                                                        ipTag=true;
                                                        request.grant(request.getResources());

                                                    }
                                                })
                                                .getVoice();
                                    }
                                })
                                .takePhoto();
                    }
                }
            }
        }
    }

    /**
     * Compares the request origin with the stored FACE_USED_URL by scheme and host only, ignoring
     * letter case, path and port. A missing preference, origin, host or scheme returns false. An
     * HTTPS origin whose host differs only in letter case matches, while the same host over HTTP
     * does not.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean isFaceUsedOrigin(PermissionRequest request) {
        String faceUrl = WstPreferencesUtils.getString(activity, "FACE_USED_URL");
        Uri origin = request.getOrigin();
        if (faceUrl == null || origin == null) {
            return false;
        }
        Uri faceUri = Uri.parse(faceUrl);
        String faceHost = faceUri.getHost();
        String faceScheme = faceUri.getScheme();
        return faceHost != null && faceHost.equalsIgnoreCase(origin.getHost())
                && faceScheme != null && faceScheme.equalsIgnoreCase(origin.getScheme());
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        uploadMessage = uploadMsg;
        openImageChooserActivity();
    }

    /**
     * Overload with an accept type. The type is ignored, and the raw callback is stored as the
     * single-Uri callback.
     */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        uploadMessage = uploadMsg;
        openImageChooserActivity();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        uploadMessageMore = filePathCallback;
        //图片视频逻辑判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (fileChooserParams != null) {
                // Only the first accept type is examined, and it must match exactly. A first entry
                // of video/mp4 does not match and gets the image dialog.
                if (fileChooserParams.getAcceptTypes().length > 0) {
                    if ("video/*".equals(fileChooserParams.getAcceptTypes()[0])) {
                        openVideoChooserActivity();
                        return true;
                    }
                }
            }
        }
        openImageChooserActivity();
        return true;
    }

    /**
     * Overload with an accept type and a capture hint; both are ignored.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadMessage = uploadFile;
        openImageChooserActivity();
    }

    /**
     * Result entry for the picture selector and the capture started with
     * REQUEST_SELECT_FILE_ABOVE_L. Unlike the other entry points it checks uploadMessageMore first
     * and passes it to onActivityResultAboveL; the single callback gets the intent's data Uri. A
     * null intent is answered with null through recycleCallBackInter.
     */
    public void choosePhotoCallBack(int requestCode, int resultCode, Intent intent) {
        if (uploadMessage != null || uploadMessageMore != null) {
            if (intent != null  ) {
                Uri result = intent.getData();
                if (uploadMessageMore != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else {
                    if (uploadMessage != null) {
                        // 普通点的处理
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }
                }
            } else {
                recycleCallBackInter();
            }
        }
    }
}
