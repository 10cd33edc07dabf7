package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Carries the text of a QR code scanned for the social-security card page.
 */
public class EsscQrCodeEvent implements LiveEvent {

    private String qrCode;

    public EsscQrCodeEvent(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return qrCode;
    }
}
