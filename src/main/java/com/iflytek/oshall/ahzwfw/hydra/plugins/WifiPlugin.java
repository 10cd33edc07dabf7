/*
 * Checks the connected Wi-Fi network and runs an authentication request over HTTP. isLinkWifi
 * echoes the page's parameters back with the current SSID added. linkWifi shows a loading dialog
 * on the UI thread and starts a worker thread. The worker requests an encrypted, hex-encoded URL
 * built by StrTo16 and reads a JSON body whose boolean "success" becomes state "1" or "0". The
 * worker then replies through the stored jsMessage and dismisses the dialog on the UI thread.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.WifiLoadingDialog;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  定制化wifi链接
 */
public class WifiPlugin extends HydraPlugin {
    /**
     * Holds the same string as the bridge method linkWifi.
     */
    public static final String linkWifi = "linkWifi";//链接wifi
    /**
     * Holds the same string as the bridge method isLinkWifi.
     */
    public static final String isLinkWifi = "isLinkWifi";
    private JsMessage jsMessage;
    /**
     * Written and read only inside the worker thread of one begainLink run; reset to null when the
     * request fails.
     */
    private String dialResult = null;
    private WifiLoadingDialog wifiLoadingDialog;
    private Activity mActivity = (Activity) mContext;

    public WifiPlugin(HydraEngine engine) {
        super(engine);
        wifiLoadingDialog = new WifiLoadingDialog(mActivity, "正在加载...", false);
    }

    public void isLinkWifi(final JsMessage message) throws JSONException {
        // The page's own parameters are returned with "ssid" added, overwriting any "ssid" the
        // page sent.
        JSONObject object = new JSONObject(message.parameters.toString());
        object.put("ssid", CommUtil.getConnectWifiSsid(mActivity));
        sendResult(message, new JsResult(JsResult.OK, object.toString()));
    }

    public void linkWifi(JsMessage message) throws JSONException {
        // The worker thread replies to whatever this field holds when it finishes, not to a
        // captured copy.
        jsMessage = message;
        begainLink();
    }

    private void begainLink() {
        // Posted to the UI thread because begainLink's work continues on a background thread; a
        // dialog that is already showing is left as it is.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (wifiLoadingDialog != null && !wifiLoadingDialog.isShowing()) {
                    wifiLoadingDialog.show();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The user id passed into the signed URL is the fixed string "testid".
                    String url = StrTo16("testid");
                    URL dialUrl = new URL(url);
                    URLConnection urLConnection = dialUrl.openConnection();
                    // Only the connect timeout is set, to 15,000 ms; reading the body has no
                    // timeout here.
                    urLConnection.setConnectTimeout(15 * 1000);
                    InputStream inputStream = urLConnection.getInputStream();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    int len = 0;
                    // Reads one byte per call until end of stream, then toString decodes the
                    // collected bytes with the platform default charset.
                    while((len = inputStream.read()) != -1){
                        byteArrayOutputStream.write(len);
                    }
                    dialResult = byteArrayOutputStream.toString();
                    WstLogUtil.i("wifi拨号请求结果="+dialResult);
                    inputStream.close();
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including a timeout or a non-2xx response, clears the result so
                    // access stays false.
                    dialResult = null;
                    WstLogUtil.i("wifi拨号请求结果，请求失败message="+e.getMessage());
                }
                boolean access = false;
                try {
                    // A blank body, non-JSON text or a missing or non-boolean "success" leaves
                    // access false.
                    if (WstStringUtils.isNotBlank(dialResult)) {
                        access = new JSONObject(dialResult).getBoolean("success");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The status is always OK; the page tells success from failure by {"state":"1"}
                // versus {"state":"0"}, and network errors also yield "0".
                if(access){
                    JSONObject accessStatus = new JSONObject();
                    try {
                        accessStatus.put("state","1");
                        sendResult(jsMessage, new JsResult(JsResult.OK, accessStatus.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    JSONObject accessStatus = new JSONObject();
                    try {
                        accessStatus.put("state","0");
                        sendResult(jsMessage, new JsResult(JsResult.OK, accessStatus.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // The dismiss is posted back to the UI thread after the reply has been sent.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (wifiLoadingDialog != null && wifiLoadingDialog.isShowing()) {
                            wifiLoadingDialog.dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 拼接拨号参数并加密，生成认证地址
     */
    private String StrTo16(String uid) {
        String date = WstDateUtil.getDate("yyyy-MM-dd-HH-mm-ss");
        // The query joins the user phone, the uid and the second-resolution timestamp as
        // n=…&u=…&t=….
        String result = ("n=" + WstSpHandler.getUserPhone()) + "&u=" + uid + "&t=" + date;
        // The length is taken before "&l=" is appended, so a 45-character query gains "&l=45" and
        // the length field does not count itself.
        String le = result.length() + "";
        result += "&l=" + le;
        WstLogUtil.i("加密之前的result="+result);
        // The encrypted bytes are hex-encoded so they fit as a plain query parameter in the
        // returned address.
        result = str2HexStr(AESUtil.encrypt(result,"AES_KEY_PLACEHOLDER"));//aes加密
        WstLogUtil.i("加密===之后的result="+result);
        return "http://203.0.113.1/wx.html?href=" + result + "&id=APP_ID_PLACEHOLDER";
    }

    /**
     * Renders each byte as exactly two lowercase hex digits, so the output length is twice the
     * byte count.
     */
    private String str2HexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF treats the signed byte as 0–255; values below 16 get a leading
            // zero, e.g. 0x0A gives "0a" and -1 gives "ff".
            if ((bytes[i] & 0xFF) < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(bytes[i] & 0xFF));
        }
        return sb.toString().toLowerCase();
    }
}
