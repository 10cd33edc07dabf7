/*
 * Shows an upgrade prompt when the server's version code is higher than the installed one. It then
 * downloads the APK with OkHttp while a progress dialog tracks the bytes, and hands the file to
 * the system installer. Callers set the URL and update parameters through the chaining setters,
 * then call showUpdateDialog. Its OK button builds apkName and calls download, and on success
 * doDownloadSuccess opens the file by that same name. The fields are state shared by these steps:
 * md5 guards both the cached-file shortcut and the check after download, and mProgressDlg is
 * created in download and updated from the listener.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.iflytek.oshall.wst.base.customview.dialog.AppUpdateDialog;
import com.iflytek.oshall.wst.base.data.ActivityTack;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstFileUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @title 类描述: apk文件下载与安装
 */
public class DownloadAppHandler {

    private String apkName; // 文件名称
    private String downUrl; // 下载路径
    /**
     * "2" makes the cancel button only close the dialog; any other value, including null, makes
     * cancel exit the app.
     */
    private String upDateMode; // 升级状态
    private String upDateContent; // 升级信息
    private Context context;
    private ProgressDialog mProgressDlg;
    /**
     * Compared with WstFileUtils.getFileMD5 of the saved file; a null or blank value skips the
     * check after download.
     */
    private String md5;
    /**
     * Compared with the installed versionCode; while it keeps its default of 0, showUpdateDialog
     * shows nothing, so setDownloadParam must be called first.
     */
    private int version;
    private String versionName;
    /**
     * Built once per handler; each 10-second timeout limits a single connect, read or write wait,
     * not the whole download.
     */
    private final OkHttpClient okHttpClient;

    /**
     * showUpdateDialog casts this context to Activity, so an Activity is required when that method
     * is used.
     */
    public DownloadAppHandler(@NonNull Context context) {
        this.context = context;
        this.okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build();
    }


    /**
     * 下载成功之后的文件安装
     */
    public void doDownloadSuccess(String downUrl, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when starting an activity from a context that may not be an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file is located from the apkName field, which must match the name download saved
        // under; showUpdateDialog assigns it just before calling download.
        File f = new File(context.getApplicationContext().getExternalFilesDir("download").getAbsolutePath(), apkName);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(context, context.getPackageName(), f);
            context.grantUriPermission(context.getPackageName(), apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(f);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 下载APK文件
     *
     * @param url      下载APK文件的url
     * @param fileName 保存到本地的文件名称
     * @param md5      文件的md5值
     */
    public void download(Context context, String url, String fileName, String md5, OnDownloadListener listener) throws IOException {
        // The dialog cannot be cancelled by the user; it is dismissed on the cache hit, on
        // failure, on checksum mismatch and on success.
        mProgressDlg = new ProgressDialog(context);
        mProgressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDlg.setIndeterminate(false);
        mProgressDlg.setCancelable(false);
        mProgressDlg.setTitle("正在下载");
        mProgressDlg.setMessage("请稍候...");
        mProgressDlg.show();

        // App-specific external storage under "download"; the same directory is used again in
        // doDownloadSuccess.
        String filePath = context.getApplicationContext().getExternalFilesDir("download").getAbsolutePath();
        WstFileUtils.deleteFolderFile(filePath, false);
        File file = new File(filePath, fileName);
        // An existing file with the same name whose MD5 matches is reported as success with no
        // network call; otherwise it is deleted, which includes every case where md5 is null.
        if (file.exists()) {
            if (md5 != null && md5.equals(WstFileUtils.getFileMD5(file))) {
                listener.onDownloadSuccess();
                mProgressDlg.dismiss();
                return;
            } else {
                //删除不完整的文件,重新下载
                file.delete();
            }
        }
        // "bytes=0-" asks for everything from the first byte to the end; any old file was deleted
        // above, so the seek below starts writing at offset 0.
        String rangePrefix = "bytes=0-";
        Request request = new Request.Builder()
                .addHeader("RANGE", rangePrefix)
                .url(url)
                .build();
        // enqueue returns at once; onFailure and onResponse run later on OkHttp's dispatcher
        // thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
                mProgressDlg.dismiss();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                RandomAccessFile rac = null;
                try {
                    if (response.body() != null) {
                        is = response.body().byteStream();
                        // OkHttp returns -1 when the server sends no length; the value is cast to
                        // int for the dialog's maximum.
                        long total = response.body().contentLength();
                        mProgressDlg.setMax((int) total);
                        rac = new RandomAccessFile(file, "rw");
                        rac.seek(file.length());
                        long progress = 0;
                        // Copies the body in 1 KB chunks, reporting the running byte count after
                        // each write.
                        while ((len = is.read(buf)) != -1) {
                            rac.write(buf, 0, len);
                            progress += len;
                            //实时的返回下载进度
                            listener.onDownloading((int) progress, progress, total);
                        }
                        try {
                            rac.close();
                        } catch (IOException ignored) {
                        }
                        response.body().close();
                        // The checksum is verified only when md5 is non-blank; on mismatch the
                        // file is removed and failure is reported instead of success.
                        if (md5 != null && !md5.trim().isEmpty() && !md5.equals(WstFileUtils.getFileMD5(file))) {
                            //文件校验不通过,删除后不安装
                            file.delete();
                            listener.onDownloadFailed();
                            mProgressDlg.dismiss();
                            return;
                        }
                        listener.onDownloadSuccess();
                        mProgressDlg.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while writing or hashing is reported as a failure; the input
                    // stream is still closed in the finally block.
                    listener.onDownloadFailed();
                    mProgressDlg.dismiss();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    /**
     * 设置下载参数
     *
     * @param upDateMode    升级类型
     * @param upDateContent 升级信息
     * @param md5           文件的md5值
     * @param version       文件的version值
     * @param versionName   文件版本名称
     */
    public DownloadAppHandler setDownloadParam(String upDateMode, String upDateContent, String md5, int version, String versionName) {
        // Returns this for chaining, e.g. new
        // DownloadAppHandler(activity).setDownloadUrl(url).setDownloadParam(...).showUpdateDialog().
        this.upDateMode = upDateMode;
        this.upDateContent = upDateContent;
        this.md5 = md5;
        this.version = version;
        this.versionName = versionName;
        return this;
    }

    /**
     * 设置下载路径
     *
     * @param downUrl
     * @return
     */
    public DownloadAppHandler setDownloadUrl(String downUrl) {
        this.downUrl = downUrl;
        return this;
    }

    /**
     * 升级弹框
     */
    public void showUpdateDialog() {
        // Stays 0 if the package lookup fails, so any positive server version then triggers the
        // prompt.
        int currentVersion = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            currentVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //客户端版本低于服务器版本，则启动升级流程
        if (currentVersion < version) {
            // The cancel label matches what onCancelClick does for the same mode.
            String cancel = "2".equals(upDateMode) ? "暂不升级" : "退出应用";
            if (context != null && !((Activity) context).isFinishing()) {
                new AppUpdateDialog(context).setUpdateInfo(upDateContent).setVersionCode(String.valueOf(versionName)).setButtonListener(new AppUpdateDialog.ButtonListener() {
                    @Override
                    public void onOkClick(AppUpdateDialog dialog) {
                        // The click goes ahead only when ClickCountUtil.isFastClick() returns
                        // true.
                        if (ClickCountUtil.isFastClick()) {
                            // The startsWith("http") check also accepts https; any other URL only
                            // shows a toast and closes the dialog.
                            if (!downUrl.startsWith("http")) {
                                WstToastUtil.showToast(context, "请稍后再试");
                                dialog.dismiss();
                            } else {
                                try {
                                    // Example: version 13 gives "wst_13_" followed by
                                    // WstDateUtil.getDate() and ".apk"; doDownloadSuccess later
                                    // reads this same field.
                                    apkName = "wst_" + version + "_" + WstDateUtil.getDate() + ".apk";
                                    download(context, downUrl, apkName, md5, new OnDownloadListener() {
                                        @Override
                                        public void onDownloadSuccess() {
                                            doDownloadSuccess(downUrl, context);
                                        }

                                        @Override
                                        public void onDownloading(int progress, float progress1, float total) {
                                            // The first argument is the cumulative byte count cast
                                            // to int; the label divides bytes by 1024 twice, e.g.
                                            // 5242880 of 10485760 shows "5.00M/10.00M".
                                            mProgressDlg.setProgress(progress);
                                            mProgressDlg.setProgressNumberFormat(String.format("%.2fM/%.2fM", progress1 / 1024 / 1024, total / 1024 / 1024));
                                        }

                                        @Override
                                        public void onDownloadFailed() {
                                            // Failure is only logged and the progress dialog
                                            // closed; no retry is started here.
                                            WstLogUtil.d("DownloadAPP: ", "失败");
                                            mProgressDlg.dismiss();
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelClick(AppUpdateDialog dialog) {
                        // Mode "2" is optional: cancel just closes the dialog; any other mode
                        // closes all activities through ActivityTack.
                        if ("2".equals(upDateMode)) {
                            dialog.dismiss();
                        } else {
                            //强制更新直接退出APP
                            ActivityTack.getInstance().appExit();
                        }
                    }
                }, cancel).show();
            }
        }
    }




    /**
     * download calls onDownloading after each chunk with the cumulative bytes and total, then
     * onDownloadSuccess or onDownloadFailed; a cached file with a matching MD5 gets only
     * onDownloadSuccess.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * 下载进度
         *
         * @param progress
         */
        void onDownloading(int progress, float progress1, float total);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
