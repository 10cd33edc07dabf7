/*
 * Plain holder for a signature with its app id, version, nonce and time strings.
 */
package com.mimerel.sdk.bean;

import java.io.Serializable;

public class ParamSign implements Serializable {

    public String sign;

    public String appId;

    public String version;

    public String nonce;

    public String time;
}
