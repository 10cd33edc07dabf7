package com.ixdario.fido.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient that answers a page's file input with the system file chooser. The host
 * activity must pass its results on through {@link #onActivityResult}.
 */
public class WebChromeHost extends WebChromeClient {
    public static final String TAG = "WebChromeHost";
    public static final int FILE_CHOOSER_REQUEST_CODE = 5173;

    public final Activity activity;
    /**
     * Handler of the chooser that is open; null when none is.
     */
    public ActivityResultHandler pendingHandler;

    public WebChromeHost(Activity activity) {
        this.activity = activity;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        FileChooserResultHandler handler = new FileChooserResultHandler(this, filePathCallback);
        try {
            activity.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            SdkLog.debug(TAG, "No file chooser: " + e.getMessage());
            // The page still needs its one answer before it can ask again.
            filePathCallback.onReceiveValue(null);
            return true;
        }
        pendingHandler = handler;
        return true;
    }

    /**
     * Returns true when the result was the file chooser's.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || pendingHandler == null) {
            return false;
        }
        ActivityResultHandler handler = pendingHandler;
        pendingHandler = null;
        handler.onActivityResult(requestCode, resultCode, data);
        return true;
    }
}
