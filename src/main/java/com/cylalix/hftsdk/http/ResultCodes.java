/*
 * Holds server result strings and client error codes used when dispatching HTTP responses.
 */
package com.cylalix.hftsdk.http;

public interface ResultCodes {
    String RESULT_SUCCESS = "00";

    String CODE_ALT_01 = "01";

    String RESULT_SESSION_EXPIRED = "9999";

    int CODE_ERROR_GENERIC = 9000;

    int CODE_ERROR_ALT = 9001;


    /**
     * 数据格式错误代码
     */
    int CODE_ERROR_DATA_FORMAT = 9002;
}
