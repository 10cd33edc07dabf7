/*
 * A confirmation request whose tag is looked up under "examined_confirm" at construction, together
 * with the inherited BaseRequest fields.
 */
package com.cylalix.hftsdk.bean;

import com.cylalix.hftsdk.http.HttpRequests;

public class ExaminedConfirm extends BaseRequest {
    /* 请求类型 */
    public String tag = HttpRequests.REQUEST_CODES.get("examined_confirm");
    /* 证件类型 */
    public String idcard_type;
    /* 卡号 */
    public String card_num;
    /* 名字 */
    public String name;
    /* 证件号 */
    public String idcard_no;
    /* 校验结果 */
    public String check_result;
}
