/*
 * Pairs an id and a name with a list of HomeCityInfo entries, all stored and returned as given by
 * plain accessors.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class HomeCityBean {
    private String id;
    private String name;
    /**
     * Null until setVoList runs; the stored list is the caller's own reference.
     */
    private List<HomeCityInfo> voList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<HomeCityInfo> getVoList() {
        return voList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVoList(List<HomeCityInfo> voList) {
        this.voList = voList;
    }
}
