/*
 * Pairs a total count with a list of SearchTopics rows; total is stored on its own and never
 * computed from the list size.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class TopicsRowInfo {

    private int total;
    private List<SearchTopics> rows;

    public List<SearchTopics> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<SearchTopics> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
