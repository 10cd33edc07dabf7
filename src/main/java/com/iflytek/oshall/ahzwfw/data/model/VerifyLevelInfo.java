package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One real-name verification method. index is its fixed place in the list (0 to 4) and type the
 * key the click listener switches on; show is false when the user already passed that method.
 */
public class VerifyLevelInfo {

    private String title;
    private String describe;
    private String type;
    private int iconRes;
    private int index;
    private boolean show;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
