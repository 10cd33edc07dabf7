/*
 * LiveEventBus event carrying one status string. Only the default constructor exists, so the value
 * is null until setSecurityStatus is called.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class SecurityStatusEvent implements LiveEvent {

    // "1.备案 0 未备案
    private String securityStatus;

    public String getSecurityStatus() {
        return securityStatus;
    }

    public void setSecurityStatus(String securityStatus) {
        this.securityStatus = securityStatus;
    }
}
