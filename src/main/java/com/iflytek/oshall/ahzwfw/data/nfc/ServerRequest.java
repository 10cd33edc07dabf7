/*
 * Holds three Strings with uppercase field names. Because each setter's parameter is lowercase,
 * the assignments need no this prefix, and every field stays null until its setter runs.
 */
package com.iflytek.oshall.ahzwfw.data.nfc;

public class ServerRequest {
    private String APDUDATA;//保存apdu指令的字符串
    private String APDUSW;//保存apdu响应数据的字符串
    private String RETDATA;//接收服务端返回的数据

    public String getAPDUDATA() {
        return APDUDATA;
    }

    public String getAPDUSW() {
        return APDUSW;
    }

    public String getRETDATA() {
        return RETDATA;
    }

    public void setAPDUDATA(String apdudata) {
        APDUDATA = apdudata;
    }

    public void setAPDUSW(String apdusw) {
        APDUSW = apdusw;
    }

    public void setRETDATA(String retdata) {
        RETDATA = retdata;
    }
}
