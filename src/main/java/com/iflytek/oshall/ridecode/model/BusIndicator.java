/*
 * Pulls the nested "indicator" JSON text out of a bus-code result and maps it with fastjson onto
 * an action URL, button text and tips, which the bus runnables pass to callers with failed
 * results.
 */
package com.iflytek.oshall.ridecode.model;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class BusIndicator {

    public String actionUrl;
    public String actionButton;
    public String tips;

    /**
     * Returns null when the input is not valid JSON, when "indicator" is missing or empty, or when
     * fastjson fails; e.g. {"indicator":""} gives null.
     */
    public static BusIndicator from(String resultStr) {
        Log.d("busCode", "BusIndicator_resultStr:" + resultStr);
        try {
            JSONObject object = new JSONObject(resultStr);
            String indicatorStr = object.optString("indicator");
            Log.d("busCode____inside/demo", "from: " + indicatorStr);
            if( !TextUtils.isEmpty(indicatorStr)){
                // The indicator value is itself JSON text, parsed a second time into the public
                // fields by name.
                BusIndicator busCode = JSON.parseObject(indicatorStr, BusIndicator.class);
                return busCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getActionButton() {
        return actionButton;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getTips() {
        return tips;
    }
}
