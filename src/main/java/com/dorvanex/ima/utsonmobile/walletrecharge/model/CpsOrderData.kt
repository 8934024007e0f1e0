/*
 * Gson fills these fields from an order response. Every field is nullable, so a missing key leaves
 * its field null, and the JSON key redirect_url is read into redirectUrl.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge.model

import com.google.gson.annotations.SerializedName

data class CpsOrderData(
    val respCode: Int?,
    val respMessage: String?,
    val status: Int?,
    val message: String?,
    val app_id: Int?,
    val app_txn_id: Long?,
    val amount: String?,
    val cps_date_time: String?,
    val cps_bank_id: Int?,
    val bank_date_time: String?,
    val bank_next_step: String?,
    val rdata: String?,
    val mercid: String?,
    val or_orderid: String?,
    @SerializedName("redirect_url")
    val redirectUrl: String?
)
