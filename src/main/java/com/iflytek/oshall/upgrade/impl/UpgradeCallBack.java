/*
 * Handles each outcome of an mPaaS version check for one activity. startCheck shows a loading
 * dialog unless the check runs from the home page (isHome). Every result callback first dismisses
 * that dialog, then shows a toast, logs, or opens an AppUpdateDialog. showUpdateDialog handles the
 * dialog for both a fresh offer and an APK that is already downloaded. It marks each case as
 * optional, mode "2", or forced, mode "1". On confirm it either installs the local APK or starts a
 * download through the shared MPUpgrade with a DownloadCallback.
 */
package com.iflytek.oshall.upgrade.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.android.security.upgrade.util.UpdateUtils;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.iflytek.oshall.wst.base.customview.dialog.AppUpdateDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.ActivityTack;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;

import java.lang.ref.WeakReference;

public class UpgradeCallBack implements MPaaSCheckVersionService.MPaaSCheckCallBack {

    /**
     * Methods that receive no activity (startCheck, isUpdating, onException) reach it through this
     * weak reference and do nothing once it has been collected.
     */
    private WeakReference<Activity> mContext;

    /**
     * The same MPUpgrade that started the check. showUpdateDialog uses it to download when there
     * is no local APK.
     */
    private MPUpgrade mMpUpgrade;

    /**
     * When true, the loading dialog, the "already latest" toast and the dialog for result status
     * 202 are all suppressed.
     */
    private boolean isHome;

    private WstLoadingDialog loadingDialog;

    public UpgradeCallBack(Activity activity,MPUpgrade mPUpgrade,boolean isHome){
        mContext = new WeakReference<>(activity);
        mMpUpgrade = mPUpgrade;
        this.isHome = isHome;
        // Created eagerly from the activity passed in, so one dialog instance is shown and
        // dismissed across all callbacks of this check.
        loadingDialog = new WstLoadingDialog(mContext.get(),"正在检测版本更新");
    }

    @Override
    public void alreadyDownloaded(Activity activity, ClientUpgradeRes clientUpgradeRes, boolean forceUpgrade) {

        if (null == activity) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog!=null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                if (null != clientUpgradeRes) {
                    String version = clientUpgradeRes.upgradeVersion;
                    //已经下载过最新的版本
                    UpdatePackageManager packageManager = UpdatePackageManager.getInstance();
                    // Looks up the stored APK path for the offered version. showUpdateDialog
                    // installs it directly instead of downloading again.
                    String apkfile = packageManager.getUpgradeApkFilePath(version); //apkfile

                    // Mode strings are compared in showUpdateDialog: "2" lets the user close the
                    // dialog, and "1" makes cancel exit the app.
                    String upDateMode = "2"; //非强制升级
                    if (forceUpgrade) {
                        upDateMode = "1"; //强制升级
                    }
                    showUpdateDialog(activity,clientUpgradeRes,upDateMode,apkfile);
                }
            }
        });
    }

    @Override
    public void dealDataInValid(Activity activity, ClientUpgradeRes clientUpgradeRes) {
        //升级数据无效
        if (null == activity) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog!=null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                WstLogUtil.d("WST_MPAAS_UPDATE_APP","升级返回：dealDataInValid ========");
            }
        });

    }

    @Override
    public void dealHasNoNewVersion(Activity activity, ClientUpgradeRes clientUpgradeRes) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog!=null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // Only a user-started check (isHome false) tells the user there is nothing new.
                if(!isHome){
                    WstToastUtil.showToast(activity,"当前已是最新版本");
                }
            }
        });

    }

    @Override
    public void isUpdating() {
        //正在更新
        Activity activity = mContext.get();
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(loadingDialog!=null && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    WstToastUtil.showToast(activity,"正在更新请稍后再试");
                }
            });
        }

    }

    @Override
    public void onException(Throwable e) {
        //升级异常
        Activity activity = mContext.get();
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(loadingDialog!=null && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    WstLogUtil.d("WST_MPAAS_UPDATE_APP","升级异常：onException ========");
                }
            });
        }
    }

    @Override
    public void onLimit(Activity activity, final ClientUpgradeRes clientUpgradeRes,final String s) {
        if (null == activity) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog!=null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                WstLogUtil.d("WST_MPAAS_UPDATE_APP","两次升级弹框时间小于设置的时间间隔");
            }
        });
    }

    @Override
    public void showUpgradeDialog(final Activity activity, final ClientUpgradeRes clientUpgradeRes, boolean forceUpgrade) {
        if (null == activity) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog!=null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                if (clientUpgradeRes != null ) {
                    String upDateMode = "2"; //非强制升级
                    // Statuses 203 and 206 make the offer forced. Status 202 stays optional but is
                    // skipped entirely on a home-page check. Any other status is shown as
                    // optional. For example, status 202 with isHome true returns before any dialog
                    // is built.
                    switch (clientUpgradeRes.resultStatus){
                        case 203:
                        case 206:
                            upDateMode = "1"; //强制升级
                            break;
                        case 202:
                            //首页检查时不弹出
                            if(isHome){
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                    // The empty APK path makes the OK button start a download instead of an
                    // install.
                    showUpdateDialog(activity,clientUpgradeRes,upDateMode,"");
                }
            }
        });

    }

    @Override
    public void startCheck() {
        Activity activity = mContext.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is shown only for checks started away from the home page, and never
                // twice.
                if(loadingDialog!=null && !loadingDialog.isShowing() && !isHome){
                    loadingDialog.show();
                }
            }
        });

    }

    private void showUpdateDialog(Activity activity, ClientUpgradeRes clientUpgradeRes,String upDateMode,String apkPath){
        // The cancel label follows the mode: optional offers let the user postpone, and forced
        // ones offer to exit the app.
        String cancelText = "2".equals(upDateMode) ? "暂不升级" : "退出应用";
        // Building a dialog on a finishing activity is avoided, so nothing is shown in that case.
        if(activity==null || activity.isFinishing()){
            return;
        }
        new AppUpdateDialog(activity).setUpdateInfo(clientUpgradeRes.guideMemo)
                .setVersionCode(clientUpgradeRes.upgradeVersion)
                .setButtonListener(new AppUpdateDialog.ButtonListener() {
                    @Override
                    public void onCancelClick(AppUpdateDialog dialog) {
                        if("2".equals(upDateMode)){
                            dialog.dismiss();
                        }else {
                            // In forced mode, cancel closes the whole app through ActivityTack
                            // instead of closing the dialog.
                            ActivityTack.getInstance().appExit();
                        }
                    }

                    @Override
                    public void onOkClick(AppUpdateDialog dialog) {
                        // A non-blank path comes only from alreadyDownloaded and is installed
                        // directly. Otherwise the download runs with a bar maximum of 100,
                        // matching the percent that DownloadCallback receives.
                        if(StringUtils.isNotBlank(apkPath)){
                            UpdateUtils.installApk(apkPath);
                        }else {
                            mMpUpgrade.update(clientUpgradeRes,new DownloadCallback(activity,100));
                        }
                        // In forced mode the dialog stays open after OK, so the user cannot go
                        // back to the app without upgrading.
                        if("2".equals(upDateMode)){
                            dialog.dismiss();
                        }
                    }
                },cancelText)
                .show();
    }

    /**
     * 请求 Android 11, R(API 30) 存储权限
     */
    private void requestStoragePermission() {
        // Runs only on API 30 and above. The settings screen is opened for result code 1001, and
        // any exception, including one from an activity that has been collected, is caught and
        // printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                mContext.get().startActivityForResult(intent, 1001);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
