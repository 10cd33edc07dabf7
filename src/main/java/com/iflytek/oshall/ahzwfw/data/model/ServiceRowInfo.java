/*
 * Wraps one page of service entries: rows holds the ServiceInfo items, and total is a count set on
 * its own, not derived from rows.size().
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class  ServiceRowInfo {
    private List<ServiceInfo> rows;

    public List<ServiceInfo> getRows() {
        return rows;
    }

    public void setRows(List<ServiceInfo> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private int total;
}
