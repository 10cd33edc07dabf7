/*
 * Answers location requests from the web page. getLocation reads the coordinate system, a purpose
 * text for the permission prompt and whether the permission is mandatory. It then asks
 * PermissionHandler for location permission and, once granted, starts a real-time fix through
 * GetPositionHandler. Every outcome, including a refused permission or a failed fix, is reported
 * with status OK; failures carry an errMsg field instead of location data.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.core.GetPositionHandler;
import com.iflytek.oshall.wst.data.WstBDLocation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 百度地图
 */
public class BaiduMapPlugin extends HydraPlugin {
    public BaiduMapPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * Message of the latest getLocation call; the callbacks reply to it, so a newer call redirects
     * any pending reply.
     */
    public JsMessage mJsMessage;

    /**
     * Starts as "bd09ll" and keeps the last non-blank coorType received, so later calls that give
     * none reuse it.
     */
    private String coorType = "bd09ll";

    /**
     * 通用百度定位
     */
    public void getLocation(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        // The parameters must be a JSON object; the cast fails for any other JSON shape.
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));

        //1.普通定位坐标系
        if (jsonObject.getAsJsonPrimitive("coorType") != null) {
            if (WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("coorType").getAsString())) {
                coorType = jsonObject.getAsJsonPrimitive("coorType").getAsString();
            }
        }

        //2.权限内容
        String permissionContent = "";
        if (jsonObject.get("permissionPurpose") != null && jsonObject.get("permissionPurpose").isJsonPrimitive()) {
            if (WstStringUtils.isNotBlank(jsonObject.get("permissionPurpose").getAsString())) {
                // Builds the prompt from the base location string plus the purpose, e.g. purpose
                // "办事" gives the base text followed by "，用于办事功能"; without a purpose the prompt
                // stays empty.
                permissionContent = mContext.getResources().getString(R.string.base_location_permission) + "，用于" + jsonObject.get("permissionPurpose").getAsString() + "功能";
            }
        }

        //3.是否必须拥有权限
        boolean required = false;
        if (jsonObject.get("required") != null && jsonObject.get("required").isJsonPrimitive()) {
            // Only the value "1", as a string or a number, makes the permission mandatory; any
            // other value or a missing key leaves it optional.
            if ("1".equals(jsonObject.get("required").getAsString())) {
                required = true;
            }
        }

        //4.申请定位权限后定位
        new PermissionHandler(mContext)
                .setRequisitePermission(required)
                .setPermissionContent(permissionContent)
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        initBdLocation(coorType);
                    }

                    @Override
                    public void onFiled() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("errMsg", "定位权限已关闭");
                        String json = new Gson().toJson(map);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                    }
                })
                .getLocation();

    }


    /**
     * 通用定位
     */
    private void initBdLocation(String coorType) {

        GetPositionHandler.getInstance()
                .setCoorType(coorType)
                .setLocationCallBack(new GetPositionHandler.LocationCallBack() {
                    @Override
                    public void onSuccess(WstBDLocation wstBDLocation) {

                        // fastjson serializes the whole WstBDLocation object as the reply body.
                        String json = JSON.toJSONString(wstBDLocation);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                    }

                    @Override
                    public void onFiled(String msg) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("errMsg", msg);
                        String json = new Gson().toJson(map);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                    }
                })
                .realTimeBuild(mContext);
    }


}
