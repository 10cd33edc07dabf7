/*
 * Stand-in for the mPaaS RPC SDK (not served): the unchecked error of an mPaaS RPC call (here thrown by the push
 * stand-in when a call cannot be made).
 */
package com.alipay.mobile.common.rpc;

public class RpcException extends RuntimeException {

    public RpcException(String message) {
        super(message);
    }
}
