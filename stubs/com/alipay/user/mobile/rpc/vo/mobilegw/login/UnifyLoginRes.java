/*
 * Stand-in for the Alipay account SDK (not served): the sign-in server's login reply.
 */
package com.alipay.user.mobile.rpc.vo.mobilegw.login;

public class UnifyLoginRes {
    public boolean success;
    public String userId;
    public String loginId;
}
