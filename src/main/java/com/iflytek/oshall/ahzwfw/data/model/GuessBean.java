/*
 * Pairs a totalCount kept as a String with a list of ServiceInfo results. totalCount needs parsing
 * before any arithmetic, and resList is null until set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class GuessBean {

    private String totalCount;
    private List<ServiceInfo> resList;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<ServiceInfo> getResList() {
        return resList;
    }

    public void setResList(List<ServiceInfo> resList) {
        this.resList = resList;
    }


}
