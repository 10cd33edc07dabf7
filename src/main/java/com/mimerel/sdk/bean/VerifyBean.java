/*
 * Reply entity whose payload carries a certificate id, seal code and document hash.
 */
package com.mimerel.sdk.bean;

import java.io.Serializable;

public class VerifyBean extends BaseEntity{

    private Verify data;


    public Verify getData() {
        return data;
    }

    public class Verify implements Serializable {

        public String certId;
        public String sealCode;
        public String docHash;
    }
}
