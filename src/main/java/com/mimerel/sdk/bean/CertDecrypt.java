/*
 * Holds one decrypted string, set through the constructor or the public field.
 */
package com.mimerel.sdk.bean;

import java.io.Serializable;

public class CertDecrypt implements Serializable {

    public String decData;

    public CertDecrypt(String decData) {
        this.decData = decData;
    }

}
