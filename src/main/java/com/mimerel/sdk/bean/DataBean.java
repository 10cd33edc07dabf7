/*
 * Reply entity whose payload is a SignData record of signing, certificate and organisation
 * details, all public strings apart from the boolean signResult.
 */
package com.mimerel.sdk.bean;

import java.io.Serializable;

public class DataBean  extends BaseEntity{


    private SignData data;

    public SignData getData() {
        return data;
    }

    public void setData(SignData data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so each SignData instance is tied to an enclosing DataBean and
     * cannot be created without one.
     */
    public class SignData implements Serializable {

        public boolean signResult;
        public String signCert;
        public String encrCert;
        public String authCode;
        public String authType;
        public String signType;
        public String fileKey;
        public String sealType;
        public String hashType;
        public String orgName;
        public String caUuid;
        public String legalCredentNo;
        public String sealSupplerId;
        public String orgCode;
        public String certID;
        public String certEndTime;
        public String status二维码;
        public String legalName;
        public String type;
        public String appId;
        public String data;
        public String sourceData;
    }
}
