/*
 * Receives an identity card reply; every property is a nullable var with a null default, so any
 * key missing from the JSON stays null.
 */
package com.dorvanex.ima.utsonmobile.remote.models

import com.google.gson.annotations.SerializedName

data class IdCard(
        @SerializedName("respCode")
        var respCode: Int? = null,
        @SerializedName("respMessage")
        var respMessage: String? = null,
        @SerializedName("icardTypeID")
        var icardTypeID: Int? = null,
        @SerializedName("icard")
        var icard: String? = null
)
