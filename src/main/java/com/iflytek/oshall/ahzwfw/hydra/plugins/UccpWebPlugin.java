/*
 * Handles bridge calls from a portal page: it opens PersonalActivity with a token for personal or
 * legal-person business, closes the host activity, and shows error messages as toasts. The
 * constructor replaces the WebView's client so that links beginning with "alipay" are handed to
 * the system as VIEW intents instead of being loaded. None of the bridge methods here sends a
 * JsResult back to the page.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.oshall.ahzwfw.ui.activity.login.PersonalActivity;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;


import org.json.JSONException;
import org.json.JSONObject;

public class UccpWebPlugin extends HydraPlugin implements Handler.Callback {
    private Activity mActivity = null;
    public Gson gson = new Gson();
    /**
     * The token from the latest personLogin or legalLogin call.
     */
    public String token;



    public UccpWebPlugin(HydraEngine engine) {
        super(engine);

        mActivity = (Activity) mContext;


        ((WebView) mEngine.getWebView()).setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // A failure to start the intent, e.g. ActivityNotFoundException when nothing
                    // handles the scheme, is swallowed, and returning true still stops the WebView
                    // from loading the link.
                    try {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {

                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Calls a named page function, e.g. callback "done" with paras "1" runs javascript:done(1); an
     * empty callback does nothing.
     */
    private void loadJavaScript(String callback, String paras) {
        if (!TextUtils.isEmpty(callback))
            mEngine.getWebView().loadUrl(String.format("javascript:%s(%s);", callback, paras));
    }

    /**
     * 前往个人办事
     */
    public void personLogin(final JsMessage jsMessage) throws JSONException {

        // getString throws JSONException when token is absent, so nothing is loaded or started.
        JSONObject params = new JSONObject(jsMessage.parameters.toString());
        token = params.getString("token");
        // The page itself is also pointed at the personal home page with the token before
        // PersonalActivity is started.
        mEngine.getWebView().loadUrl("https://sso.portal.example//uccp-user/resources/appSystem/personal/homeIndex.html?type=app&token=" + token);
        Intent intent = new Intent(mActivity, PersonalActivity.class);
        intent.putExtra("token", token);
        // type "1" marks personal business; legalLogin passes "2" to the same activity.
        intent.putExtra("type", "1");
        mActivity.startActivity(intent);

    }

    /**
     * 前往法人办事
     */
    public void legalLogin(final JsMessage jsMessage) throws JSONException {
        JSONObject params = new JSONObject(jsMessage.parameters.toString());
        token = params.getString("token");
        Intent intent = new Intent(mActivity, PersonalActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("type", "2");
        mActivity.startActivity(intent);
    }


    /**
     * 关闭当前页面
     */
    public void onBack(final JsMessage jsMessage) throws JSONException {
        // Finishes the host activity; the message and its parameters are ignored.
        mActivity.finish();
    }

    /**
     * 提示有错误消息框提示msg
     */
    public void failMsg(final JsMessage jsMessage) throws JSONException {
        JsonParser parser = new JsonParser();
        JsonObject obj = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
        // Returns without a toast when msg is absent.
        if (obj.getAsJsonPrimitive("msg") == null || !obj.getAsJsonPrimitive("msg").isJsonPrimitive())
            return;
        // Holds the msg text, e.g. {"msg":"Network error"} shows a toast reading Network error.
        String bizNo = obj.getAsJsonPrimitive("msg").getAsString();
        if (mContext.getApplicationContext() != null) {
            WstToastUtil.showCenterToast(mContext.getApplicationContext(), bizNo);
        } else {
            WstToastUtil.showCenterToast(mContext, bizNo);
        }
    }

}
