package com.iflytek.oshall.ahzwfw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.oshall.ahzwfw.data.nfc.WechatPlatform;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页面（微信开放SDK要求位于 包名.wxapi 下）
 * <p>
 * Two ways in. The page action dzyyzzJump (electronic business licence authorisation) starts it
 * with from "plugin" and url, syscode, authcode, appid, businesstype and sign: the request goes to
 * WeChat as an open-business-view request of that business type, registered under the page's
 * appid, with the other values as its query. WeChat then starts it again with its answer, which
 * handleIntent passes to onResp. Either way the screen closes at once; it has no view.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String appId = intent.getStringExtra("appid");
        if (TextUtils.isEmpty(appId)) {
            appId = WechatPlatform.WECHAT_APP_ID;
        }
        api = WXAPIFactory.createWXAPI(this, appId, false);
        api.registerApp(appId);
        if ("plugin".equals(intent.getStringExtra("from"))) {
            openBusinessView(intent);
            finish();
            return;
        }
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    private void openBusinessView(Intent intent) {
        if (!api.isWXAppInstalled()) {
            WstToastUtil.showToast(this, "您尚未安装微信客户端，请先安装微信");
            return;
        }
        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
        req.businessType = intent.getStringExtra("businesstype");
        // e.g. url=...&syscode=...&authcode=...&sign=..., each value URL-encoded.
        Uri.Builder query = new Uri.Builder();
        for (String key : new String[]{"url", "syscode", "authcode", "sign"}) {
            String value = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                query.appendQueryParameter(key, value);
            }
        }
        req.query = query.build().getEncodedQuery();
        if (!api.sendReq(req)) {
            WstToastUtil.showToast(this, "微信调起失败，请稍后再试");
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    /**
     * errCode 0 is success; a cancelled or refused request is told to the user.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        WstLogUtil.d("WXEntryActivity", "type=" + baseResp.getType() + " errCode=" + baseResp.errCode);
        if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            WstToastUtil.showToast(this, "已取消");
        } else if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            WstToastUtil.showToast(this, TextUtils.isEmpty(baseResp.errStr) ? "微信授权失败" : baseResp.errStr);
        }
        finish();
    }
}
