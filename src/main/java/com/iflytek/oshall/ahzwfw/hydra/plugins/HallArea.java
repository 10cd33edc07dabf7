/*
 * Answers the page's getArea call with the current area's code and name as one JSON object in an
 * OK result, and keeps no state of its own.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 办事大厅的区划：getArea 返回当前选择的区划代码与名称 {"areaCode":..,"areaName":..}
 */
public class HallArea extends HydraPlugin {

    public HallArea(HydraEngine engine) {
        super(engine);
    }

    public void getArea(JsMessage message) throws JSONException {
        Map<String, String> map = new HashMap<>();
        // Both values are read from static getters on each call, so the reply reflects the area
        // chosen at that moment.
        map.put("areaCode", WstSpHandler.getUpDm());
        map.put("areaName", WstSpHandler.getUpMc());
        sendResult(message, new JsResult(JsResult.OK, new Gson().toJson(map)));
    }
}
