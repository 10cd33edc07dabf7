package com.iflytek.wst.gateway.sdk.enums;

/**
 * How a request carries its parameters. Each constant's note describes the request it builds.
 */
public enum HttpMethod {

    /**
     * GET，参数拼接在地址后
     */
    GET,

    /**
     * POST，参数以表单（application/x-www-form-urlencoded）提交
     */
    POST_FORM,

    /**
     * POST，参数转为一个 JSON 对象提交
     */
    POST_JSON,

    /**
     * POST，调用方给出的字符串原样作为请求体（JSON）提交
     */
    POST_BODY

}
