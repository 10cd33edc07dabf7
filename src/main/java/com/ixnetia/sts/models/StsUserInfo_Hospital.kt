/*
 * Maps openId onto the inherited userCity and jobNum onto userEmail, so both travel through the
 * base class's parcel code unchanged.
 */
package com.ixnetia.sts.models

import android.os.Parcelable

class StsUserInfo_Hospital : StsUserInfo(), Parcelable {
    var openId: String
        set(value) {
            userCity = value
        }
        get() {
            return userCity
        }

    var jobNum: String
        set(value) {
            userEmail = value
        }
        get() {
            return userEmail
        }
}
