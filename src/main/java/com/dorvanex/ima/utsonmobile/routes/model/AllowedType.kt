package com.dorvanex.ima.utsonmobile.routes.model

import com.google.gson.annotations.SerializedName

/**
 * Fields default to null, so any key missing from the JSON stays null.
 */
data class AllowedType(
    @SerializedName("tktTypeCode") var tktTypeCode: String? = null,
    @SerializedName("tktTypeName") var tktTypeName: String? = null,
    @SerializedName("trainTypeCode") var trainTypeCode: String? = null,
    @SerializedName("trainTypeDesc") var trainTypeDesc: String? = null,
    @SerializedName("classCode") var classCode: String? = null
)
