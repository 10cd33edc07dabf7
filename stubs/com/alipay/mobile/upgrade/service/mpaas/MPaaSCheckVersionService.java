/*
 * Stand-in for the mPaaS upgrade SDK (not served): the version check and the callback through which
 * it reports.
 */
package com.alipay.mobile.upgrade.service.mpaas;

import android.app.Activity;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

public final class MPaaSCheckVersionService {

    private MPaaSCheckVersionService() {
    }

    public interface MPaaSCheckCallBack {

        void startCheck();

        void showUpgradeDialog(Activity activity, ClientUpgradeRes res, boolean forceUpgrade);

        void alreadyDownloaded(Activity activity, ClientUpgradeRes res, boolean forceUpgrade);

        void dealHasNoNewVersion(Activity activity, ClientUpgradeRes res);

        void dealDataInValid(Activity activity, ClientUpgradeRes res);

        void onLimit(Activity activity, ClientUpgradeRes res, String msg);

        void isUpdating();

        void onException(Throwable e);
    }
}
