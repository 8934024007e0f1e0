/*
 * Carries a calendar date as three integers read from the JSON keys year, month and day.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models

import com.google.gson.annotations.SerializedName

data class DateData(
    @SerializedName("year") val year: Int,
    @SerializedName("month") val month: Int,
    @SerializedName("day") val day: Int
)
