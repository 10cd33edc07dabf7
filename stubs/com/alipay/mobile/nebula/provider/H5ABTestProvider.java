/*
 * Stand-in for the mPaaS Nebula H5 container (not served): is told of each URL a page loads (registered under
 * its class name through H5Utils.setProvider); the container calls it when a page has finished loading.
 */
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.h5container.api.H5Page;

public interface H5ABTestProvider {

    String handleURL(H5Page page, String url);
}
