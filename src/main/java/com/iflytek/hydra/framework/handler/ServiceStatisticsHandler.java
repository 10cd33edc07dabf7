/*
 * Sends click-statistics records to a collection endpoint. Each of the two public methods gathers
 * the same device and app details from the Context and utility classes, adds its own call-specific
 * fields, logs a summary and hands the map to WstRestClient as a JSON POST. The Handler held in
 * mHandler is passed along as the reply target; by default it uses this object as its callback.
 * handleMessage returns false, so messages reaching it are left to the Handler's own handling. Any
 * exception while building or sending is printed and swallowed, so callers get no failure signal.
 */
package com.iflytek.hydra.framework.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

public  class ServiceStatisticsHandler implements Handler.Callback{

    /**
     * Passed to every apiRequest call made by this class.
     */
    private Handler mHandler;
    private Context context;

    public ServiceStatisticsHandler(@NonNull Context context) {
        this.context = context;
        // Handler(Callback) binds to the calling thread's Looper, so this constructor must run on
        // a thread that has one, or the Handler constructor throws.
        mHandler = new Handler(this);
    }

    /**
     * Lets the caller supply the Handler, and with it the thread and callback that see replies;
     * this object's handleMessage is then not involved unless that Handler uses it.
     */
    public ServiceStatisticsHandler(@NonNull Context context, @NonNull Handler handler) {
        this.context = context;
        mHandler = handler;
    }

    /**
     * 方法名称：sendAbilityStatistics
     * 方法功能：发送调用能力的统计日志
     *
     *
     * @param abilityId
     *            能力ID
     * @param abilityName
     *            能力名
     * @param areaCode
     *            地区ID
     * @param serviceUrl
     *            服务地址
     * @param abilityType
     *            能力类型
     **/
    public void sendAbilityStatistics(String abilityId, String abilityName, String areaCode, String serviceUrl, String abilityType) {
        // Nothing is sent unless ClickCountUtil.isFastClick() returns true.
        if(ClickCountUtil.isFastClick()) {
            try {
                Map<String, String> params = new HashMap<>();
                params.put("appId", context.getApplicationInfo().packageName);
                params.put("deviceId", SystemUtils.getDeviceMAC(context));
                params.put("appVersion", "3.3.0");
                params.put("appChannel", SystemUtils.getMetaDataForApplication(context, "CHANNEL"));
                params.put("osType", "Android");
                params.put("osVersion", SystemUtils.getSystemVersion());
                params.put("deviceStyle", SystemUtils.getSystemModel());
                params.put("screenSize", SystemUtils.getSystemDisplayMetrics(context));
                params.put("network", WstNetStateUtil.isConnected(context));
                params.put("carrier", SystemUtils.getOperators(context));
                params.put("serviceId", abilityId);
                params.put("serviceName", abilityName);
                params.put("areaCode", areaCode);
                params.put("serviceUrl", serviceUrl);
                // Location is the string stored under the key locationInfo, not a fresh reading
                // from the device.
                params.put("locationJson", WstPreferencesUtils.getString(context,"locationInfo"));
                params.put("collectChannel", "wstApp");
                // abilityType is the only field this request has that sendServiceStatistics lacks;
                // that method sends serviceSource instead.
                params.put("abilityType", abilityType);
                WstLogUtil.d("服务ID：" + abilityId + "  服务名称：" + abilityName + "  设备机型：" + SystemUtils.getSystemModel() + "  设备ID：" + SystemUtils.getDeviceMAC(context));
                // mHandler and the fixed number are passed through to WstRestClient; this class
                // never reads either back.
                WstRestClient.getInstance().apiRequest("/collect/clickWstAbilityLog", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, mHandler, 1118481);
            } catch (Exception e) {
                // Failures are only printed, and the method returns normally.
                e.printStackTrace();
            }
        }
    }


    /**
     * 方法名称：sendServiceStatistics
     * 方法功能：发送服务点击的统计日志
     *
     *
     * @param serviceId
     *            业务ID
     * @param serviceName
     *            业务名
     * @param areaCode
     *            地区ID
     * @param serviceSource
     *            服务来源
     **/
    public void sendServiceStatistics(String serviceId, String serviceName, String areaCode, String serviceSource) {
        // Same gate as sendAbilityStatistics: nothing is sent unless isFastClick() returns true.
        if(ClickCountUtil.isFastClick()) {
            try {
                Map<String, String> params = new HashMap<>();
                params.put("appId", context.getApplicationInfo().packageName);
                params.put("deviceId", SystemUtils.getDeviceMAC(context));
                params.put("appVersion", "3.3.0");
                params.put("appChannel", SystemUtils.getMetaDataForApplication(context, "CHANNEL"));
                params.put("osType", "Android");
                params.put("osVersion", SystemUtils.getSystemVersion());
                params.put("deviceStyle", SystemUtils.getSystemModel());
                params.put("screenSize", SystemUtils.getSystemDisplayMetrics(context));
                params.put("network", WstNetStateUtil.isConnected(context));
                params.put("carrier", SystemUtils.getOperators(context));
                params.put("serviceId", serviceId);
                params.put("serviceName", serviceName);
                params.put("areaCode", areaCode);
                params.put("serviceSource", serviceSource);
                params.put("locationJson", WstPreferencesUtils.getString(context,"locationInfo"));
                params.put("collectChannel", "wstApp");
                WstLogUtil.d("服务ID：" + serviceId + "  服务名称：" + serviceName + "  设备机型：" + SystemUtils.getSystemModel() + "  设备ID：" + SystemUtils.getDeviceMAC(context));
                // Same payload shape as the ability request, with serviceSource in place of
                // abilityType, posted to a different collect path.
                WstRestClient.getInstance().apiRequest("/collect/clickServiceLog", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, mHandler, 1118481);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returning false tells the Handler the message was not consumed, so it falls through to
     * Handler.handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

}
