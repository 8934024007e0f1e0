/*
 * Parses the temporary token response from JSON and can serialize it back under the same keys.
 */
package com.dorvanex.ima.utsonmobile.remote.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class TempTokenOutput(
    @SerializedName("code")
    val code: String,
    @SerializedName("expires_in")
    val expiresIn: String,
    @SerializedName("state")
    val state: String
) {
    fun toJson() : String = Gson().toJson(this)

    companion object {
        // Malformed JSON makes Gson throw, and a missing key leaves that property null.
        fun fromJson(json: String) : TempTokenOutput = Gson().fromJson(json, TempTokenOutput::class.java)
    }
}
