/*
 * Holds a total count and a list of RowsBean records, each a flat set of string fields. Nothing
 * ties total to rows, so total can differ from rows.size(), and rows stays null until setRows is
 * called. Values are kept exactly as handed in, with no checking or conversion.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class CollectItemAllInfo {

    /**
     * Defaults to 0 and is never derived from rows; the number of items actually held comes only
     * from rows.size() after a null check.
     */
    private int total;
    /**
     * The list reference is stored and returned as is, so a change made through getRows() is seen
     * by every holder of this object.
     */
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
     * Every field is a String, including the times and hasFavorite. Nothing is parsed here, so
     * comparing times or testing hasFavorite happens on the raw text wherever the values are read.
     */
    public static class RowsBean {

        private String createOrgCode;
        private String createOrgName;
        /**
         * createTime and updateTime are plain strings; ordering them as text matches time order
         * only when both use the same fixed-width format.
         */
        private String createTime;
        private String createUserCode;
        private String createUserIdcard;
        private String createUserName;
        /**
         * hasFavorite is text, not a boolean, so a check must compare against the exact string
         * that was set, and an unset value is null.
         */
        private String hasFavorite;
        private String id;
        private String serviceCode;
        private String serviceId;
        private String serviceName;
        private String serviceVersion;
        private String subjecttype;
        private String updateTime;

        public String getCreateOrgCode() {
            return createOrgCode;
        }

        public String getCreateOrgName() {
            return createOrgName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserCode() {
            return createUserCode;
        }

        public String getCreateUserIdcard() {
            return createUserIdcard;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getHasFavorite() {
            return hasFavorite;
        }

        public String getId() {
            return id;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceVersion() {
            return serviceVersion;
        }

        public String getSubjecttype() {
            return subjecttype;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Setters only assign, with no null or empty check, so each getter returns exactly what
         * was last set.
         */
        public void setCreateOrgCode(String createOrgCode) {
            this.createOrgCode = createOrgCode;
        }

        public void setCreateOrgName(String createOrgName) {
            this.createOrgName = createOrgName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserCode(String createUserCode) {
            this.createUserCode = createUserCode;
        }

        public void setCreateUserIdcard(String createUserIdcard) {
            this.createUserIdcard = createUserIdcard;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setHasFavorite(String hasFavorite) {
            this.hasFavorite = hasFavorite;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setServiceVersion(String serviceVersion) {
            this.serviceVersion = serviceVersion;
        }

        public void setSubjecttype(String subjecttype) {
            this.subjecttype = subjecttype;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
