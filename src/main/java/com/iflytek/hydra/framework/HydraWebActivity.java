/*
 * Activity that shows a Hydra view filling the screen. It takes the start URL and HydraConfig from
 * intent extras first and, failing that, from the query of an ACTION_VIEW data URI.
 */
package com.iflytek.hydra.framework;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.FrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 用来显示Hydra的Activity
 */

public class HydraWebActivity extends Activity implements HydraContainer {

    public Hydra mHydra;

    /**
     * Reads the url query parameter of an ACTION_VIEW intent's data URI. It returns an empty
     * string for any other intent, a missing URI or a missing parameter.
     */
    private String getUrl(Intent intent) {
        String ret = "";
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String encodedUrl = uri.getQueryParameter("url");
                if (encodedUrl != null) {
                    ret = encodedUrl;
                }
            }
        }
        return ret;
    }

    /**
     * Builds a config from the enableX5, enableJsInject and enableSonic query flags, each false
     * when absent. It returns null when there is no ACTION_VIEW data URI, and Hydra then receives
     * a null config.
     */
    public HydraConfig getConfig(Intent intent) {
        HydraConfig config = null;
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                boolean enableX5 = uri.getBooleanQueryParameter("enableX5", false);
                boolean enableJsInject = uri.getBooleanQueryParameter("enableJsInject", false);
                boolean enableSonic = uri.getBooleanQueryParameter("enableSonic", false);
                config = new HydraConfig.Builder().enableX5(enableX5).enableJsInject(enableJsInject).enableSonic(enableSonic).build();
            }
        }
        return config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HydraLog.d("HydraWebActivity onCreate start...");
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView below adds content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent i = this.getIntent();
        String url = i.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = getUrl(i);
        }

        // A parcelable config extra takes precedence over the URI flags.
        HydraConfig config = getIntent().getParcelableExtra("config");
        if (config == null) {
            config = getConfig(i);
        }

        mHydra = new Hydra(this, url, config);

        FrameLayout root = new FrameLayout(this);
        root.setFitsSystemWindows(true);

        // Animates the Hydra view as it is added to the root.
        root.setLayoutTransition(new LayoutTransition());

        setContentView(root);

        root.addView(mHydra.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
