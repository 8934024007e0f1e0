/*
 * Joins the OTP request fields in a fixed order into one '#'-separated string.
 */
package com.dorvanex.ima.utsonmobile.transferticket

data class GenerateOtpInput(val mobileNumber: String, val imei: String, val otpType: String,
                            val osType: String) {

    fun getHashSeparated(): String {
        return "$mobileNumber#$imei#$otpType#$osType"
    }
}
