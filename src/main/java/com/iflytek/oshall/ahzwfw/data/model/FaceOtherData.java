package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One alternative verification option shown when face verification is not used. type is the
 * server's client code (NET_CETIFICATE, ALI_PAY) or SAFE_PWD, and decides both the order and what a tap
 * opens; iconRes is a local drawable id.
 */
public class FaceOtherData {

    private String title;
    private String desc;
    private String type;
    private int iconRes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
