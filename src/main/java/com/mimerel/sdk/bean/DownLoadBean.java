/*
 * Reply entity whose data string holds certificate details as text; getCert turns that text into a
 * CertBean.
 */
package com.mimerel.sdk.bean;

import com.mimerel.sdk.utils.GsonUtil;

import java.io.Serializable;

public class DownLoadBean extends BaseEntity  {


    private String data;

    /**
     * Removes every backslash, writes the stripped text back into data and parses it with
     * GsonUtil, so {\"url\":\"x\"} becomes {"url":"x"}; null data gives null.
     */
    public CertBean getCert(){
        if(data!=null){
            data =data.replaceAll("\\\\","");
            CertBean certBean = GsonUtil.fromJson(CertBean.class, data);
            return certBean;
        }else{
            return  null;
        }
    }

    public String getData() {
        return data;
    }

    public  static  class CertBean implements Serializable {

        public String url;
        public String caUuid;
        public String accessToken;
        public String businessParentNo;
        public String wstToken;
        public String legalIdNumber;
        public String certificateNumber;
        public String orgName;
        public String certId;
        public String months;
        public String appId;
        public String phoneNum;
        public String legalName;
        public String certEndTime;
        public String sealCode;
    }
}
