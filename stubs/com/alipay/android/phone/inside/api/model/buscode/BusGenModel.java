/*
 * Stand-in for the Alipay Inside SDK (bus ride code, not served): request to generate a ride code for a card type.
 */
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusGenModel extends BaseOpenAuthModel {

    private String cardType;

    @Override
    public String getOperaion() {
        return "BUS_GEN_CODE";
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
