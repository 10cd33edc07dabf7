/*
 * Stand-in for the Alipay Inside SDK (bus ride code, not served): request to receive (claim) a ride card of a
 * card type, needing at least the given Alipay version code.
 */
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusReceiveCardModel extends BaseOpenAuthModel {

    private String cardType;
    private int minVersionCode;

    @Override
    public String getOperaion() {
        return "BUS_RECEIVE_CARD";
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setMinVersionCode(int minVersionCode) {
        this.minVersionCode = minVersionCode;
    }
}
