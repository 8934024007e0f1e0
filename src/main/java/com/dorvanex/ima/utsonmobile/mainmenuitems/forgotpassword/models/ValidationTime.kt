/*
 * Pairs a DateData and a TimeData, read from the JSON keys date and time.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models

import com.google.gson.annotations.SerializedName

data class ValidationTime(
    @SerializedName("date") val date: DateData,
    @SerializedName("time") val time: TimeData
)
