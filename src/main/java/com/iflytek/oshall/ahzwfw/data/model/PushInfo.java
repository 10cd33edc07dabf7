package com.iflytek.oshall.ahzwfw.data.model;

/**
 * Extra parameters of a push message. isShowDetail picks the target (1 H5 page, 2 service market,
 * 3 message centre, 9 message) and value holds the address or message JSON for it.
 */
public class PushInfo {

    private String isShowDetail;
    private String value;

    public String getIsShowDetail() {
        return isShowDetail;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
