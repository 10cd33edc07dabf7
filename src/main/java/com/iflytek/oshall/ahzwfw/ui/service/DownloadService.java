/*
 * Downloads an APK through the system DownloadManager and starts its installer when the download
 * is done. onStartCommand checks the url and name extras, sets the IS_DOWNLOAD flag in preferences
 * and removes the previous task, whose id is kept under DOWNLOAD_ID. It then calls initData, which
 * deletes any same-named file in the public Downloads folder and enqueues the request, and
 * registers DownloadFinish for completion broadcasts. DownloadFinish matches each broadcast's id
 * against downloadId and calls install, which starts the installer and stops the service.
 * onDestroy unregisters the receiver and resets IS_DOWNLOAD to "false".
 */
package com.iflytek.oshall.ahzwfw.ui.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.io.File;

/**
 * Description: 下载更新App服务（下载使用DownloadManager，进行管理）
 */


public class DownloadService extends Service {
    // App在sd卡中存储的根目录
    public static final String DOWNLOAD_FOLDER_NAME = "iflytek_market";
    private DownloadManager downloadManager;
    /**
     * Both are set from the intent on each start: url is the source address, and name is the file
     * name under the public Downloads folder, also used as the notification title and to find the
     * finished file.
     */
    private String url, name;
    // 广播接受者，用于接收下载完成的通知
    private DownloadFinish downloadFinish;

    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            url = intent.getStringExtra("url");
            name = intent.getStringExtra("name");
            // url 为空或者不是一个正常的URL,则不进行下载
            if (!WstStringUtils.isNotBlank(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
                WstPreferencesUtils.setString(DownloadService.this, "IS_DOWNLOAD", "false");
                return super.onStartCommand(intent, flags, startId);
            }
            // name 必须是单纯的文件名（不含目录），否则不进行下载
            if (!isPlainFileName(name)) {
                WstPreferencesUtils.setString(DownloadService.this, "IS_DOWNLOAD", "false");
                return super.onStartCommand(intent, flags, startId);
            }
            // The flag turns "true" before the old task is removed and the new one enqueued;
            // install and onDestroy set it back to "false".
            WstPreferencesUtils.setString(DownloadService.this, "IS_DOWNLOAD", "true");
            // 获取DownloadManager系统服务
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // 获取上一次的下载任务ID
            long id = WstPreferencesUtils.getLong(DownloadService.this, "DOWNLOAD_ID", 0);
            // 每次进到下载页面清除上次下载任务
            if (id != 0) {
                // An id of 0 is the preference default and means no earlier task was stored;
                // remove cancels the earlier task and drops its download.
                downloadManager.remove(id);
            }
            // 用于下载前的初始化（删除之前已经下载好的安装包、设置显示的文件夹名称和设置安装包存储路径等）
            initData();
            // The receiver is registered after initData has set downloadId, which DownloadFinish
            // compares each completion broadcast against.
            downloadFinish = new DownloadFinish();
            // 注册下载完成的广播接受者
            registerReceiver(downloadFinish, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // With a null intent nothing is started, and the result is the default from Service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        WstLogUtil.d("DownloadService onDestroy()");
        super.onDestroy();
        if (null != downloadFinish) {
            // downloadFinish stays null if no valid start happened, and unregistering a receiver
            // that was never registered throws, hence the check.
            unregisterReceiver(downloadFinish);
        }
        // 重置下载状态的标识
        WstPreferencesUtils.setString(DownloadService.this, "IS_DOWNLOAD", "false");
    }

    /**
     * 用于下载前的初始化（删除之前已经下载好的安装包、设置显示的文件夹名称和设置安装包存储路径等）
     */
    private void initData() {
        WstLogUtil.d("DownloadService  initData() 执行了~");
        // 判断安装包存储文件夹（外部存储公共目录 Download）是否存在
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Only files whose name equals name exactly are deleted, so other files in the public
        // folder stay; if the folder is missing it is created instead, so DownloadManager can
        // write into it.
        if (file.exists() && file.isDirectory()) {
            // 获取文件夹下所有文件
            File[] files = file.listFiles();
            int fileLength = files.length;
            for (int i = 0; i < fileLength; i++) {
                // 如果本地有下载好的同名安装包，需要删除掉（公共目录中的其他文件保留）
                if (files[i].getName().equals(name) && files[i].isFile() && files[i].getAbsoluteFile().isFile() && files[i].getAbsoluteFile().exists()) {
                    files[i].getAbsoluteFile().delete();
                }
            }
        } else {
            file.mkdirs();
        }
        // 创建请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 设置下载路径 -> 外部存储公共目录 Download 若下载不了看看有没有获取到读写sd卡的权限
        // name -> 安装包名称
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        // 设置此次下载的标题
        request.setTitle(name);
        // 设置通知栏显示方式
        if (WstPreferencesUtils.getBoolean(DownloadService.this, "WIFI_DOWNLOAD_SWITCH", false)) {
            // If WIFI_DOWNLOAD_SWITCH is true, the notification appears only on completion; the
            // else branch, taken by default, notifies both while running and after.
            WstLogUtil.d("DownloadService  下载完才显示");
            // 下载结束后显示该提示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
        } else {
            WstLogUtil.d("DownloadService  正在下载时显示");
            // 下载中及下载结束后都显示此提示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        // 如果我们希望下载的文件可以被系统的Downloads应用扫描到并管理，需要设置为true   设置出现在系统中的"下载管理器"应用中，显示下载进度图标
        request.setVisibleInDownloadsUi(false);
        // 准备下载apk
        request.setMimeType("application/vnd.android.package-archive");
        // 开始下载
        downloadId = downloadManager.enqueue(request);
        // 将下载任务的ID保存
        WstPreferencesUtils.setLong(DownloadService.this, "DOWNLOAD_ID", downloadId);
    }

    /**
     * 安装新版本应用
     *
     * @param context Context
     * @param path    安装包路径
     */
    private void install(Context context, String path) {
        WstLogUtil.d("DownloadService  install() 安装");
        WstLogUtil.d("DownloadService  安装包路径" + path);
        // apk下载完成后，重置下载状态的标识
        WstPreferencesUtils.setString(DownloadService.this, "IS_DOWNLOAD", "false");
        // 准备安装
        Intent intentInstall = new Intent(Intent.ACTION_VIEW);
        intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 获取文件file的Uri
        File file = new File(path);
        // The file must exist and be non-empty; a zero-length file is treated like a missing one,
        // and the service just stops.
        if (!(file.length() > 0 && file.exists() && file.isFile())) {
            // 安装包不存在或为空，不进行安装，停止掉服务
            stopSelf();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0
            if (file.length() > 0 && file.exists() && file.isFile()) {
                // 安卓7.0加入文件访问提供者，这种获取Uri的方式与以前不同了
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                // 给目标应用一个临时授权
                intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }
        } else {
            if (file.length() > 0 && file.exists() && file.isFile()) {
                intentInstall.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
            }
        }
        // The new-task flag set above is needed because the installer is started from a
        // non-activity context.
        context.startActivity(intentInstall);
        // 停止掉服务
        stopSelf();
    }

    /**
     * 广播接受者，接受下载完的广播
     */
    public class DownloadFinish extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            WstLogUtil.d("DownloadService  DownloadFinish 广播接受完毕");
            // -1 is the fallback when the extra is absent and never matches an enqueued id;
            // completions of other tasks are ignored by the id check.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // 下载完后安装APP的处理
            if (downloadId == downloadApkId) {
                // The path is rebuilt from the same public Downloads folder and name used in
                // initData; for example, name "app.apk" gives <Downloads>/app.apk.
                String downFile_url = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + name;
                install(context, downFile_url);
            }
        }

    }

    /**
     * Id of the task enqueued by the latest initData, also saved under DOWNLOAD_ID.
     */
    private long downloadId;

    private static boolean isPlainFileName(String fileName) {
        // A name passes only if it is non-blank, equals its own last path segment and is not "."
        // or "..". For example, "app.apk" passes, while "dir/app.apk" fails because File.getName
        // returns "app.apk".
        return WstStringUtils.isNotBlank(fileName)
                && fileName.equals(new File(fileName).getName())
                && !".".equals(fileName)
                && !"..".equals(fileName);
    }
}
