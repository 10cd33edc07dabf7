package com.iflytek.oshall.ahzwfw.data.model;

/**
 * One verification client the server enables, e.g. code NET_CETIFICATE or ALI_PAY. sortNo is
 * the display order as text; a blank or non-numeric one leaves the client unranked.
 */
public class AuthClientDtos {

    private String code;
    private String sortNo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortNo() {
        return sortNo;
    }
}
