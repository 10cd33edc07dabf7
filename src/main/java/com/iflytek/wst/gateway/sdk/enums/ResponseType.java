/*
 * Lists the five ways a caller can ask for a service reply to be handled, from a custom callback
 * to ignoring the reply.
 */
package com.iflytek.wst.gateway.sdk.enums;

public enum ResponseType {

    /**
     * 自定义回调
     */
    CUSTOM,

    /**
     * 对JsonObject结果解析，根据errCode抛出错误信息
     */
    RESULT_JSON,

    /**
     * 回调H5，所有返回结果抛给H5
     */
    H5_CALLBACK,

    /**
     * 不关心返回结果，直接发送即可
     */
    NO_CARE,

    /**
     * 解析服务接口返回的Json数据
     */
    BB_MSERVER_JSON

}
