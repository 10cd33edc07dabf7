/*
 * A confirmation request with the "transfer_fund_confirm" tag that carries the card number, tac,
 * the result and the order id.
 */
package com.cylalix.hftsdk.bean;

import com.cylalix.hftsdk.http.HttpRequests;

public class TransferFundConfirm extends BaseRequest {
    /* 请求类型 */
    public String tag = HttpRequests.REQUEST_CODES.get("transfer_fund_confirm");

    /* 卡号 */
    public String card_num;

    /* tac */
    public String tac;

    /* 确认结果 */
    public String charge_result;

    /* 机构订单编号 */
    public String reqOrderId;
}
