/*
 * Public entry point that wraps exactly one HydraEngine. The constructors build that engine for a
 * container and launch URL. Instance methods attach or register plugins and expose the engine's
 * web view as a View. The static loadUrl instead starts HydraWebActivity, passing the URL and
 * config as intent extras.
 */
package com.iflytek.hydra.framework;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class Hydra {

    private HydraEngine mHydraEngine;

    public Hydra(HydraContainer container, String launchUrl) {
        this(container, launchUrl, HydraConfig.getDefaultConfig());
    }

    public Hydra(HydraContainer container, String launchUrl, HydraConfig config) {
        mHydraEngine = new HydraEngine(container, launchUrl, config);
    }

    public void addPlugin(HydraPlugin plugin) {
        if (plugin != null) {
            plugin.setEngine(mHydraEngine);
            // Plugins are keyed by their simple class name. HydraEngine.openExternal finds
            // PluginDeepLink by the same key.
            mHydraEngine.getPluginManager().addPlugin(plugin.getClass().getSimpleName(), plugin);
        }
    }

    public View getView() {
        return (View) mHydraEngine.getWebView();
    }

    public static void loadUrl(Context context, String url) {
        loadUrl(context, url, HydraConfig.getDefaultConfig());
    }

    public static void loadUrl(Context context, String url, HydraConfig config) {
        Intent intent = new Intent();
        intent.setClass(context, HydraWebActivity.class);
        // NEW_TASK is needed because the context may be an application context, and starting an
        // activity from one without this flag fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        // The config travels as a Parcelable, so the receiving side rebuilds it through
        // HydraConfig.CREATOR.
        intent.putExtra("config", config);
        context.startActivity(intent);
    }

    public void registerPlugin(Class clazz) {
        mHydraEngine.getPluginManager().registerPlugin(clazz);
    }

    public void registerPlugin(String service, String pluginClass) {
        mHydraEngine.getPluginManager().registerPlugin(service, pluginClass);
    }
}
