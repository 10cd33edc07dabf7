/*
 * Base class for plugins. It keeps the engine and the engine's container activity, sends results
 * for JS messages back through the engine, and sends permission requests and
 * startActivityForResult through HydraProxyActivity, because a plugin holds only a Context.
 * Results of those proxied calls do not come back as return values: HydraProxyActivity sends them
 * as local broadcasts.
 */
package com.iflytek.hydra.framework;

import android.content.Context;
import android.content.Intent;

import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;

/**
 * Description： 插件基类
 */
public class HydraPlugin extends DefaultPluginLifecycle {
    /**
     * This is the container activity of the engine, set by the constructor or setEngine. Both
     * proxy-launching methods call startActivity on it, so a plugin built with a null engine needs
     * setEngine before either is called.
     */
    public Context mContext;
    public HydraEngine mEngine;

    public HydraPlugin(HydraEngine engine) {
        // A null engine leaves both fields null instead of throwing, so setEngine can fill them
        // later.
        if (engine != null) {
            this.mEngine = engine;
            this.mContext = engine.getWebViewContainer().getActivity();
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 发起请求权限
     *
     * @param requestCode 请求码
     * @param permissions 权限
     */
    public void requestPermissions(int requestCode, String permissions[]) {
        // 由于权限申请是只有 Activity 才能发起的，这里借助 HydraProxyActivity 来完成

        Intent intent = new Intent(HydraProxyActivity.ACTION_PERMISSION_RESULT);
        // These keys must match the ones HydraProxyActivity.onCreate reads, or the proxy gets a
        // request code of -1 and a null permission array.
        intent.putExtra(HydraProxyActivity.EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(HydraProxyActivity.EXTRA_PERMISSIONS, permissions);
        intent.setClass(mContext, HydraProxyActivity.class);
        // 发起权限申请
        if (!HydraProxyActivity.isRunning()) {
            // While a proxy is already up, this call starts nothing: a rapid second request is
            // dropped, not queued.
            mContext.startActivity(intent);
        }
    }

    public final void sendError(JsMessage msg, int errResult, Object... params) {
        // The error result is built with the container activity as its context, not with mContext,
        // and is then sent like any other result.
        sendResult(msg, JsResult.error(mEngine.getWebViewContainer().getActivity(), errResult, params));
    }

    public final void sendResult(JsMessage msg, int resp, String result) {
        sendResult(msg, new JsResult(resp, result));
    }

    public final void sendResult(JsMessage msg, JsResult result) {
        // Every result path ends here, so mEngine must be non-null by the time a plugin answers a
        // message.
        mEngine.execJs(this, msg, result);
    }

    /**
     * 用于初始化插件依赖的环境。便于后续使用。
     */
    public void setEngine(HydraEngine engine) {
        this.mEngine = engine;
        // Unlike the constructor, this does not check for null, so a null engine throws here.
        this.mContext = engine.getWebViewContainer().getActivity();
    }

    /**
     * 由于startActivityForResult只有Activity才能发起，这里需要借助HydraProxyActivity来完成。
     *
     * @param intent      Intent.
     * @param requestCode requestCode.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        Intent activityResultIntent = new Intent(HydraProxyActivity.ACTION_ACTIVITY_RESULT);
        activityResultIntent.putExtra(HydraProxyActivity.EXTRA_REQUEST_CODE, requestCode);
        // The target intent travels as a Parcelable extra. The proxy unpacks it, rebuilds it and
        // launches it under the same request code.
        activityResultIntent.putExtra(HydraProxyActivity.EXTRA_INTENT, intent);
        activityResultIntent.setClass(mContext, HydraProxyActivity.class);
        if (!HydraProxyActivity.isRunning()) {
            mContext.startActivity(activityResultIntent);
        }
    }
}
