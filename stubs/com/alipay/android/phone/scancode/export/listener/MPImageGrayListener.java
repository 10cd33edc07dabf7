/*
 * Stand-in for the mPaaS scan SDK (not served): the average brightness (0-255) of the preview, for a torch hint.
 */
package com.alipay.android.phone.scancode.export.listener;

public interface MPImageGrayListener {

    void onGetImageGray(int gray);
}
