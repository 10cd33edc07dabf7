/*
 * Stand-in for the MobTech SDK (not served): the app's switches for each kind of data the SDK may collect. Every
 * switch is on unless the app's subclass turns it off.
 */
package com.mob;

public abstract class MobCustomController {

    public boolean isCellLocationDataEnable() {
        return true;
    }

    public boolean isLocationDataEnable() {
        return true;
    }

    public boolean isWifiDataEnable() {
        return true;
    }

    public boolean isSocietyPlatformDataEnable() {
        return true;
    }

    public boolean isDREnable() {
        return true;
    }

    public boolean isIpAddressEnable() {
        return true;
    }

    public boolean isAndroidIdEnable() {
        return true;
    }

    public boolean isPhoneStateDataEnable() {
        return true;
    }

    public boolean isOaidEnable() {
        return true;
    }

    public boolean isAdvertisingIdEnable() {
        return true;
    }

    public boolean isAppListDataEnable() {
        return true;
    }

    public boolean isConfigEnable() {
        return true;
    }
}
