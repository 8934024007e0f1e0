/*
 * Defines the request and reply shapes for a rating query: Inputs joins four fields with '#', and
 * Gson fills the nullable Outputs fields from matching JSON keys, leaving missing ones null.
 */
package com.dorvanex.ima.utsonmobile.feedback.models

import com.google.gson.annotations.SerializedName

class RatingRequire {

    data class Inputs(
        var appCode: String,
        var appVersion: String,
        var mob: String,
        var sessionID: Int
    ){
        /**
         * The order is mob, appCode, appVersion, sessionID; for example "98", "A", "1" and 5 give
         * "98#A#1#5".
         */
        fun getApiInputs(): String{
            val apiInputs =  mob + "#" +
                    appCode + "#" +
                    appVersion + "#" +
                    sessionID
            return apiInputs
        }
    }

    data class Outputs(
        @SerializedName("respCode")
        var respCode: Int? = null,
        @SerializedName("respMessage")
        var respMessage: String? = null,
        @SerializedName("ratingFlag")
        var ratingFlag: Int? = null,
        @SerializedName("lastAvgRating")
        var lastAvgRating: String? = null,
        @SerializedName("message")
        var message: String? = null
    )
}
