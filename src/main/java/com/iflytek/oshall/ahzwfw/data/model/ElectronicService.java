/*
 * Carries an int total and a list of RowsBean entries. Each entry is a flat record of strings: id,
 * flag fields, an ordering key, region, user-type and user-level codes each paired with a Txt
 * field, plus fwdz, fwmc, icon and iconName. total is not checked against rows. The class has only
 * getters and setters, so flags and ordering keys are interpreted wherever they are read.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class ElectronicService {

    /**
     * Defaults to 0. rows may hold fewer entries than total, for example a list of 10 while total
     * reads 37.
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

    /**
     * Each field is independent. The Txt fields are not computed from their code fields, so
     * updating xzqhbm leaves xzqhbmTxt unchanged.
     */
    public static class RowsBean {

        private String id;
        /**
         * isLogin, isDelete, isReturn, isHead and isSensitive are strings, so each check needs a
         * string comparison and must handle null when the field was never set.
         */
        private String isLogin;
        private String isDelete;
        private String isReturn;
        /**
         * orderBy is text, so sorting on it directly compares characters: "10" sorts before "9"
         * unless the value is parsed as a number first.
         */
        private String orderBy;
        private String source;
        private String xzqhbm;
        private String xzqhbmTxt;
        private String userType;
        private String userTypeTxt;
        private String fwdz;
        private String fwmc;
        private String icon;
        private String isHead;
        private String userLevel;
        private String isSensitive;
        private String userLevelTxt;
        /**
         * icon and iconName are stored separately, and neither is derived from the other.
         */
        private String iconName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getIsReturn() {
            return isReturn;
        }

        public void setIsReturn(String isReturn) {
            this.isReturn = isReturn;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getXzqhbm() {
            return xzqhbm;
        }

        public void setXzqhbm(String xzqhbm) {
            this.xzqhbm = xzqhbm;
        }

        public String getXzqhbmTxt() {
            return xzqhbmTxt;
        }

        public void setXzqhbmTxt(String xzqhbmTxt) {
            this.xzqhbmTxt = xzqhbmTxt;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserTypeTxt() {
            return userTypeTxt;
        }

        public void setUserTypeTxt(String userTypeTxt) {
            this.userTypeTxt = userTypeTxt;
        }

        public String getFwdz() {
            return fwdz;
        }

        public void setFwdz(String fwdz) {
            this.fwdz = fwdz;
        }

        public String getFwmc() {
            return fwmc;
        }

        public void setFwmc(String fwmc) {
            this.fwmc = fwmc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIsHead() {
            return isHead;
        }

        public void setIsHead(String isHead) {
            this.isHead = isHead;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getIsSensitive() {
            return isSensitive;
        }

        public void setIsSensitive(String isSensitive) {
            this.isSensitive = isSensitive;
        }

        public String getUserLevelTxt() {
            return userLevelTxt;
        }

        public void setUserLevelTxt(String userLevelTxt) {
            this.userLevelTxt = userLevelTxt;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }
    }
}
