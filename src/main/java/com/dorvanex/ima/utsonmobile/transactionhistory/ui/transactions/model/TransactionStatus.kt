/*
 * Holds one transaction record as parsed by Gson, with each property read from the JSON key named
 * in its SerializedName annotation. TransactionAdapter binds instances to list rows. It compares
 * them with the data class equals, which checks all 17 properties.
 */
package com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so Kotlin also generates a no-argument
 * constructor, and any key missing from the JSON leaves its property null.
 */
data class TransactionStatus(
    @SerializedName("respCode")
    var respCode: Int? = null,
    @SerializedName("respMessage")
    var respMessage: String? = null,
    @SerializedName("txnTime")
    var txnTime: String? = null,
    @SerializedName("txnAbbrev")
    var txnAbbrev: String? = null,
    @SerializedName("txnType")
    var txnType: String? = null,
    @SerializedName("txnTypeAbbrev")
    var txnTypeAbbrev: String? = null,
    @SerializedName("paymentMode")
    var paymentMode: String? = null,
    @SerializedName("amount")
    var amount: Float? = null,
    @SerializedName("bonusAmount")
    var bonusAmount: Float? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("progress")
    var progress: Int? = null,
    @SerializedName("rdsReferenceID")
    var rdsReferenceID: String? = null,
    @SerializedName("typeOfTxn")
    var typeOfTxn: String? = null,
    @SerializedName("debitCreditTime")
    var debitCreditTime: String? = null,
    @SerializedName("orgTxnRefId")
    var orgTxnRefId: String? = null,
    @SerializedName("orderBy")
    var orderBy: String? = null,
    @SerializedName("bonusDebitAmt")
    var bonusDebitAmt: Float? = null,
)
