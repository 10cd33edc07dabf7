/*
 * A transfer request that looks up its tag under "transfer_fund_request" at construction and
 * carries card records, the balance, an init result and the amount, all as strings.
 */
package com.cylalix.hftsdk.bean;

import com.cylalix.hftsdk.http.HttpRequests;

public class TransferFundRequest extends BaseRequest {
    /* 请求类型 */
    public String tag = HttpRequests.REQUEST_CODES.get("transfer_fund_request");

    /* 卡号 */
    public String card_num;

    /* 0005 */
    public String data0005;

    /* 0015 */
    public String data0015;

    /* 机构订单编号 */
    public String reqOrderId;

    /* 余额 */
    public String card_balance;

    /* 下发初始化结果 */
    public String init_result;

    /* data_type */
    public String data;

    /* 下发金额 */
    public String transferAmt;

    /**
     * Prints this class's own fields first and then the inherited BaseRequest fields.
     */
    @Override
    public String toString() {
        // Concatenating a null field gives the text null inside the quotes, so an unset card_num
        // prints as card_num='null', which looks the same as the string "null".
        return "TransferFundRequest{" +
                "tag='" + tag + '\'' +
                ", card_num='" + card_num + '\'' +
                ", data0005='" + data0005 + '\'' +
                ", data0015='" + data0015 + '\'' +
                ", reqOrderId='" + reqOrderId + '\'' +
                ", card_balance='" + card_balance + '\'' +
                ", init_result='" + init_result + '\'' +
                ", data='" + data + '\'' +
                ", transferAmt='" + transferAmt + '\'' +
                ", appType='" + appType + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", orgcode='" + orgcode + '\'' +
                ", userLoginId='" + userLoginId + '\'' +
                '}';
    }
}
