/*
 * Takes the result of a file chooser activity, turns it into URIs with the platform parser and
 * hands them to the WebView file path callback that was captured when the chooser opened.
 */
package com.ixdario.fido.sdk;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Handles file chooser intent callback.
 */
public class FileChooserResultHandler extends ActivityResultHandler {
    public final WebChromeHost host;
    public final ValueCallback filePathCallback;

    public FileChooserResultHandler(WebChromeHost host, ValueCallback filePathCallback) {
        this.host = host;
        this.filePathCallback = filePathCallback;
    }

    @Override
    public void onActivityResult(int code, int resultCode, Intent data) {
        // The callback is invoked on every result, including a null one from parseResult, so the
        // pending chooser request always gets an answer.
        Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        SdkLog.debug(WebChromeHost.getTag(), "Receive file chooser URL: " + results);
        filePathCallback.onReceiveValue(results);
    }
}
