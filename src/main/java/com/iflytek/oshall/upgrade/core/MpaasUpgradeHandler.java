/*
 * Starts an mPaaS upgrade check for an activity. The constructor configures an MPUpgrade with a
 * download directory and a force-exit callback that never asks for an exit. Each checkNewVersion
 * call then attaches a new UpgradeCallBack, which handles the result dialogs, before the check
 * starts.
 */
package com.iflytek.oshall.upgrade.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeForceExitCallback;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.iflytek.oshall.upgrade.impl.UpgradeCallBack;
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;

public class MpaasUpgradeHandler {

    private MPUpgrade mMPUpgrade;
    private Activity mActivity;


    public MpaasUpgradeHandler(@NonNull Activity activity) {
        mActivity = activity;
        mMPUpgrade = new MPUpgrade();
        // The APK is downloaded into the app-specific external files folder named download, under
        // the application context.
        mMPUpgrade.setDownloadPath(activity.getApplicationContext().getExternalFilesDir("download").getAbsolutePath());
        //设置强制升级退出接口回调
        mMPUpgrade.setForceExitCallback(new UpgradeForceExitCallback() {
            @Override
            public void doForceExit(boolean forceUpgrade, MicroApplicationContext microApplicationContext) {
            }

            @Override
            public boolean needForceExit(boolean forceUpgrade, MicroApplicationContext microApplicationContext) {
                //false：不强制退出app
                return false;
            }
        });
    }

    /**
     * 开始检查新版本
     * @param isHome 是否在首页检查（首页检查时不显示加载框和“已是最新版本”提示）
     */
    public void checkNewVersion(boolean isHome) {
        // Both fields are set in the constructor, so this guard passes for any handler built
        // through it.
        if (null != mMPUpgrade && null != mActivity) {
            // Reset to zero before every check, and the callback is attached before
            // checkNewVersion. A new UpgradeCallBack carrying this call's isHome replaces the one
            // from any earlier check.
            mMPUpgrade.setIntervalTime(0);
            mMPUpgrade.setUpgradeCallback(new UpgradeCallBack(mActivity,mMPUpgrade,isHome));
            //发起检查新版本
            mMPUpgrade.checkNewVersion(mActivity);
        }
    }
}
