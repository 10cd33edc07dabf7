/*
 * Holds string constants in nested interfaces: numeric-text error codes for connection failures
 * and, under the same names, the user-facing messages that go with them.
 */
package com.iflytek.wst.gateway.sdk.data;

public class RequestCode {

    /**
     * SP数据持久化键值对
     */
    public interface SP_KEY {
    }

    /**
     * Socket 连接失败错误码
     */
    public interface ERROR_CODE {
        //错误码
        String UNKNOWEN_ERROR = "100000";
        /**
         * Code and message pair by constant name alone, so a new code needs the same name in both
         * interfaces.
         */
        String CONNECT_ERROR = "100001";
        String SOCKET_ERROR = "100002";
        String TIMEOUT_ERROR = "100003";
        String NET_NOT_CONNECT = "100004";
    }


    /**
     * Socket 连接失败错误信息
     */
    public interface ERROR_NAME {
        //错误信息
        String UNKNOWEN_ERROR = "超时请重试";
        String CONNECT_ERROR = "提示未连接网络，请先连接网络";
        String SOCKET_ERROR = "服务器地址无法访问！";
        String TIMEOUT_ERROR = "服务器连接超时，请检查网络！";
        String NET_NOT_CONNECT = "网络未连接，请先连接网络！";
    }

}
