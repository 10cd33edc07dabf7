/*
 * Connects plugins to the host Activity. A plugin starts an activity or asks for permissions
 * through this class, and the host hands the matching results back, which go to the plugin
 * recorded as waiting. One plugin can wait for an activity result and one for a permission result
 * at a time, and a later request replaces the earlier one. When the Activity is recreated, the
 * waiting plugin's serviceName is saved, then kept by restoreInstanceState. onHybridInit looks
 * that plugin up again once a PluginManager exists and replays any result that arrived before
 * then.
 */
package com.ixdario.fido.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hybrid 容器与宿主 Activity 之间的接口：插件借它发起 startActivityForResult 与权限申请，
 * 宿主把 ActivityResult、权限结果与状态保存交回给它。
 */
public class HybridInterfaceImpl {
    private static final String TAG = "HybridInterfaceImpl";
    /**
     * Bundle key under which onSaveInstanceState stores the waiting plugin's serviceName.
     */
    private static final String KEY_CALLBACK_SERVICE = "hybrid_callback_service";

    protected final Activity activity;
    protected PluginManager pluginManager;
    /**
     * Plugin that gets the next activity result; it is cleared as soon as one result is handed
     * over.
     */
    protected HybridPlugin activityResultCallback;
    protected HybridPlugin permissionResultCallback;
    /**
     * -1 when no request code is recorded, and reset to -1 whenever a result reaches a plugin.
     */
    protected int activityResultRequestCode = -1;
    /**
     * serviceName from saved state, kept until onHybridInit can turn it back into a plugin.
     */
    protected String savedCallbackService;
    /**
     * Activity result that came in after a restore but before onHybridInit; it is replayed there.
     */
    protected ActivityResultHolder savedResult;

    private static class ActivityResultHolder {
        final int requestCode;
        final int resultCode;
        final Intent intent;

        ActivityResultHolder(int requestCode, int resultCode, Intent intent) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.intent = intent;
        }
    }

    public HybridInterfaceImpl(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 容器消息，"exit" 关闭宿主 Activity。子类可重写并返回处理结果
     */
    public Object onMessage(String id, Object data) {
        if ("exit".equals(id)) {
            activity.finish();
        }
        return null;
    }

    /**
     * 插件发起 startActivityForResult，结果交回该插件
     */
    public void startActivityForResult(HybridPlugin plugin, Intent intent, int requestCode) {
        // Recorded before the Activity starts, so the result has a receiver when it comes back.
        setActivityResultCallback(plugin);
        activity.startActivityForResult(intent, requestCode);
    }

    public void setActivityResultCallback(HybridPlugin plugin) {
        activityResultCallback = plugin;
    }

    public void setActivityResultRequestCode(int requestCode) {
        activityResultRequestCode = requestCode;
    }

    /**
     * 插件发起权限申请，结果交回该插件
     */
    public void requestPermissions(HybridPlugin plugin, int requestCode, String[] permissions) {
        permissionResultCallback = plugin;
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * 插件管理器就绪：恢复重建前等待结果的插件，补发重建期间收到的结果
     */
    public void onHybridInit(PluginManager manager) {
        pluginManager = manager;
        // The saved name is resolved first so the replay below has a receiver; if getPlugin finds
        // nothing, savedResult stays stored.
        if (savedCallbackService != null && manager != null) {
            activityResultCallback = manager.getPlugin(savedCallbackService);
            savedCallbackService = null;
        }
        if (savedResult != null && activityResultCallback != null) {
            // Cleared before the replay so a later onHybridInit cannot deliver the same result
            // twice.
            ActivityResultHolder result = savedResult;
            savedResult = null;
            onActivityResult(result.requestCode, result.resultCode, result.intent);
        }
    }

    /**
     * 把 ActivityResult 交给等待的插件，返回是否有插件接收
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        HybridPlugin callback = activityResultCallback;
        // No live plugin but a restored serviceName means the Activity was recreated and
        // onHybridInit has not run yet.
        if (callback == null && savedCallbackService != null) {
            // 插件管理器尚未就绪，等 onHybridInit 时补发
            savedResult = new ActivityResultHolder(requestCode, resultCode, intent);
            return true;
        }
        // Cleared before delivery so each request hands over at most one result.
        activityResultCallback = null;
        if (callback == null) {
            HybridLog.debug(TAG, "No plugin waits for activity result " + requestCode);
            return false;
        }
        activityResultRequestCode = -1;
        callback.onActivityResult(requestCode, resultCode, intent);
        return true;
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Read and cleared before the callback, so a plugin that asks again inside its callback
        // keeps its new registration.
        HybridPlugin callback = permissionResultCallback;
        permissionResultCallback = null;
        if (callback != null) {
            callback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 有插件在等待 ActivityResult 时，容器在后台也保持运行
     */
    public boolean shouldKeepRunning() {
        return activityResultCallback != null;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Only a plugin with a serviceName can be found again after recreation, so a plugin
        // without one is not saved.
        if (activityResultCallback != null && activityResultCallback.serviceName != null) {
            outState.putString(KEY_CALLBACK_SERVICE, activityResultCallback.serviceName);
        }
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        savedCallbackService = savedInstanceState.getString(KEY_CALLBACK_SERVICE);
    }
}
