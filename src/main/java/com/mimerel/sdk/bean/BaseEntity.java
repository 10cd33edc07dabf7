/*
 * Base reply entity holding a status code and a message.
 */
package com.mimerel.sdk.bean;

import java.io.Serializable;

public class BaseEntity  implements Serializable {


    private String  code;

    private String message;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return message;
    }

    /**
     * True only for the code "200"; equals covers other string instances, and a null code gives
     * false.
     */
    public boolean  isSucceed(){

        return code == "200"||"200".equals(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String message) {
        this.message = message;
    }
}
