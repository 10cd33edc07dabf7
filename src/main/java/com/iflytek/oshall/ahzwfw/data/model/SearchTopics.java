/*
 * Describes a topic entry together with its list of child entries, each level carrying its own id
 * and its own ServiceInfo reference under bmfw. Fields are set and read through plain accessors
 * with no checks. The children list is held by reference, not copied, so the bean and any caller
 * holding that list share one object.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class SearchTopics {
    private ServiceInfo bmfw;
    private String bmfwType;
    private String bmfwTypeTxt;
    /**
     * This is null until setChildren runs. getChildren returns this same list object, so adding to
     * or removing from what it returns changes the bean's contents.
     */
    private List<Children> children;
    private String fwmc;
    private String icon;
    private String id;
    private String xzqhbm;

    /**
     * Children is an inner class, not a static nested one, so each instance is tied to an
     * enclosing SearchTopics instance; code outside must create it as outer.new Children().
     */
    public class Children {
        private ServiceInfo bmfw;
        private String id;
        private String jumpServiceId;
        private String jumpServiceName;
        private String jumpUrl;
        private String ztJumpType;
        private String ztName;

        /**
         * The explicit constructor does nothing, so all seven fields stay null until they are set.
         */
        public Children() {
        }

        /**
         * The child's bmfw is separate from the parent's; setting one never touches the other.
         */
        public ServiceInfo getBmfw() {
            return this.bmfw;
        }

        public String getId() {
            return this.id;
        }

        public String getJumpServiceId() {
            return this.jumpServiceId;
        }

        public String getJumpServiceName() {
            return this.jumpServiceName;
        }

        public String getJumpUrl() {
            return this.jumpUrl;
        }

        public String getZtJumpType() {
            return this.ztJumpType;
        }

        public String getZtName() {
            return this.ztName;
        }

        public void setBmfw(ServiceInfo bmfw) {
            this.bmfw = bmfw;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJumpServiceId(String jumpServiceId) {
            this.jumpServiceId = jumpServiceId;
        }

        public void setJumpServiceName(String jumpServiceName) {
            this.jumpServiceName = jumpServiceName;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setZtJumpType(String ztJumpType) {
            this.ztJumpType = ztJumpType;
        }

        public void setZtName(String ztName) {
            this.ztName = ztName;
        }
    }

    public ServiceInfo getBmfw() {
        return this.bmfw;
    }

    public String getBmfwType() {
        return this.bmfwType;
    }

    public String getBmfwTypeTxt() {
        return this.bmfwTypeTxt;
    }

    public List<Children> getChildren() {
        return this.children;
    }

    public String getFwmc() {
        return this.fwmc;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getXzqhbm() {
        return this.xzqhbm;
    }

    public void setBmfw(ServiceInfo bmfw) {
        this.bmfw = bmfw;
    }

    public void setBmfwType(String bmfwType) {
        this.bmfwType = bmfwType;
    }

    public void setBmfwTypeTxt(String bmfwTypeTxt) {
        this.bmfwTypeTxt = bmfwTypeTxt;
    }

    /**
     * Stores the caller's list itself; later changes the caller makes to that list show through
     * getChildren.
     */
    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public void setFwmc(String fwmc) {
        this.fwmc = fwmc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setXzqhbm(String xzqhbm) {
        this.xzqhbm = xzqhbm;
    }
}
