/*
 * Collects a snapshot of the device as strings: brand, product, OS release, screen size, status
 * bar height, a uuid from DeviceUtils and a carrier code, plus the fixed OS tag "A".
 * getDefaultDeviceInfo builds a new object on every call and overwrites the static field each
 * time, unlike AppInfo's cache. getCarriers turns the SIM operator string into one of the four
 * code constants. toJSON writes every field under its own lower-case key for the caller.
 */
package com.iflytek.hydra.framework.plugin.bean;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixdario.fido.sdk.DeviceUtils;
import com.ixdario.fido.sdk.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    private static DeviceInfo sDefaultDeviceInfo;
    /**
     * Carrier codes are strings because they are stored in the string field carriers and sent as
     * JSON strings.
     */
    public static final String OTHER_CARRIERS = "0";
    public static final String CHINA_MOBILE = "1";
    public static final String CHINA_UNICOM = "2";
    public static final String CHINA_TELECOM = "3";


    public static DeviceInfo getDefaultDeviceInfo(Context context) {
        // The context must be non-null; it supplies both the telephony service and the screen
        // metrics.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int[] display = ScreenUtils.getScreenSize(context);

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setOS("A");
        deviceInfo.setCarriers(getCarriers(tm));
        deviceInfo.setDeviceBrand(Build.BRAND);
        // The model-number field is filled from Build.PRODUCT.
        deviceInfo.setDeviceModelNo(Build.PRODUCT);
        deviceInfo.setOSVersion(Build.VERSION.RELEASE);
        // Index 0 of the ScreenUtils array is used as width and index 1 as height, the same order
        // as the video plugin uses; the ints become strings by concatenation with "".
        deviceInfo.setScreenWidth("" + display[0]);
        deviceInfo.setScreenHeight("" + display[1]);
        deviceInfo.setStatusBarHeight("" + ScreenUtils.getStatusBarHeight(context));
        // The uuid comes straight from DeviceUtils and is not derived here.
        deviceInfo.setUUID(DeviceUtils.getUuid(context));

        sDefaultDeviceInfo = deviceInfo;
        return deviceInfo;
    }

    private String deviceBrand;
    private String deviceModelNo;
    private String os;
    private String osVersion;
    private String screenHeight;
    private String screenWidth;
    private String statusBarHeight;
    private String carriers;
    private String uuid;

    public String getCarriers() {
        return carriers;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceModelNo() {
        return deviceModelNo;
    }

    public String getOS() {
        return os;
    }

    public String getOSVersion() {
        return osVersion;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public String getStatusBarHeight() {
        return statusBarHeight;
    }

    public String getUUID() {
        return uuid;
    }

    public void setCarriers(String carriers) {
        this.carriers = carriers;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceModelNo(String deviceModelNo) {
        this.deviceModelNo = deviceModelNo;
    }

    public void setOS(String os) {
        this.os = os;
    }

    public void setOSVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setStatusBarHeight(String statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Keys match the getter names in lower camel case; fields still null are left out of the JSON.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceBrand", deviceBrand);
            json.put("deviceModelNo", deviceModelNo);
            json.put("os", os);
            json.put("osVersion", osVersion);
            json.put("screenHeight", screenHeight);
            json.put("screenWidth", screenWidth);
            json.put("statusBarHeight", statusBarHeight);
            json.put("carriers", carriers);
            json.put("uuid", uuid);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "deviceBrand='" + deviceBrand + '\'' +
                "deviceModelNo='" + deviceModelNo + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", screenHeight='" + screenHeight + '\'' +
                ", screenWidth='" + screenWidth + '\'' +
                ", statusBarHeight='" + statusBarHeight + '\'' +
                ", carriers='" + carriers + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }

    /**
     * 获取运营商代码
     * 1.中国移动
     * 2.中国联通
     * 3.中国电信
     * 0.其它
     *
     * @return
     */
    private static String getCarriers(TelephonyManager tm) {
        // getSimOperator gives the operator digits; characters at indexes 3 and 4 are compared,
        // e.g. "12307" yields "07" and CHINA_MOBILE. An empty string, one shorter than 5
        // characters such as "1230", or an unlisted pair yields OTHER_CARRIERS; a longer string
        // such as "123456" is judged by "45" alone.
        String mno = OTHER_CARRIERS;
        String imsi = tm.getSimOperator();
        if (!TextUtils.isEmpty(imsi)) {
            if (imsi.length() >= 5) {
                String id = imsi.substring(3, 5);
                if (id.equals("00") || id.equals("02") || id.equals("07")) {
                    mno = CHINA_MOBILE;
                } else if (id.equals("01")) {
                    mno = CHINA_UNICOM;
                } else if (id.equals("03") || id.equals("05")) {
                    mno = CHINA_TELECOM;
                }
            }
        }

        return mno;
    }
}
