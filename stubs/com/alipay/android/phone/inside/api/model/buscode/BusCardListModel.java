/*
 * Stand-in for the Alipay Inside SDK (bus ride code, not served): request for the user's ride cards.
 */
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusCardListModel extends BaseOpenAuthModel {

    @Override
    public String getOperaion() {
        return "BUS_CARD_LIST";
    }
}
