/*
 * Stand-in for the mPaaS scan SDK (not served): one decoded code: its text and its family.
 */
package com.alipay.android.phone.scancode.export.adapter;

public class MPScanResult {

    private final String text;
    private final MPRecognizeType type;

    public MPScanResult(String text, MPRecognizeType type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "MPScanResult{type=" + type + ", text=" + text + "}";
    }
}
