/*
 * Turns a service id, or a JSON jump payload from a web page, into opening that service in the
 * app. Ids are resolved by a GET request whose reply comes back to handleMessage as message 4098,
 * and clickAllService asks for one service by id and region code as message 4275. Resolved
 * services are handed to ClickServiceHandler.clickService together with the stored click source. A
 * payload without a service id instead opens CrossActivity with the address and name it gives,
 * running a login first when the payload asks for one.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceIDJumpHandler implements Handler.Callback {

    private Context context;
    private Handler mHandler;
    private String serviceId;
    private String h5JumpData;
    /**
     * Empty by default, so a source is still passed on if setClickSource is never called.
     */
    private String clickSource = "";

    public ServiceIDJumpHandler(@NonNull Context context) {
        this.context = context;
        // Handler(Callback) binds to the looper of the thread that builds this object, so it must
        // be built on a thread with a looper, and replies are handled on that thread.
        mHandler = new Handler(this);
    }

    private void getService(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", id);
        params.put("appType", "android");
        // The id goes in the ids parameter; the reply is read as a list of services, and only the
        // first one is opened.
        WstRestClient.getInstance().apiRequest("/recommend/updateDyBmfwForAppV3D",
                HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4098);
    }

    public void build() {
        // Needs setServiceId first; a blank id sends nothing.
        if (WstStringUtils.isNotBlank(serviceId)) {
            getService(serviceId);
        }
    }

    public void clickAllService(String regionCode) {
        Map<String, String> params = new HashMap<>();
        // Uses the id from setServiceId, so that setter must run before this call.
        params.put("bmfwId", serviceId);
        params.put("appType", "android");
        params.put("xzqhbm", regionCode);
        WstRestClient.getInstance().apiRequest("/v3/recommend/queryBmfwByXzqhbmAndId.do", HttpMethod.GET, params,
                ResponseType.CUSTOM, mHandler, 4275);
    }

    public void h5ToAppJumpService(String jumpData) {
        try {
            // Null input, or text that does not parse to a JSON object, ends the call silently;
            // malformed JSON throws and is caught below.
            if (jumpData == null || new JsonParser().parse(jumpData) == null || !new JsonParser().parse(jumpData).isJsonObject()) {
                return;
            }
            // Kept so that a successful 4098 reply can pass the whole payload on through
            // setWebAwakenApp.
            this.h5JumpData = jumpData;
            JsonObject jumpObject = new JsonParser().parse(jumpData).getAsJsonObject();
            if (jumpObject != null) {
                // This local shadows the field, so the payload's id never replaces the one set by
                // setServiceId.
                String serviceId = "";
                if (jumpObject.get("serviceId") != null) {
                    serviceId = jumpObject.get("serviceId").getAsString();
                }
                if (WstStringUtils.isNotBlank(serviceId)) {
                    getService(serviceId);
                } else {
                    //服务id 为空  跳转第三方
                    Intent intent = new Intent(context, CrossActivity.class);
                    if (jumpObject.get("fwdz") != null && jumpObject.get("fwdz").isJsonPrimitive()) {
                        intent.putExtra("extra_url", jumpObject.get("fwdz").getAsString());
                    }
                    if (jumpObject.get("fwmc") != null && jumpObject.get("fwmc").isJsonPrimitive()) {
                        intent.putExtra("serviceName", jumpObject.get("fwmc").getAsString());
                    }
                    intent.putExtra("clickSource", clickSource);
                    // A login runs only when isLogin is the string "1" and no user is logged in;
                    // the intent is then started from loginSuccess, and a failed login opens
                    // nothing.
                    if (jumpObject.get("isLogin") != null && jumpObject.get("isLogin").isJsonPrimitive()
                            && "1".equals(jumpObject.get("isLogin").getAsString()) && !WstSpHandler.isLogin()) {
                        //需要登录
                        WstLoginHandler loginHandler = new WstLoginHandler(context);
                        loginHandler.setLoginCallBack(new WstLoginHandler.LoginCallBack() {
                            @Override
                            public void loginSuccess() {
                                context.startActivity(intent);
                                BaseSaveInstance.getInstance().setWebAwakenApp("");
                            }

                            @Override
                            public void loginFailed() {
                            }
                        });
                        loginHandler.startWstLogin("");
                        return;
                    }
                    context.startActivity(intent);
                    // The stored web-awaken value is cleared once the third-party page has been
                    // started.
                    BaseSaveInstance.getInstance().setWebAwakenApp("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every reply handled here is expected to carry a SoapResult in obj.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4098:
                if (soapResult.isFlag()) {
                    if (soapResult.getData() != null) {
                        List<ServiceInfo> datas = new Gson()
                                .fromJson(soapResult.getData(), new TypeToken<List<ServiceInfo>>() {
                                }.getType());
                        if (datas != null && datas.size() > 0) {
                            //h5Service 本为应用服务
                            if (WstStringUtils.isNotBlank(h5JumpData)) {
                                BaseSaveInstance.getInstance().setWebAwakenApp(h5JumpData);
                                h5JumpData = "";
                            }
                            ClickServiceHandler.getInstance().clickService(context, datas.get(0), clickSource);
                        }
                    } else {
                        // A null data field and a failed flag show the same notice; a parsed but
                        // empty list shows nothing.
                        WstToastUtil.showToast(context, "服务已下架，暂时无法查看");
                    }
                } else {
                    WstToastUtil.showToast(context, "服务已下架，暂时无法查看");
                }
                break;
            case 4275:
                if (soapResult.isFlag()) {
                    if (soapResult.getData() != null) {
                        // Unlike 4098, a failed or empty reply here shows nothing to the user.
                        ServiceInfo data = new Gson().fromJson(soapResult.getData(), ServiceInfo.class);
                        if (data != null) {
                            ClickServiceHandler.getInstance().clickService(context, data, clickSource);
                        }
                    }
                }
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing by
        // default.
        return false;
    }

    public ServiceIDJumpHandler setClickSource(String clickSource) {
        this.clickSource = clickSource;
        return this;
    }

    public ServiceIDJumpHandler setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }


}
