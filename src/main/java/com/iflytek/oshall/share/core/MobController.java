/*
 * Supplies a controller for the Mob SDK in which every one of the twelve overridden switches
 * returns false. ShareHandler.getInstance passes a new instance of it to
 * MobSDK.submitPolicyGrantResult on each call, together with the grant flag.
 */
package com.iflytek.oshall.share.core;

import com.mob.MobCustomController;

/**
 * Any switch not overridden here keeps whatever MobCustomController returns.
 */
public class MobController extends MobCustomController {
    @Override
    public boolean isCellLocationDataEnable() {
        return false;
    }

    @Override
    public boolean isLocationDataEnable() {
        return false;
    }

    @Override
    public boolean isWifiDataEnable() {
        return false;
    }

    @Override
    public boolean isSocietyPlatformDataEnable() {
        return false;
    }

    @Override
    public boolean isDREnable() {
        return false;
    }

    @Override
    public boolean isIpAddressEnable() {
        return false;
    }

    @Override
    public boolean isAndroidIdEnable() {
        return false;
    }

    @Override
    public boolean isPhoneStateDataEnable() {
        return false;
    }

    @Override
    public boolean isOaidEnable() {
        return false;
    }

    @Override
    public boolean isAdvertisingIdEnable() {
        return false;
    }

    @Override
    public boolean isAppListDataEnable() {
        return false;
    }

    @Override
    public boolean isConfigEnable() {
        return false;
    }

}
