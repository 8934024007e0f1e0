/*
 * Holds a reference response and stores it in shared data as JSON under one key. saveBookReference
 * overwrites any earlier value, and getSavedReferenceOutput reads it back, so a save must come
 * first for a non-null result. Every field is nullable because Gson leaves fields missing from the
 * JSON as null.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge.model

import android.content.Context

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.google.gson.Gson

import kotlin.jvm.JvmStatic

data class ReferenceOutput(
        val respCode: Int?,
        val respMessage: String?,
        val mob: String?,
        val referenceID: String?,
        val cpsOrderData: CpsOrderData?,
        val appReferenceID: Long?,
        val paymentCode: String?,
        val callType: Int?,
        val zone: String?
) {

    fun toJson(): String = Gson().toJson(this)

    companion object {

        @JvmStatic
        fun fromJson(json: String): ReferenceOutput = Gson().fromJson(json, ReferenceOutput::class.java)

        fun saveBookReference(context: Context, referenceOutput: ReferenceOutput) {
            UtsApplication.getSharedData(context).saveVariable(R.string.referenceOutputKey, referenceOutput.toJson())
        }

        fun getSavedReferenceOutput(context: Context): ReferenceOutput? {
            val saved = UtsApplication.getSharedData(context).getStringVar(R.string.referenceOutputKey)
            // A null, empty or whitespace-only stored string returns null without trying to parse
            // it.
            return if (saved.isNullOrBlank()) null
            else fromJson(saved)
        }
    }
}
