/*
 * Gives every lifecycle, result and network hook a plugin can receive an empty body, so a subclass
 * overrides only the hooks it needs. It also stands as NetStateChangeReceiver's observer, so
 * network connect and disconnect notices can reach a plugin through the same object.
 */
package com.iflytek.hydra.framework;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Description： 插件生命周期的默认实现，插件按需重写
 */
public class DefaultPluginLifecycle implements NetStateChangeReceiver.NetStateChangeObserver {

    /**
     * 经 HydraProxyActivity 回流的 ActivityResult
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 经 HydraProxyActivity 回流的权限申请结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * 页面切换（开始加载新的 url）
     */
    public void onPageChanged(String url) {
    }

    /**
     * 返回键，返回 true 表示插件已处理
     */
    public boolean onBackClicked() {
        // Returning false means the plugin did not consume the back key, so the default back
        // handling goes on.
        return false;
    }

    public void onContainerCreated() {
    }

    public void onContainerStarted() {
    }

    public void onContainerResumed() {
    }

    public void onContainerPaused() {
    }

    public void onContainerStopped() {
    }

    public void onContainerDestroyed() {
    }

    public void onContainerConfigurationChanged(Configuration configuration) {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }

    @Override
    public void onNetConnected(String netWorkType) {
    }

    @Override
    public void onNetDisconnected() {
    }
}
