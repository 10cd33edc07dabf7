package com.ixdario.fido.sdk;

/**
 * Messages reported to the payment caller when the service itself gave none.
 */
public final class PayErrorMessages {
    private PayErrorMessages() {
    }

    /**
     * Sent when the payment service did not answer within the time limit.
     */
    public static String timeoutError = "支付服务响应超时";
}
