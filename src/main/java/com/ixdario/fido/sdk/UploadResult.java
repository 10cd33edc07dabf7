/*
 * Holds the reply of an upload call, and its fields are only read through getters. isSuccess calls
 * equals on the constant, so a null status gives false rather than an exception.
 */
package com.ixdario.fido.sdk;

/**
 * 上传接口的应答：status 为 "1" 表示成功
 */
public class UploadResult {
    public static final String STATUS_SUCCESS = "1";

    private String errorCode;
    private String errorMessage;
    private String method;
    private String result;
    private String status;

    public boolean isSuccess() {
        return STATUS_SUCCESS.equals(status);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMethod() {
        return method;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }
}
