/*
 * LiveEventBus event carrying one string flag about a tab-bar change, set by the constructor and
 * replaceable through its setter.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class ChangeTabBarEvent implements LiveEvent {

    /**
     * false 代表切换城市，不是fase代表切换账号登录
     */
    private String isChange;


    public ChangeTabBarEvent(String isChange) {
        this.isChange = isChange;
    }

    public String getIsChange() {
        return isChange;
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }
}
