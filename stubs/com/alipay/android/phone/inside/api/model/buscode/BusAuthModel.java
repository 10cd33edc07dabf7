/*
 * Stand-in for the Alipay Inside SDK (bus ride code, not served): request to authorise the ride-code service.
 */
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusAuthModel extends BaseOpenAuthModel {

    private String authBizData;
    private String pushDeviceId;

    @Override
    public String getOperaion() {
        return "BUS_AUTH";
    }

    public void setAuthBizData(String authBizData) {
        this.authBizData = authBizData;
    }

    public void setPushDeviceId(String pushDeviceId) {
        this.pushDeviceId = pushDeviceId;
    }
}
