/*
 * Holds one entry with its own fields and a list of ChildrenBean entries. The parent carries
 * several code and name fields side by side (xzqhdm, xzqhmc, dm, mc, code, name) that the class
 * never cross-checks. Children hold no further list, so this model only describes two levels.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class XzqhInfo {

    private String id;
    private String xzqhmc;
    private String xzqhdm;
    /**
     * jb is a String here but an int in ChildrenBean, so code comparing a parent's jb with a
     * child's must convert one of them.
     */
    private String jb;
    /**
     * ph is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int ph;
    private String createTime;
    private String updateTime;
    private String cxfl;
    private String sjdm;
    private String name;
    private String dm;
    private String code;
    private String mc;
    private String areaId;
    /**
     * Returns null if setChildren was never called, rather than an empty list, so callers must
     * check before iterating.
     */
    private List<ChildrenBean> children;


    public String getAreaId() {
        return areaId;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCxfl() {
        return cxfl;
    }

    public String getDm() {
        return dm;
    }

    public String getId() {
        return id;
    }

    public String getJb() {
        return jb;
    }

    public String getMc() {
        return mc;
    }

    public String getName() {
        return name;
    }

    public int getPh() {
        return ph;
    }

    public String getSjdm() {
        return sjdm;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getXzqhdm() {
        return xzqhdm;
    }

    public String getXzqhmc() {
        return xzqhmc;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getChildren.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCxfl(String cxfl) {
        this.cxfl = cxfl;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJb(String jb) {
        this.jb = jb;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPh(int ph) {
        this.ph = ph;
    }

    public void setSjdm(String sjdm) {
        this.sjdm = sjdm;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setXzqhdm(String xzqhdm) {
        this.xzqhdm = xzqhdm;
    }

    public void setXzqhmc(String xzqhmc) {
        this.xzqhmc = xzqhmc;
    }

    /**
     * A static nested class, so it can be created without an XzqhInfo instance, unlike the inner
     * classes in SpecialsServiceInfo and WAuthLoginResult.
     */
    public static class ChildrenBean {

        private String id;
        /**
         * jb and ph are ints here and default to 0 when unset, so a value of 0 cannot be told
         * apart from a missing one.
         */
        private int jb;
        private String dm;
        private String mc;
        /**
         * sjdm appears on both the parent and each child; the class does not check that a child's
         * value relates to its parent's fields.
         */
        private String sjdm;
        private String createTime;
        private String updateTime;
        private int ph;

        public String getCreateTime() {
            return createTime;
        }

        public String getDm() {
            return dm;
        }

        public String getId() {
            return id;
        }

        public int getJb() {
            return jb;
        }

        public String getMc() {
            return mc;
        }

        public int getPh() {
            return ph;
        }

        public String getSjdm() {
            return sjdm;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJb(int jb) {
            this.jb = jb;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public void setPh(int ph) {
            this.ph = ph;
        }

        public void setSjdm(String sjdm) {
            this.sjdm = sjdm;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
