package com.iflytek.oshall.ahzwfw.impl;

/**
 * Login callback receiving ssid, raw response parameters and gid.
 */
public interface WstLoginImp {
    /**
     * 登录返回
     *
     * @param setSsid setSsid
     */
    void login(String setSsid, String responseParams, String gid);
}
