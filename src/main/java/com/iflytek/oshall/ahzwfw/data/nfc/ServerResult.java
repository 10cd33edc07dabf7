/*
 * Models a nested reply with top-level status, message and trade fields, payment fields, and an
 * output object of many String values that also holds an ordered list of APDU entries. Callers
 * fill the tree through setters and read it through getters. No method here computes, parses or
 * checks anything, so every value, including amounts and dates, stays a String and is null when
 * unset. The nested types are static, so OutPut, OutPutApdu and Apdu can be created on their own.
 * The Apdu type is also used by WriteResult, so a change to it affects both replies.
 */
package com.iflytek.oshall.ahzwfw.data.nfc;

import java.util.List;

public class ServerResult {

    /**
     * result and resmsg are plain Strings; no code here maps a result value to success or failure.
     */
    private String result;
    /**
     * output holds a reference to the nested OutPut and is null until setOutput runs, so callers
     * must null-check it before walking into OUTAPDU.
     */
    private OutPut output;
    private String id;
    private String btype;
    private String tmsp;
    /**
     * tradeno here and tradeNo below are two distinct fields that differ only by case, with
     * getters getTradeno and getTradeNo; setting one leaves the other unchanged.
     */
    private String tradeno;
    private String resmsg;

    /**
     * amt through orderType use the same names as fields of UpdateNfcOrderResult, which also has
     * id and tmsp; ServerResult adds result, output, btype, tradeno and resmsg on top of those.
     */
    private String amt;
    private String payNo;
    private String payUserNo;
    private String payOrderStatus;
    private String tradeNo;
    private String refundNo;
    private String mercPayNo;
    private String payChannel;
    private String orderType;

    public String getResult() {
        return result;
    }

    public OutPut getOutput() {
        return output;
    }

    public String getId() {
        return id;
    }

    public String getBtype() {
        return btype;
    }

    public String getTmsp() {
        return tmsp;
    }

    public String getTradeno() {
        return tradeno;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setOutput(OutPut output) {
        this.output = output;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }

    public void setTmsp(String tmsp) {
        this.tmsp = tmsp;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    /**
     * amt is a String, so a value such as "12.50" must be parsed before any arithmetic and may be
     * null.
     */
    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPayUserNo() {
        return payUserNo;
    }

    public void setPayUserNo(String payUserNo) {
        this.payUserNo = payUserNo;
    }

    public String getPayOrderStatus() {
        return payOrderStatus;
    }

    public void setPayOrderStatus(String payOrderStatus) {
        this.payOrderStatus = payOrderStatus;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getMercPayNo() {
        return mercPayNo;
    }

    public void setMercPayNo(String mercPayNo) {
        this.mercPayNo = mercPayNo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Static nested class, so it needs no ServerResult instance to be created; every field is a
     * String except OUTAPDU.
     */
    public static class OutPut {

        /**
         * Field names are uppercase and the setters use the same names as parameters, so each
         * assignment needs this to reach the field.
         */
        private String APPSID;
        private String SERNO;
        private String CITYCODE;
        private String MCC;
        private String YCDATE;
        /**
         * WMONEY, HMONEY, QMONEY, DEPOSIT and MTBALANCE are Strings with no parsing here, so
         * callers comparing or adding them must convert them and guard against null or non-numeric
         * text.
         */
        private String WMONEY;
        private String OIDNO;
        /**
         * The date-named fields such as YCDATE, CRDATE and CVDATE are kept as raw text, and no
         * format is enforced.
         */
        private String CRDATE;
        private String HMONEY;
        /**
         * OUTAPDU links to the APDU list; it stays null when never set, which is different from an
         * empty list.
         */
        private OutPutApdu OUTAPDU;
        private String QMONEY;
        private String MTSDATE;
        private String CMTYPE;
        private String RCTIMES;
        private String CVDATE;
        private String DEPOSIT;
        private String MTEDATE;
        private String ONAME;
        private String CUF;
        private String STEP;
        private String CSDATE;
        private String MBNUM;
        private String MTBALANCE;
        private String CSTYPE;

        public String getAPPSID() {
            return APPSID;
        }

        public String getSERNO() {
            return SERNO;
        }

        public String getCITYCODE() {
            return CITYCODE;
        }

        public String getMCC() {
            return MCC;
        }

        public String getYCDATE() {
            return YCDATE;
        }

        public String getWMONEY() {
            return WMONEY;
        }

        public String getOIDNO() {
            return OIDNO;
        }

        public String getCRDATE() {
            return CRDATE;
        }

        public String getHMONEY() {
            return HMONEY;
        }

        public OutPutApdu getOUTAPDU() {
            return OUTAPDU;
        }

        public String getQMONEY() {
            return QMONEY;
        }

        public String getMTSDATE() {
            return MTSDATE;
        }

        public String getCMTYPE() {
            return CMTYPE;
        }

        public String getRCTIMES() {
            return RCTIMES;
        }

        public String getCVDATE() {
            return CVDATE;
        }

        public String getDEPOSIT() {
            return DEPOSIT;
        }

        public String getMTEDATE() {
            return MTEDATE;
        }

        public String getONAME() {
            return ONAME;
        }

        public String getCUF() {
            return CUF;
        }

        public String getSTEP() {
            return STEP;
        }

        public String getCSDATE() {
            return CSDATE;
        }

        public String getMBNUM() {
            return MBNUM;
        }

        public String getMTBALANCE() {
            return MTBALANCE;
        }

        public String getCSTYPE() {
            return CSTYPE;
        }

        public void setAPPSID(String APPSID) {
            this.APPSID = APPSID;
        }

        public void setSERNO(String SERNO) {
            this.SERNO = SERNO;
        }

        public void setCITYCODE(String CITYCODE) {
            this.CITYCODE = CITYCODE;
        }

        public void setMCC(String MCC) {
            this.MCC = MCC;
        }

        public void setYCDATE(String YCDATE) {
            this.YCDATE = YCDATE;
        }

        public void setWMONEY(String WMONEY) {
            this.WMONEY = WMONEY;
        }

        public void setOIDNO(String OIDNO) {
            this.OIDNO = OIDNO;
        }

        public void setCRDATE(String CRDATE) {
            this.CRDATE = CRDATE;
        }

        public void setHMONEY(String HMONEY) {
            this.HMONEY = HMONEY;
        }

        public void setOUTAPDU(OutPutApdu OUTAPDU) {
            this.OUTAPDU = OUTAPDU;
        }

        public void setQMONEY(String QMONEY) {
            this.QMONEY = QMONEY;
        }

        public void setMTSDATE(String MTSDATE) {
            this.MTSDATE = MTSDATE;
        }

        public void setCMTYPE(String CMTYPE) {
            this.CMTYPE = CMTYPE;
        }

        public void setRCTIMES(String RCTIMES) {
            this.RCTIMES = RCTIMES;
        }

        public void setCVDATE(String CVDATE) {
            this.CVDATE = CVDATE;
        }

        public void setDEPOSIT(String DEPOSIT) {
            this.DEPOSIT = DEPOSIT;
        }

        public void setMTEDATE(String MTEDATE) {
            this.MTEDATE = MTEDATE;
        }

        public void setONAME(String ONAME) {
            this.ONAME = ONAME;
        }

        public void setCUF(String CUF) {
            this.CUF = CUF;
        }

        public void setSTEP(String STEP) {
            this.STEP = STEP;
        }

        public void setCSDATE(String CSDATE) {
            this.CSDATE = CSDATE;
        }

        public void setMBNUM(String MBNUM) {
            this.MBNUM = MBNUM;
        }

        public void setMTBALANCE(String MTBALANCE) {
            this.MTBALANCE = MTBALANCE;
        }

        public void setCSTYPE(String CSTYPE) {
            this.CSTYPE = CSTYPE;
        }

        /**
         * Pairs one LASTAPDU String with a list of Apdu entries. The getter and setter pass the
         * list reference through without copying, so changes to the returned list change this
         * object.
         */
        public static class OutPutApdu {

            private String LASTAPDU;
            /**
             * APDU keeps list order as given; an empty list and a null list are both possible, and
             * no code here tells them apart.
             */
            private List<Apdu> APDU;

            public String getLASTAPDU() {
                return LASTAPDU;
            }

            public List<Apdu> getAPDU() {
                return APDU;
            }

            public void setLASTAPDU(String LASTAPDU) {
                this.LASTAPDU = LASTAPDU;
            }

            public void setAPDU(List<Apdu> APDU) {
                this.APDU = APDU;
            }

            /**
             * Each Apdu holds four Strings. The same type is the element of WriteResult's APDU
             * list, so adding or renaming a field here changes both.
             */
            public static class Apdu {

                /**
                 * RETSW, DATAFLAG, APDUDATA and ENCFLAG are stored as given; nothing here checks
                 * their length or content.
                 */
                private String RETSW;
                private String DATAFLAG;
                private String APDUDATA;
                private String ENCFLAG;

                public String getRETSW() {
                    return RETSW;
                }

                public String getDATAFLAG() {
                    return DATAFLAG;
                }

                public String getAPDUDATA() {
                    return APDUDATA;
                }

                public String getENCFLAG() {
                    return ENCFLAG;
                }

                public void setRETSW(String RETSW) {
                    this.RETSW = RETSW;
                }

                public void setDATAFLAG(String DATAFLAG) {
                    this.DATAFLAG = DATAFLAG;
                }

                public void setAPDUDATA(String APDUDATA) {
                    this.APDUDATA = APDUDATA;
                }

                public void setENCFLAG(String ENCFLAG) {
                    this.ENCFLAG = ENCFLAG;
                }
            }
        }
    }
}
