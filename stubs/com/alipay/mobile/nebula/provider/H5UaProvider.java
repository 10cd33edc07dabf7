/*
 * Stand-in for the mPaaS Nebula H5 container (not served): makes the pages' user agent from the WebView's
 * default one.
 */
package com.alipay.mobile.nebula.provider;

public interface H5UaProvider {

    String getUa(String originUa);
}
