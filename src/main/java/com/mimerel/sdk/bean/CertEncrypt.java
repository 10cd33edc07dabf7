/*
 * Plain holder for encrypted data, certificate text, certificate info, a certificate id and
 * decrypted data; no constructor sets decData.
 */
package com.mimerel.sdk.bean;

import com.ixnetia.sts.models.StsCertInfo;

import java.io.Serializable;

public class CertEncrypt implements Serializable {
   public String encryptedData;
   public String encCert;
   public StsCertInfo encCertInfo;
   public String certId;
    public String decData;

    public CertEncrypt(String encryptedData, String encCert) {
        this.encryptedData = encryptedData;
        this.encCert = encCert;
    }

    /**
     * The two three-argument constructors differ only by parameter order: this one fills
     * encryptedData, encCert and encCertInfo, the next fills certId, encCertInfo and encCert.
     */
    public CertEncrypt(String encryptedData, String encCert, StsCertInfo encCertInfo) {
        this.encryptedData = encryptedData;
        this.encCert = encCert;
        this.encCertInfo = encCertInfo;
    }

    public CertEncrypt(String certId, StsCertInfo encCertInfo, String encCert) {
        this.certId = certId;
        this.encCertInfo = encCertInfo;
        this.encCert = encCert;
    }

    public CertEncrypt(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public CertEncrypt() {

    }
}
