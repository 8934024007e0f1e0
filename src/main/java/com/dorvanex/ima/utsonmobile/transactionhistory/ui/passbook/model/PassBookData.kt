/*
 * Gson-mapped response carrying a response code, message, availability flag and a list of PassBook
 * entries.
 */
package com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model

import com.google.gson.annotations.SerializedName

data class PassBookData (
    @SerializedName("respCode"       ) var respCode       : Int?= null,
    @SerializedName("respMessage"    ) var respMessage    : String?= null,
    @SerializedName("data"        ) var passBookList     : ArrayList<PassBook> = arrayListOf(),
    @SerializedName("dataAvailable"     ) var dataAvailable : String? = null,
)
