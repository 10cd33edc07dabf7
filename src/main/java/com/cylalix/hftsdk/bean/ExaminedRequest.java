/*
 * A request that carries identity fields, a random factor and card records, with its tag looked up
 * under "examined_request" at construction.
 */
package com.cylalix.hftsdk.bean;

import com.cylalix.hftsdk.http.HttpRequests;

public class ExaminedRequest extends BaseRequest {
    /* 请求类型 */
    public String tag = HttpRequests.REQUEST_CODES.get("examined_request");
    /* 证件类型 */
    public String idcard_type;
    /* 卡号 */
    public String card_num;
    /* 名字 */
    public String name;
    /* 证件号 */
    public String idcard_no;
    /* 随机因子 */
    public String random;
    /* atsInfo */
    public String atsinfo;
    /* datatype */
    public String data_type;
    /* 0005记录 */
    public String data0005;
    /* 0015记录 */
    public String data0015;
    /* 0016记录 */
    public String data0016;
}
