/*
 * Stand-in for the FinClip applet SDK (not served): starts and closes applets. The runtime that downloads and runs
 * an applet is a host that is not rebuilt: starting an applet records it and opens FinAppletActivity, which shows the
 * app's loading page and then reports that the applet could not be loaded (there is no applet server here).
 */
package com.finogeeks.lib.applet.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.finogeeks.lib.applet.interfaces.FinCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppletApiManager {

    private static final String TAG = "FinAppletApi";

    /** Error code for a code that names no applet. */
    public static final int ERROR_QRCODE_INVALID = -1;
    /** Error code when the SDK was not initialised. */
    public static final int ERROR_NOT_INITIALIZED = -2;

    private final FinAppClient client;
    private final Map<String, AppletRecord> running = new LinkedHashMap<>();
    private AppletHandler appletHandler;

    AppletApiManager(FinAppClient client) {
        this.client = client;
    }

    public void setAppletHandler(AppletHandler handler) {
        this.appletHandler = handler;
    }

    /** Starts (or brings back) the applet with this id. */
    public void startApplet(Context context, String appId, Map<String, String> startParams) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }
        if (!client.isInitialized()) {
            Log.e(TAG, "startApplet " + appId + ": SDK not initialised");
            return;
        }
        AppletRecord record;
        synchronized (this) {
            record = running.get(appId);
            if (record == null || record.getState() == AppletRecord.State.CLOSED) {
                record = new AppletRecord(appId, startParams);
                running.put(appId, record);
            }
        }
        Intent intent = new Intent(context, FinAppletActivity.class);
        intent.putExtra(FinAppletActivity.EXTRA_APP_ID, appId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the applet a scanned code points at. Without an applet server the host can only read a code that
     * carries the applet id itself, as an "appId" query parameter; the other query parameters become start
     * parameters. Any other code is reported to the callback as invalid.
     */
    public void startAppletFromQrCode(Context context, String qrCode, FinCallback<String> callback) {
        String appId = null;
        Map<String, String> params = new HashMap<>();
        try {
            Uri uri = Uri.parse(qrCode);
            if (uri.isHierarchical()) {
                appId = uri.getQueryParameter("appId");
                for (String name : uri.getQueryParameterNames()) {
                    if (!"appId".equals(name)) {
                        params.put(name, uri.getQueryParameter(name));
                    }
                }
            }
        } catch (RuntimeException e) {
            appId = null;
        }
        if (!client.isInitialized()) {
            if (callback != null) {
                callback.onError(ERROR_NOT_INITIALIZED, "SDK not initialised");
            }
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            if (callback != null) {
                callback.onError(ERROR_QRCODE_INVALID, "no applet for this code");
            }
            return;
        }
        startApplet(context, appId, params);
        if (callback != null) {
            callback.onSuccess(appId);
        }
    }

    /** The record of a started applet, or null. */
    public synchronized AppletRecord getRunningApplet(String appId) {
        AppletRecord record = running.get(appId);
        return record == null || record.getState() == AppletRecord.State.CLOSED ? null : record;
    }

    public void finishRunningApplet(String appId) {
        AppletRecord record;
        synchronized (this) {
            record = running.remove(appId);
        }
        if (record != null) {
            record.close();
        }
    }

    public void finishAllRunningApplets() {
        List<AppletRecord> records;
        synchronized (this) {
            records = new ArrayList<>(running.values());
            running.clear();
        }
        for (AppletRecord record : records) {
            record.close();
        }
    }

    /** True when the app took over the "more" button of this applet. */
    boolean onMoreButtonClicked(Context context, String appId) {
        return appletHandler != null && appletHandler.onMoreButtonClicked(context, appId);
    }
}
