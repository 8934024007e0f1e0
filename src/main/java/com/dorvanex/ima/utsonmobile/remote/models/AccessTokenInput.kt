/*
 * Carries the token request fields and writes them to JSON under their @SerializedName keys, not
 * the Kotlin property names.
 */
package com.dorvanex.ima.utsonmobile.remote.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class AccessTokenInput(
    @SerializedName("grant_type")
    val grantType: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("appCode")
    val appCode: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("code_verifier")
    val codeVerifier: String,
    @SerializedName("deviceID")
    val deviceID: String
) {
   /**
    * The key here is deviceID, while TempTokenInput sends deviceId, and JSON keys are
    * case-sensitive.
    */
   fun toJson() : String = Gson().toJson(this)
}
