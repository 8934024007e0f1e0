/*
 * Serializes the temporary token request under its @SerializedName keys.
 */
package com.dorvanex.ima.utsonmobile.remote.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class TempTokenInput(
    @SerializedName("response_type")
    val responseType: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("code_challenge")
    val codeChallenge: String,
    @SerializedName("appCode")
    val appCode: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("code_challenge_method")
    val codeChallengeMethod: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("deviceId")
    val deviceId: String
) {
    /**
     * Default Gson leaves out null fields, but every property here is a non-null String set in the
     * constructor, so all eight keys are written.
     */
    fun toJson() : String = Gson().toJson(this)
}
