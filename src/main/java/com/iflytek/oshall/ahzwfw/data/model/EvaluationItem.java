/*
 * Holds a total and a list of RowsBean entries, each holding application, project and evaluation
 * fields as strings, along with hcpUrl, isOpen and state. Unlike the other list holders, total
 * here is a String, so any arithmetic on it needs parsing first. Getters and setters only assign
 * and return, and no value is checked or converted.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class EvaluationItem {

    /**
     * total starts as null rather than 0. Integer.parseInt(getTotal()) throws on null or on
     * non-numeric text such as "" or "12 items".
     */
    private String total;
    private List<RowsBean> rows;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * No field depends on another. evaluateResult, evaluateDes and evaluate_exist are set
     * independently, so one can be present while the others are null.
     */
    public static class RowsBean {

        private String applyName;
        /**
         * applyTime and evaluateTime are raw strings; comparing them as text gives time order only
         * when both use the same fixed-width format.
         */
        private String applyTime;
        private String applyTypeCode;
        private String evaluateDes;
        private String evaluateResult;
        private String evaluateTime;
        private String evaluateUserCode;
        private String evaluateUserName;
        /**
         * The underscore carries into the accessor names getEvaluate_exist and setEvaluate_exist.
         * Renaming the field together with its accessors changes the bean property name that
         * reflection-based mapping looks for.
         */
        private String evaluate_exist;
        private String hcpUrl;
        /**
         * isOpen and state are text, so checks against them need string comparison and null
         * handling.
         */
        private String isOpen;
        private String objectName;
        private String proCode;
        private String projName;
        private String projNo;
        private String serviceCode;
        private String ssbmName;
        private String state;

        public String getApplyName() {
            return applyName;
        }

        public void setApplyName(String applyName) {
            this.applyName = applyName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getApplyTypeCode() {
            return applyTypeCode;
        }

        public void setApplyTypeCode(String applyTypeCode) {
            this.applyTypeCode = applyTypeCode;
        }

        public String getEvaluateDes() {
            return evaluateDes;
        }

        public void setEvaluateDes(String evaluateDes) {
            this.evaluateDes = evaluateDes;
        }

        public String getEvaluateResult() {
            return evaluateResult;
        }

        public void setEvaluateResult(String evaluateResult) {
            this.evaluateResult = evaluateResult;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }

        public void setEvaluateTime(String evaluateTime) {
            this.evaluateTime = evaluateTime;
        }

        public String getEvaluateUserCode() {
            return evaluateUserCode;
        }

        public void setEvaluateUserCode(String evaluateUserCode) {
            this.evaluateUserCode = evaluateUserCode;
        }

        public String getEvaluateUserName() {
            return evaluateUserName;
        }

        public void setEvaluateUserName(String evaluateUserName) {
            this.evaluateUserName = evaluateUserName;
        }

        public String getEvaluate_exist() {
            return evaluate_exist;
        }

        public void setEvaluate_exist(String evaluate_exist) {
            this.evaluate_exist = evaluate_exist;
        }

        public String getHcpUrl() {
            return hcpUrl;
        }

        public void setHcpUrl(String hcpUrl) {
            this.hcpUrl = hcpUrl;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public String getProCode() {
            return proCode;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }

        public String getProjName() {
            return projName;
        }

        public void setProjName(String projName) {
            this.projName = projName;
        }

        public String getProjNo() {
            return projNo;
        }

        public void setProjNo(String projNo) {
            this.projNo = projNo;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getSsbmName() {
            return ssbmName;
        }

        public void setSsbmName(String ssbmName) {
            this.ssbmName = ssbmName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
