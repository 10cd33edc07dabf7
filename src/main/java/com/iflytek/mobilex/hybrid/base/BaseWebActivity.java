package com.iflytek.mobilex.hybrid.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Activity that hosts a HybridWebView inside the container returned by buildWebContainer.
 * Subclasses must call setContentView before init or loadUrl, or createViews throws.
 */
public abstract class BaseWebActivity extends Activity {
    private static final String TAG = BaseWebActivity.class.getSimpleName();

    /**
     * The webview container specified by parent.
     */
    public ViewGroup mViewContainer;
    public HybridWebView mAppView;
    public String mConfigUrl = "";
    
    private boolean mKeepRunning = true;
    private BroadcastReceiver mDebugReloader = null;

    // Plugin entries read from the config xml
    private List<PluginEntry> mPluginEntries = new ArrayList<PluginEntry>();
    private HybridInterfaceImpl mActivityInterface;
    private HybridPreferences mPreferences = new HybridPreferences();

    /**
     * Get the xml file name
     *
     * @return String
     */
    public String getXmlName() {
        // Returning null or an empty name makes loadConfig look for "config_<lowercased simple
        // class name>" first, then "config".
        return null;
    }

    /**
     * Create the web container
     *
     * @return ViewGroup
     */
    public abstract ViewGroup buildWebContainer();

    /**
     * Override case it has custom method.
     *
     * @param errorCode int
     * @param errorDescription String
     * @param appUrl String
     */
    public void onReceivedError(final int errorCode, final String errorDescription, final String appUrl) {
        // Every code other than -2 is fatal. For -2 the task that runs does nothing.
        final boolean fatal = (errorCode != -2);

        // Hiding the view and showing a dialog must happen on the UI thread.
        runOnUiThread(new ReceivedErrorTask(this, fatal, errorCode, errorDescription, appUrl));
    }

    /**
     * Override case it has custom method.
     *
     * @param id String
     * @param data Object
     */
    public Object onMessage(String id, Object data) {
        // Unknown ids are ignored, and the result is always null. The data must be a JSONObject or
        // a String as cast below, or a ClassCastException follows.
        if ("onReceivedError".equals(id)) {
            JSONObject d = (JSONObject) data;
            try {
                this.onReceivedError(d.getInt("errorCode"), d.getString("description"), d.getString("url"));
            } catch (JSONException e) {
                // A missing JSON field drops the error after printing the stack trace.
                e.printStackTrace();
            }
        } else if ("onPageFinished".equals(id)) {
            this.onPageFinished((String) data);
        } else if ("onPageStarted".equals(id)) {
            this.onPageStarted((String) data);
        } else if ("exit".equals(id)) {
            this.exit();
        }
        return null;
    }

    /**
     * Override case it has custom method.
     */
    public void onPageFinished(String url) {
    }

    /**
     * Override case it has custom method.
     */
    public void onPageStarted(String url) {
    }

    /**
     * Display an alert dialog
     *
     * @param title String
     * @param message String
     * @param button String
     * @param exit boolean
     */
    public void displayError(final String title, final String message, final String button, final boolean exit) {
        // When exit is true, pressing the button finishes this activity.
        runOnUiThread(new ErrorDialogTask(this, message, title, button, exit));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HybridLog.debug(TAG, "onCreate...");
        // Config is read first so that plugin entries and preferences are filled before the
        // interface exists and before init passes them to the view.
        this.loadConfig(mPreferences, mPluginEntries);

        super.onCreate(savedInstanceState);
        mActivityInterface = new WebActivityInterface(this, this);
        if (savedInstanceState != null) {
            // State is restored only when the activity is being recreated.
            mActivityInterface.restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Relies on onCreate having created mActivityInterface.
        mActivityInterface.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Init the app, dynamical load adapter & plugins
     */
    public void init() {
        // Each call builds a new web view. loadUrl calls init only while mAppView is null.
        mAppView = new HybridWebViewImpl(HybridWebViewImpl.createEngine(this));
        createViews();
        if (!mAppView.isInitialized()) {
            mAppView.init(mActivityInterface, mPluginEntries, mPreferences);
        }
        // The interface receives the plugin manager only after the view is initialized.
        mActivityInterface.onHybridInit(mAppView.getPluginManager());
    }

    /**
     * Add the web view to the container
     */
    public void createViews() {
        // mViewContainer is set by the setContentView overrides below.
        if(mViewContainer == null) {
            throw new IllegalStateException("WebView container isn't init...");
        }
        
        // The web view always gets the fixed id 100.
        mAppView.getView().setId(100);
        mAppView.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Add the view to the root view
        mViewContainer.addView(mAppView.getView());
        mAppView.getView().requestFocusFromTouch();
    }
    
    /**
     * Read config from xml
     *
     * @param preferences
     * @param urls
     */
    public void loadConfig(HybridPreferences preferences, List<PluginEntry> urls) {
        ConfigXmlParser helper = new ConfigXmlParser();

        // Get the xml file
        String xmlName = this.getXmlName();
        // For a class named MainWebActivity, the first name tried is "config_mainwebactivity".
        // Locale.US keeps lowercasing independent of the device language.
        int resId = helper.getXmlResId(this, (TextUtils.isEmpty(xmlName) ? "config_" + this.getClass().getSimpleName().toLowerCase(Locale.US) : xmlName));
        // A resource id of 0 means the name was not found.
        if (0 == resId) resId = helper.getXmlResId(this, "config");
        if (0 == resId) {
            HybridLog.error(TAG, "xml file is not found...");
            // With no config, mConfigUrl stays "" and the plugin list and preferences are left
            // unchanged.
            return;
        }
        // Read the content
        helper.parse(this, resId);
        mConfigUrl = helper.getConfigUrl();

        // Add plugin
        for (String plugin : helper.getPluginNames()) {
            PluginEntry entry = new PluginEntry(plugin, ConfigXmlParser.getPluginClass(plugin));
            // Entries are appended, so running this twice on the same list duplicates every
            // plugin.
            urls.add(entry);
        }

        // Save the preferences.
        preferences.setAll(helper.getPreferences());
    }

    /**
     * Load the url into the webview.
     *
     * @param appUrl String
     */
    public void loadUrl(String appUrl) {
        // The first load creates the view lazily.
        if (mAppView == null) this.init();
        mAppView.loadUrlIntoView(appUrl, true);
    }

    /**
     * Called when the page asks to exit. Override case it has custom method.
     */
    public void exit() {
    }

    /**
     * Called by the system when the device configuration changes. While the
     * screen rotates the activity will be restart, but if an activity
     * manifest files have a special configurations, the onConfigurationChanged
     * method will call the plugins
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Before init there is no view, so lifecycle callbacks like this one do nothing.
        if(mAppView == null) {
            return;
        }
        PluginManager pluginManager = mAppView.getPluginManager();
        if (pluginManager != null) {
            pluginManager.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Forwards the permission request results to the plugins.
     *
     * @param requestCode requestCode
     * @param permissions permission
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Exceptions from plugin handlers are logged here instead of propagating out of the
            // callback.
            mActivityInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        }catch (Exception e) {
            HybridLog.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Called by the system when the activity is going into the
     * background. Method onStop called after onPause method.
     */
    @Override
    public void onPause() {
        HybridLog.debug(TAG, "onPause...");
        super.onPause();
        if(mAppView == null) {
            return;
        }

        // The view keeps running in the background if either this activity or the interface asks
        // for it.
        mAppView.handlePause(mKeepRunning || mActivityInterface.shouldKeepRunning());
    }

    /**
     * Called when the system is about to destroy the activity.
     */
    @Override
    public void onDestroy() {
        HybridLog.debug(TAG, "onDestroy...");
        super.onDestroy();

        // The view is detached from its container after the framework's onDestroy has run, and
        // before it is destroyed.
        if (mAppView != null && mViewContainer != null) {
            mViewContainer.removeView(mAppView.getView());
        }
        if( mAppView != null){
            mAppView.handleDestroy();   
        }

    }

    /**
     * Dispatches to the initialized plugins when a new intent is sent to the
     * activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        HybridLog.debug(TAG, "onNewIntent...");
        super.onNewIntent(intent);
        if(mAppView == null) {
            return;
        }

        mAppView.onNewIntent(intent);
    }

    /**
     * Called by the system when the activity receives a result of its call from
     * another activity is returned back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        HybridLog.debug(TAG, "onActivityResult requestCode:" + requestCode + ", resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, intent);
        // The interface receives the result after the framework has handled it.
        mActivityInterface.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Called when the activity receives the focus.
     */
    @Override
    public void onResume() {
        HybridLog.debug(TAG, "onResume...");
        super.onResume();
        if(mAppView == null) {
            return;
        }

        // Focus goes back to the window before the view resumes.
        getWindow().getDecorView().requestFocus();
        mAppView.handleResume(mKeepRunning);
    }

    /**
     * Called when the Activity becomes visible to the user.
     */
    @Override
    public void onStart() {
        HybridLog.debug(TAG, "onStart...");
        super.onStart();
        if(mAppView == null) {
            return;
        }

        mAppView.handleStart();
        // The reload receiver exists only in debug mode. It is registered here and unregistered in
        // onStop, so each start has a matching stop.
        if (ConfigXmlParser.isDebugMode()) {
            this.mDebugReloader = new DebugReloadReceiver();
            IntentFilter filter = new IntentFilter(DebugReloadReceiver.debugReloadAction);
            registerReceiver(this.mDebugReloader, filter);
        }
    }

    /**
     * Called when the activity is no longer visible to the user, because
     * another activity has been resumed and is covering this one.
     */
    @Override
    public void onStop() {
        HybridLog.debug(TAG, "onStop...");
        super.onStop();
        if(mAppView == null) {
            return;
        }

        mAppView.handleStop();
        // Clearing the field prevents a second unregister for the same receiver.
        if (ConfigXmlParser.isDebugMode() && this.mDebugReloader != null) {
            unregisterReceiver(this.mDebugReloader);
            this.mDebugReloader = null;
        }
    }

    /**
     * Maybe refresh webview
     */
    public void refresh() {
        if (this.mAppView != null) this.mAppView.reload();
    }

    /**
     * Records the request code before starting the activity for a result.
     *
     * @param intent
     * @param requestCode
     * @param options
     */
    @Override
    @SuppressLint("NewApi")
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Capture requestCode here so that it is known when the result comes back.
        mActivityInterface.setActivityResultRequestCode(requestCode);
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Sets the activity content from a layout resource.
     *
     * @param layoutResId Resource ID
     */
    @Override
    public void setContentView(int layoutResId) {
        // Every setContentView variant refreshes mViewContainer, so buildWebContainer can find
        // views in the layout that was just set.
        super.setContentView(layoutResId);
        mViewContainer = this.buildWebContainer();
    }

    /**
     * Sets the content to an explicit view.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mViewContainer = this.buildWebContainer();
    }

    /**
     * Sets the content to an explicit view with layout params.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mViewContainer = this.buildWebContainer();
    }

    public class DebugReloadReceiver extends BroadcastReceiver {
        /**
         * A broadcast with this action reloads the page through refresh.
         */
        public static final String debugReloadAction = "com.iflytek.croods.cross.debugger";

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseWebActivity.this.refresh();
        }
    }

    /**
     *  for option menu in the actionbar
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu events are posted to the plugins before the framework handles them.
        if (this.mAppView != null)
            this.mAppView.getPluginManager().postMessage("onCreateOptionsMenu",menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (this.mAppView != null)
            this.mAppView.getPluginManager().postMessage("onPrepareOptionsMenu",menu);
        // Always true, so the menu is shown whatever the plugins do.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (this.mAppView != null)
            this.mAppView.getPluginManager().postMessage("onOptionsItemSelected",item);
        // Always true, so every item counts as handled here.
        return true;
    }
}
