/*
 * Reads a token response from JSON and can write it back, mapping access_token and expires_in to
 * the two properties.
 */
package com.dorvanex.ima.utsonmobile.remote.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class AccessTokenOutput(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: String
) {
    fun toJson() : String = Gson().toJson(this)
    companion object {
        // Gson skips Kotlin's null checks, so a missing key leaves a non-null property holding
        // null.
        fun fromJson(json: String) : AccessTokenOutput = Gson().fromJson(json, AccessTokenOutput::class.java)
    }
}
