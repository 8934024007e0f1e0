/*
 * Gson-mapped next-train reply with the connected-train reply's header fields, plus a user message
 * and a nullable connected-train flag.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization of this object succeeds only if each TrainDetails element is also
 * serializable; all-default parameters give Gson a no-argument constructor.
 */
data class NextTrainResponse(
    @SerializedName("respCode") var respCode: Int? = null,
    @SerializedName("respMessage") var respMessage: String? = null,
    @SerializedName("sourceName") var sourceName: String? = null,
    @SerializedName("destinationName") var destinationName: String? = null,
    @SerializedName("trainDetails") var trainDetails: ArrayList<TrainDetails> = arrayListOf(),
    @SerializedName("userMsg") var userMsg: String? = null,
    @SerializedName("isConnectedTrain") var isConnectedTrain: Boolean? = null

) : Serializable
