/*
 * Exposes one H5 action that returns the device location. The action first asks for location
 * permission through PermissionHandler. Once permission is granted, it asks GetPositionHandler for
 * a real-time fix in the chosen coordinate type. Success and failure both come back to the page
 * through sendSuccessResult, either as the location JSON or as an errMsg object.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.core.GetPositionHandler;
import com.iflytek.oshall.wst.data.WstBDLocation;

import java.util.HashMap;
import java.util.Map;

public class BaiduMapPlugin extends MpaasPlugin {

    /**
     * Coordinate type sent to GetPositionHandler, "bd09ll" at first. It is not reset between
     * calls, so a type set by one request stays for later requests that omit coorType.
     */
    private String coorType = "bd09ll";

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext mContext) {
        if (event == null || mContext == null) {
            return false;
        }
        //处理事件
        String action = event.getAction();
        if (WstStringUtils.isBlank(action)) {
            return false;
        }
        switch (action) {
            case "BaiduMapPlugin.getLocation":
                getLocation(event, mContext);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        //监控动作
        filter.addAction("BaiduMapPlugin.getLocation");
    }

    private void getLocation(H5Event event, H5BridgeContext mContext) {
        if (mContext.getActivity() == null) {
            return;
        }
        // A null parameter object ends the call with no permission prompt and no reply.
        if (event.getParam() != null) {
            //获取坐标类型
            if (WstStringUtils.isNotBlank(event.getParam().getString("coorType"))) {
                coorType = event.getParam().getString("coorType");
            }
            String permissionContent = "";

            // The prompt text is the location-permission resource followed by "，用于", the purpose,
            // and "功能". Without a purpose an empty string is passed.
            if (WstStringUtils.isNotBlank(event.getParam().getString("permissionPurpose"))) {
                permissionContent = mContext.getActivity().getResources().getString(R.string.base_location_permission) + "，用于" + event.getParam().getString("permissionPurpose") + "功能";
            }

            // Only the exact string "1" marks the permission as required. Any other value, or
            // none, gives false.
            boolean requisite = "1".equals(event.getParam().getString("required"));

            new PermissionHandler(mContext.getActivity()).setRequisitePermission(requisite).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                @Override
                public void onSuccess() {
                    //获取位置
                    GetPositionHandler.getInstance().setCoorType(coorType).setLocationCallBack(new GetPositionHandler.LocationCallBack() {
                        @Override
                        public void onSuccess(WstBDLocation location) {
                            // The whole WstBDLocation is serialized with fastjson as the success
                            // payload.
                            String paramJson = JSON.toJSONString(location);
                            sendSuccessResult(mContext, paramJson);
                        }

                        @Override
                        public void onFiled(String errMsg) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("errMsg", errMsg);
                            String paramJson = new Gson().toJson(map);
                            sendSuccessResult(mContext, paramJson);
                        }
                    }).realTimeBuild(mContext.getActivity());
                }

                @Override
                public void onFiled() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("errMsg", "定位权限已关闭");
                    String paramJson = new Gson().toJson(map);
                    sendSuccessResult(mContext, paramJson);
                }
            }).getLocation();
        }
    }
}
