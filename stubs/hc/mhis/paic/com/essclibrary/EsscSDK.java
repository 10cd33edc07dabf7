/*
 * Stand-in for the electronic social security card SDK (not served). Its pages are served by the national card
 * service and run in the SDK's own web container, a host that is not rebuilt: init keeps the service address and
 * startSdk records the session (page url and callback) but opens nothing, so no result ever reaches the callback;
 * closeSDK ends the session. The colour settings are kept.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.app.Application;

import essclib.pingan.ai.request.biap.Biap;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public final class EsscSDK {

    private static final EsscSDK INSTANCE = new EsscSDK();

    private String currentUrl;
    private ESSCCallBack currentCallBack;
    private String backIconColor = "";
    private String titleColor = "";
    private boolean titleBlack;
    private String textColor = "";

    private EsscSDK() {
    }

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, String serviceAddress) {
        Biap.getInstance().setBaseUrl(serviceAddress);
    }

    public synchronized void startSdk(Activity activity, String url, ESSCCallBack callBack) {
        currentUrl = url;
        currentCallBack = callBack;
    }

    public synchronized void closeSDK() {
        currentUrl = null;
        currentCallBack = null;
    }

    /** The page of the open session, or null. */
    public synchronized String getCurrentUrl() {
        return currentUrl;
    }

    public synchronized ESSCCallBack getCurrentCallBack() {
        return currentCallBack;
    }

    public void setBackIconColor(String color) {
        this.backIconColor = color;
    }

    public void setTitleColor(String color, boolean isBlack) {
        this.titleColor = color;
        this.titleBlack = isBlack;
    }

    public void setTextColor(String color) {
        this.textColor = color;
    }
}
