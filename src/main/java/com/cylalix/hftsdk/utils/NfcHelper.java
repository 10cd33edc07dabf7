/*
 * Holds one shared instance that reports whether NFC is supported and enabled for an activity. The
 * adapter found by the last check is kept in the public nfcAdapter field.
 */
package com.cylalix.hftsdk.utils;

import android.app.Activity;
import android.nfc.NfcAdapter;

public class NfcHelper {

    public static NfcHelper INSTANCE = new NfcHelper();
    public NfcAdapter nfcAdapter;

    public static NfcHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 判断当前的nfc状态
     * @param activity
     * @return -1表示不支持nfc,0表示未开启，1表示已开启
     */
    public int checkNfcStatus(Activity activity) {
        int currentStatus = -1;
        // The field is overwritten on every call and is null on devices without NFC.
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdapter == null) {
            currentStatus = -1;
        } else if (nfcAdapter.isEnabled()) {
            currentStatus = 1;
        } else {
            currentStatus = 0;
        }
        return currentStatus;
    }

}
