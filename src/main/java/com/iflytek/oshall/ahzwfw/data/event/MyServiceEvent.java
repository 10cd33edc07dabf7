/*
 * LiveEventBus event with one boolean telling receivers whether "my services" should update. The
 * value is set in the constructor and can be changed with setUpdateService.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * description: 我的服务事件通知
 */
public class MyServiceEvent implements LiveEvent {

    private boolean updateService;

    public MyServiceEvent(boolean updateService) {
        this.updateService = updateService;
    }

    public boolean isUpdateService() {
        return updateService;
    }

    public void setUpdateService(boolean updateService) {
        this.updateService = updateService;
    }
}
