/*
 * Resolves service names to plugin objects for one HydraEngine and tracks which plugins are
 * running. A plugin can be found among running instances keyed by the JsMessage that started them,
 * stored instances, class names, or class objects, and getPlugin searches them in that order,
 * creating instances by reflection through a constructor that takes the engine. The constructor
 * registers the built-in plugins and then starts every plugin in the class-wide sPluginNames map,
 * so static plugins must be registered before a manager is built. Saving a running plugin also
 * registers it as a network observer, and removeRunningPlugins undoes that for non-static plugins.
 */
package com.iflytek.hydra.framework;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.plugin.BasePlugin;
import com.iflytek.hydra.framework.plugin.PluginDownloadService;
import com.iflytek.hydra.framework.plugin.PluginInfo;
import com.iflytek.hydra.framework.plugin.additional.audio.AudioPlugin;
import com.iflytek.hydra.framework.plugin.additional.deeplink.PluginDeepLink;
import com.iflytek.hydra.framework.plugin.additional.file.FilePlugin;
import com.iflytek.hydra.framework.plugin.additional.image.ImagePlugin;
import com.iflytek.hydra.framework.plugin.additional.prefer.StoragePlugin;
import com.iflytek.hydra.framework.plugin.additional.upload.UploadPlugin;
import com.iflytek.hydra.framework.plugin.additional.video.SystemVideoPlugin;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {
	/**
	 * Shared by every PluginManager: maps a service name to the class name of a plugin that is
	 * started at construction and kept by removeRunningPlugins.
	 */
	private static Map<String, String> sPluginNames = new HashMap<String, String>();
	private HydraEngine mEngine;
	private Context mContext;
	private Map<String, String> mPluginNames = new HashMap<String, String>();
	private Map<String, Class> mPluginClasses = new HashMap<String, Class>();
	private Map<String, HydraPlugin> mPlugins = new HashMap<String, HydraPlugin>();
	private Map<JsMessage, HydraPlugin> mRunningPlugins = new ConcurrentHashMap<JsMessage, HydraPlugin>();

	public PluginManager(final HydraEngine webEngine) {
		super();
		if (webEngine == null) {
			throw new IllegalArgumentException("engine is null");
		}
		this.mEngine = webEngine;
		mContext = mEngine.getWebViewContainer().getActivity();
		registerInternalPlugins();
		execStaticPlugin();
	}

	/**
	 * Returns null instead of throwing when the class is null, does not extend HydraPlugin, lacks
	 * a constructor taking a HydraEngine, or that constructor fails, so callers must check for
	 * null.
	 */
	private HydraPlugin createPlugin(Class pluginClass) {
		HydraPlugin plugin = null;

		try {
			if (pluginClass != null && HydraPlugin.class.isAssignableFrom(pluginClass)) {
				Constructor constructor = pluginClass.getDeclaredConstructor(HydraEngine.class);

				if (!constructor.isAccessible()) {
					constructor.setAccessible(true);
				}

				plugin = (HydraPlugin) constructor.newInstance(this.mEngine);
			}
		} catch (Exception e) {
			HydraLog.e("Error create plugin with class: " + pluginClass + ", error:" + e.getMessage());
			HydraLog.e(e);
		}

		return plugin;
	}

	private void execStaticPlugin() {
		for (Map.Entry<String, String> entry : sPluginNames.entrySet()) {
			HydraPlugin plugin = null;
			Class pluginClass = null;

			try {
				// A missing class leaves pluginClass null, which createPlugin turns into a null
				// plugin, and the entry is then skipped with a warning.
				pluginClass = Class.forName(entry.getValue());
			} catch (ClassNotFoundException e) {
				HydraLog.w(e.getMessage());
			}

			plugin = createPlugin(pluginClass);
			if (plugin == null) {
				HydraLog.w(String.format("%s not found", entry.getKey()));
				continue;
			}

			// Stored under an empty message; saving also registers the plugin as a network
			// observer.
			saveRunningPlugin(plugin, JsMessage.createEmptyMessage());
		}
	}

	/**
	 * Downloads the plugin file, loads it with a DexClassLoader whose parent is the app's class
	 * loader, and registers the loaded class under info.pluginName; a missing class is only
	 * logged, and a failed download does nothing.
	 */
	private void installExternalPlugin(final PluginInfo info) {
		if (info == null) {
			return;
		}

		PluginDownloadService.getService().downloadPlugin(info, new PluginDownloadService.DownloadCallback() {
			@Override
			public void onSuccess(String localPath) {
				// 使用DexClassLoader加载相应的插件dex/apk文件
				ClassLoader classloader = new DexClassLoader(localPath,
						mContext.getApplicationInfo().dataDir, null, mContext.getClassLoader());
				try {
					Class pluginClass = classloader.loadClass(info.className);
					registerPlugin(info.pluginName, pluginClass);
				} catch (ClassNotFoundException e) {
					HydraLog.e(e);
				}
			}

			@Override
			public void onFail(String errMessage) {
			}
		});
	}

	private void registerInternalPlugins() {
		//注册内部插件
		registerPlugin(BasePlugin.class);
		registerPlugin(PluginDeepLink.class);
		registerPlugin(ImagePlugin.class);
		registerPlugin(AudioPlugin.class);
		registerPlugin(StoragePlugin.class);
		registerPlugin(UploadPlugin.class);
		registerPlugin(FilePlugin.class);
		// "VideoPlugin" is in both the class list and the name list, and getPlugin tries names
		// first, so SystemVideoPlugin is used only when com.iflytek.plugin.video.VideoPlugin
		// cannot be found by Class.forName.
		registerPlugin("VideoPlugin", SystemVideoPlugin.class);
		registerPlugin("VideoPlugin", "com.iflytek.plugin.video.VideoPlugin");
		registerPlugin("QRCodePlugin", "com.iflytek.plugin.qrcode.QRCodePlugin");
		registerPlugin("LivenessPlugin", "com.iflytek.plugin.liveness.LivenessPlugin");
		registerPlugin("SharePlugin", "com.iflytek.plugin.share.SharePlugin");
		registerPlugin("FileUploadPlugin", "com.iflytek.plugin.upload.UploadPlugin");
		registerPlugin("DownloadPlugin", "com.iflytek.plugin.download.DownloadPlugin");
		registerPlugin("SpeechPlugin", "com.iflytek.plugin.speech.SpeechPlugin");
		registerPlugin("AppReleasePlugin", "com.iflytek.plugin.apprelease.AppReleasePlugin");
		registerPlugin("WebSocketPlugin", "com.iflytek.plugin.websocket.WebSocketPlugin");
	}

	private void registerPluginClassAndCheck(String type, Class pluginClass) {
		if (!HydraPlugin.class.isAssignableFrom(pluginClass)) {
			HydraLog.e("Cannot register plugin with the class that not extends from HydraPlugin");
			throw new IllegalArgumentException("Cannot register plugin with the class that not extends from HydraPlugin");
		}

		// An empty or null type falls back to the class's simple name, and a repeated key replaces
		// the earlier class.
		String finalType = type;
		if (TextUtils.isEmpty(finalType)) {
			finalType = pluginClass.getSimpleName();
		}

		this.mPluginClasses.put(finalType, pluginClass);
	}

	public static void registerStaticPlugin(String service, String className) {
		sPluginNames.put(service, className);
	}

	public static void removeStaticPlugin(String service) {
		sPluginNames.remove(service);
	}

	public void addPlugin(String service, HydraPlugin plugin) {
		mPlugins.put(service, plugin);
	}

	public void clearPlugins() {
		mPlugins.clear();
		mRunningPlugins.clear();
	}

	public HydraPlugin getPlugin(String service) {
		HydraPlugin ret = null;

		// first look for running plugins for target JsMessage.service
		for (Map.Entry<JsMessage, HydraPlugin> entry : mRunningPlugins.entrySet()) {
			if (entry.getKey().service.equals(service)) {
				ret = entry.getValue();
				break;
			}
		}

		if (ret != null) {
			HydraLog.d("Get plugin from running list, service: " + service + ", plugin: " + ret);
		} else {
			HydraPlugin old = mPlugins.get(service);
			if (old != null) {
				ret = old;
				HydraLog.d("Get plugin from exist instance list, service: " + service + ", plugin: " + ret);
			} else {
				// a class registered by name takes precedence; the class list is the fallback
				boolean created = false;
				String className = mPluginNames.get(service);
				if (className != null) {
					try {
						Class pluginClass = Class.forName(className);
						ret = createPlugin(pluginClass);
						// created becomes true once the class is found, even if createPlugin then
						// returns null, so the class list is consulted only when Class.forName
						// fails.
						created = true;
						HydraLog.d("Lookup and create plugin from name list, service: " + service + ", plugin: " + ret);
					} catch (ClassNotFoundException e) {
						HydraLog.e("Can not find class:" + className + " by service:" + service);
					}
				}
				if (!created) {
					Class pluginClass = mPluginClasses.get(service);
					if (pluginClass != null) {
						ret = createPlugin(pluginClass);
						HydraLog.d(
								"Create plugin from exist class list, service: " + service + ", pluginClass: " + pluginClass + ", plugin: " + ret);
					}
				}
			}
		}

		// Null when the service is unknown everywhere. Instances created above are returned
		// without being stored, so each call makes a new one unless the caller keeps it with
		// addPlugin or saveRunningPlugin.
		return ret;
	}

	public Collection<HydraPlugin> getRunningPlugins() {
		List<HydraPlugin> list = new ArrayList<HydraPlugin>();

		for (HydraPlugin plugin : mRunningPlugins.values()) {
			// A plugin saved under several messages appears once, and contains compares with
			// equals.
			if (!list.contains(plugin)) {
				list.add(plugin);
			}
		}

		return list;
	}

	/**
	 * 注册一个指定的插件
	 *
	 * @param service        关联的服务名称
	 * @param pluginClassStr 插件的类名
	 */
	public void registerPlugin(final String service, String pluginClassStr) {
		mPluginNames.put(service, pluginClassStr);
	}

	public void removePlugin(HydraPlugin plugin) {
		Iterator<Map.Entry<String, HydraPlugin>> iter = mPlugins.entrySet().iterator();
		while (iter.hasNext()) {
			// Only the first entry holding this plugin is removed; if it is stored under several
			// services, the others stay.
			if (iter.next().getValue().equals(plugin)) {
				iter.remove();
				break;
			}
		}
	}

	public void removeRunningPlugin(HydraPlugin plugin, JsMessage message) {
		// Only the message key is used here, and the plugin stays registered as a network
		// observer.
		mRunningPlugins.remove(message);
	}

	public void removeRunningPlugins() {
		Iterator<Map.Entry<JsMessage, HydraPlugin>> iterator = mRunningPlugins.entrySet().iterator();
		while (iterator.hasNext()) {
			HydraPlugin current = iterator.next().getValue();
			// Plugins whose class name matches a static plugin class stay running; all others are
			// dropped and stop receiving network changes.
			if (!sPluginNames.values().contains(current.getClass().getCanonicalName())) {
				iterator.remove();
				NetStateChangeReceiver.unRegisterObserver(current);
			}
		}
	}

	public void saveRunningPlugin(HydraPlugin plugin, JsMessage message) {
		// The receiver keeps one observer per class, so saving a second plugin of the same class
		// replaces the first as observer while both stay in this map.
		NetStateChangeReceiver.registerObserver(plugin);
		mRunningPlugins.put(message, plugin);
	}

	/**
	 * 注册一个指定的插件
	 *
	 * @param pluginClass 插件的类对象
	 */
	public void registerPlugin(Class pluginClass) {
		// For example, ImagePlugin.class is registered under the key "ImagePlugin".
		registerPlugin(pluginClass.getSimpleName(), pluginClass);
	}

	/**
	 * 注册一个指定的插件
	 *
	 * @param service     关联的服务名称
	 * @param pluginClass 插件的类对象
	 */
	public void registerPlugin(final String service, Class pluginClass) {
		// Throws IllegalArgumentException if the class does not extend HydraPlugin.
		registerPluginClassAndCheck(service, pluginClass);
	}

	public void removePlugin(String service) {
		this.mPlugins.remove(service);
	}
}
