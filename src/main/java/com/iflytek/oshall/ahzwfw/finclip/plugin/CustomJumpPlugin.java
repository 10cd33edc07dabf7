/*
 * Handles two applet jump actions chosen from action in the constructor. jumpCard opens an in-app
 * web page for the electronic card using the stored token and area code, or starts login when the
 * user is signed out. serviceIdJump reads serviceId and serviceSource, shows a loading dialog and
 * requests the service from the gateway. handleMessage receives the reply under what 4098. It
 * opens the first service through ClickServiceHandler or reports the error through
 * iCallback.onFail.
 */
package com.iflytek.oshall.ahzwfw.finclip.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.finogeeks.lib.applet.interfaces.ICallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述：客户自定义的插件.
 */
public class CustomJumpPlugin extends FtAppPlugin implements Handler.Callback {
    private WstLoadingDialog mLoadingDialog;//等待框
    /**
     * Uses this object as its Callback, on the Looper of the constructing thread. It is passed to
     * the gateway client so the reply lands in handleMessage.
     */
    private Handler mHandler = new Handler(this);
    /**
     * Kept until the gateway reply arrives, then passed to clickService; stays "" if params lack
     * it.
     */
    private String serviceSource = "";

    public CustomJumpPlugin(Context context, ICallback iCallback, JSONObject params) {
        super(context, iCallback, params);
        // Created before dispatch because getService shows it.
        mLoadingDialog = new WstLoadingDialog(context);
        if (WstStringUtils.isNotBlank(action)) {
            // Any other action does nothing.
            switch (action) {
                case "CustomJumpPlugin.jumpCard":
                    jumpCard();
                    break;
                case "CustomJumpPlugin.serviceIdJump":
                    serviceIdJump();
                    break;
            }
        }
    }

    /**
     * 跳转电子卡，无需传值。
     */
    private void jumpCard() {
        // A signed-out user gets the login flow, with iCallback passed along, instead of the card
        // page.
        if (!WstSpHandler.isLogin()) {
            new WstLoginHandler(context).startWstLogin(iCallback);
        } else {
            Intent intent = new Intent(context, CrossActivity.class);
            // The token and area code are read when the jump happens. showEssc and isFace are
            // fixed at 1.
            String url = "https://www.govservice.example/wst-ds/card/cardBag/index.html"
                    + "#/index?token=" + WstSpHandler.getToken()
                    + "&areaCode=" + WstSpHandler.getUpDm()
                    + "&showEssc=1"
                    + "&isFace=1";
            intent.putExtra("extra_url", url);
            intent.putExtra("isCache", "1");
            iCallback.startActivity(intent);
        }
    }


    /**
     * 按 serviceId 查询服务并跳转，需要serviceId。
     */
    private void serviceIdJump() {
        try {
            // JSONObject.get throws for a missing key, so an absent serviceSource is caught and
            // the field keeps "".
            if (params.get("serviceSource") != null) {
                serviceSource = params.get("serviceSource").toString();
            }
        } catch (Exception e) {
        }
        try {
            String serviceId = "";
            // A missing serviceId throws into the outer catch and no callback fires. A present but
            // blank one gets onFail().
            if (params.get("serviceId") != null) {
                serviceId = params.get("serviceId").toString();
            }
            if (WstStringUtils.isNotBlank(serviceId)) {
                getService(serviceId);
            } else {
                iCallback.onFail();
            }
        } catch (Exception e) {
        }
    }

    private void getService(String id) {
        // Shows the dialog unless it is already up; handleMessage hides it when the reply arrives.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("ids", id);
        map.put("appType", "android");
        // ids carries the single id. The reply is expected back on mHandler with what 4098 and a
        // SoapResult in obj.
        WstRestClient.getInstance().apiRequest("/recommend/updateDyBmfwForAppV3D", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4098);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The cast happens before the what check, so each message on mHandler is expected to carry
        // a SoapResult.
        SoapResult soapResult = (SoapResult) msg.obj;
        // The dialog is closed for every message, whatever its outcome.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        switch (msg.what) {
            case 4098:
                if (soapResult.isFlag()) {
                    if (soapResult.getData() != null) {
                        // data is parsed as a ServiceInfo list. Only the first entry is opened,
                        // with the saved serviceSource. Null data or an empty list sends nothing
                        // back.
                        List<ServiceInfo> serviceResult = new Gson().fromJson(soapResult.getData(),
                                new TypeToken<List<ServiceInfo>>() {
                                }.getType());
                        if (serviceResult != null && !serviceResult.isEmpty()) {
                            ClickServiceHandler.getInstance().clickService(context, serviceResult.get(0), serviceSource);
                        }
                    }

                } else {
                    // True when the server's error name is non-blank. That name is sent as error;
                    // otherwise a fixed message is sent.
                    boolean isStrEmpty = WstStringUtils.isNotBlank(soapResult.getErrorName());
                    try {
                        if (isStrEmpty) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("error", soapResult.getErrorName());
                            iCallback.onFail(jsonObject);
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("error", "接口请求异常");
                            iCallback.onFail(jsonObject);
                        }

                    } catch (Exception e) {
                    }
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
