/*
 * Reply entity whose data array has a getter but no setter.
 */
package com.mimerel.sdk.bean;

public class CertIdBean extends BaseEntity {


    private String[] data;

    public String[] getData() {
        return data;
    }

}
