/*
 * Holds one card entry's display data (name, image, icon), its type and user type, a bound flag,
 * the bind and apply URLs, and the string flags isFace and isNeedJump. Only isBind is a primitive.
 * Every other field is a String that reads null until set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

/**
 * @description: 电子卡包
 */
public class DzkbInfoBean {

    private String userType;

    private String dzkbName;
    private String dzkbImg;

    /**
     * As a primitive boolean it defaults to false and cannot be null. Its accessors are isBind()
     * and setBind(), the usual bean naming for a boolean field.
     */
    private boolean isBind;//卡包是否绑定


    /**
     * 绑卡接口链接
     */
    private String bindUrl;

    /**
     * 申领地址
     */
    private String dzkbUrl;
    private String dzkbIcon;
    /**
     * isFace and isNeedJump are strings, not booleans, so callers must test them against literal
     * text. An unset value is null, which is not the same as any false-like text.
     */
    private String isFace;

    private String isNeedJump;


    public String getBindUrl() {
        return bindUrl;
    }

    public void setBindUrl(String bindUrl) {
        this.bindUrl = bindUrl;
    }

    public String getIsNeedJump() {
        return isNeedJump;
    }

    public void setIsNeedJump(String isNeedJump) {
        this.isNeedJump = isNeedJump;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }


    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDzkbName() {
        return dzkbName;
    }

    public void setDzkbName(String dzkbName) {
        this.dzkbName = dzkbName;
    }

    public String getDzkbImg() {
        return dzkbImg;
    }

    public void setDzkbImg(String dzkbImg) {
        this.dzkbImg = dzkbImg;
    }


    public String getDzkbUrl() {
        return dzkbUrl;
    }

    public void setDzkbUrl(String dzkbUrl) {
        this.dzkbUrl = dzkbUrl;
    }

    public String getDzkbIcon() {
        return dzkbIcon;
    }

    public void setDzkbIcon(String dzkbIcon) {
        this.dzkbIcon = dzkbIcon;
    }

    public String getIsFace() {
        return isFace;
    }

    public void setIsFace(String isFace) {
        this.isFace = isFace;
    }

    /**
     * dzkbType is declared after the other accessors but is an ordinary field like the rest; its
     * position has no effect.
     */
    private String dzkbType;

    public String getDzkbType() {
        return dzkbType;
    }

    public void setDzkbType(String dzkbType) {
        this.dzkbType = dzkbType;
    }
}
