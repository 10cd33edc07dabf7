/*
 * Holds a group's name, id, order and state as plain text with getters and setters: the same four
 * fields as SpaceMenuServiceInfo, without times, area or service list.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class SpaceSettingInfo {
    public String getFzName() {
        return fzName;
    }

    public void setFzName(String fzName) {
        this.fzName = fzName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String fzName;
    private String id;
    private String orderBy;
    private String state;

}
