/*
 * Holds a department number and name as a Parcelable data class. The two strings are written and
 * read in the same order, so a parcel round trip restores both fields.
 */
package com.ixnetia.sts.models

import android.os.Parcel
import android.os.Parcelable

data class StsDepartment(var departmentNo: String = "", var departmentName: String = "") : Parcelable {
    /**
     * Reads in writeToParcel's order, and a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departmentNo)
        parcel.writeString(departmentName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StsDepartment> {
        override fun createFromParcel(parcel: Parcel): StsDepartment {
            return StsDepartment(parcel)
        }

        override fun newArray(size: Int): Array<StsDepartment?> {
            return arrayOfNulls(size)
        }
    }
}
