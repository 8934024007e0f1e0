/*
 * Reads respCode, respMessage and respData from JSON, each defaulting to null. Here respData is a
 * single string, not a structured object like RespData.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models

import com.google.gson.annotations.SerializedName

data class ValidateOTP(

    @SerializedName("respCode")
    var respCode: Int? = null,

    @SerializedName("respMessage")
    var respMessage: String? = null,

    @SerializedName("respData")
    var respData: String? = null




)
