/*
 * Carries a ticket-transfer request that can be turned into JSON through Gson or passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must keep the
 * same field order and types, because a parcel is read back strictly in the order it was written.
 */
package com.dorvanex.ima.utsonmobile.transferticket

import android.os.Parcel
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

data class TransferTicketInput(val mobileNo: String,
                               val imei: String,
                               val appCode: String,
                               val sessionID: Int,
                               var utsNumber: String,
                               val registrationID: String,
                               val zone: String,
                               var otp : String="") : Parcelable{

    fun toJson(): String {
        return Gson().toJson(this, TransferTicketInput::class.java)
    }

    /**
     * Adding, removing or reordering a write here needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileNo)
        parcel.writeString(imei)
        parcel.writeString(appCode)
        parcel.writeInt(sessionID)
        parcel.writeString(utsNumber)
        parcel.writeString(registrationID)
        parcel.writeString(zone)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferTicketInput> = Creator()

        public fun callTransferTicket(
            context: AppCompatActivity, input: TransferTicketInput,
            response: (String?, Int, String?) -> Unit
        ) {
        }
    }

    class Creator : Parcelable.Creator<TransferTicketInput> {
        override fun createFromParcel(parcel: Parcel): TransferTicketInput {
            // Each !! throws if a string slot comes back null; the non-null strings written by
            // writeToParcel fill those slots.
            return TransferTicketInput(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<TransferTicketInput?> {
            return arrayOfNulls(size)
        }
    }

}
