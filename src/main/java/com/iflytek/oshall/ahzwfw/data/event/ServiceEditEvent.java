/*
 * LiveEventBus event pairing an edit status string with the ServiceInfo being edited. Both fields
 * start null. The setter stores the ServiceInfo reference itself, so receivers see the same object
 * the sender holds.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * description:服务编辑的通知
 */
public class ServiceEditEvent implements LiveEvent {

    private String editStatus;

    public String getEditStatus() {
        return editStatus;
    }

    public ServiceInfo getServiceBean() {
        return serviceBean;
    }

    public void setEditStatus(String editStatus) {
        this.editStatus = editStatus;
    }

    public void setServiceBean(ServiceInfo serviceBean) {
        this.serviceBean = serviceBean;
    }

    private ServiceInfo serviceBean;
}
