/*
 * Builds an Intent for AuthorizePupWindow that carries a service's id, name and icon, then starts
 * it after registering a UserPluginImp in the shared ImpInstanceHandler instance. The setters
 * write extras straight into that one Intent, so repeated calls overwrite earlier values.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.finogeeks.lib.applet.interfaces.ICallback;
import com.iflytek.oshall.ahzwfw.impl.UserPluginImp;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.AuthorizePupWindow;

/**
 * @describe：用户授权协议类
 */

public class UserPluginAuthorizeHandler {

    private Context context;
    private Intent intent;

    public UserPluginAuthorizeHandler(@NonNull Context context) {
        this.context = context;
        // One intent is created per handler and reused for every start.
        this.intent = new Intent(context, AuthorizePupWindow.class);
    }

    public UserPluginAuthorizeHandler setServiceIcon(String serviceIcon) {
        intent.putExtra("serviceIcon", serviceIcon);
        return this;
    }

    public UserPluginAuthorizeHandler setServiceId(String serviceId) {
        intent.putExtra("serviceId", serviceId);
        return this;
    }

    public UserPluginAuthorizeHandler setServiceName(String serviceName) {
        intent.putExtra("serviceName", serviceName);
        return this;
    }

    public  void startServiceAgreement(UserPluginImp userPluginImp) {
        ImpInstanceHandler.getInstance().setUserPluginImp(userPluginImp);
        context.startActivity(intent);
    }

    public void startServiceAgreement(UserPluginImp userPluginImp, ICallback dispatchResult) {
        ImpInstanceHandler.getInstance().setUserPluginImp(userPluginImp);
        // This variant starts the same intent through the supplied ICallback instead of the stored
        // context.
        dispatchResult.startActivity(intent);
    }

}
