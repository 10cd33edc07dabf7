/*
 * Holds a page of rows together with a total count, where each row describes one item with icon,
 * jump, service and region fields and a nested HomeMyService.RowsBean. All members are plain
 * fields behind getters and setters, so any consistency between them rests with whoever fills the
 * object.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

public class HomeBannerInfo {

    /**
     * Stored as the list reference given to setRows; it stays null until set, so callers iterating
     * it must check for null first.
     */
    private List<RowsBean> rows;
    /**
     * Kept separately from rows: nothing ties it to rows.size(), so a total of 50 alongside 10
     * rows is representable, and an unset total reads 0.
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, unlike the entry class in GuideADConfig, so rows can be created with new
     * HomeBannerInfo.RowsBean() without an outer instance.
     */
    public static class RowsBean {

        /**
         * Typed as HomeMyService.RowsBean, a different class from the ServiceInfo used under the
         * same field name in GuideADConfig, so values cannot be moved between the two without
         * conversion.
         */
        private HomeMyService.RowsBean bsdtBmfwVo;
        /**
         * Time values are kept as text; no format is parsed or checked here.
         */
        private String createTime;
        private String createrUser;
        private String figureName;
        private String icon;
        private String iconName;
        private String id;
        /**
         * isDelete, isNeedBack and isNeedHead are string flags, so a caller sees null rather than
         * false when one was never set.
         */
        private String isDelete;
        private String isNeedBack;
        private String isNeedHead;
        /**
         * jumpType and jumpTypeDesc are stored apart and nothing keeps the description in step
         * with the type.
         */
        private String jumpType;
        private String jumpTypeDesc;
        private String jumpUrl;
        private String px;
        private String serviceId;
        private String serviceName;
        private String serviceType;
        private String state;
        /**
         * xzqhbm and xzqhbmTxt are set independently, so one can be present while the other is
         * null.
         */
        private String xzqhbm;
        private String xzqhbmTxt;

        public HomeMyService.RowsBean getBsdtBmfwVo() {
            return bsdtBmfwVo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreaterUser() {
            return createrUser;
        }

        public String getFigureName() {
            return figureName;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconName() {
            return iconName;
        }

        public String getId() {
            return id;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getIsNeedBack() {
            return isNeedBack;
        }

        public String getIsNeedHead() {
            return isNeedHead;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpTypeDesc() {
            return jumpTypeDesc;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPx() {
            return px;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getState() {
            return state;
        }

        public String getXzqhbm() {
            return xzqhbm;
        }

        public String getXzqhbmTxt() {
            return xzqhbmTxt;
        }

        public void setBsdtBmfwVo(HomeMyService.RowsBean bsdtBmfwVo) {
            this.bsdtBmfwVo = bsdtBmfwVo;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreaterUser(String createrUser) {
            this.createrUser = createrUser;
        }

        public void setFigureName(String figureName) {
            this.figureName = figureName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsNeedBack(String isNeedBack) {
            this.isNeedBack = isNeedBack;
        }

        public void setIsNeedHead(String isNeedHead) {
            this.isNeedHead = isNeedHead;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpTypeDesc(String jumpTypeDesc) {
            this.jumpTypeDesc = jumpTypeDesc;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPx(String px) {
            this.px = px;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setXzqhbm(String xzqhbm) {
            this.xzqhbm = xzqhbm;
        }

        public void setXzqhbmTxt(String xzqhbmTxt) {
            this.xzqhbmTxt = xzqhbmTxt;
        }
    }
}
