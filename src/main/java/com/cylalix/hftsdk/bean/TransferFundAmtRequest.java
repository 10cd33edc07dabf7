/*
 * A request built with the tag "transfer_fund_amt", plus a card number and an order id.
 */
package com.cylalix.hftsdk.bean;

import com.cylalix.hftsdk.http.HttpRequests;

public class TransferFundAmtRequest extends BaseRequest {
    /* 请求类型 */
    public String tag = HttpRequests.REQUEST_CODES.get("transfer_fund_amt");

    /* 卡号 */
    public String card_num;

    /* 机构订单编号 */
    public String reqOrderId;
}
