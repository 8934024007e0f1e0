/*
 * Gson model for one passbook entry. It also carries the response code and message. Every property
 * is nullable with a null default, so PassBook() builds an empty instance, as the view model does
 * for its initial value. JSON keys that are absent stay null.
 */
package com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model

import com.google.gson.annotations.SerializedName

data class PassBook(
    @SerializedName("respCode") var respCode: Int? = null,
    @SerializedName("respMessage") var respMessage: String? = null,
    @SerializedName("txnTime") var txnTime: String? = null,
    @SerializedName("txnType") var txnType: String? = null,
    @SerializedName("debitTime") var debitTime: String? = null,
    @SerializedName("creditTime") var creditTime: String? = null,
    @SerializedName("debitAmount") var debitAmount: Float? = null,
    @SerializedName("creditAmount") var creditAmount: Float? = null,
    @SerializedName("balance") var balance: Float? = null,
    @SerializedName("bonusAmount") var bonusAmount: Float? = null,
    @SerializedName("txnAbbrev") var txnAbbrev: String? = null
)
