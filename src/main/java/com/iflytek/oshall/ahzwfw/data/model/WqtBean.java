package com.iflytek.oshall.ahzwfw.data.model;

/**
 * Hand-over parameter of the companion app, read from the query of a VIEW uri, e.g.
 * {"channel":"wqt","authCode":"..."}. Only channel "wqt" with an auth code logs in.
 */
public class WqtBean {

    private String channel;
    private String authCode;

    public String getChannel() {
        return channel;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
