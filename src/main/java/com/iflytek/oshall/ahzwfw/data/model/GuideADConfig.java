/*
 * Holds a list of entries plus a long number, where each entry is a flat set of string fields with
 * one nested ServiceInfo. Each accessor only reads or stores its field; no method checks or
 * converts a value, so every field stays null (or 0 for timeNum) until its setter runs. The entry
 * type GuideADInfo is an inner, non-static class, so an entry can exist only together with an
 * enclosing GuideADConfig instance.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class GuideADConfig {
    /**
     * The list reference passed to setDetails is stored as given, so later changes to that list,
     * or to the one getDetails returns, are seen by every holder of this object; a null argument
     * is kept as well.
     */
    private List<GuideADInfo> details;
    /**
     * Primitive long, so it reads 0 when never set and a missing value cannot be told apart from
     * an explicit 0.
     */
    private long timeNum;

    public List<GuideADInfo> getDetails() {
        return details;
    }

    public long getTimeNum() {
        return timeNum;
    }

    public void setDetails(List<GuideADInfo> details) {
        this.details = details;
    }

    public void setTimeNum(long timeNum) {
        this.timeNum = timeNum;
    }

    /**
     * Because this class is not static, each instance holds a hidden reference to a GuideADConfig
     * and must be created as config.new GuideADInfo(); code outside GuideADConfig cannot write new
     * GuideADInfo() on its own.
     */
    public class GuideADInfo {

        /**
         * The only field here that is not a String; the setter stores the ServiceInfo reference it
         * receives.
         */
        private ServiceInfo bsdtBmfwVo;
        private String fwId;
        private String fwName;
        private String fwTypeId;
        private String fwTypeName;
        private String iconUrl;
        private String id;
        /**
         * Flags such as isJump and jumpType are kept as text rather than boolean or number, so
         * callers must compare strings and must allow for null.
         */
        private String isJump;
        private String jumpType;
        /**
         * jumpUrl and jumpUrl2 are independent fields; nothing here picks between them or requires
         * either to be set.
         */
        private String jumpUrl;
        private String jumpUrl2;
        private String photoName;
        private String zxColumnId;
        private String zxColumnName;
        private String zxId;
        private String zxName;
        private String zxTypeId;
        private String zxTypeName;

        public ServiceInfo getBsdtBmfwVo() {
            return bsdtBmfwVo;
        }

        public String getFwId() {
            return fwId;
        }

        public String getFwName() {
            return fwName;
        }

        public String getFwTypeId() {
            return fwTypeId;
        }

        public String getFwTypeName() {
            return fwTypeName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getId() {
            return id;
        }

        public String getIsJump() {
            return isJump;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getJumpUrl2() {
            return jumpUrl2;
        }

        public String getPhotoName() {
            return photoName;
        }

        public String getZxColumnId() {
            return zxColumnId;
        }

        public String getZxColumnName() {
            return zxColumnName;
        }

        public String getZxId() {
            return zxId;
        }

        public String getZxName() {
            return zxName;
        }

        public String getZxTypeId() {
            return zxTypeId;
        }

        public String getZxTypeName() {
            return zxTypeName;
        }

        public void setBsdtBmfwVo(ServiceInfo bsdtBmfwVo) {
            this.bsdtBmfwVo = bsdtBmfwVo;
        }

        public void setFwId(String fwId) {
            this.fwId = fwId;
        }

        public void setFwName(String fwName) {
            this.fwName = fwName;
        }

        public void setFwTypeId(String fwTypeId) {
            this.fwTypeId = fwTypeId;
        }

        public void setFwTypeName(String fwTypeName) {
            this.fwTypeName = fwTypeName;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsJump(String isJump) {
            this.isJump = isJump;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setJumpUrl2(String jumpUrl2) {
            this.jumpUrl2 = jumpUrl2;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        public void setZxColumnId(String zxColumnId) {
            this.zxColumnId = zxColumnId;
        }

        public void setZxColumnName(String zxColumnName) {
            this.zxColumnName = zxColumnName;
        }

        public void setZxId(String zxId) {
            this.zxId = zxId;
        }

        public void setZxName(String zxName) {
            this.zxName = zxName;
        }

        public void setZxTypeId(String zxTypeId) {
            this.zxTypeId = zxTypeId;
        }

        public void setZxTypeName(String zxTypeName) {
            this.zxTypeName = zxTypeName;
        }
    }
}
