/*
 * LiveEventBus event carrying one payment status string, fixed at construction and read through
 * getmStatus.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class UnionpayResultEvent implements LiveEvent {

    private String mStatus;
    public UnionpayResultEvent(String status) {
        this.mStatus = status;
    }

    public String getmStatus() {
        return mStatus;
    }

}
