/*
 * Shows an area service map as a web page with an area picker. onCreate inflates the binding, then
 * initView wires the clicks and initData reads the intent. From the "params" JSON it takes the
 * current area code, name, page URL, title and area list, loads the URL with hydraLoadUrl, and
 * installs a WebViewClient. Choosing an area in the dialog updates the three current fields, sets
 * isSelectCity and loads the new URL. When that page finishes, the history is cleared. The back
 * button and system back both step through web history before finishing.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.ServiceMapAreaDialog;
import com.iflytek.oshall.ahzwfw.data.event.ServiceMapAreaInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityServiceMapWebBinding;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * webview页面
 */
public class ServiceMapWebActivity extends HydraBaseWebActivity implements View.OnClickListener {
    public ActivityServiceMapWebBinding binding;
    private Activity activity;
    private ServiceMapAreaDialog serviceMapAreaDialog;

    private Intent intent;
    /**
     * Only "1" makes the title bar visible; any other value leaves its layout visibility
     * unchanged.
     */
    private String isAddHeader = "";//是否添加header
    private String params = "";
    private String nowAreaCode;
    private String nowAreaName;
    /**
     * Starts empty, so if params is absent the first load receives "".
     */
    private String nowUrl = "";
    /**
     * True from the moment a picked area's URL starts loading until its onPageFinished runs.
     */
    private boolean isSelectCity = false;
    /**
     * Stays null if params has no areaArray, and is handed to the dialog as is.
     */
    private List<ServiceMapAreaInfo> mList;


    private void initData(){
        activity = this;
        intent = getIntent();
        if (intent != null){
            isAddHeader = intent.getStringExtra("isAddHeader");
            params = intent.getStringExtra("params");
            if("1".equals(isAddHeader)){
                binding.serviceMapTitle.setVisibility(View.VISIBLE);
            }
            if(WstStringUtils.isNotBlank(params)){
                try {
                    // A missing or non-primitive field keeps its default. Invalid JSON throws into
                    // the catch, and loading then continues with whatever nowUrl holds so far.
                    if (new JsonParser().parse(params).isJsonObject()) {
                        JsonObject json = new JsonParser().parse(params).getAsJsonObject();
                        if(json != null){
                            if(json.get("nowXzqh") != null && json.get("nowXzqh").isJsonPrimitive()){
                                nowAreaCode = json.get("nowXzqh").getAsString();
                            }

                            if(json.get("nowName") != null && json.get("nowName").isJsonPrimitive()){
                                nowAreaName = json.get("nowName").getAsString();
                                if(WstStringUtils.isNotBlank(nowAreaName)) {
                                    binding.areaCb.setText(nowAreaName);
                                }
                            }

                            if(json.get("nowApasinfoPageUrl724") != null && json.get("nowApasinfoPageUrl724").isJsonPrimitive()){
                                nowUrl = json.get("nowApasinfoPageUrl724").getAsString();
                            }

                            if(json.get("titleName") != null && json.get("titleName").isJsonPrimitive()){
                                String titleName = json.get("titleName").getAsString();
                                if(WstStringUtils.isNotBlank(titleName)) {
                                    binding.titleTxt.setText(titleName);
                                }
                            }

                            // The array is turned back into text and parsed by Gson into a list of
                            // ServiceMapAreaInfo.
                            if(json.get("areaArray") != null){
                                Gson gson = new Gson();
                                mList = gson.fromJson(json.get("areaArray").toString(), new TypeToken<List<ServiceMapAreaInfo>>(){}.getType());
                            }
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        // The load runs even when params is missing or unparsable, using nowUrl as it stands.
        hydraLoadUrl(binding.serviceMapContainer,this, nowUrl);

        //WebView刷新完成
        mHydraWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // History is cleared only after a load started by area selection. Example: page A,
                // then pick area B; when B finishes, A is dropped, so back finishes the activity
                // instead of returning to A.
                if(isSelectCity){
                    isSelectCity = false;
                    view.clearHistory();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing "user/500.html" logs the user out and closes the screen, but
                // it is still passed on to the default handling.
                if (url.contains("user/500.html")) {
                    new WstLoginHandler(activity).wstLogOut(true);
                    finish();
                }
                return super.shouldOverrideUrlLoading(view,url);
            }
        });
    }


    private void initView(){
        binding.backLayout.setOnClickListener(this);
        binding.areaCb.setOnClickListener(this);
    }


    @Override
    public void setScreenState(Boolean fullScreen, Boolean lightStatusBar) {
        // Ignores the requested arguments; this screen is always non-fullscreen with a light
        // status bar.
        super.setScreenState(false,true);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                if (mHydraWebView.canGoBack()) {
                    mHydraWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.area_cb:
                // The dialog is created once and reused, and a tap while it is already showing
                // does nothing.
                if (serviceMapAreaDialog == null) {
                    serviceMapAreaDialog = new ServiceMapAreaDialog(activity);
                }

                if (serviceMapAreaDialog.isShowing()) {
                    return;
                }

                // The dialog receives the current selection and list. On confirm, the fields are
                // always updated, but a blank name keeps the old label and a blank URL keeps the
                // current page.
                serviceMapAreaDialog.setAreaInfo(nowAreaCode,nowAreaName,nowUrl)
                        .setList(mList)
                        .setListener(new ServiceMapAreaDialog.ButtonClickListener() {
                            @Override
                            public void onSure(String url, String areaName,String areaCode) {
                                nowAreaCode = areaCode;
                                nowAreaName = areaName;
                                nowUrl = url;
                                if(WstStringUtils.isNotBlank(nowAreaName)){
                                    binding.areaCb.setText(nowAreaName);
                                }
                                if(WstStringUtils.isNotBlank(nowUrl)){
                                    isSelectCity = true;
                                    mHydraWebView.loadUrl(nowUrl);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .build();


                break;
        }
    }

    @Override
    public Resources getResources() {
        // 让app不受系统字体大小影响
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Any system font scale is forced to 1; for example, 1.3 becomes 1, so scaledDensity
        // equals density. From API 17 a new configuration context supplies the resources, while
        // older versions update them in place.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                resources = createConfigurationContext(configuration).getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceMapWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing a showing dialog here keeps its window from outliving the destroyed activity.
        if (serviceMapAreaDialog != null && serviceMapAreaDialog.isShowing()) {
            serviceMapAreaDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (mHydraWebView != null && mHydraWebView.canGoBack()) {
            mHydraWebView.goBack();
        } else {
            finish();
        }
    }

}
