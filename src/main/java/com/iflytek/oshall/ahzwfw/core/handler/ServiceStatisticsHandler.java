/*
 * Reports service clicks and ability clicks to two collection endpoints as JSON POST requests.
 * Each call gathers the same device, app, network, location and user fields, adds the event's own
 * fields, and sends the map with message code 4126. Replies go to whichever Handler was supplied:
 * the one-argument constructor routes them to this object's handleMessage, which ignores them,
 * while the two-argument constructor lets a caller receive them. A send happens only when
 * ClickCountUtil.isFastClick returns true.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.utils.UpdateUtils;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

public class ServiceStatisticsHandler implements Handler.Callback {

    private Context context;
    private Handler mHandler;

    public ServiceStatisticsHandler(@NonNull Context context){
        this.context = context;
        // Replies to this handler go to handleMessage below, which does nothing with them.
        mHandler = new Handler(this);
    }

    public ServiceStatisticsHandler(@NonNull Context context, @NonNull Handler mHandler) {
        this.context = context;
        // Replies with code 4126 are delivered to the caller's handler instead.
        this.mHandler = mHandler;
    }

    /**
     * /collect/clickServiceLog
     * @param serviceId
     * @param serviceName
     * @param regionCode
     * @param serviceSource
     */
    public void sendServiceStatistics(String serviceId, String serviceName, String regionCode, String serviceSource) {
        //连续点击屏蔽
        if (ClickCountUtil.isFastClick()) {
            // The whole event is built and sent inside this block; when isFastClick returns false
            // the call does nothing.
            try {
                Map<String, String> params = new HashMap<>();
                params.put("appId", context.getApplicationInfo().packageName);
                params.put("deviceId", SystemUtils.getDeviceMAC(context));
                params.put("appVersion", UpdateUtils.getVersionName(context));
                params.put("appChannel", SystemUtils.getMetaDataForApplication(context, "CHANNEL"));
                params.put("osType", "Android");
                params.put("osVersion", SystemUtils.getSystemVersion());
                params.put("deviceStyle", SystemUtils.getSystemModel());
                params.put("screenSize", SystemUtils.getSystemDisplayMetrics(context));
                params.put("userId", WstSpHandler.getUserId());
                params.put("network", WstNetStateUtil.isConnected(context));
                params.put("carrier", SystemUtils.getOperators(context));
                params.put("serviceId", serviceId);
                params.put("serviceName", serviceName);
                params.put("areaCode", regionCode);
                params.put("serviceSource", serviceSource);
                params.put("locationJson", WstSpHandler.getLocationInfo());
                // Login fields are added only for a logged-in user. userType first takes the
                // stored value and is then remapped: stored "1" becomes "0" with the person's
                // name, stored "2" becomes "1" with the organisation name, and any other value is
                // sent unchanged with no userName.
                if (WstSpHandler.isLogin()) {
                    //userType 0: 个人 1: 企业
                    params.put("userType", WstSpHandler.getUserType());
                    if ("1".equals(WstSpHandler.getUserType())) {
                        //本地 userType==1: 个人 2: 企业
                        params.put("userType", "0");
                        params.put("userName", WstSpHandler.getName());
                        // Both fields are sent only for values longer than six characters. For
                        // example, a ten-character value sends its first six characters in
                        // userCredentNo and all ten, encrypted with AESUtil.encryptAES, in
                        // sNumber.
                        if (WstSpHandler.getUserSfzh().length() > 6) {
                            params.put("userCredentNo", WstSpHandler.getUserSfzh().substring(0, 6));
                            params.put("sNumber", AESUtil.encryptAES(WstSpHandler.getUserSfzh(), "KEY_PLACEHOLDER1", "KEY_PLACEHOLDER1"));
                        }
                    } else if ("2".equals(WstSpHandler.getUserType())) {
                        params.put("userType", "1");
                        params.put("userName", WstSpHandler.getOrgName());
                    }
                }
                // collectChannel is added after the login fields and has the same value on every
                // send.
                params.put("collectChannel", "wstApp");
                WstLogUtil.d("服务ID：" + serviceId + "  服务名称：" + serviceName + "  设备机型：" + SystemUtils.getSystemModel()
                        + "  设备ID：" + SystemUtils.getDeviceMAC(context));
                // The reply carries code 4126, which the default handleMessage ignores.
                WstRestClient.getInstance().apiRequest("/collect/clickServiceLog", HttpMethod.POST_JSON, params,
                        ResponseType.CUSTOM, mHandler, 4126);
            } catch (Exception e) {
                // A failure while gathering any field drops the whole event, and nothing is
                // retried.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the same fields as sendServiceStatistics, with serviceUrl in place of serviceSource,
     * adds abilityType from abilityName, and posts to the ability log endpoint with the same code
     * 4126.
     */
    public void sendAbilityStatistics(String serviceId, String serviceName, String regionCode, String serviceUrl, String abilityName) {
        //连续点击屏蔽
        if (ClickCountUtil.isFastClick()) {
            try {
                Map<String, String> params = new HashMap<>();
                params.put("appId", context.getApplicationInfo().packageName);
                params.put("deviceId", SystemUtils.getDeviceMAC(context));
                params.put("appVersion", UpdateUtils.getVersionName(context));
                params.put("appChannel", SystemUtils.getMetaDataForApplication(context, "CHANNEL"));
                params.put("osType", "Android");
                params.put("osVersion", SystemUtils.getSystemVersion());
                params.put("deviceStyle", SystemUtils.getSystemModel());
                params.put("screenSize", SystemUtils.getSystemDisplayMetrics(context));
                params.put("userId", WstSpHandler.getUserId());
                params.put("network", WstNetStateUtil.isConnected(context));
                params.put("carrier", SystemUtils.getOperators(context));
                params.put("serviceId", serviceId);
                params.put("serviceName", serviceName);
                params.put("areaCode", regionCode);
                params.put("serviceUrl", serviceUrl);
                params.put("locationJson", WstSpHandler.getLocationInfo());
                if (WstSpHandler.isLogin()) {
                    //userType 0: 个人 1: 企业
                    params.put("userType", WstSpHandler.getUserType());
                    if ("1".equals(WstSpHandler.getUserType())) {
                        //本地 userType==1: 个人 2: 企业
                        params.put("userType", "0");
                        params.put("userName", WstSpHandler.getName());
                        if (WstSpHandler.getUserSfzh().length() > 6) {
                            params.put("userCredentNo", WstSpHandler.getUserSfzh().substring(0, 6));
                            params.put("sNumber", AESUtil.encryptAES(WstSpHandler.getUserSfzh(), "KEY_PLACEHOLDER1", "KEY_PLACEHOLDER1"));
                        }
                    } else if ("2".equals(WstSpHandler.getUserType())) {
                        params.put("userType", "1");
                        params.put("userName", WstSpHandler.getOrgName());
                    }
                }
                params.put("collectChannel", "wstApp");
                params.put("abilityType", abilityName);
                WstLogUtil.d("服务ID：" + serviceId + "  服务名称：" + serviceName + "  设备机型：" + SystemUtils.getSystemModel()
                        + "  设备ID：" + SystemUtils.getDeviceMAC(context));
                WstRestClient.getInstance().apiRequest("/collect/clickWstAbilityLog", HttpMethod.POST_JSON, params,
                        ResponseType.CUSTOM, mHandler, 4126);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false with no other work means replies routed here are discarded by this
        // object.
        return false;
    }

}
