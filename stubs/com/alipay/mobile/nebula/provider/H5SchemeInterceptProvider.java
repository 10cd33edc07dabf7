/*
 * Stand-in for the mPaaS Nebula H5 container (not served): looks at each URL a page navigates to; true means
 * the app has handled it and the page does not load it.
 */
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.h5container.api.H5Page;

public interface H5SchemeInterceptProvider {

    boolean handlerOnScheme(String url, H5Page h5Page);
}
