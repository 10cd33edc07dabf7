/*
 * Copies the five string fields of an upload result into a plain object that is serialized with
 * Gson and sent back to JavaScript. format returns null for a null result.
 */
package com.iflytek.hydra.framework.plugin.additional.upload;

import com.ixdario.fido.sdk.UploadResult;

public class LaterResponse {

    public static final String SUCCESS = "1";

    private String errorCode;

    private String errorMessage;

    private String method;

    private String result;

    private String status;


    /**
     * Fields are copied as returned, with no conversion, so nulls stay null.
     */
    public static LaterResponse format(UploadResult uploadResult) {
        if (uploadResult == null) {
            return null;
        }
        LaterResponse laterResponse = new LaterResponse();
        laterResponse.errorCode = uploadResult.getErrorCode();
        laterResponse.errorMessage = uploadResult.getErrorMessage();
        laterResponse.method = uploadResult.getMethod();
        laterResponse.result = uploadResult.getResult();
        laterResponse.status = uploadResult.getStatus();
        return laterResponse;
    }
}
