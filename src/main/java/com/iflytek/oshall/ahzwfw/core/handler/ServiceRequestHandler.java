/*
 * Sends several one-shot requests through a shared Handler and turns each reply into a Success or
 * Failed callback. A rate-limit check, a ticket request, a service-name check and a request to
 * stop a home popup each use their own message code, and handleMessage sorts the replies by that
 * code. Callers set the callbacks with the chained setters before sending; a reply with no
 * listener set ends in a toast for the rate-limit check and is dropped silently for the others.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.data.model.HomeMyService;
import com.iflytek.oshall.ahzwfw.data.model.MiddleInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.client.WstTimeRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

public class ServiceRequestHandler implements Handler.Callback {

    private Context context;
    private Success success;
    private Failed failed;
    /**
     * The two row items are not read in this class; they are carried so callers can get them back
     * through the getters.
     */
    private MiddleInfo.RowsBean middleItem;
    private HomeMyService.RowsBean homeItem;
    private Handler mHandler;

    public ServiceRequestHandler(@NonNull Context context) {
        this.context = context;
        // The handler is bound to the constructing thread's looper, so the callbacks run on that
        // thread.
        mHandler = new Handler(this);
    }

    public HomeMyService.RowsBean getHomeItem() {
        return homeItem;
    }

    public MiddleInfo.RowsBean getMiddleItem() {
        return middleItem;
    }

    public void currentLimiting(String serviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);
        WstRestClient.getInstance().apiRequest("/serviceRateLimit/isAllowed", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, mHandler, 4217);
    }

    //获取 ticket
    public void getTicket() {
        Map<String, String> params = new HashMap<>();
        // The token is read from WstSpHandler when the call is made.
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v2/nation/h5trust/getTicket", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, mHandler, 1117970);
    }

    @Override
    public boolean handleMessage(Message msg) {
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            //限流判断
            case 4217:
                // Success is reported only when the flag is set and the data is exactly the string
                // "true". For example, data "false", a failed flag or a missing success listener
                // all end in the busy-service toast.
                if (soapResult.isFlag()) {
                    //true 不限流  false 限流
                    if ("true".equals(soapResult.getData())) {
                        if (success != null) {
                            success.onSuccess(soapResult);
                            return false;
                        }
                    }
                    WstToastUtil.showToast(context.getApplicationContext(), "同学，现在查成绩的小伙伴太多啦，请稍后再试");
                } else {
                    WstToastUtil.showToast(context.getApplicationContext(), "同学，现在查成绩的小伙伴太多啦，请稍后再试");
                }
                break;
            case 69393:
            case 1117970:
            case 1117992:
                // The three codes share one rule: a set flag with non-blank data goes to success,
                // and anything else, including a blank body, goes to failed.
                if (soapResult.isFlag()) {
                    if (WstStringUtils.isNotBlank(soapResult.getData())) {
                        if (success != null) {
                            success.onSuccess(soapResult);
                        }
                    } else {
                        if (failed != null) {
                            failed.onFiled(soapResult);
                        }
                    }
                } else {
                    if (failed != null) {
                        failed.onFiled(soapResult);
                    }
                }
                break;
        }
        return false;
    }

    public void queryWqtService(String serviceName) {
        Map<String, String> params = new HashMap<>();
        params.put("serviceName", serviceName);
        // Uses a separately configured WstTimeRestClient instance rather than the default
        // WstRestClient.
        WstTimeRestClient.getInstance(6000, 6000, 0).apiRequest("/wqt/checkServiceName", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, mHandler, 69393);
    }

    public void sendNoShowPop() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        WstTimeRestClient.getInstance(6000, 6000, 0).apiRequest("/homePopBizV2/noPoppingInFewDays", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, mHandler, 1117992);
    }

    public ServiceRequestHandler setFiled(@NonNull Failed failed) {
        this.failed = failed;
        return this;
    }

    public ServiceRequestHandler setHomeItem(HomeMyService.RowsBean homeItem) {
        this.homeItem = homeItem;
        return this;
    }

    public ServiceRequestHandler setMiddleItem(MiddleInfo.RowsBean middleItem) {
        this.middleItem = middleItem;
        return this;
    }

    public ServiceRequestHandler setSuccess(@NonNull Success success) {
        this.success = success;
        return this;
    }

    public interface Success {
        void onSuccess(SoapResult soapResult);
    }

    public interface Failed {
        void onFiled(SoapResult soapResult);
    }
}
