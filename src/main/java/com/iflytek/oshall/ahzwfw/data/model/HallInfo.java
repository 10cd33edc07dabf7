/*
 * Describes one entry with text, value, code and link fields and several string flags, and can
 * point to another HallInfo, so entries may form a chain. Every accessor only reads or stores its
 * field.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class HallInfo {

    private String exCode;
    /**
     * Self-typed reference: a null value ends the chain, and nothing limits its depth, so code
     * walking it follows getHallInfo links until it reaches null.
     */
    private HallInfo hallInfo;
    /**
     * isChecked, isExist and isSelected are separate strings; no method keeps them consistent with
     * each other.
     */
    private String isChecked;
    private String isExist;
    private String isSelected;
    private String jb;
    private String linkUrl;
    private String text;
    private String value;

    public String getExCode() {
        return exCode;
    }

    public HallInfo getHallInfo() {
        return hallInfo;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public String getIsExist() {
        return isExist;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public String getJb() {
        return jb;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setExCode(String exCode) {
        this.exCode = exCode;
    }

    public void setHallInfo(HallInfo hallInfo) {
        this.hallInfo = hallInfo;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public void setJb(String jb) {
        this.jb = jb;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
