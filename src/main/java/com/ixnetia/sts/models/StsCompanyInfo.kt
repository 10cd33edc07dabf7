/*
 * Holds a user's company, department and contact details, plus three extra certificate fields, all
 * as strings. It is a Parcelable: writeToParcel writes the ten fields in a fixed order, and
 * CREATOR rebuilds the object through the Parcel constructor, which reads them back in that same
 * order.
 */
package com.ixnetia.sts.models

import android.os.Parcel
import android.os.Parcelable

class StsCompanyInfo : Parcelable {

    var departmentNo = ""

    var companyName = ""

    var companyNo = ""

    var userName = ""

    var cardNum = ""

    var phoneNum = ""

    var userEmail = ""

    var certExt2 = ""

    var certExt3 = ""

    var certExt4 = ""

    constructor()

    /**
     * Reads the strings in exactly the order writeToParcel writes them, so reordering either side
     * would put values into the wrong fields. A null string read back becomes empty.
     */
    constructor(parcel: Parcel) : this() {
        departmentNo = parcel.readString() ?: ""
        companyName = parcel.readString() ?: ""
        companyNo = parcel.readString() ?: ""
        userName = parcel.readString() ?: ""
        cardNum = parcel.readString() ?: ""
        phoneNum = parcel.readString() ?: ""
        userEmail = parcel.readString() ?: ""
        certExt2 = parcel.readString() ?: ""
        certExt3 = parcel.readString() ?: ""
        certExt4 = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(departmentNo)
        parcel.writeString(companyName)
        parcel.writeString(companyNo)
        parcel.writeString(userName)
        parcel.writeString(cardNum)
        parcel.writeString(phoneNum)
        parcel.writeString(userEmail)
        parcel.writeString(certExt2)
        parcel.writeString(certExt3)
        parcel.writeString(certExt4)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StsCompanyInfo> {
        override fun createFromParcel(parcel: Parcel): StsCompanyInfo {
            return StsCompanyInfo(parcel)
        }

        /**
         * Returns an array of the given size in which every slot is null.
         */
        override fun newArray(size: Int): Array<StsCompanyInfo?> {
            return arrayOfNulls(size)
        }
    }

}
