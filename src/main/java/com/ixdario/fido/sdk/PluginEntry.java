/*
 * Pairs a service name with a plugin class name; PluginManager looks entries up by the service
 * name.
 */
package com.ixdario.fido.sdk;

/**
 * 配置文件中登记的一个 Hybrid 插件：服务名与插件类名
 */
public class PluginEntry {
    public final String service;
    public final String pluginClass;

    public PluginEntry(String service, String pluginClass) {
        this.service = service;
        this.pluginClass = pluginClass;
    }

    @Override
    public String toString() {
        return service + "=" + pluginClass;
    }
}
