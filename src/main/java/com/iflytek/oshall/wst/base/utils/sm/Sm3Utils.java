package com.iflytek.oshall.wst.base.utils.sm;

/**
 * 国密SM3摘要
 * <p>
 * The digest is the one of the SDK's own SM3 helper (com.mimerel.sdk.utils.Sm3Utils): 32 bytes
 * shown as 64 lowercase hex characters.
 */
public class Sm3Utils {

    /**
     * 计算SM3摘要
     *
     * @param message 原文，null 返回 ""
     * @return 64位十六进制摘要
     */
    public static String encrypt(String message) {
        if (message == null) {
            return "";
        }
        return com.mimerel.sdk.utils.Sm3Utils.encrypt(message);
    }
}
