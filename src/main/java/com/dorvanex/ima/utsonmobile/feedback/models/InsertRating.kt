/*
 * Defines the request and reply shapes for sending a rating: Inputs joins its fields into one
 * '#'-separated string, and Gson fills Outputs from the reply's JSON keys.
 */
package com.dorvanex.ima.utsonmobile.feedback.models

import com.google.gson.annotations.SerializedName

class InsertRating {

    data class Inputs(
        var appCode: String,
        var appVersion: String,
        var mob: String,
        var sessionID: Int,
        var ratingFlag: Int,
        var feedback: String =""
    ){
        /**
         * Fields go in the order mob, appCode, appVersion, sessionID, ratingFlag, feedback, so
         * with the default empty feedback the string ends in a trailing '#'.
         */
        fun getApiInputs(): String{
            val apiInputs =  mob + "#" +
                    appCode + "#" +
                    appVersion + "#" +
                    sessionID + "#" +
                    ratingFlag + "#" +
                    feedback
            return apiInputs
        }
    }

    data class Outputs(
        @SerializedName("respCode")
        var respCode: Int? = null,
        @SerializedName("respMessage")
        var respMessage: String? = null,
        @SerializedName("successFlag")
        var successFlag: Int? = null,
        @SerializedName("message")
        var message: String? = null
    )

}
