/*
 * Stand-in for the mPaaS scan SDK (not served): what a camera scan reports.
 */
package com.alipay.android.phone.scancode.export.listener;

import com.alipay.android.phone.scancode.export.adapter.MPScanError;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;

import java.util.List;

public interface MPScanListener {

    /** The camera is being configured: the time to set the display view. */
    void onConfiguration();

    /** Preview frames are being scanned. */
    void onStart();

    void onSuccess(List<MPScanResult> results);

    void onError(MPScanError error);
}
