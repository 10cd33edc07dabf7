/*
 * Stand-in for the iFlytek MSC speech SDK (not served): one piece of a recognition result, as JSON text.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString == null ? "" : resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
