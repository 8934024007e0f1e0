/*
 * Lets a pass travel between Android components as a Parcel. The four strings are written in
 * property order and read back in that same order, each read with !!, so a null written for any
 * property makes createFromParcel throw.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A travel pass of the beneficiary, as u_pass_get_pass_info lists it (read by Gson).
 */
data class UPass(
    val id: String,
    val beneficiaryId: String,
    val name: String,
    val gender: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(beneficiaryId)
        parcel.writeString(name)
        parcel.writeString(gender)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UPass> {
            override fun createFromParcel(parcel: Parcel): UPass = UPass(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )

            override fun newArray(size: Int): Array<UPass?> = arrayOfNulls(size)
        }
    }
}
