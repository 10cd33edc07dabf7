/*
 * Stand-in for the FinClip applet SDK (not served): the SDK entry point. It holds the host settings, the extension
 * apis the app registered and the applets that were started; see AppletApiManager for what starting an applet does
 * here.
 */
package com.finogeeks.lib.applet.client;

import android.app.Application;

import com.finogeeks.lib.applet.interfaces.FinCallback;

public final class FinAppClient {

    public static final FinAppClient INSTANCE = new FinAppClient();

    private Application application;
    private FinAppConfig finAppConfig = new FinAppConfig.Builder().build();
    private final ExtensionApiManager extensionApiManager = new ExtensionApiManager();
    private final AppletApiManager appletApiManager = new AppletApiManager(this);

    private FinAppClient() {
    }

    public synchronized void init(Application application, FinAppConfig config, FinCallback<Object> callback) {
        if (application == null || config == null) {
            if (callback != null) {
                callback.onError(-1, "application and config are required");
            }
            return;
        }
        this.application = application;
        this.finAppConfig = config;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public synchronized boolean isInitialized() {
        return application != null;
    }

    public Application getApplication() {
        return application;
    }

    public FinAppConfig getFinAppConfig() {
        return finAppConfig;
    }

    public ExtensionApiManager getExtensionApiManager() {
        return extensionApiManager;
    }

    public AppletApiManager getAppletApiManager() {
        return appletApiManager;
    }
}
