/*
 * Stand-in for the mPaaS upgrade SDK (not served): asks the app whether (and how) to exit when the
 * user turns down a forced update.
 */
package com.alipay.mobile.android.security.upgrade.download.normal;

import com.alipay.mobile.framework.MicroApplicationContext;

public interface UpgradeForceExitCallback {

    boolean needForceExit(boolean forceUpgrade, MicroApplicationContext context);

    void doForceExit(boolean forceUpgrade, MicroApplicationContext context);
}
