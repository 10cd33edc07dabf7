/*
 * Holds the detailed server reply as a tree of plain mutable beans: top-level payment and trade
 * fields, an OutPut block of card-holder and wallet data, an OutPutApdu batch, and a list of Apdu
 * commands. Every value, including amounts, dates and status codes, is stored as a String, so
 * parsing and range checks fall to the caller. Nothing is initialized, so any field or nested
 * block reads null until set. Callers must check each level before walking from output down to the
 * APDU list.
 */
package com.iflytek.wst.gateway.sdk.data;

import java.util.List;

/**
 * Serves as the data part of BengBuBusCardChargeResult. Each getter returns the stored reference
 * unchanged, and each setter overwrites it with no validation.
 */
public class BengbuServerResult {

    private String resmsg;                          //	结果消息（接口报文含）
    private String payNo;                           //	支付流水号
    private String orderType;                       //	支付单类型
    private String mercPayNo;
    private String payUserNo;                       //	支付账号
    private String payChannel;                      //	支付渠道号
    /**
     * Null unless an output block was set; the card-holder, wallet and APDU data are reachable
     * only through it.
     */
    private OutPut output;                          //	输出参数
    private String id;                              //	当前明细行
    /**
     * No check limits it to those two values, so the comparison, letter case included, is up to
     * the caller.
     */
    private String result;                          //	结果信息（对应返回码 success/fail）
    /**
     * The amount is a String, so no unit, scale or sign is enforced here; a caller doing
     * arithmetic must parse it and handle null or non-numeric text.
     */
    private String amt;                             //	订单金额
    private String btype;                           //	业务类型
    private String tradeno;                         //	流水号
    private String tmsp;                            //	日期时间戳
    /**
     * Separate from tradeno: the two names differ only in letter case, each has its own getter and
     * setter, and setting one leaves the other unchanged.
     */
    private String tradeNo;
    private String refundNo;                        //退费流水号
    /**
     * Held as a String rather than an enum or int, so a code outside the listed ones is stored as
     * is and must be handled by the reader.
     */
    private String payOrderStatus;                  //扫码支付主动查询订单状态 1为支付中 2为支付成功 3为支付失败 4为已退货 5为取消 6为退款 7已部分退款

    public String getAmt() {
        return amt;
    }

    public String getBtype() {
        return btype;
    }

    public String getId() {
        return id;
    }

    public String getMercPayNo() {
        return mercPayNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public OutPut getOutput() {
        return output;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getPayOrderStatus() {
        return payOrderStatus;
    }

    public String getPayUserNo() {
        return payUserNo;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public String getResmsg() {
        return resmsg;
    }

    public String getResult() {
        return result;
    }

    public String getTmsp() {
        return tmsp;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMercPayNo(String mercPayNo) {
        this.mercPayNo = mercPayNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOutput(OutPut output) {
        this.output = output;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayOrderStatus(String payOrderStatus) {
        this.payOrderStatus = payOrderStatus;
    }

    public void setPayUserNo(String payUserNo) {
        this.payUserNo = payUserNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTmsp(String tmsp) {
        this.tmsp = tmsp;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }


    /**
     * Card and wallet data from the reply's output. Field names stay in upper case and each
     * accessor repeats the name verbatim, as getWMONEY and setWMONEY for WMONEY; every value,
     * money amounts included, is a String.
     */
    public static class OutPut {
        private String WMONEY;                          //钱包金额
        private String CRDATE;//	memo	持卡人出生日期	N
        private String CSDATE;//	memo	持卡人启用日期	N
        private String CSTYPE;//	memo	持卡人证件类型	N
        private String OIDNO;//	memo	持卡人证件号码	N
        private String CMTYPE;//	memo	用卡单位类型	N
        private String ONAME;//	memo	持卡人姓名	N
        private String CVDATE;
        private String SERNO;//	LOGM	持卡人当前使用卡片序列号(账号)	Y
        /**
         * The only non-String field of this block; it nests the APDU batch and stays null when
         * none was set.
         */
        private OutPutApdu OUTAPDU;//	OAPDU	从机具返回的apdu信息，需要对每条apdu进行解析	Y
        private String MBNUM;//	memo	手机号	Y
        private String APPSID;//人码
        private String CUF;//基础银行钱包灰锁额
        private String DEPOSIT;//押金余额
        private String MCC;

        private String STEP;
        private String RCTIMES;
        private String CITYCODE;//11	memo	城市代码	N
        /**
         * Like WMONEY and DEPOSIT, these amounts are plain text; no unit or decimal format is
         * checked.
         */
        private String QMONEY;//13	memo	基础银行钱币金额	N
        private String HMONEY;//14	memo	金币金额	N
        /**
         * Period start and end are unparsed text, so nothing here checks that the start is not
         * after the end.
         */
        private String MTSDATE;//15	memo	结账周期起始日期	N
        private String MTEDATE;//16	memo	结账周期结束日期	N
        private String MTBALANCE;//17	memo	结账周期内总余额	N
        private String YCDATE;//18	memo	支付工具有效期	N

        public String getAPPSID() {
            return APPSID;
        }

        public String getCITYCODE() {
            return CITYCODE;
        }

        public String getCMTYPE() {
            return CMTYPE;
        }

        public String getCRDATE() {
            return CRDATE;
        }

        public String getCSDATE() {
            return CSDATE;
        }

        public String getCSTYPE() {
            return CSTYPE;
        }

        public String getCUF() {
            return CUF;
        }

        public String getCVDATE() {
            return CVDATE;
        }

        public String getDEPOSIT() {
            return DEPOSIT;
        }

        public String getHMONEY() {
            return HMONEY;
        }

        public String getMBNUM() {
            return MBNUM;
        }

        public String getMCC() {
            return MCC;
        }

        public String getMTBALANCE() {
            return MTBALANCE;
        }

        public String getMTEDATE() {
            return MTEDATE;
        }

        public String getMTSDATE() {
            return MTSDATE;
        }

        public String getOIDNO() {
            return OIDNO;
        }

        public String getONAME() {
            return ONAME;
        }

        /**
         * Returns the nested batch itself, not a copy, or null when unset.
         */
        public OutPutApdu getOUTAPDU() {
            return OUTAPDU;
        }

        public String getQMONEY() {
            return QMONEY;
        }

        public String getRCTIMES() {
            return RCTIMES;
        }

        public String getSERNO() {
            return SERNO;
        }

        public String getSTEP() {
            return STEP;
        }

        public String getWMONEY() {
            return WMONEY;
        }

        public String getYCDATE() {
            return YCDATE;
        }

        public void setAPPSID(String APPSID) {
            this.APPSID = APPSID;
        }

        public void setCITYCODE(String CITYCODE) {
            this.CITYCODE = CITYCODE;
        }

        public void setCMTYPE(String CMTYPE) {
            this.CMTYPE = CMTYPE;
        }

        public void setCRDATE(String CRDATE) {
            this.CRDATE = CRDATE;
        }

        public void setCSDATE(String CSDATE) {
            this.CSDATE = CSDATE;
        }

        public void setCSTYPE(String CSTYPE) {
            this.CSTYPE = CSTYPE;
        }

        public void setCUF(String CUF) {
            this.CUF = CUF;
        }

        public void setCVDATE(String CVDATE) {
            this.CVDATE = CVDATE;
        }

        public void setDEPOSIT(String DEPOSIT) {
            this.DEPOSIT = DEPOSIT;
        }

        public void setHMONEY(String HMONEY) {
            this.HMONEY = HMONEY;
        }

        public void setMBNUM(String MBNUM) {
            this.MBNUM = MBNUM;
        }

        public void setMCC(String MCC) {
            this.MCC = MCC;
        }

        public void setMTBALANCE(String MTBALANCE) {
            this.MTBALANCE = MTBALANCE;
        }

        public void setMTEDATE(String MTEDATE) {
            this.MTEDATE = MTEDATE;
        }

        public void setMTSDATE(String MTSDATE) {
            this.MTSDATE = MTSDATE;
        }

        public void setOIDNO(String OIDNO) {
            this.OIDNO = OIDNO;
        }

        public void setONAME(String ONAME) {
            this.ONAME = ONAME;
        }

        public void setOUTAPDU(OutPutApdu OUTAPDU) {
            this.OUTAPDU = OUTAPDU;
        }

        public void setQMONEY(String QMONEY) {
            this.QMONEY = QMONEY;
        }

        public void setRCTIMES(String RCTIMES) {
            this.RCTIMES = RCTIMES;
        }

        public void setSERNO(String SERNO) {
            this.SERNO = SERNO;
        }

        public void setSTEP(String STEP) {
            this.STEP = STEP;
        }

        public void setWMONEY(String WMONEY) {
            this.WMONEY = WMONEY;
        }

        public void setYCDATE(String YCDATE) {
            this.YCDATE = YCDATE;
        }

        /**
         * A batch of APDU commands plus a marker saying whether it is the last. The two are set
         * independently, so the marker is not derived from the list.
         */
        public static class OutPutApdu {
            /**
             * A String rather than a boolean, so its accepted values are whatever the caller
             * compares against; nothing here parses it.
             */
            private String LASTAPDU;                    //	是否最后一条APDU指令
            /**
             * The list keeps the order it was stored in; an empty list and a null list are
             * different states, and both are possible.
             */
            private List<Apdu> APDU;                    //	APDU指令

            /**
             * Returns the stored list itself, so adding or removing entries through it changes
             * this object's contents.
             */
            public List<Apdu> getAPDU() {
                return APDU;
            }

            public String getLASTAPDU() {
                return LASTAPDU;
            }

            public void setAPDU(List<Apdu> APDU) {
                this.APDU = APDU;
            }

            public void setLASTAPDU(String LASTAPDU) {
                this.LASTAPDU = LASTAPDU;
            }

            /**
             * One APDU entry: the raw command, its status result and two flags, all Strings with
             * no parsing or length checks.
             */
            public static class Apdu {
                private String APDUDATA;                    //	原始APDU指令
                private String RETSW;                       //	执行结果
                /**
                 * Stored as given; nothing here treats empty and null alike or checks for the
                 * value 10, so callers must decide how a null flag counts.
                 */
                private String ENCFLAG;                     //	可以为空--表示不加密 10--表示加密
                /**
                 * The codes are kept as text, so a comparison must include the leading zero, such
                 * as 02 rather than 2.
                 */
                private String DATAFLAG;                    //	01:CSN 02:专有帐户的账号  03:现金帐户的账号

                public String getAPDUDATA() {
                    return APDUDATA;
                }

                public String getDATAFLAG() {
                    return DATAFLAG;
                }

                public String getENCFLAG() {
                    return ENCFLAG;
                }

                public String getRETSW() {
                    return RETSW;
                }

                public void setAPDUDATA(String APDUDATA) {
                    this.APDUDATA = APDUDATA;
                }

                public void setDATAFLAG(String DATAFLAG) {
                    this.DATAFLAG = DATAFLAG;
                }

                public void setENCFLAG(String ENCFLAG) {
                    this.ENCFLAG = ENCFLAG;
                }

                public void setRETSW(String RETSW) {
                    this.RETSW = RETSW;
                }
            }
        }

    }
}
