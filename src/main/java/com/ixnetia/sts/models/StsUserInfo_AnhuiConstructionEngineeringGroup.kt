/*
 * Exposes account and password as renamed views of the inherited userCity and userEmail fields, so
 * parceling them needs no extra code.
 */
package com.ixnetia.sts.models

import android.os.Parcelable

class StsUserInfo_AnhuiConstructionEngineeringGroup : StsUserInfo(), Parcelable {
    var account: String
        set(value) {
            userCity = value
        }
        get() {
            return userCity
        }

    var password: String
        set(value) {
            userEmail = value
        }
        get() {
            return userEmail
        }
}
