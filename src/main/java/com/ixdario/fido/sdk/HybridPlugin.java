/*
 * Base plugin whose hooks all do nothing until a subclass overrides them. privateInitialize sets
 * serviceName, hybridInterface and webView before it calls initialize, so an override of
 * initialize can already use all three.
 */
package com.ixdario.fido.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Hybrid 容器插件的基类：由 PluginManager 按配置文件创建（须有无参构造），随容器收到生命周期与消息
 */
public class HybridPlugin {
    public String serviceName;
    public HybridWebView webView;
    public HybridInterfaceImpl hybridInterface;

    /**
     * Final and package-private: subclasses cannot change this wiring order, and only this package
     * can call it.
     */
    final void privateInitialize(String service, HybridInterfaceImpl hybridInterface, HybridWebView webView) {
        this.serviceName = service;
        this.hybridInterface = hybridInterface;
        this.webView = webView;
        initialize();
    }

    /**
     * 插件创建完成
     */
    protected void initialize() {
    }

    /**
     * 容器消息，返回非 null 表示已处理
     */
    public Object onMessage(String id, Object data) {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onResume(boolean multitasking) {
    }

    public void onPause(boolean multitasking) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
