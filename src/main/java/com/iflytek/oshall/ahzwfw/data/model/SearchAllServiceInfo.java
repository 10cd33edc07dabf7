package com.iflytek.oshall.ahzwfw.data.model;

import java.util.List;

/**
 * One labelled group of the service list, e.g. a theme with the entries under it. classifyVos is
 * null when the group has no entries.
 */
public class SearchAllServiceInfo {

    private String labelName;
    private List<SearchServiceInfo> classifyVos;

    public String getLabelName() {
        return labelName;
    }

    public List<SearchServiceInfo> getClassifyVos() {
        return classifyVos;
    }

    /**
     * One entry of a group. classifyType "0" is a service carried in bsdtBmfwVo; any other type
     * is a page opened at jumpUrl.
     */
    public static class SearchServiceInfo {

        private String classifyName;
        private String classifyType;
        private String classifyExplain;
        private String iconUrl;
        private String jumpUrl;
        private ServiceInfo bsdtBmfwVo;

        public String getClassifyName() {
            return classifyName;
        }

        public String getClassifyType() {
            return classifyType;
        }

        public String getClassifyExplain() {
            return classifyExplain;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public ServiceInfo getBsdtBmfwVo() {
            return bsdtBmfwVo;
        }

        public void setBsdtBmfwVo(ServiceInfo bsdtBmfwVo) {
            this.bsdtBmfwVo = bsdtBmfwVo;
        }
    }
}
