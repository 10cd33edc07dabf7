/*
 * Stand-in for the electronic social security card SDK (not served): receives the SDK pages' results as JSON text.
 */
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {

    void onESSCResult(String result);
}
