/*
 * Holder for a certificate id, certificate text and certificate info, with a setter for each and
 * constructors taking none, two or all three.
 */
package com.mimerel.sdk.bean;

import com.ixnetia.sts.models.StsCertInfo;

import java.io.Serializable;

public class GetCertBean implements Serializable {


    private String certId;
    private String encCert;

    private StsCertInfo  encCertInfo;


    /**
     * Leaves all three fields null until set.
     */
    public GetCertBean() {
    }

    public String getCertId() {
        return certId;
    }

    public String getEncCert() {
        return encCert;
    }

    public StsCertInfo getEncCertInfo() {
        return encCertInfo;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setEncCert(String encCert) {
        this.encCert = encCert;
    }

    public void setEncCertInfo(StsCertInfo encCertInfo) {
        this.encCertInfo = encCertInfo;
    }

    public GetCertBean(String certId, String encCert, StsCertInfo encCertInfo) {
        this.certId = certId;
        this.encCert = encCert;
        this.encCertInfo = encCertInfo;
    }

    /**
     * Leaves encCertInfo null.
     */
    public GetCertBean(String certId, String encCert) {
        this.certId = certId;
        this.encCert = encCert;
    }
}
