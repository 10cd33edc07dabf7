/*
 * Builds analytics payloads from device, app, session and location data and posts each one as JSON
 * through the WstRestClient singleton to a collect endpoint. Each method fills a new string map
 * from SystemUtils, UpdateUtils and stored session values in WstSpHandler. It converts the stored
 * user type to the code the collector receives, then makes one apiRequest call.
 * cityChangeStatistics first asks GetPositionHandler for a location and then reuses
 * appStartStatistics to report it. The service-log methods return early on a null context and
 * catch exceptions, while the event methods do neither.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdario.fido.sdk.AndPermission;
import com.iflytek.oshall.ahzwfw.utils.UpdateUtils;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.core.GetPositionHandler;
import com.iflytek.oshall.wst.data.WstBDLocation;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

public class WstBuriedHelper {

    /**
     * The map argument may be null. That changes only the log line; the body still gets a
     * locationJson entry built from map further down.
     */
    public void appStartStatistics(Context context, String eventId,
                                   WstBDLocation map) {
        if (map == null) {
            WstLogUtil.d("eventId：" + eventId + "   deviceId：" + SystemUtils.getDeviceMAC(context) + "   userId：" + WstSpHandler.getUserId());
        } else {
            WstLogUtil.d("eventId：" + eventId + "   deviceId：" + SystemUtils.getDeviceMAC(context) + "   userId：" + WstSpHandler.getUserId() + "   location：" + map.getAddress());
        }
        // A new map is built on every call, so no payload state is shared between calls or
        // threads.
        Map<String, String> mWstJsonBody = new HashMap<>();
        // 应用ID
        mWstJsonBody.put("appId", context.getApplicationInfo().packageName);
        // 设备ID
        mWstJsonBody.put("deviceId", SystemUtils.getDeviceMAC(context));
        // 应用版本
        mWstJsonBody.put("appVersion", UpdateUtils.getVersionName(context));
        // 应用渠道名称
        mWstJsonBody.put("appChannel", SystemUtils.getMetaDataForApplication(context, "CHANNEL"));
        // 操作系统类型
        mWstJsonBody.put("osType", "Android");
        // 操作系统版本号:4.4.2
        mWstJsonBody.put("osVersion", SystemUtils.getSystemVersion());
        // 设备型号:HUAWEI-HUAWEI MATE 8
        mWstJsonBody.put("deviceStyle", SystemUtils.getSystemModel());
        // 分辨率
        mWstJsonBody.put("screenSize", SystemUtils.getSystemDisplayMetrics(context));
        // 用户ID
        mWstJsonBody.put("userId", WstSpHandler.getUserId());
        // 县统计编码
        if (WstStringUtils.isNotBlank(WstSpHandler.getSubOfficeCode())) {
            // isNotBlank makes a null, empty or whitespace-only sub-office code fall back to the
            // fixed code below.
            mWstJsonBody.put("areaCode", WstSpHandler.getSubOfficeCode());
        } else {
            mWstJsonBody.put("areaCode", "340000000000");
        }
        // 事件ID
        mWstJsonBody.put("eventId", eventId);
        // User fields are added only for a logged-in session, so an anonymous launch sends no
        // userType and no ID prefix.
        if (WstSpHandler.isLogin()) {
            // 用户类型
            mWstJsonBody.put("userType", WstSpHandler.getUserType());
            // The raw stored type put just above is overwritten, so stored "1" is sent as "0" and
            // stored "2" as "1". For example, stored "2" gives userType "1". Any other stored
            // value is sent unchanged.
            if ("1".equals(WstSpHandler.getUserType())) {
                mWstJsonBody.put("userType", "0");
                // The length must be strictly greater than six. An 18-character ID sends its first
                // six characters, while an ID of exactly six characters sends no prefix at all.
                // There is no try block here, so an exception from this call reaches the caller.
                if (WstSpHandler.getUserSfzh().length() > 6) {
                    // 用户证件号码前6位
                    mWstJsonBody.put("userCredentNo", WstSpHandler.getUserSfzh().substring(0, 6));
                }
            } else if ("2".equals(WstSpHandler.getUserType())) {
                mWstJsonBody.put("userType", "1");
            }
        }
        // This method serializes the location object passed in with fastjson. The other methods
        // send the location string stored by WstSpHandler instead.
        mWstJsonBody.put("locationJson", JSON.toJSONString(map)); // 位置信息
        mWstJsonBody.put("collectChannel", "wstApp");
        // Like every clickEventLog call in this class, it uses ResponseType.NO_CARE with null and
        // 0 as the last two arguments.
        WstRestClient.getInstance().apiRequest("/collect/clickEventLog",
                HttpMethod.POST_JSON, mWstJsonBody, ResponseType.NO_CARE, null, 0);
    }

    /**
     * Both the coarse and the fine location permission must be held before a new fix is requested.
     */
    public void cityChangeStatistics(Activity mContext) {
        // Exactly one "city_change" event is sent on every path: with the fix on success, without
        // location on failure, and without location when AndPermission.hasPermissions returns false.
        if (AndPermission.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The callback is attached to the singleton handler, and build(mContext) is then
            // chained onto it to start the location request.
            GetPositionHandler mHandler = GetPositionHandler.getInstance();
            mHandler.setLocationCallBack(new GetPositionHandler.LocationCallBack() {
                @Override
                public void onSuccess(WstBDLocation map) {
                    // The stored code is updated only when a location arrives with a non-blank
                    // area code. The event itself is still sent with whatever map was delivered,
                    // even a null one.
                    if (map != null) {
                        if (WstStringUtils.isNotBlank(map.getAreaCode())) {
                            String ad = map.getAreaCode();
                            String city = map.getCity();
                            // The area code and city are saved into BaseSaveInstance before the
                            // event is reported.
                            BaseSaveInstance.getInstance().setDmCode(ad, city);
                        }
                    }
                    appStartStatistics(mContext, "city_change", map);
                }

                @Override
                public void onFiled(String desc) {
                    // The failure description is not used. The event goes out without a location.
                    appStartStatistics(mContext, "city_change", null);
                }
            }).build(mContext);
        } else {
            appStartStatistics(mContext, "city_change", null);
        }
    }

    /**
     * This method is static, so it can be called without a helper instance. A null context returns
     * silently, and any Exception raised while building or sending the body is caught and printed,
     * so it never reaches the caller.
     */
    public static void sendAbilityStatistics(Context context, String serviceId, String serviceName,
                                             String areaCode, String serviceSource,String type) {
        if (context == null) {
            return;
        }
        try {
            Map<String, String> mWstJsonBody = new HashMap<>();
            // 应用ID
            mWstJsonBody.put("appId", context.getApplicationInfo().packageName);
            // 设备ID
            mWstJsonBody.put("deviceId", SystemUtils.getDeviceMAC(context));
            // 应用版本
            mWstJsonBody.put("appVersion", UpdateUtils.getVersionName(context));
            // 应用渠道名称
            mWstJsonBody.put("appChannel", SystemUtils.getMetaDataForApplication(context, "CHANNEL"));
            // 操作系统类型
            mWstJsonBody.put("osType", "Android");
            // 操作系统版本号:4.4.2
            mWstJsonBody.put("osVersion", SystemUtils.getSystemVersion());
            // 设备型号:HUAWEI-HUAWEI MATE 8
            mWstJsonBody.put("deviceStyle", SystemUtils.getSystemModel());
            // 分辨率
            mWstJsonBody.put("screenSize", SystemUtils.getSystemDisplayMetrics(context));
            // 用户ID
            mWstJsonBody.put("userId", WstSpHandler.getUserId());
            // 当前网络状态
            mWstJsonBody.put("network", WstNetStateUtil.isConnected(context));
            // 运营商
            mWstJsonBody.put("carrier", SystemUtils.getOperators(context));
            // 服务ID
            mWstJsonBody.put("serviceId", serviceId);
            // 服务名称
            mWstJsonBody.put("serviceName", serviceName);
            // 县统计编码
            mWstJsonBody.put("areaCode", areaCode);
            // serviceUrl 服务URL
            mWstJsonBody.put("serviceUrl", serviceSource);
            // The location comes from the session store as a string rather than from a new fix.
            mWstJsonBody.put("locationJson", WstSpHandler.getLocationInfo());//位置信息
            if (WstSpHandler.isLogin()) {
                // 用户类型
                mWstJsonBody.put("userType", WstSpHandler.getUserType());
                if ("1".equals(WstSpHandler.getUserType())) {
                    mWstJsonBody.put("userType", "0");
                    // The userName field holds the personal name for stored type "1" and the
                    // organisation name for stored type "2".
                    mWstJsonBody.put("userName", WstSpHandler.getName());//姓名
                    if (WstSpHandler.getUserSfzh().length() > 6) {
                        // 用户证件号码前6位
                        mWstJsonBody.put("userCredentNo", WstSpHandler.getUserSfzh().substring(0, 6));
                        //用户证件号码
                        mWstJsonBody.put("sNumber", AESUtil.encryptAES(WstSpHandler.getUserSfzh(), "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B"));
                    }
                } else if ("2".equals(WstSpHandler.getUserType())) {
                    mWstJsonBody.put("userType", "1");
                    mWstJsonBody.put("userName", WstSpHandler.getOrgName());//名称
                }
            }
            mWstJsonBody.put("collectChannel", "wstApp");
            // The caller's type is passed through as abilityType with no mapping.
            mWstJsonBody.put("abilityType", type);// 能力使用方式
            WstLogUtil.d("服务ID：" + serviceId + "  服务名称：" + serviceName + "  设备机型：" + SystemUtils.getSystemModel() + "  设备ID：" + SystemUtils.getDeviceMAC(context));
            // The service-log endpoints all use ResponseType.CUSTOM with null and 4126 as the last
            // two arguments, not the NO_CARE pattern used by the event methods.
            WstRestClient.getInstance().apiRequest("/collect/clickWstAbilityLog", HttpMethod.POST_JSON, mWstJsonBody, ResponseType.CUSTOM, null, 4126);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same body as sendAbilityStatistics, with three differences: it stores
     * serviceSource under its own key, adds no abilityType, and posts to clickServiceLog. It also
     * returns early on a null context and catches any Exception.
     */
    public void sendServiceStatistics(Context context, String serviceId, String serviceName,
                                      String areaCode, String serviceSource) {
        if (context == null) {
            return;
        }
        try {
            Map<String, String> mWstJsonBody = new HashMap<>();
            // 应用ID
            mWstJsonBody.put("appId", context.getApplicationInfo().packageName);
            // 设备ID
            mWstJsonBody.put("deviceId", SystemUtils.getDeviceMAC(context));
            // 应用版本
            mWstJsonBody.put("appVersion", UpdateUtils.getVersionName(context));
            // 应用渠道名称
            mWstJsonBody.put("appChannel", SystemUtils.getMetaDataForApplication(context, "CHANNEL"));
            // 操作系统类型
            mWstJsonBody.put("osType", "Android");
            // 操作系统版本号:4.4.2
            mWstJsonBody.put("osVersion", SystemUtils.getSystemVersion());
            // 设备型号:HUAWEI-HUAWEI MATE 8
            mWstJsonBody.put("deviceStyle", SystemUtils.getSystemModel());
            // 分辨率
            mWstJsonBody.put("screenSize", SystemUtils.getSystemDisplayMetrics(context));
            // 用户ID
            mWstJsonBody.put("userId", WstSpHandler.getUserId());
            // 当前网络状态
            mWstJsonBody.put("network", WstNetStateUtil.isConnected(context));
            // 运营商
            mWstJsonBody.put("carrier", SystemUtils.getOperators(context));
            // 服务ID
            mWstJsonBody.put("serviceId", serviceId);
            // 服务名称
            mWstJsonBody.put("serviceName", serviceName);
            // 县统计编码
            mWstJsonBody.put("areaCode", areaCode);
            // 服务来源
            mWstJsonBody.put("serviceSource", serviceSource);
            // The location is read from the stored session string.
            mWstJsonBody.put("locationJson", WstSpHandler.getLocationInfo());//位置信息
            if (WstSpHandler.isLogin()) {
                // 用户类型
                mWstJsonBody.put("userType", WstSpHandler.getUserType());
                if ("1".equals(WstSpHandler.getUserType())) {
                    mWstJsonBody.put("userType", "0");
                    mWstJsonBody.put("userName", WstSpHandler.getName());//姓名
                    if (WstSpHandler.getUserSfzh().length() > 6) {
                        // 用户证件号码前6位
                        mWstJsonBody.put("userCredentNo", WstSpHandler.getUserSfzh().substring(0, 6));
                        //用户证件号码
                        mWstJsonBody.put("sNumber", AESUtil.encryptAES(WstSpHandler.getUserSfzh(), "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B"));
                    }
                } else if ("2".equals(WstSpHandler.getUserType())) {
                    mWstJsonBody.put("userType", "1");
                    mWstJsonBody.put("userName", WstSpHandler.getOrgName());//名称
                }
            }

            mWstJsonBody.put("collectChannel", "wstApp");

            WstLogUtil.d("服务ID：" + serviceId + "  服务名称：" + serviceName + "  设备机型：" + SystemUtils.getSystemModel() + "  设备ID：" + SystemUtils.getDeviceMAC(context));
            WstRestClient.getInstance().apiRequest("/collect/clickServiceLog", HttpMethod.POST_JSON, mWstJsonBody, ResponseType.CUSTOM, null, 4126);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a service opened by URL. There is no serviceId, and the area code is read from the
     * session instead of being passed in. The payload adds no userName and no encrypted ID.
     */
    public void sendServiceUrlStatistics(Context context, String url,
                                         String serviceName) {
        if (context == null) {
            return;
        }
        try {
            Map<String, String> mWstJsonBody = new HashMap<>();
            // 应用ID
            mWstJsonBody.put("appId", context.getApplicationInfo().packageName);
            // 设备ID
            mWstJsonBody.put("deviceId", SystemUtils.getDeviceMAC(context));
            // 应用版本
            mWstJsonBody.put("appVersion", UpdateUtils.getVersionName(context));
            // 应用渠道名称
            mWstJsonBody.put("appChannel", SystemUtils.getMetaDataForApplication(context, "CHANNEL"));
            // 操作系统类型
            mWstJsonBody.put("osType", "Android");
            // 操作系统版本号:4.4.2
            mWstJsonBody.put("osVersion", SystemUtils.getSystemVersion());
            // 设备型号:HUAWEI-HUAWEI MATE 8
            mWstJsonBody.put("deviceStyle", SystemUtils.getSystemModel());
            // 分辨率
            mWstJsonBody.put("screenSize", SystemUtils.getSystemDisplayMetrics(context));
            // 用户ID
            mWstJsonBody.put("userId", WstSpHandler.getUserId());
            // 当前网络状态
            mWstJsonBody.put("network", WstNetStateUtil.isConnected(context));
            // 运营商
            mWstJsonBody.put("carrier", SystemUtils.getOperators(context));

            // 服务名称
            mWstJsonBody.put("serviceName", serviceName);
            // 县统计编码
            mWstJsonBody.put("areaCode", WstSpHandler.getUpDm());
            // url
            mWstJsonBody.put("serviceUrl", url);
            mWstJsonBody.put("locationJson", WstSpHandler.getLocationInfo());//位置信息
            if (WstSpHandler.isLogin()) {
                // 用户类型
                mWstJsonBody.put("userType", WstSpHandler.getUserType());
                if ("1".equals(WstSpHandler.getUserType())) {
                    mWstJsonBody.put("userType", "0");
                    // Only the six-character prefix is sent here; unlike the other service-log
                    // methods, this one adds no encrypted full ID.
                    if (WstSpHandler.getUserSfzh().length() > 6) {
                        // 用户证件号码前6位
                        mWstJsonBody.put("userCredentNo", WstSpHandler.getUserSfzh().substring(0, 6));
                    }
                } else if ("2".equals(WstSpHandler.getUserType())) {
                    mWstJsonBody.put("userType", "1");
                }
            }
            mWstJsonBody.put("collectChannel", "wstApp");
            WstLogUtil.d("服务URL：" + url + "  服务名称：" + serviceName + "  设备机型：" + SystemUtils.getSystemModel() + "  设备ID：" + SystemUtils.getDeviceMAC(context));
            // The URL-based log goes to its own endpoint, clickServiceLogAkm, but uses the same
            // response type and arguments as the other service logs.
            WstRestClient.getInstance().apiRequest("/collect/clickServiceLogAkm", HttpMethod.POST_JSON, mWstJsonBody, ResponseType.CUSTOM, null, 4126);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     *  发送自定义事件埋点
     */
    public void wstStatistical(Context context, String eventId, String jcdAreaCode){
        // The log prints getUpDm as cityCode, while the body below sends getSubOfficeCode as
        // areaCode. The two values can differ.
        WstLogUtil.i("统计的参数islogin=" + WstSpHandler.isLogin() + "cityCode=" + WstSpHandler.getUpDm() + "userId=" + WstSpHandler.getUserId() + "");
        WstLogUtil.i("友盟埋点上传eventId=" + eventId);

        // There is no null check and no try block. A null context throws on getApplicationInfo,
        // and the exception reaches the caller.
        Map<String, String> mWstJsonBody = new HashMap<>();
        // 应用ID
        mWstJsonBody.put("appId", context.getApplicationInfo().packageName);
        // 设备ID
        mWstJsonBody.put("deviceId", SystemUtils.getDeviceMAC(context));
        // 应用版本
        mWstJsonBody.put("appVersion", UpdateUtils.getVersionName(context));
        // 应用渠道名称
        mWstJsonBody.put("appChannel", SystemUtils.getMetaDataForApplication(context, "CHANNEL"));
        // 操作系统类型
        mWstJsonBody.put("osType", "Android");
        // 操作系统版本号:4.4.2
        mWstJsonBody.put("osVersion", SystemUtils.getSystemVersion());
        // 设备型号:HUAWEI-HUAWEI MATE 8
        mWstJsonBody.put("deviceStyle", SystemUtils.getSystemModel());
        // 分辨率
        mWstJsonBody.put("screenSize", SystemUtils.getSystemDisplayMetrics(context));
        // 用户ID
        mWstJsonBody.put("userId", WstSpHandler.getUserId());
        // 县统计编码
        mWstJsonBody.put("areaCode", WstSpHandler.getSubOfficeCode());

        // 事件ID
        mWstJsonBody.put("eventId", eventId);

        // The user type is added whether or not the session is logged in, which differs from
        // appStartStatistics. It is then converted in the same way: "1" becomes "0" and "2"
        // becomes "1".
        mWstJsonBody.put("userType", WstSpHandler.getUserType());
        if ("1".equals(WstSpHandler.getUserType())) {
            mWstJsonBody.put("userType", "0");
            if (WstSpHandler.getUserSfzh().length() > 6) {
                // 用户证件号码前6位
                mWstJsonBody.put("userCredentNo", WstSpHandler.getUserSfzh().substring(0, 6));
            }
        } else if ("2".equals(WstSpHandler.getUserType())) {
            mWstJsonBody.put("userType", "1");
        }


        mWstJsonBody.put("locationJson", WstSpHandler.getLocationInfo()); //位置信息

        mWstJsonBody.put("collectChannel", "wstApp");

        // jcdAreaCode is sent alongside areaCode as a separate field and does not replace it.
        mWstJsonBody.put("jcdAreaCode", jcdAreaCode); //加点行政区划


        WstRestClient.getInstance().apiRequest("/collect/clickEventLog",
                HttpMethod.POST_JSON, mWstJsonBody, ResponseType.NO_CARE, null, 0);
    }

    /**
     * 发送自定义事件埋点
     */
    public void wstStatistical(Context context, String eventId, String scene, String errCode) {
        // This overload takes its areaCode from getUpDm, while the two-, three- and five-argument
        // overloads use getSubOfficeCode.
        WstLogUtil.i("统计的参数islogin=" + WstSpHandler.isLogin() + "cityCode=" + WstSpHandler.getUpDm() + "userId=" + WstSpHandler.getUserId() + "");
        WstLogUtil.i("友盟埋点上传eventId=" + eventId);
        Map<String, String> mWstJsonBody = new HashMap<>();
        //应用ID
        mWstJsonBody.put("appId", context.getApplicationInfo().packageName);
        //设备ID
        mWstJsonBody.put("deviceId", SystemUtils.getDeviceMAC(context));
        //应用版本
        mWstJsonBody.put("appVersion", UpdateUtils.getVersionName(context));
        //应用渠道名称
        mWstJsonBody.put("appChannel", SystemUtils.getMetaDataForApplication(context, "CHANNEL"));
        //操作系统类型
        mWstJsonBody.put("osType", "Android");
        //操作系统版本号:4.4.2
        mWstJsonBody.put("osVersion", SystemUtils.getSystemVersion());
        //设备型号:HUAWEI-HUAWEI MATE 8
        mWstJsonBody.put("deviceStyle", SystemUtils.getSystemModel());
        //分辨率
        mWstJsonBody.put("screenSize", SystemUtils.getSystemDisplayMetrics(context));
        //用户ID
        mWstJsonBody.put("userId", WstSpHandler.getUserId());
        //县统计编码
        mWstJsonBody.put("areaCode", WstSpHandler.getUpDm());
        //事件ID
        mWstJsonBody.put("eventId", eventId);

        mWstJsonBody.put("userType", WstSpHandler.getUserType());
        if ("1".equals(WstSpHandler.getUserType())) {
            mWstJsonBody.put("userType", "0");
            if (WstSpHandler.getUserSfzh().length() > 6) {
                //用户证件号码前6位
                mWstJsonBody.put("userCredentNo", WstSpHandler.getUserSfzh().substring(0, 6));
            }
        } else if ("2".equals(WstSpHandler.getUserType())) {
            mWstJsonBody.put("userType", "1");
        }
        //位置信息
        mWstJsonBody.put("locationJson", WstSpHandler.getLocationInfo());
        mWstJsonBody.put("collectChannel", "wstApp");
        //场景名称
        mWstJsonBody.put("scene", scene);
        //自定义事件埋点code
        mWstJsonBody.put("errCode", errCode);
        WstRestClient.getInstance().apiRequest("/collect/clickEventLog", HttpMethod.POST_JSON, mWstJsonBody, ResponseType.NO_CARE, null, 0);
    }

    /**
     * 发送自定义事件埋点
     */
    public void wstStatistical(Context context, String eventId) {
        // This is the base event: the same body as the jcdAreaCode overload, minus that one field.
        WstLogUtil.i("统计的参数islogin=" + WstSpHandler.isLogin() + "cityCode=" + WstSpHandler.getUpDm() + "userId=" + WstSpHandler.getUserId() + "");
        WstLogUtil.i("友盟埋点上传eventId=" + eventId);
        Map<String, String> mWstJsonBody = new HashMap<>();
        // 应用ID
        mWstJsonBody.put("appId", context.getApplicationInfo().packageName);
        // 设备ID
        mWstJsonBody.put("deviceId", SystemUtils.getDeviceMAC(context));
        // 应用版本
        mWstJsonBody.put("appVersion", UpdateUtils.getVersionName(context));
        // 应用渠道名称
        mWstJsonBody.put("appChannel", SystemUtils.getMetaDataForApplication(context, "CHANNEL"));
        // 操作系统类型
        mWstJsonBody.put("osType", "Android");
        // 操作系统版本号:4.4.2
        mWstJsonBody.put("osVersion", SystemUtils.getSystemVersion());
        // 设备型号:HUAWEI-HUAWEI MATE 8
        mWstJsonBody.put("deviceStyle", SystemUtils.getSystemModel());
        // 分辨率
        mWstJsonBody.put("screenSize", SystemUtils.getSystemDisplayMetrics(context));
        // 用户ID
        mWstJsonBody.put("userId", WstSpHandler.getUserId());
        // 县统计编码
        mWstJsonBody.put("areaCode", WstSpHandler.getSubOfficeCode());
        // 事件ID
        mWstJsonBody.put("eventId", eventId);

        mWstJsonBody.put("userType", WstSpHandler.getUserType());
        if ("1".equals(WstSpHandler.getUserType())) {
            mWstJsonBody.put("userType", "0");
            if (WstSpHandler.getUserSfzh().length() > 6) {
                // 用户证件号码前6位
                mWstJsonBody.put("userCredentNo", WstSpHandler.getUserSfzh().substring(0, 6));
            }
        } else if ("2".equals(WstSpHandler.getUserType())) {
            mWstJsonBody.put("userType", "1");
        }
        mWstJsonBody.put("locationJson", WstSpHandler.getLocationInfo()); //位置信息
        mWstJsonBody.put("collectChannel", "wstApp");


        WstRestClient.getInstance().apiRequest("/collect/clickEventLog",
                HttpMethod.POST_JSON, mWstJsonBody, ResponseType.NO_CARE, null, 0);
    }

    /**
     * Adds yywId, serviceId and isGxh to the base event exactly as the caller passes them.
     */
    public void wstStatistical(Context context, String eventId, String yywId, String serviceId, String isGxh){
        WstLogUtil.i("统计的参数islogin=" + WstSpHandler.isLogin() + "cityCode=" + WstSpHandler.getUpDm() + "userId=" + WstSpHandler.getUserId() + "");
        WstLogUtil.i("友盟埋点上传eventId=" + eventId);
        Map<String, String> mWstJsonBody = new HashMap<>();
        // 应用ID
        mWstJsonBody.put("appId", context.getApplicationInfo().packageName);
        // 设备ID
        mWstJsonBody.put("deviceId", SystemUtils.getDeviceMAC(context));
        // 应用版本
        mWstJsonBody.put("appVersion", UpdateUtils.getVersionName(context));
        // 应用渠道名称
        mWstJsonBody.put("appChannel", SystemUtils.getMetaDataForApplication(context, "CHANNEL"));
        // 操作系统类型
        mWstJsonBody.put("osType", "Android");
        // 操作系统版本号:4.4.2
        mWstJsonBody.put("osVersion", SystemUtils.getSystemVersion());
        // 设备型号:HUAWEI-HUAWEI MATE 8
        mWstJsonBody.put("deviceStyle", SystemUtils.getSystemModel());
        // 分辨率
        mWstJsonBody.put("screenSize", SystemUtils.getSystemDisplayMetrics(context));
        // 用户ID
        mWstJsonBody.put("userId", WstSpHandler.getUserId());
        // 县统计编码
        mWstJsonBody.put("areaCode", WstSpHandler.getSubOfficeCode());
        // 事件ID
        mWstJsonBody.put("eventId", eventId);

        // The raw type is stored before the extra fields. The conversion further down writes to
        // the same key, so the converted value is the one sent.
        mWstJsonBody.put("userType", WstSpHandler.getUserType());

        mWstJsonBody.put("yywId", yywId);
        //服务id
        mWstJsonBody.put("serviceId", serviceId);
        mWstJsonBody.put("isGxh", isGxh);

        if ("1".equals(WstSpHandler.getUserType())) {
            mWstJsonBody.put("userType", "0");
            if (WstSpHandler.getUserSfzh().length() > 6) {
                // 用户证件号码前6位
                mWstJsonBody.put("userCredentNo", WstSpHandler.getUserSfzh().substring(0, 6));
            }
        } else if ("2".equals(WstSpHandler.getUserType())) {
            mWstJsonBody.put("userType", "1");
        }
        mWstJsonBody.put("locationJson", WstSpHandler.getLocationInfo()); //位置信息
        mWstJsonBody.put("collectChannel", "wstApp");


        // It posts to the same clickEventLog endpoint and uses the same NO_CARE arguments as the
        // other event overloads.
        WstRestClient.getInstance().apiRequest("/collect/clickEventLog",
                HttpMethod.POST_JSON, mWstJsonBody, ResponseType.NO_CARE, null, 0);
    }

}
