package com.iflytek.hydra.framework;

/**
 * Hydra 使用的 WebView 接口，屏蔽系统 WebView 与其它内核的差异
 */
public interface HydraWebView {

    void loadUrl(String url);

    boolean post(Runnable action);

    boolean postDelayed(Runnable action, long delayMillis);

    void addJavascriptInterface(Object object, String name);

    /**
     * 执行 Js，不返回 Js 执行结果。
     */
    void evaluateJavascript(String js);

    boolean canGoBack();

    void goBack();

    void destroy();

    /**
     * 绑定引擎并设置 Hydra 的 WebViewClient 与 WebChromeClient
     */
    void setEngineAndClient(HydraEngine engine);
}
