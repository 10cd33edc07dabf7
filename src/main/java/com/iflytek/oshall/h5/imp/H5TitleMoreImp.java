package com.iflytek.oshall.h5.imp;

import android.content.Context;
import android.view.View;

import com.alipay.mobile.nebula.webview.APWebView;

import java.util.Map;

/**
 * H5 更多按钮实现类接口
 */
public interface H5TitleMoreImp {
    /**
     * @param context  上下文
     * @param params   前端传过来的字段
     * @param webview  当前WebView对象
     * @param titlebar 标题栏
     */
    void clickMore(Context context, Map<String, String> params, APWebView webview, View titlebar);
}
