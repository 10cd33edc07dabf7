/*
 * Keeps the plugins of one hybrid web view. Configuration entries are indexed by service name, and
 * plugins are created from their class names either on first request or all at once by init. Each
 * created plugin then receives the container's messages and lifecycle calls. Both maps keep
 * insertion order, so plugins are notified in the order they were created, and the first plugin
 * that answers a message wins. Entries whose plugin was never created get no callbacks.
 */
package com.ixdario.fido.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hybrid 容器的插件管理：按配置文件创建插件，分发生命周期与容器消息
 */
public class PluginManager {
    private static final String TAG = "PluginManager";

    private final HybridWebView mWebView;
    private final HybridInterfaceImpl mInterface;
    /**
     * Keyed by service. A later entry with the same service replaces an earlier one but keeps the
     * earlier entry's position in the order.
     */
    private final Map<String, PluginEntry> mEntries = new LinkedHashMap<>();
    /**
     * Holds only plugins that were created successfully; a failed creation is not cached, so the
     * next getPlugin call tries again.
     */
    private final Map<String, HybridPlugin> mPlugins = new LinkedHashMap<>();

    public PluginManager(HybridWebView webView, HybridInterfaceImpl hybridInterface, Collection<PluginEntry> entries) {
        mWebView = webView;
        mInterface = hybridInterface;
        if (entries != null) {
            for (PluginEntry entry : entries) {
                mEntries.put(entry.service, entry);
            }
        }
    }

    /**
     * 创建配置中登记的全部插件
     */
    public void init() {
        for (PluginEntry entry : mEntries.values()) {
            getPlugin(entry.service);
        }
    }

    /**
     * 服务名对应的插件，未创建时按配置创建；没有登记或类无法创建时为 null
     */
    public HybridPlugin getPlugin(String service) {
        HybridPlugin plugin = mPlugins.get(service);
        if (plugin != null) {
            return plugin;
        }
        PluginEntry entry = mEntries.get(service);
        if (entry == null || TextUtils.isEmpty(entry.pluginClass)) {
            return null;
        }
        try {
            // Reflection failures are logged and make the method return null.
            Class<?> clazz = Class.forName(entry.pluginClass);
            if (!HybridPlugin.class.isAssignableFrom(clazz)) {
                HybridLog.error(TAG, entry.pluginClass + " is not a HybridPlugin");
                return null;
            }
            plugin = (HybridPlugin) clazz.newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            HybridLog.error(TAG, "Cannot create plugin " + entry, e);
            return null;
        }
        // The plugin gets its service name, the container interface and the web view before it is
        // cached and returned.
        plugin.privateInitialize(service, mInterface, mWebView);
        mPlugins.put(service, plugin);
        return plugin;
    }

    /**
     * 把容器消息交给插件，插件都不处理时交给容器接口
     */
    public Object postMessage(String id, Object data) {
        for (HybridPlugin plugin : mPlugins.values()) {
            // A non-null result ends the loop, so plugins after this one do not see the message.
            Object result = plugin.onMessage(id, data);
            if (result != null) {
                return result;
            }
        }
        return mInterface == null ? null : mInterface.onMessage(id, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (HybridPlugin plugin : mPlugins.values()) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    public void onNewIntent(Intent intent) {
        for (HybridPlugin plugin : mPlugins.values()) {
            plugin.onNewIntent(intent);
        }
    }

    public void onStart() {
        for (HybridPlugin plugin : mPlugins.values()) {
            plugin.onStart();
        }
    }

    public void onResume(boolean multitasking) {
        for (HybridPlugin plugin : mPlugins.values()) {
            plugin.onResume(multitasking);
        }
    }

    public void onPause(boolean multitasking) {
        for (HybridPlugin plugin : mPlugins.values()) {
            plugin.onPause(multitasking);
        }
    }

    public void onStop() {
        for (HybridPlugin plugin : mPlugins.values()) {
            plugin.onStop();
        }
    }

    public void onDestroy() {
        for (HybridPlugin plugin : mPlugins.values()) {
            plugin.onDestroy();
        }
    }
}
