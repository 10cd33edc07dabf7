/*
 * Holds ten user-detail strings and moves them through Android parcels. The class is open, and its
 * subclasses add no fields of their own but rename userCity and userEmail through properties.
 * Everything a subclass stores is therefore parceled by writeToParcel here. Reading and writing
 * use one fixed field order.
 */
package com.ixnetia.sts.models

import android.os.Parcel
import android.os.Parcelable

open class  StsUserInfo() : Parcelable {
    var departmentNo: String = ""
    var userName: String = ""
    var cardType: String = ""
    var cardNum: String = ""
    var phoneNum: String = ""
    var userCity: String = ""
    var userEmail: String = ""
    var certExt2: String = ""
    var certExt3: String = ""
    var certExt4: String = ""

    /**
     * Must read in writeToParcel's order, and a null string becomes empty, so no field is null
     * after unparceling.
     */
    constructor(parcel: Parcel) : this() {
        departmentNo = parcel.readString() ?: ""
        userName = parcel.readString() ?: ""
        cardType = parcel.readString() ?: ""
        cardNum = parcel.readString() ?: ""
        phoneNum = parcel.readString() ?: ""
        userCity = parcel.readString() ?: ""
        userEmail = parcel.readString() ?: ""
        certExt2 = parcel.readString() ?: ""
        certExt3 = parcel.readString() ?: ""
        certExt4 = parcel.readString() ?: ""
    }

    /**
     * Writes the ten fields in declaration order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departmentNo)
        parcel.writeString(userName)
        parcel.writeString(cardType)
        parcel.writeString(cardNum)
        parcel.writeString(phoneNum)
        parcel.writeString(userCity)
        parcel.writeString(userEmail)
        parcel.writeString(certExt2)
        parcel.writeString(certExt3)
        parcel.writeString(certExt4)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StsUserInfo> {
        override fun createFromParcel(parcel: Parcel): StsUserInfo {
            // Always builds a plain StsUserInfo, not a subclass.
            return StsUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<StsUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
