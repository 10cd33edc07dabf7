/*
 * Fans out container lifecycle, memory, configuration and network events to every plugin that the
 * engine's PluginManager reports as running. HydraEngine registers one instance of this class. It
 * registers it as activity callbacks when the container is an Activity, or as fragment callbacks
 * when the container is a Fragment, and in both cases also as component callbacks on the
 * Application. Activity callbacks fire for every activity in the app, so each lifecycle handler
 * first checks by identity that the event concerns the engine's own container. Memory,
 * configuration and network events have no container and reach all running plugins. Destroying the
 * container also tears down the engine.
 */
package com.iflytek.hydra.framework;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Collection;
import java.util.HashSet;

public class HydraContainerLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetStateChangeReceiver.NetStateChangeObserver {
    private HydraEngine mEngine;

    public HydraContainerLifecycleCallbacks(HydraEngine engine) {
        mEngine = engine;
    }

    /**
     * Returns an empty set when the engine, its plugin manager or its running-plugin collection is
     * null. Callers can then loop without null checks, including after engine teardown.
     */
    private Collection<HydraPlugin> getRunningPlugins() {
        if (mEngine != null && mEngine.getPluginManager() != null && mEngine.getPluginManager().getRunningPlugins() != null) {
            if (mEngine.getPluginManager().getRunningPlugins() != null) {
                return mEngine.getPluginManager().getRunningPlugins();
            } else {
                return new HashSet<>();
            }
        } else {
            return new HashSet<>();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!checkContainer(activity)) {
            return;
        }
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerCreated();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!checkContainer(activity)) {
            return;
        }
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerDestroyed();
        }

        // Plugins are notified before the engine is destroyed, because onDestroy clears the
        // plugins and unregisters this callback object.
        mEngine.onDestroy();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!checkContainer(activity)) {
            return;
        }
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerPaused();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!checkContainer(activity)) {
            return;
        }
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerResumed();
        }
    }

    /**
     * Saving instance state is not forwarded to plugins.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!checkContainer(activity)) {
            return;
        }
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerStarted();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!checkContainer(activity)) {
            return;
        }
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerStopped();
        }
    }

    /**
     * Configuration changes arrive through ComponentCallbacks on the Application. They reach
     * plugins whichever activity is in front.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerConfigurationChanged(configuration);
        }
    }

    /**
     * For a Fragment container, onFragmentActivityCreated plays the role that onActivityCreated
     * plays for an Activity container, and both end in onContainerCreated.
     */
    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
        if (!checkContainer(f)) {
            return;
        }
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerCreated();
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentDestroyed(fm, f);
        if (!checkContainer(f)) {
            return;
        }
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerDestroyed();
        }

        // As in the activity branch, plugins hear of the destruction first and then the engine is
        // torn down.
        mEngine.onDestroy();
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        super.onFragmentPaused(fm, f);
        if (!checkContainer(f)) {
            return;
        }
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerPaused();
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        super.onFragmentResumed(fm, f);
        if (!checkContainer(f)) {
            return;
        }
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerResumed();
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        super.onFragmentStarted(fm, f);
        if (!checkContainer(f)) {
            return;
        }
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerStarted();
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        super.onFragmentStopped(fm, f);
        if (!checkContainer(f)) {
            return;
        }
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onContainerStopped();
        }
    }

    @Override
    public void onLowMemory() {
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onLowMemory();
        }
    }

    /**
     * The type string from NetStateChangeReceiver is passed through to each plugin unchanged.
     */
    @Override
    public void onNetConnected(String type) {
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onNetConnected(type);
        }
    }

    @Override
    public void onNetDisconnected() {
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onNetDisconnected();
        }
    }

    /**
     * The ComponentCallbacks2 trim level is passed through unchanged, so plugins decide how much
     * to release.
     */
    @Override
    public void onTrimMemory(int level) {
        for (HydraPlugin plugin : getRunningPlugins()) {
            plugin.onTrimMemory(level);
        }
    }

    /**
     * This is an identity comparison. Only the exact container object the engine was built with
     * matches, and another instance of the same Activity class does not.
     */
    private boolean checkContainer(Activity activity) {
        return mEngine.getWebViewContainer() == activity;
    }

    private boolean checkContainer(Fragment fragment) {
        return mEngine.getWebViewContainer() == fragment;
    }

}
