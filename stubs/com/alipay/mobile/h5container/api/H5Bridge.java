/*
 * Stand-in for the mPaaS Nebula H5 container (not served): the page's JS bridge, for data the native side
 * pushes to the page.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5Bridge {

    /** Fires a JS event of that name on the page's document, carrying the data. */
    void sendDataWarpToWeb(String eventName, JSONObject data, H5CallBack callBack);
}
