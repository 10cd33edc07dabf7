/*
 * Shows a web page whose address comes from the url intent extra, loaded through
 * HydraBaseWebActivity's web view, and closes at once when that extra is missing. A back button
 * appears only when the haveBack extra is exactly "true". Results from picker and camera
 * activities are routed by request code to the base class's chrome client. Request 200 makes the
 * page run its getAuthStatus function.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.iflytek.oshall.ahzwfw.databinding.ActivityCommonUrlBinding;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;

public class CommonUrlActivity extends HydraBaseWebActivity {
    public ActivityCommonUrlBinding binding;
    private String url;
    private String userType;
    private String haveBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommonUrlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Hidden by default, so the button shows only for the explicit "true" value checked below.
        binding.back.setVisibility(View.GONE);
        url = getIntent().getStringExtra("url");
        userType = getIntent().getStringExtra("userType");
        haveBack = getIntent().getStringExtra("haveBack");
        if ("true".equals(haveBack)) {
            binding.back.setVisibility(View.VISIBLE);
            binding.back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Only a null url closes the activity; an empty string is still passed to hydraLoadUrl.
        if (url != null) {
            hydraLoadUrl(binding.llWebview, this, url);
        } else {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is checked outside the switch and regardless of resultCode, so getAuthStatus
        // runs in the page even after a cancelled result.
        if (requestCode == 200) {
            loadJavaScript("getAuthStatus", "");
        }
        // Each case forwards only RESULT_OK results. If mHydraWebChromeClient is null, the method
        // returns without handling the result.
        switch (requestCode) {
            case 10016:
                if (resultCode == RESULT_OK) {
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.choosePhotoCallBack();
                }
                break;
            case 10044:
                if (resultCode == RESULT_OK) {
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.chooseTakePhotoCallBack();
                }
                break;
            case 10045:
                if (resultCode == RESULT_OK) {
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.choosePhotoCallBack(requestCode, resultCode, data);
                }
                break;
            case 10046:
                if (resultCode == RESULT_OK) {
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.chooseFileCallBack(data);
                }
                break;
            case 10047:
                if (resultCode == RESULT_OK) {
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.videoCameraCallBack(data);
                }
                break;
        }
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        if (Build.VERSION.SDK_INT >= 21) {
            // Insecure-transport content is never loaded into a secure page. The method exists
            // only from API 21.
            mHydraWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private void loadJavaScript(String funcName, String params) {
        if (!TextUtils.isEmpty(funcName)) {
            // For example, funcName getAuthStatus with empty params loads
            // "javascript:getAuthStatus();". params is inserted as is, so it must already be valid
            // argument text for the script.
            mHydraWebView.loadUrl(String.format("javascript:%s(%s);", funcName, params));
        }
    }

}
