/*
 * Base fragment that hosts a hybrid web view. onCreate reads the config xml into preferences,
 * pluginEntries and configUrl and builds a FragmentInterface. onCreateView creates or reuses
 * rootView and sets viewContainer from it, so it must run before the first loadUrl. That first
 * loadUrl calls init, which creates the web view, adds it to viewContainer, initializes it and
 * hands its plugin manager to the interface. Lifecycle callbacks reach appView once it exists, and
 * pause and resume also follow the user visible hint.
 */
package com.iflytek.mobilex.hybrid.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixdario.fido.sdk.ConfigXmlParser;
import com.ixdario.fido.sdk.HybridInterfaceImpl;
import com.ixdario.fido.sdk.HybridLog;
import com.ixdario.fido.sdk.HybridPreferences;
import com.ixdario.fido.sdk.HybridWebView;
import com.ixdario.fido.sdk.HybridWebViewImpl;
import com.ixdario.fido.sdk.PluginEntry;
import com.ixdario.fido.sdk.PluginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebFragment extends Fragment {
    
    public static String logTag = BaseWebFragment.class.getSimpleName();
    /**
     * Set in onCreateView from findWebContainer; createViews throws while it is null.
     */
    public ViewGroup viewContainer;
    
    /**
     * Null until init runs; the lifecycle forwarders that use it check for null first.
     */
    public HybridWebView appView;
    
    /**
     * Created in onCreate only when an activity is attached; onSaveInstanceState, onActivityResult
     * and startActivityForResult call it directly.
     */
    public HybridInterfaceImpl activityInterface;
    
    /**
     * Passed to handleResume as is; on pause it is combined by OR with the interface's
     * shouldKeepRunning.
     */
    public boolean keepRunning = true;
    
    /**
     * Filled by loadConfig; stays empty when no config xml is found.
     */
    public String configUrl = "";
    
    public List<PluginEntry> pluginEntries = new ArrayList<PluginEntry>();
    
    public HybridPreferences preferences = new HybridPreferences();
    
    /**
     * Kept across onCreateView calls so the same views, web view included, are reused when the
     * fragment's view is recreated.
     */
    public View rootView = null;
    
    public void createViews() {
        if (viewContainer == null) {
            throw new IllegalStateException("WebView container isn't init...");
        }

        // Fixed id 100 and a full-size layout inside the container.
        appView.getView().setId(100);
        appView.getView().setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        viewContainer.addView(appView.getView());
        appView.getView().requestFocusFromTouch();
        
    }
    
    public abstract View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    
    /**
     * Returns the ViewGroup inside rootView that receives the web view.
     */
    public abstract ViewGroup findWebContainer(View rootView);
    
    /**
     * Null or empty makes loadConfig derive the xml name from the class name.
     */
    public String getXmlName() {
        return null;
    }
    
    public void displayError(final String title, final String message, final String button, final boolean exit) {
        final Activity activity = getActivity();
        // A detached fragment shows no dialog.
        if (activity == null) {
            return;
        }
        
        activity.runOnUiThread(new FragmentErrorDialogTask(this, activity, message, title, button, exit));
    }
    
    /**
     * Init the web view and plugins
     */
    public void init() {
        HybridLog.debug(logTag, "Do Init...");
        
        appView = new HybridWebViewImpl(HybridWebViewImpl.createEngine(getActivity()));
        
        createViews();
        
        // Plugins and preferences are applied only when the view is not yet initialized.
        if (!appView.isInitialized()) {
            appView.init(activityInterface, pluginEntries, preferences);
        }
        
        // Runs last so the interface receives the plugin manager of the initialized view.
        activityInterface.onHybridInit(appView.getPluginManager());
    }
    
    public void loadConfig(Context ctx, HybridPreferences preferences, List<PluginEntry> urls) {
        ConfigXmlParser helper = new ConfigXmlParser();
        
        // Get the xml file
        String xmlName = getXmlName();
        // Lookup order: getXmlName if not empty, else "config_" plus the lowercased class name,
        // e.g. MyWebFragment gives config_mywebfragment; Locale.US keeps the lowercasing
        // independent of the device locale.
        int resId = helper.getXmlResId(ctx,
                (TextUtils.isEmpty(xmlName) ? "config_" + this.getClass().getSimpleName().toLowerCase(Locale.US)
                        : xmlName));
        // Falls back to a resource named config.
        if (0 == resId)
            resId = helper.getXmlResId(ctx, "config");
        // With neither resource found, configUrl, plugins and preferences keep their previous
        // values.
        if (0 == resId) {
            HybridLog.error(logTag, "xml file is not found...");
            return;
        }
        // Read the content
        helper.parse(ctx, resId);
        configUrl = helper.getConfigUrl();
        
        // Add plugin
        for (String plugin : helper.getPluginNames()) {
            PluginEntry entry = new PluginEntry(plugin, ConfigXmlParser.getPluginClass(plugin));
            // Entries are appended without clearing the list, so a second call adds them again.
            urls.add(entry);
        }
        
        // Save the preferences.
        preferences.setAll(helper.getPreferences());
        
    }
    
    public void loadUrl(String appUrl) {
        // The first call creates and attaches the web view, so viewContainer must already be set.
        if (appView == null)
            init();
        appView.loadUrlIntoView(appUrl, true);
    }
    
    /**
     * Only the onReceivedError id is handled; it expects a JSONObject with errorCode, description
     * and url, and a missing key is printed and dropped. Other ids are ignored, and null is
     * returned for every id.
     */
    public Object onMessage(String id, Object data) {
        if ("onReceivedError".equals(id)) {
            JSONObject d = (JSONObject) data;
            try {
                this.onReceivedError(d.getInt("errorCode"), d.getString("description"), d.getString("url"));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        return null;
    }
    
    /**
     * Override case it has custom method.
     * 
     * @param errorCode  int
     * @param errorDescription  String
     * @param appUrl  String
     */
    public void onReceivedError(final int errorCode, final String errorDescription, final String appUrl) {
        // Every code except -2 is fatal; with -2 the posted task does nothing.
        final boolean fatal = (errorCode != -2);
        
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        
        // The error code is not passed on, so this dialog title carries no code.
        activity.runOnUiThread(new FragmentReceivedErrorTask(this, fatal, errorDescription, appUrl));
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the kept rootView is detached from its old parent, since a view can
        // have only one parent, and returned again.
        if (rootView != null) {
            ViewGroup parentView = (ViewGroup) rootView.getParent();
            if (parentView != null) {
                parentView.removeView(rootView);
            }
            
        }
        else {
            rootView = this.createRootView(inflater, container, savedInstanceState);
            viewContainer = this.findWebContainer(rootView);
        }
        return rootView;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        HybridLog.debug(logTag, "onCreate, appView:" + appView);
        
        FragmentActivity activity = getActivity();
        // Without an activity, config and interface are not set up.
        if (activity == null) {
            HybridLog.error(logTag, "onCreate face activity is null.");
            return;
        }
        
        // Config is read before the interface is built, so pluginEntries and preferences are ready
        // for init.
        loadConfig(activity, preferences, pluginEntries);
        
        super.onCreate(savedInstanceState);
        activityInterface = new FragmentInterface(this, activity);
        if (savedInstanceState != null) {
            activityInterface.restoreInstanceState(savedInstanceState);
        }
        
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        activityInterface.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        
        // Only a visible fragment is paused here; a hidden page was paused when its hint turned
        // false, or never resumed.
        if (getUserVisibleHint()) {
            dispatchResumeState(false);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // A hidden page stays paused until setUserVisibleHint makes it visible.
        if (getUserVisibleHint()) {
            dispatchResumeState(true);
        }
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        
        // Acts only while resumed, e.g. swiping to a resumed page resumes its web view and swiping
        // away pauses it; otherwise onResume or onPause handle it later.
        if (isResumed()) {
            dispatchResumeState(isVisibleToUser);
        }
    }
    
    /**
     * if a fragment is being used inside a view pager or something
     * both {@link #onPause} and {@link #onResume} get called when
     * they swipe to the fragment
     * 
     * @param isVisible
     *            user visible hint
     */
    public void dispatchResumeState(boolean isVisible) {
        if (appView == null) {
            return;
        }
        
        if (isVisible) {
            HybridLog.debug(logTag, "onResume, appView:" + appView);
            appView.handleResume(keepRunning);
        }
        else {
            
            // This local shadows the field: pausing keeps running if either flag asks for it.
            boolean keepRunning = this.keepRunning || activityInterface.shouldKeepRunning();
            HybridLog.debug(logTag, "onPause,keepRunning:" + keepRunning);
            appView.handlePause(keepRunning);
        }
    }
    
    /**
     * Called when the fragment becomes visible to the user.
     */
    @Override
    public void onStart() {
        HybridLog.debug(logTag, "onStart, appView:" + appView);
        super.onStart();
        if (appView == null) {
            return;
        }
        
        appView.handleStart();
    }
    
    @Override
    public void onStop() {
        HybridLog.debug(logTag, "onStop, appView:" + appView);
        super.onStop();
        if (appView == null) {
            return;
        }
        
        appView.handleStop();
        
    }
    
    public void refresh() {
        if (appView != null)
            appView.reload();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        HybridLog.debug(logTag, "onActivityResult, appView:" + appView);
        
        super.onActivityResult(requestCode, resultCode, intent);
        activityInterface.onActivityResult(requestCode, resultCode, intent);
    }
    
    /**
     * Records the request code before starting the activity for a result.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Stored before starting so the code is known when onActivityResult comes back.
        activityInterface.setActivityResultRequestCode(requestCode);
        super.startActivityForResult(intent, requestCode);
    }
    
    /**
     * Called when the system is about to destroy the fragment.
     */
    @Override
    public void onDestroy() {
        HybridLog.debug(logTag, "onDestroy, appView:" + appView);
        super.onDestroy();
        if (appView != null) {
            appView.handleDestroy();
            if (viewContainer != null) {
                viewContainer.removeView(appView.getView());
            }
        }
    }
    
    /**
     * Called by the system when the device configuration changes while your
     * activity is running.
     *
     * @param newConfig
     *            Configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (appView == null) {
            return;
        }
        PluginManager manager = appView.getPluginManager();
        // Only plugins are told of the new configuration, and only when a plugin manager exists.
        if (manager != null) {
            manager.onConfigurationChanged(newConfig);
        }
    }
    
}
