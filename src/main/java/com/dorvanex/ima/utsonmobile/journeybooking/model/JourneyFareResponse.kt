/*
 * Saves a capacity-enabled flag as text in SharedData and reads it back as an Int, passing "-1" as
 * the default, so any Int value round-trips through the same key.
 */
package com.dorvanex.ima.utsonmobile.journeybooking.model

import android.content.Context

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData

object JourneyFareResponse {
    fun setCapacityEnabledFlag(context: Context, flag: Int) {
        SharedData.getInstance(context)
            .saveVariable(R.string.capacityEnabledFlagParam, flag.toString())
    }

    fun getCapacityEnabledFlag(context: Context): Int {
        return SharedData.getInstance(context)
            .getIntVar(R.string.capacityEnabledFlagParam, "-1")
    }
}
