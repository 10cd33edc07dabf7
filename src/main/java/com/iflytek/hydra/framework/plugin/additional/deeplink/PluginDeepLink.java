/*
 * Hands a link to whichever installed app can open it, through an ACTION_VIEW intent in the
 * browsable category. Empty links and a missing context are ignored. When no app matches, the
 * failure is only logged, so the caller gets no error back.
 */
package com.iflytek.hydra.framework.plugin.additional.deeplink;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;

/**
 * DeepLink 插件：页面中 HydraConfig 登记过 scheme 的链接交给外部应用打开
 */
public class PluginDeepLink extends HydraPlugin {

    public PluginDeepLink(HydraEngine engine) {
        super(engine);
    }

    /**
     * 用能处理该链接的应用打开，没有应用能处理时只记录日志
     *
     * @param url DeepLink 地址
     */
    public void openExternal(String url) {
        if (TextUtils.isEmpty(url) || mContext == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            HydraLog.w("No activity can open the deep link: " + url);
        }
    }
}
