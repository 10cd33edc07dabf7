/*
 * Stand-in for the FinClip applet SDK (not served): the host screen of one applet. It shows a bar with "more" and
 * close buttons over the app's loading page (FinAppConfig.getLoadingLayoutCls), then reports the loading failure:
 * the applet runtime and its server are not rebuilt. Screen results go to the extension api that asked for them.
 */
package com.finogeeks.lib.applet.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finogeeks.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage;

/**
 * Unlike the FinClip SDK, whose applet screen downloads and runs the applet, this stub never runs
 * one: a task posted to the main looper marks the record FAILED after onCreate returns and
 * switches any loading page to its failure view.
 */
public class FinAppletActivity extends Activity {

    public static final String EXTRA_APP_ID = "appId";
    /** Shown when an applet cannot be loaded. */
    public static final String LOAD_FAILURE = "applet package unavailable: no applet server";

    private static final String TAG = "FinAppletActivity";

    private String appId;
    private IFinAppletLoadingPage loadingPage;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = getIntent().getStringExtra(EXTRA_APP_ID);
        final AppletRecord record = FinAppClient.INSTANCE.getAppletApiManager().getRunningApplet(appId);
        if (record == null) {
            finish();
            return;
        }
        record.attach(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.END);
        TextView more = new TextView(this);
        more.setText("···");
        more.setPadding(24, 16, 24, 16);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinAppClient.INSTANCE.getAppletApiManager().onMoreButtonClicked(FinAppletActivity.this, appId);
            }
        });
        TextView close = new TextView(this);
        close.setText("×");
        close.setPadding(24, 16, 24, 16);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinAppClient.INSTANCE.getAppletApiManager().finishRunningApplet(appId);
            }
        });
        bar.addView(more);
        bar.addView(close);
        root.addView(bar);
        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        Class<? extends IFinAppletLoadingPage> pageClass = FinAppClient.INSTANCE.getFinAppConfig().getLoadingLayoutCls();
        if (pageClass != null) {
            try {
                loadingPage = pageClass.getConstructor(android.content.Context.class).newInstance(this);
                content.addView(loadingPage);
                loadingPage.showLoading();
                loadingPage.onUpdate("0", appId);
            } catch (Exception e) {
                Log.e(TAG, "loading page " + pageClass.getName(), e);
                loadingPage = null;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                record.fail(LOAD_FAILURE);
                if (loadingPage != null) {
                    loadingPage.showFailure();
                    loadingPage.onLoadingFailure("failure", LOAD_FAILURE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FinAppClient.INSTANCE.getExtensionApiManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
