/*
 * Lets the page ask whether app notifications are enabled, open the notification settings, and
 * show a reminder dialog no more often than the two-step gap checked in remindOpenNotify. Shared
 * state lives in preferences. "notify_current_time" holds when the reminder was last shown, and
 * "JUMP_ID_BACK" is written before leaving for the settings screen.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.customview.dialog.OpenNotifcateDialog;
import com.iflytek.oshall.wst.base.utils.PermissionJudgeUtil;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PermissionPlugin extends HydraPlugin {
    /**
     * Reloaded from preferences on each remindOpenNotify call, so it carries nothing between
     * calls.
     */
    private String currentTime = "";

    public PermissionPlugin(HydraEngine engine) {
        super(engine);
    }
    /**
     * 判断通知开关是否开启
     * @param jsMessage
     * @throws JSONException
     */
    public void canNotify(JsMessage jsMessage) throws JSONException {
        Map<String, String> map = new HashMap<>();
        if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            // The flag is sent as a string, for example {"flag":"false"}, not as a JSON boolean.
            map.put("flag", "true");
        } else {
            map.put("flag", "false");
        }
        String json = new Gson().toJson(map);
        sendResult(jsMessage, new JsResult(JsResult.OK, json));
    }

    /**
     * 跳转到通知设置
     * @param jsMessage
     * @throws JSONException
     */
    public void openNotify(JsMessage jsMessage) throws JSONException {
        // The marker is stored before the settings screen opens, so it is already set when the
        // user returns.
        WstPreferencesUtils.setString(mContext, "JUMP_ID_BACK", "1");
        new PermissionJudgeUtil(mContext).goNotifySetting();
    }

    /**
     * 判断是否提示打开通知
     * @param jsMessage
     * @throws JSONException
     */
    public void remindOpenNotify(JsMessage jsMessage) throws JSONException {
        currentTime = WstPreferencesUtils.getString(mContext, "notify_current_time");
        if(!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            // The dialog appears when no time has been stored yet, or when the gap reported by
            // timeDifference is 2 or more. For example, the first call shows it and stores the
            // date, and an immediate second call sees a gap of 0 and shows nothing. No reply is
            // sent to the page in any case.
            if("".equals(currentTime) || WstDateUtil.timeDifference(currentTime, WstDateUtil.getBirthDate()) >= 2) {
                new OpenNotifcateDialog(mContext).show();
                WstPreferencesUtils.setString(mContext, "notify_current_time", WstDateUtil.getBirthDate());
            }
        }
    }
}
