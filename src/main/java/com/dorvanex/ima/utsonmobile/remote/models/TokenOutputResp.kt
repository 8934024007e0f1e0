/*
 * Holds a reply's code, message and data as nullable strings; respCode is a String here but an Int
 * in IdCard.
 */
package com.dorvanex.ima.utsonmobile.remote.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class TokenOutputResp(
    @SerializedName("respCode")
    val respCode: String?,
    @SerializedName("respMessage")
    val respMessage: String?,
    @SerializedName("respData")
    val respData: String?
) {
    /**
     * Default Gson drops null fields, so a null value produces no key in the output.
     */
    fun toJson() : String = Gson().toJson(this)
}
