/*
 * Holds nine string fields and lets them be passed between Android components through the
 * Parcelable mechanism. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order.
 * Adding, removing or reordering a field therefore means changing both lists together. Every field
 * starts as an empty string, and a null read from the parcel also becomes an empty string.
 */
package com.ixnetia.sts.models

import android.os.Parcel
import android.os.Parcelable

class StsVHInfo() : Parcelable {
    var userName: String = ""
    var certOu: String = ""
    var certO: String = ""
    var certS: String = ""
    var certL: String = ""
    var certE: String = ""
    var certExt2: String = ""
    var certExt3: String = ""
    var certExt4: String = ""

    constructor(parcel: Parcel) : this() {
        userName = parcel.readString() ?: ""
        certOu = parcel.readString() ?: ""
        certO = parcel.readString() ?: ""
        certS = parcel.readString() ?: ""
        certL = parcel.readString() ?: ""
        certE = parcel.readString() ?: ""
        certExt2 = parcel.readString() ?: ""
        certExt3 = parcel.readString() ?: ""
        certExt4 = parcel.readString() ?: ""
    }

    companion object CREATOR : Parcelable.Creator<StsVHInfo> {
        override fun createFromParcel(parcel: Parcel): StsVHInfo {
            return StsVHInfo(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<StsVHInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(certOu)
        parcel.writeString(certO)
        parcel.writeString(certS)
        parcel.writeString(certL)
        parcel.writeString(certE)
        parcel.writeString(certExt2)
        parcel.writeString(certExt3)
        parcel.writeString(certExt4)
    }
}
