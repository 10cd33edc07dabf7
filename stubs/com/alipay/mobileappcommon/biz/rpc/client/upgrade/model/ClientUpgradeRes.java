/*
 * Stand-in for the mPaaS upgrade SDK (not served): the upgrade server's answer for this client:
 * result status (e.g. 202 optional, 203/206 forced), the new version, its release notes and its download address.
 */
package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

public class ClientUpgradeRes {

    public int resultStatus;
    public String upgradeVersion;
    public String guideMemo;
    public String downloadURL;
}
