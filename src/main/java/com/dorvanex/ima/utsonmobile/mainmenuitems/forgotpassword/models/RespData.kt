/*
 * Bundles a client string, a server string, a nested ValidationTime, and a response code and
 * message. All are non-null types, and each field is bound to an explicitly named JSON key.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models

import com.google.gson.annotations.SerializedName

data class RespData(
    @SerializedName("clientString") val clientString: String,
    @SerializedName("serverString") val serverString: String,
    @SerializedName("validationTime") val validationTime: ValidationTime,
    @SerializedName("respCode") val respCode: Int,
    @SerializedName("respMessage") val respMessage: String
)
