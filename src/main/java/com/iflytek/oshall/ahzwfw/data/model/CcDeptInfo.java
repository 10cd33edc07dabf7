/*
 * Wraps a department query result as a total count plus a list of RowsBean entries, each holding
 * four text values that are null until set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

/**
 * <pre>
 *     des: ccdept实体
 * </pre>
 */
public class CcDeptInfo {

    /**
     * total is an int set on its own, and nothing here ties it to rows.size(), so it can differ
     * from the number of rows held. If setTotal is never called it reads 0.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String mc;
        private String orgCode;
        private String text;
        private String value;

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
