package com.iflytek.oshall.ahzwfw.data.model;

import java.util.Map;

/**
 * Result map of an Alipay payment. resultStatus "9000" is paid, "6001" cancelled by the user,
 * anything else failed; result is the raw reply text and memo the explanation. A null map leaves
 * every field null.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    /**
     * Handed to the page as alipayResult, so it keeps all three parts.
     */
    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
