/*
 * Plain holder for a token, a type, signed, encrypted and decrypted data, two certificates and a
 * result string.
 */
package com.mimerel.sdk.bean;

import java.io.Serializable;

public class DataResut implements Serializable {

    public String userToken;

    public String type;

    public String signData;

    public String encrData;

    public String decrData;

    public String signCert;

    public String encrCert;

    public String result;

    public DataResut() {

    }

    /**
     * Fields not passed here stay null; the four-argument form differs only by also setting
     * signCert.
     */
    public DataResut(String userToken, String type, String signData) {


        this.userToken = userToken;
        this.type = type;
        this.signData = signData;

    }

    public DataResut(String userToken, String type, String signData, String signCert) {

        this.userToken = userToken;
        this.type = type;
        this.signData = signData;
        this.signCert = signCert;

    }

}
