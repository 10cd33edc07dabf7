/*
 * Models a full service listing as a tree of plain beans. The top level carries a total count, a
 * list of CodeBean entries and a list of RowsBean groups. Each RowsBean can hold services directly
 * in bmfwList and also nested ChildrenFw groups, and each ChildrenFw holds its own service list.
 * Counts are String fields set independently of the lists, so nothing here keeps them equal to any
 * list size, and every list is stored and returned by reference and stays null until set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

/**
 * <pre>
 *     desc   : 全部服务实体
 * </pre>
 */
public class AllServiceInfo {

    /**
     * A String, not a number, and never recomputed from rows, so a caller that needs the total
     * must parse it or count the bmfwList entries itself.
     */
    private String totalBmfwNum;
    private List<CodeBean> code;
    private List<RowsBean> rows;

    public String getTotalBmfwNum() {
        return totalBmfwNum;
    }

    public void setTotalBmfwNum(String totalBmfwNum) {
        this.totalBmfwNum = totalBmfwNum;
    }

    public List<CodeBean> getCode() {
        return code;
    }

    public void setCode(List<CodeBean> code) {
        this.code = code;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class CodeBean {

        private String dm;
        private String icon;
        private String mc;
        private String sm;

        public String getDm() {
            return dm;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getSm() {
            return sm;
        }

        public void setSm(String sm) {
            this.sm = sm;
        }
    }

    public static class RowsBean {

        private String bmfwNum;
        private String code;
        private String name;
        /**
         * A primitive int, so a row whose setItemType is never called reports 0.
         */
        private int itemType;
        /**
         * bmfwList and childrenFwType are separate lists on the same row, and neither is derived
         * from the other.
         */
        private List<ServiceInfo> bmfwList;
        private List<ChildrenFw> childrenFwType;

        public String getBmfwNum() {
            return bmfwNum;
        }

        public void setBmfwNum(String bmfwNum) {
            this.bmfwNum = bmfwNum;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public List<ServiceInfo> getBmfwList() {
            return bmfwList;
        }

        public void setBmfwList(List<ServiceInfo> bmfwList) {
            this.bmfwList = bmfwList;
        }

        public List<ChildrenFw> getChildrenFwType() {
            return childrenFwType;
        }

        public void setChildrenFwType(List<ChildrenFw> childrenFwType) {
            this.childrenFwType = childrenFwType;
        }
    }

    public static class ChildrenFw {
        private String code;
        private String name;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        /**
         * Declared after the accessors that use it, which is fine because field order inside a
         * Java class does not affect those methods.
         */
        private String title;

        public int getSection() {
            return section;
        }

        public void setSection(int section) {
            this.section = section;
        }

        /**
         * Starts at -1 rather than the int default 0. A ChildrenFw whose setSection was never
         * called therefore reports -1, which differs from any non-negative value set later.
         */
        private int section = -1;
        private List<ServiceInfo> bmfwList;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ServiceInfo> getBmfwList() {
            return bmfwList;
        }

        public void setBmfwList(List<ServiceInfo> bmfwList) {
            this.bmfwList = bmfwList;
        }
    }
}
