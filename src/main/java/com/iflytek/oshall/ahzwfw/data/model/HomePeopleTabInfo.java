/*
 * Holds a tab's service name and click flag, both set by the constructor, plus a position that
 * stays 0 until setPosition is called.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class HomePeopleTabInfo {
    private int position;//位置
    private String serviceName;//服务名称
    private boolean isClick;

    /**
     * position is left at its default 0 here.
     */
    public HomePeopleTabInfo(String serviceName, boolean isClick) {
        this.serviceName = serviceName;
        this.isClick = isClick;
    }

    public int getPosition() {
        return this.position;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public boolean isClick() {
        return this.isClick;
    }

    /**
     * Only the flag changes, and the name and position are untouched.
     */
    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
