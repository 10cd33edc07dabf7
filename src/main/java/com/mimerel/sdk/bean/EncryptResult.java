/*
 * Reply entity whose payload carries a certificate id, encrypted data and certificate text through
 * private fields with getters and setters.
 */
package com.mimerel.sdk.bean;

public class EncryptResult extends BaseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so each Data object needs an enclosing EncryptResult instance.
     */
    public class Data {

        private String certId;
        private String encryptedData;
        private String encCert;

        public String getCertId() {
            return certId;
        }

        public String getEncryptedData() {
            return encryptedData;
        }

        public String getEncCert() {
            return encCert;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public void setEncryptedData(String encryptedData) {
            this.encryptedData = encryptedData;
        }

        public void setEncCert(String encCert) {
            this.encCert = encCert;
        }
    }
}
