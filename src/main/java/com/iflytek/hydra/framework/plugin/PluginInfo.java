/*
 * Pairs the service name a page calls with the full name of the plugin class to load; the
 * no-argument constructor leaves both null.
 */
package com.iflytek.hydra.framework.plugin;

/**
 * 外部插件信息：插件服务名与插件入口类名
 */
public class PluginInfo {
    /** 插件服务名，与 JsMessage.service 对应 */
    public String pluginName;
    /** 插件类的全名，由 DexClassLoader 加载 */
    public String className;

    public PluginInfo() {
    }

    public PluginInfo(String pluginName, String className) {
        this.pluginName = pluginName;
        this.className = className;
    }

    @Override
    public String toString() {
        return "PluginInfo{pluginName=" + pluginName + ", className=" + className + "}";
    }
}
