/*
 * Stand-in for the mPaaS Nebula H5 container (not served): lets the app answer a page's file input
 * (registered under its class name through H5Utils.setProvider). The container asks needIntercept first; when it
 * returns false, openFileChooser is called. The callback takes a Uri[] (null = nothing chosen).
 */
package com.alipay.mobile.nebulacore.web;

import android.app.Activity;
import android.webkit.ValueCallback;

import com.alipay.mobile.nebula.webview.APFileChooserParams;

public interface MPH5OpenFileChooserProvider {

    boolean needIntercept(Activity activity, ValueCallback valueCallback, boolean multiple, APFileChooserParams params);

    void openFileChooser(Activity activity, ValueCallback valueCallback, boolean multiple, APFileChooserParams params);
}
