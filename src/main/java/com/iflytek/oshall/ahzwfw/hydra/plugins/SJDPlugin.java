/*
 * Forwards page calls to AZTManager, which is initialised in the constructor before any method
 * reaches getInstance. Each method except getDeviceInfo passes the whole bridge parameter object
 * as text, with the hosting Activity, to one AZTManager operation. The page gets whatever string
 * the callback delivers, wrapped in JsResult.OK. No method has an error reply, so the page can
 * tell outcomes apart only from the result text. Each reply is bound to its own jsMessage, so
 * overlapping calls do not interfere.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;

import com.mimerel.sdk.common.AZTCallback;
import com.mimerel.sdk.common.AZTManager;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.application.OSHApplication;

import org.json.JSONException;

public class SJDPlugin extends HydraPlugin {

    public SJDPlugin(HydraEngine engine) {
        super(engine);
        // Runs on every plugin construction, with the application object, so AZTManager is
        // initialised before any bridge method below calls getInstance.
        AZTManager.init(OSHApplication.application);
    }

    public void customEncryption(final JsMessage jsMessage) throws JSONException {
        // String.valueOf yields the JSON text of the parameters, or "null" when there are none,
        // and that string goes to the manager unchanged.
        String encData = String.valueOf(jsMessage.parameters);
        // The context is cast to Activity, as in every method here, so the plugin must be hosted
        // by an Activity.
        AZTManager.getInstance().customEncryption((Activity) getContext(), encData, new AZTCallback() {
            @Override
            public void onCallback(String result) {
                sendResult(jsMessage, new JsResult(JsResult.OK, result));
            }
        });
    }

    public void deviceCertDec(final JsMessage jsMessage) throws JSONException {
        String encData = String.valueOf(jsMessage.parameters);
        // The bridge name deviceCertDec maps to certDecryption.
        AZTManager.getInstance().certDecryption((Activity) getContext(), encData, new AZTCallback() {
            @Override
            public void onCallback(String result) {
                sendResult(jsMessage, new JsResult(JsResult.OK, result));
            }
        });
    }

    public void deviceCertEnc(final JsMessage jsMessage) throws JSONException {
        String encData = String.valueOf(jsMessage.parameters);
        // The bridge name deviceCertEnc maps to certEncryption.
        AZTManager.getInstance().certEncryption((Activity) getContext(), encData, new AZTCallback() {
            @Override
            public void onCallback(String result) {
                sendResult(jsMessage, new JsResult(JsResult.OK, result));
            }
        });
    }

    public void deviceEncCert(final JsMessage jsMessage) throws JSONException {
        String encData = String.valueOf(jsMessage.parameters);
        AZTManager.getInstance().deviceEncCert((Activity) getContext(), encData, new AZTCallback() {
            @Override
            public void onCallback(String result) {
                sendResult(jsMessage, new JsResult(JsResult.OK, result));
            }
        });
    }

    public void deviceEncCertList(final JsMessage jsMessage) throws JSONException {
        String encData = String.valueOf(jsMessage.parameters);
        // The bridge name deviceEncCertList maps to encCertList.
        AZTManager.getInstance().encCertList((Activity) getContext(), encData, new AZTCallback() {
            @Override
            public void onCallback(String result) {
                sendResult(jsMessage, new JsResult(JsResult.OK, result));
            }
        });
    }

    public void getDeviceCert(final JsMessage jsMessage) throws JSONException {
        String encData = String.valueOf(jsMessage.parameters);
        // The bridge name getDeviceCert maps to applyEnterpriseCert.
        AZTManager.getInstance().applyEnterpriseCert((Activity) getContext(), encData, new AZTCallback() {
            @Override
            public void onCallback(String result) {
                sendResult(jsMessage, new JsResult(JsResult.OK, result));
            }
        });
    }

    public void getDeviceInfo(final JsMessage jsMessage) throws JSONException {
        // The only call here that sends no page parameters. It also uses mContext instead of
        // getContext.
        AZTManager.getInstance().getDeviceIDFV((Activity) mContext, new AZTCallback() {
            @Override
            public void onCallback(String result) {
                sendResult(jsMessage, new JsResult(JsResult.OK, result));
            }
        });
    }

    public void getParamSign(final JsMessage jsMessage) throws JSONException {
        String encData = String.valueOf(jsMessage.parameters);
        AZTManager.getInstance().getParamSign((Activity) getContext(), encData, new AZTCallback() {
            @Override
            public void onCallback(String result) {
                sendResult(jsMessage, new JsResult(JsResult.OK, result));
            }
        });
    }

    public void getSignature(final JsMessage jsMessage) throws JSONException {
        String encData = String.valueOf(jsMessage.parameters);
        // The bridge name getSignature maps to certSign.
        AZTManager.getInstance().certSign((Activity) getContext(), encData, new AZTCallback() {
            @Override
            public void onCallback(String result) {
                sendResult(jsMessage, new JsResult(JsResult.OK, result));
            }
        });
    }

    public void signatureVerify(final JsMessage jsMessage) throws JSONException {
        String encData = String.valueOf(jsMessage.parameters);
        AZTManager.getInstance().signatureVerify((Activity) getContext(), encData, new AZTCallback() {
            @Override
            public void onCallback(String result) {
                // As in the other methods, the callback's string is returned with OK, whatever it
                // contains.
                sendResult(jsMessage, new JsResult(JsResult.OK, result));
            }
        });
    }
}
