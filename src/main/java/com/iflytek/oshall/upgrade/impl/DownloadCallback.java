/*
 * Shows an upgrade download as a horizontal, non-cancelable progress dialog tied to an activity.
 * MPUpgrade.update calls these methods: onPrepare shows the dialog, onProgress moves the bar, and
 * onCancel, onFailed and onFinish reset the bar to zero and close the dialog. All dialog work is
 * posted to the UI thread through the activity, and it is skipped once the activity is no longer
 * referenced. Failure details and the finished APK path are only logged.
 */
package com.iflytek.oshall.upgrade.impl;

import android.app.Activity;
import android.app.ProgressDialog;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadRequest;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;

import java.lang.ref.WeakReference;

public class DownloadCallback implements UpgradeDownloadCallback {

    //弱引用上下文
    private WeakReference<Activity> mContext;
    //进度对话框
    private ProgressDialog mDownloadProgressDialog;

    //构造函数
    public DownloadCallback(Activity activity,int max) {
        mContext = new WeakReference<>(activity);
        mDownloadProgressDialog = new ProgressDialog(activity);
        mDownloadProgressDialog.setMessage("请稍候...");
        // UpgradeCallBack passes 100, so a percent from onProgress maps one-to-one onto the bar:
        // for example, 45 fills 45 of 100 steps.
        mDownloadProgressDialog.setMax(max);
        //设置进度条风格，风格为长形
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //设置ProgressDialog 进击条是否明确
        mDownloadProgressDialog.setIndeterminate(false);
        //设置ProgressDialog 是否可以按退回按键取消
        mDownloadProgressDialog.setCancelable(false);
        //设置ProgressDialog 标题
        mDownloadProgressDialog.setTitle("正在下载");
    }


    //取消时调用 关闭进度对话框
    @Override
    public void onCancel(final UpgradeDownloadRequest upgradeDownloadRequest) {
        Activity activity = mContext.get();
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDownloadProgressDialog != null && mDownloadProgressDialog.isShowing()) {
                        // The bar is set back to zero before dismissing, so a dialog shown again
                        // by a later onPrepare starts empty.
                        mDownloadProgressDialog.setProgress(0);
                        mDownloadProgressDialog.dismiss();
                    }
                }
            });
        }
    }

    //失败时调用 关闭进度对话框
    @Override
    public void onFailed(final UpgradeDownloadRequest upgradeDownloadRequest, int code, final String msg) {
        Activity activity = mContext.get();
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDownloadProgressDialog != null && mDownloadProgressDialog.isShowing()) {
                        mDownloadProgressDialog.setProgress(0);
                        mDownloadProgressDialog.dismiss();
                    }
                }
            });
        }
        // The log line is written even when the activity is gone and no dialog change was posted.
        WstLogUtil.d("WST_MPAAS_UPDATE_APP","失败code："+code+"  失败message："+msg);
    }

    //完成时调用 关闭进度对话框
    @Override
    public void onFinish(final UpgradeDownloadRequest upgradeDownloadRequest, String path) {
        Activity activity = mContext.get();
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDownloadProgressDialog != null && mDownloadProgressDialog.isShowing()) {
                        mDownloadProgressDialog.setProgress(0);
                        mDownloadProgressDialog.dismiss();
                    }
                }
            });
        }
        WstLogUtil.d("WST_MPAAS_UPDATE_APP","apk存储路径："+path);
    }


    @Override
    public void onLoadNotificationConfig(UpgradeDownloadRequest upgradeDownloadRequest) {

    }

    //下载前调用 显示进度对话框
    @Override
    public void onPrepare(UpgradeDownloadRequest upgradeDownloadRequest) {
        Activity activity = mContext.get();
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The isShowing check keeps a repeated onPrepare from showing the dialog
                    // twice.
                    if (mDownloadProgressDialog != null && !mDownloadProgressDialog.isShowing()) {
                        mDownloadProgressDialog.show(); //显示下载中对话框
                        //初始化ProgressDialog
                        mDownloadProgressDialog.setProgress(0);
                    }
                }
            });
        }

    }

    //下载进度回调
    @Override
    public void onProgress(UpgradeDownloadRequest upgradeDownloadRequest, final int percent) {
        Activity activity = mContext.get();
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Progress is dropped while the dialog is hidden, such as before onPrepare or
                    // after onCancel, onFailed or onFinish.
                    if (mDownloadProgressDialog != null && mDownloadProgressDialog.isShowing()) { //如果下载对话框存在并且未消失
                        mDownloadProgressDialog.setProgress(percent);
                    }
                }
            });
        }

    }
}
