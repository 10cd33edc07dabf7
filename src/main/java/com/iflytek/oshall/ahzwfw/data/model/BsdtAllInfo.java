/*
 * Holds dictionary lists as public fields that also have getters and setters: five ItemType lists,
 * a dept string and a deptTwo list of DeptInfo. Because the fields are public, code can read or
 * assign them directly and bypass the accessors, and both routes touch the same storage. ItemType
 * is a nested bean whose values are all Strings and stay null until set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

/**
 * 办事搜索所需字典数据
 */
public class BsdtAllInfo {
    /**
     * dept is a single String while deptTwo is a List, so the two department fields have different
     * shapes and are set independently.
     */
    public String dept;
    public List<ItemType> A08;
    public List<ItemType> A09;
    public List<ItemType> A10;
    public List<ItemType> A11;
    public List<ItemType> GBSXLX;
    public List<DeptInfo> deptTwo;

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setDeptTwo(List<DeptInfo> deptTwo) {
        this.deptTwo = deptTwo;
    }

    public List<ItemType> getA08() {
        return A08;
    }

    public void setA08(List<ItemType> a08) {
        // The bare name A08 reaches the field because the parameter a08 differs in case. A
        // parameter named A08 would shadow the field and leave it unchanged.
        A08 = a08;
    }

    public List<ItemType> getA09() {
        return A09;
    }

    public void setA09(List<ItemType> a09) {
        A09 = a09;
    }

    public List<ItemType> getA10() {
        return A10;
    }

    public void setA10(List<ItemType> a10) {
        A10 = a10;
    }

    public List<ItemType> getA11() {
        return A11;
    }

    public void setA11(List<ItemType> a11) {
        A11 = a11;
    }

    public List<ItemType> getGBSXLX() {
        return GBSXLX;
    }

    public void setGBSXLX(List<ItemType> GBSXLX) {
        // Here the parameter has the same name as the field, so the this. prefix is required to
        // assign the field rather than the parameter.
        this.GBSXLX = GBSXLX;
    }

    public String getDept() {
        return dept;
    }

    public List<DeptInfo> getDeptTwo() {
        return deptTwo;
    }


    public static class ItemType {

        /**
         * disabled is text, not a boolean, and the class never interprets it, so callers must
         * compare strings.
         */
        private String disabled;
        private String dm;
        private String jc;
        private String lxjp;
        private String mc;
        /**
         * parentDictCode and parentPinyinType are stored as given, and no link to a parent
         * ItemType object is built from them here.
         */
        private String parentDictCode;
        private String parentPinyinType;
        private String ph;
        private String pyjp;
        private String sm;
        private String sourceId;

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getDm() {
            return dm;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public String getJc() {
            return jc;
        }

        public void setJc(String jc) {
            this.jc = jc;
        }

        public String getLxjp() {
            return lxjp;
        }

        public void setLxjp(String lxjp) {
            this.lxjp = lxjp;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getParentDictCode() {
            return parentDictCode;
        }

        public void setParentDictCode(String parentDictCode) {
            this.parentDictCode = parentDictCode;
        }

        public String getParentPinyinType() {
            return parentPinyinType;
        }

        public void setParentPinyinType(String parentPinyinType) {
            this.parentPinyinType = parentPinyinType;
        }

        public String getPh() {
            return ph;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        public String getPyjp() {
            return pyjp;
        }

        public void setPyjp(String pyjp) {
            this.pyjp = pyjp;
        }

        public String getSm() {
            return sm;
        }

        public void setSm(String sm) {
            this.sm = sm;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }
    }
}
