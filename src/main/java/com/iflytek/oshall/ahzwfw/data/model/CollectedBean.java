/*
 * Pairs an int total with a list of CollectedInfo rows; total is not checked against rows.size(),
 * and rows is null until setRows is called.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class CollectedBean {

    private int total;
    private List<CollectedInfo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CollectedInfo> getRows() {
        return rows;
    }

    public void setRows(List<CollectedInfo> rows) {
        this.rows = rows;
    }

}
