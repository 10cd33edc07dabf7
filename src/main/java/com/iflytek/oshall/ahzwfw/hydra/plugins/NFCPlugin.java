/*
 * Relays NFC-related calls from the web page over the hydra bridge, and none of them sends a reply
 * back to the page. nfcTransceive and writeNFCData post page data onto LiveEventBus as
 * NFCDataEvent or NFCPaySuccessEvent, so any screen observing those event types receives it.
 * startNFC opens NFCPubActivity with a page-supplied url, optionally requiring a logged-in session
 * first. toSetNfc opens the system NFC settings screen. The methods share no fields and can be
 * called in any order.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.NFCDataEvent;
import com.iflytek.oshall.ahzwfw.data.event.NFCPaySuccessEvent;
import com.iflytek.oshall.ahzwfw.ui.activity.nfc.NFCPubActivity;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONException;

public class NFCPlugin extends HydraPlugin {
    public NFCPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * h5 call
     * @param jsMessage
     * @throws JSONException
     */
    public void nfcTransceive(JsMessage jsMessage) throws JSONException {
        JsonParser parser = new JsonParser();
        // The bridge parameters are turned back into text and re-parsed with Gson, and the cast
        // assumes the payload is a JSON object. Parse or cast errors are not caught here and
        // propagate to the bridge caller.
        JsonObject params = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
        // The event is posted only when nfcMessage exists and is not blank. Otherwise the call
        // silently does nothing.
        if(params.getAsJsonPrimitive("nfcMessage") != null && WstStringUtils.isNotBlank(params.getAsJsonPrimitive("nfcMessage").getAsString())) {
            NFCDataEvent nfcDataEvent = new NFCDataEvent(params.getAsJsonPrimitive("nfcMessage").getAsString());
            LiveEventBus.get(NFCDataEvent.class).post(nfcDataEvent);
        }
    }

    /**
     * Unlike nfcTransceive, the whole body is inside try/catch, so a malformed payload is only
     * printed. A url or isLogin that is absent or not a primitive stays as the empty string.
     */
    public void startNFC(JsMessage jsMessage) throws JSONException {
        try {
            JsonParser parser = new JsonParser();
            JsonObject params = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
            if(params != null) {
                String url = "";
                String isLogin = "";
                if(params.get("url") != null && params.get("url").isJsonPrimitive()) {
                    url = params.get("url").getAsString();
                }
                if(params.get("isLogin") != null && params.get("isLogin").isJsonPrimitive()) {
                    isLogin = params.get("isLogin").getAsString();
                }
                // isLogin is compared as a string, so both "1" and the number 1 match, because
                // getAsString turns the number into "1". For example, {"url":"u","isLogin":1} with
                // no session starts the login flow and does not open the page, while {"url":"u"}
                // opens it directly.
                if("1".equals(isLogin)) {
                    if(WstSpHandler.isLogin()) {
                        if(WstStringUtils.isNotBlank(url)) {
                            Intent nfcHtml = new Intent(mContext, NFCPubActivity.class);
                            nfcHtml.putExtra("url", url);
                            mContext.startActivity(nfcHtml);
                        }
                    } else {
                        new WstLoginHandler(mContext).startWstLogin("");
                    }
                } else {
                    if(WstStringUtils.isNotBlank(url)) {
                        Intent nfcHtml = new Intent(mContext, NFCPubActivity.class);
                        nfcHtml.putExtra("url", url);
                        mContext.startActivity(nfcHtml);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toSetNfc(JsMessage jsMessage) throws JSONException {
        // Uses the platform NFC settings action string and sends nothing back to the page.
        Intent settings = new Intent("android.settings.NFC_SETTINGS");
        mContext.startActivity(settings);
    }

    public void writeNFCData(JsMessage jsMessage) throws JSONException {
        WstLogUtil.d("writeNFCData：" + jsMessage.parameters);
        // The whole parameters object is posted as unparsed text, so observers must parse it
        // themselves.
        NFCPaySuccessEvent nfcPaySuccessEvent = new NFCPaySuccessEvent(String.valueOf(jsMessage.parameters));
        LiveEventBus.get(NFCPaySuccessEvent.class).post(nfcPaySuccessEvent);
    }
}
