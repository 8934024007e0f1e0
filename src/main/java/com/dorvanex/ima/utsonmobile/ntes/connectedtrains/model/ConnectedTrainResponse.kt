/*
 * Gson fills this holder from a connected-train reply, mapping each JSON key of the same name onto
 * a field; every field is mutable and nullable except the train list.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and absent keys keep
 * null or an empty list.
 */
data class ConnectedTrainResponse(
    @SerializedName("respCode") var respCode: Int? = null,
    @SerializedName("respMessage") var respMessage: String? = null,
    @SerializedName("sourceName") var sourceName: String? = null,
    @SerializedName("destinationName") var destinationName: String? = null,
    @SerializedName("trainDetails") var trainDetails: ArrayList<ConnectedTrainDetails> = arrayListOf()
)
