package com.iflytek.oshall.ahzwfw.data.model;

import com.ixdario.fido.sdk.MultiItemEntity;

public class ServiceAuthorizeInfo implements MultiItemEntity {
    private String authorizeName;
    private String authorizeParam;
    private String secretName;
    private int type;

    public String getAuthorizeName() {
        return this.authorizeName;
    }

    public String getAuthorizeParam() {
        return this.authorizeParam;
    }

    /**
     * The item type exposed through MultiItemEntity is whatever setType last stored. There is no getType, and
     * the value is 0 if setType was never called.
     */
    @Override // com.ixdario.fido.sdk.MultiItemEntity
    public int getItemType() {
        return this.type;
    }

    public String getSecretName() {
        return this.secretName;
    }

    public void setAuthorizeName(String authorizeName) {
        this.authorizeName = authorizeName;
    }

    public void setAuthorizeParam(String authorizeParam) {
        this.authorizeParam = authorizeParam;
    }

    public void setSecretName(String secretName) {
        this.secretName = secretName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
