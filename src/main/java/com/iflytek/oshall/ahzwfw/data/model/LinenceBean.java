package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One tile of the card-wallet strip. The list is built in code (MineFragmentLogic.initMyCardList),
 * so iconRes is a local drawable id and dzkbType the card code matched against the server's card list;
 * the "全部卡包" tile has neither url nor type.
 */
public class LinenceBean {

    private String name;
    private String url;
    private String dzkbType;
    private int iconRes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDzkbType() {
        return dzkbType;
    }

    public void setDzkbType(String dzkbType) {
        this.dzkbType = dzkbType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
