/*
 * Lets an H5 page ask whether the app may post notifications and open the notification settings.
 * canNotify answers with a JSON flag taken from NotificationManagerCompat.areNotificationsEnabled.
 * openNotify hands off to PermissionJudgeUtil and sends nothing back. Both stop silently when the
 * bridge context has no activity.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import androidx.core.app.NotificationManagerCompat;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.google.gson.Gson;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.base.utils.PermissionJudgeUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限方法
 */
public class PermissionPlugin extends MpaasPlugin {

    /**
     * Each action name must be registered in onPrepare and matched in handleEvent to reach its
     * method.
     */
    public static final String PermissionPlugin_canNotify = "PermissionPlugin.canNotify";
    public static final String PermissionPlugin_openNotify = "PermissionPlugin.openNotify";

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        if (event == null || context == null) {
            return false;
        }
        String action = event.getAction();
        if (!WstStringUtils.isNotBlank(action)) {
            return false;
        }
        // Unknown actions return false, so this plugin leaves them unconsumed.
        switch (action) {
            case PermissionPlugin_canNotify:
                canNotify(context);
                break;
            case PermissionPlugin_openNotify:
                openNotify(context);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(PermissionPlugin_canNotify);
        filter.addAction(PermissionPlugin_openNotify);
    }

    private void canNotify(H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context.getActivity());
        // Answers {"flag":"true"} when notifications are enabled and {"flag":"false"} otherwise,
        // both through sendSuccessResult.
        boolean isOpened = manager.areNotificationsEnabled();
        if (isOpened) {
            map.put("flag", "true");
        } else {
            map.put("flag", "false");
        }
        sendSuccessResult(context, new Gson().toJson(map));
    }

    private void openNotify(H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }
        // No result is returned, so the page learns the new state only by calling canNotify again.
        new PermissionJudgeUtil(context.getActivity()).goNotifySetting();
    }

}
