/*
 * Carries a renewable pass between Android components as a Parcel. writeToParcel writes the 27
 * properties in declaration order, and CREATOR's createFromParcel reads them back in exactly that
 * order and with the same types. The two lists are positional and must change together: moving or
 * adding one property on only one side shifts every later read.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew

import android.os.Parcel
import android.os.Parcelable

/**
 * A season pass that can be renewed, as the renewal list reply gives it (read by Gson, so the
 * property names are the JSON keys). The second and third stations of a multi-route pass, via,
 * validFrom and the address may be absent.
 */
data class ValidateRenew(
    val utsNumber: String,
    val fromStation: String,
    val fromStation2: String?,
    val fromStation3: String?,
    val toStation: String,
    val toStation2: String?,
    val toStation3: String?,
    val via: String?,
    val classCode: String,
    val tktType: String,
    val trainType: String,
    val routeID: Long,
    val clusterID: Int,
    val distance: Int,
    val name: String,
    val age: Int,
    val sex: String,
    val icardNo: String,
    val icardTypeID: Int,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val pincode: String?,
    val server: String?,
    val validFrom: String?,
    val oldValidFrom: String,
    val oldValidUpto: String
) : Parcelable {

    /**
     * Strings go through writeString whether nullable or not. routeID is the only Long, and
     * clusterID, distance, age and icardTypeID are the only Ints, so the reader must call readLong
     * and readInt at exactly those positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(utsNumber)
        parcel.writeString(fromStation)
        parcel.writeString(fromStation2)
        parcel.writeString(fromStation3)
        parcel.writeString(toStation)
        parcel.writeString(toStation2)
        parcel.writeString(toStation3)
        parcel.writeString(via)
        parcel.writeString(classCode)
        parcel.writeString(tktType)
        parcel.writeString(trainType)
        parcel.writeLong(routeID)
        parcel.writeInt(clusterID)
        parcel.writeInt(distance)
        parcel.writeString(name)
        parcel.writeInt(age)
        parcel.writeString(sex)
        parcel.writeString(icardNo)
        parcel.writeInt(icardTypeID)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(address3)
        parcel.writeString(pincode)
        parcel.writeString(server)
        parcel.writeString(validFrom)
        parcel.writeString(oldValidFrom)
        parcel.writeString(oldValidUpto)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValidateRenew> {
            // Arguments map one to one onto constructor parameters. The non-null properties are
            // read with !!, so if a null was written for one of them, reading it back throws
            // NullPointerException here.
            override fun createFromParcel(parcel: Parcel): ValidateRenew = ValidateRenew(
                parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString(),
                parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readLong(),
                parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()!!, parcel.readString()!!
            )

            // Lets the framework allocate arrays when an array of passes is unparcelled; every
            // slot starts as null.
            override fun newArray(size: Int): Array<ValidateRenew?> = arrayOfNulls(size)
        }
    }
}
