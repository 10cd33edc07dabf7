/*
 * Carries six string fields of scan data across Android parcels. writeToParcel and the Parcel
 * constructor use the same field order, and CREATOR lets the framework rebuild instances.
 */
package com.ixnetia.sts.models

import android.os.Parcel
import android.os.Parcelable

data class StsScanInfo(
    var url: String = "",
    var qcid: String = "",
    var type: String = "",
    var flag: String = "",
    var pn: String = "",
    var ut: String = ""
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, since a parcel carries no field names.
     * Swapping two lines would silently shift values into the wrong fields. Nulls become empty
     * strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(qcid)
        parcel.writeString(type)
        parcel.writeString(flag)
        parcel.writeString(pn)
        parcel.writeString(ut)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StsScanInfo> {
        override fun createFromParcel(parcel: Parcel): StsScanInfo {
            return StsScanInfo(parcel)
        }

        override fun newArray(size: Int): Array<StsScanInfo?> {
            return arrayOfNulls(size)
        }
    }
}
