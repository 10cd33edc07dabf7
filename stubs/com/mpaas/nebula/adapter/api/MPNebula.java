/*
 * Stand-in for the mPaaS Nebula adapter (not served). The Nebula container is a host that is not rebuilt: startUrl /
 * startApp open the page in MPNebulaPageActivity (a plain WebView screen of this stand-in), which also does the
 * container's part of the JS bridge for the plugins registered here. The registrations and the title-bar / user-agent
 * providers are kept for the process.
 */
package com.mpaas.nebula.adapter.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.framework.AppContextHolder;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.provider.H5ViewProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MPNebula {

    /** One registerH5Plugin call: the plugin class and the action names that load it. */
    static final class Registration {
        final String className;
        final String bundleName;
        final String scope;
        final Set<String> actions;

        Registration(String className, String bundleName, String scope, Set<String> actions) {
            this.className = className;
            this.bundleName = bundleName;
            this.scope = scope;
            this.actions = actions;
        }
    }

    private static final List<Registration> REGISTRATIONS = new ArrayList<>();
    private static volatile H5ViewProvider viewProvider;
    private static volatile H5UaProvider uaProvider;

    private MPNebula() {
    }

    /**
     * Registers a plugin class (an H5SimplePlugin with a public no-argument constructor) for the actions. A page
     * creates the plugin when it first gets one of these actions. Registering the same class again replaces the
     * earlier entry.
     */
    public static void registerH5Plugin(String className, String bundleName, String scope, String[] actions) {
        if (className == null) {
            return;
        }
        Set<String> set = new LinkedHashSet<>();
        if (actions != null) {
            set.addAll(Arrays.asList(actions));
        }
        set.remove(null);
        Registration registration = new Registration(className, bundleName, scope, Collections.unmodifiableSet(set));
        synchronized (REGISTRATIONS) {
            for (int i = 0; i < REGISTRATIONS.size(); i++) {
                if (REGISTRATIONS.get(i).className.equals(className)) {
                    REGISTRATIONS.set(i, registration);
                    return;
                }
            }
            REGISTRATIONS.add(registration);
        }
    }

    static List<Registration> registrations() {
        synchronized (REGISTRATIONS) {
            return new ArrayList<>(REGISTRATIONS);
        }
    }

    public static void setCustomViewProvider(H5ViewProvider provider) {
        viewProvider = provider;
    }

    static H5ViewProvider getCustomViewProvider() {
        return viewProvider;
    }

    public static void setUa(H5UaProvider provider) {
        uaProvider = provider;
    }

    static H5UaProvider getUaProvider() {
        return uaProvider;
    }

    /** Opens the online page with start parameters (readable through H5Page.getParams()). */
    public static void startUrl(String url, Bundle param) {
        Bundle params = param != null ? new Bundle(param) : new Bundle();
        params.putString(MPNebulaPageActivity.PARAM_URL, url);
        open(params, false);
    }

    /**
     * Opens the offline-package app. The offline packages come from the mPaaS delivery service, which is not rebuilt,
     * so the page opens with its parameters (and "appId") but has no content to load.
     */
    public static void startApp(String appId, Bundle param) {
        Bundle params = param != null ? new Bundle(param) : new Bundle();
        params.putString(MPNebulaPageActivity.PARAM_APP_ID, appId);
        open(params, false);
    }

    static void open(Bundle params, boolean tinyApp) {
        Context context = AppContextHolder.get();
        Intent intent = new Intent(context, MPNebulaPageActivity.class);
        intent.putExtra(MPNebulaPageActivity.EXTRA_PARAMS, params);
        intent.putExtra(MPNebulaPageActivity.EXTRA_TINY_APP, tinyApp);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
