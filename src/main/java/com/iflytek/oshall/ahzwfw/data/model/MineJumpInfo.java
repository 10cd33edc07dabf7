/*
 * Holds one menu entry for the Mine page. menuName has no setter, so other code can only read it.
 * The remaining fields are paired with getters and setters and stay null until they are set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One entry of the Mine page menus. jumpType "1" opens bsdtBmfwVo as a service, "0" opens jumpUrl;
 * isNeedHead and isNeedBack are "1" flags kept as text.
 */
public class MineJumpInfo {

    private String menuName;
    private String icon;
    private String jumpType;
    private String jumpUrl;
    /**
     * Both flags are Strings, not booleans, so callers compare them with "1" using equals.
     */
    private String isNeedHead;
    private String isNeedBack;
    /**
     * The nested service is read only for entries whose jumpType is "1"; for "0" entries, jumpUrl
     * is the target.
     */
    private ServiceInfo bsdtBmfwVo;

    public String getMenuName() {
        return menuName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getIsNeedHead() {
        return isNeedHead;
    }

    public void setIsNeedHead(String isNeedHead) {
        this.isNeedHead = isNeedHead;
    }

    public String getIsNeedBack() {
        return isNeedBack;
    }

    public void setIsNeedBack(String isNeedBack) {
        this.isNeedBack = isNeedBack;
    }

    public ServiceInfo getBsdtBmfwVo() {
        return bsdtBmfwVo;
    }

    public void setBsdtBmfwVo(ServiceInfo bsdtBmfwVo) {
        this.bsdtBmfwVo = bsdtBmfwVo;
    }
}
