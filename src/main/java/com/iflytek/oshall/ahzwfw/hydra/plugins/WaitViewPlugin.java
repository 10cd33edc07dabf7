/*
 * Shows, updates or hides a single loading dialog, or shows a toast, in response to page requests.
 * The dialog is built once per plugin in the constructor and reused by every action call.
 * onContainerDestroyed closes it if it is still open.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import org.json.JSONException;

/**
 * @description: 显示正在加载的dialog
 **/
public class WaitViewPlugin extends HydraPlugin {
    /**
     * Created once in the constructor and shared by every action call and by onContainerDestroyed.
     */
    private WstLoadingDialog pDialog;

    public WaitViewPlugin(HydraEngine engine) {
        super(engine);
        pDialog = new WstLoadingDialog(mContext);
    }

    /**
     * 方法名    action
     * 描述    显示正在加载的dialog框
     * 参数   waitFlag（展示或隐藏）
     *        content
     *        showFlag
     */
    public void action(JsMessage message) throws JSONException {
        JsonObject dataObj;
        // The cast requires a JSON object; absent keys leave the three flags as empty strings.
        dataObj = (JsonObject) new JsonParser().parse(String.valueOf(message.parameters));
        if (dataObj != null) {
            String waitFlag = "";//0表示显示,其他表示隐藏
            String showFlag = "";//1显示等待圈,其他表示隐藏
            String content = "";
            if (dataObj.getAsJsonPrimitive("waitFlag") != null) {
                waitFlag = dataObj.getAsJsonPrimitive("waitFlag").getAsString();
            }
            if (dataObj.getAsJsonPrimitive("showFlag") != null) {
                showFlag = dataObj.getAsJsonPrimitive("showFlag").getAsString();
            }
            if (dataObj.getAsJsonPrimitive("content")!=null) {
                content = dataObj.getAsJsonPrimitive("content").getAsString();
            }
            // Non-blank content wins over showFlag: {"waitFlag":"0","content":"x"} shows "x",
            // {"waitFlag":"1","content":"x"} hides and toasts "x", {"showFlag":"1"} shows the
            // default text, and {} hides.
            if (WstStringUtils.isNotBlank(content)){
                if ("0".equals(waitFlag)){
                    // Skips showing while the Activity is finishing; because an already visible
                    // dialog is left alone, its text is not updated by a second show request.
                    if (mContext!=null && !((Activity) mContext).isFinishing()
                            && !pDialog.isShowing()){
                        pDialog.setContent(content).show();
                    }
                }else {
                    if (pDialog!=null && pDialog.isShowing()){
                        pDialog.dismiss();
                    }
                    // Any waitFlag other than "0" hides the dialog first, then shows the content
                    // as a toast.
                    WstToastUtil.showToast(getContext(), content);
                }
            }else if ("1".equals(showFlag)){
                if (mContext!=null && !((Activity) mContext).isFinishing() && !pDialog.isShowing()){
                    pDialog.setContent("正在努力加载...").show();
                }
            }else {
                if (pDialog!=null && pDialog.isShowing()){
                    pDialog.dismiss();
                }
            }
        }
    }


    @Override
    public void onContainerDestroyed() {
        super.onContainerDestroyed();
        if (pDialog!=null && pDialog.isShowing()){
            pDialog.dismiss();
        }
    }
}
