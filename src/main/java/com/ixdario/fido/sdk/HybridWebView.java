/*
 * Contract for the container's page view. init comes first, with the host interface, plugin
 * entries and preferences; after that pages are loaded and the host forwards its lifecycle through
 * the handle methods.
 */
package com.ixdario.fido.sdk;

import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * Hybrid 容器的 WebView：初始化插件、加载页面并随宿主的生命周期暂停、恢复与销毁
 */
public interface HybridWebView {

    View getView();

    boolean isInitialized();

    void init(HybridInterfaceImpl hybridInterface, List<PluginEntry> pluginEntries, HybridPreferences preferences);

    PluginManager getPluginManager();

    HybridPreferences getPreferences();

    /**
     * @param recreatePlugins 为 true 时先重建全部插件
     */
    void loadUrlIntoView(String url, boolean recreatePlugins);

    void reload();

    void handleStart();

    void handleResume(boolean keepRunning);

    void handlePause(boolean keepRunning);

    void handleStop();

    void handleDestroy();

    void onNewIntent(Intent intent);
}
