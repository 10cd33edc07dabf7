/*
 * Models a write reply as a tree of plain getters and setters: a top-level status and message, an
 * OutPut object, and inside it an OUtApdu that lists entries of ServerResult's Apdu type. Unlike
 * in ServerResult, OutPut and OUtApdu are inner classes rather than static ones, so each instance
 * is tied to an enclosing object.
 */
package com.iflytek.oshall.ahzwfw.data.nfc;

import java.util.List;

public class WriteResult {

    private String result;
    /**
     * output is null until set, so callers must check it before reading STEP or OUTAPDU.
     */
    private OutPut output;
    private String btype;
    private String tradeno;
    private String resmsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public OutPut getOutput() {
        return output;
    }

    public void setOutput(OutPut output) {
        this.output = output;
    }

    public String getBtype() {
        return btype;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }
    /**
     * Being an inner class, OutPut can only be created with an existing WriteResult, for example
     * writeResult.new OutPut().
     */
    public class OutPut{

        /**
         * SERNO and STEP start as empty strings while HMONEY, QMONEY and OUTAPDU start as null, so
         * a fresh OutPut returns "" for the first two and null for the rest.
         */
        private String SERNO = "";
        private String HMONEY;
        private OUtApdu OUTAPDU;
        private String QMONEY;
        private String STEP = "";

        public String getSERNO() {
            return SERNO;
        }

        public void setSERNO(String SERNO) {
            this.SERNO = SERNO;
        }

        public String getHMONEY() {
            return HMONEY;
        }

        public void setHMONEY(String HMONEY) {
            this.HMONEY = HMONEY;
        }

        public OUtApdu getOUTAPDU() {
            return OUTAPDU;
        }

        public void setOUTAPDU(OUtApdu OUTAPDU) {
            this.OUTAPDU = OUTAPDU;
        }

        public String getQMONEY() {
            return QMONEY;
        }

        public void setQMONEY(String QMONEY) {
            this.QMONEY = QMONEY;
        }

        public String getSTEP() {
            return STEP;
        }

        public void setSTEP(String STEP) {
            this.STEP = STEP;
        }

        /**
         * OUtApdu likewise needs an enclosing OutPut to be created, and its list is passed through
         * by reference without copying.
         */
        public class OUtApdu{

            private String LASTAPDU;
            private List<ServerResult.OutPut.OutPutApdu.Apdu> APDU;

            public String getLASTAPDU() {
                return LASTAPDU;
            }

            public void setLASTAPDU(String LASTAPDU) {
                this.LASTAPDU = LASTAPDU;
            }

            public List<ServerResult.OutPut.OutPutApdu.Apdu> getAPDU() {
                return APDU;
            }

            public void setAPDU(List<ServerResult.OutPut.OutPutApdu.Apdu> APDU) {
                this.APDU = APDU;
            }

        }
    }

}
