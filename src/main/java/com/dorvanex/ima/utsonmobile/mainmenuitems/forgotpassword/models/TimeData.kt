/*
 * Holds a time of day as hour, minute, second and nano integers from same-named JSON keys;
 * ValidationTime nests it.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models

import com.google.gson.annotations.SerializedName

data class TimeData(
    @SerializedName("hour") val hour: Int,
    @SerializedName("minute") val minute: Int,
    @SerializedName("second") val second: Int,
    @SerializedName("nano") val nano: Int
)
