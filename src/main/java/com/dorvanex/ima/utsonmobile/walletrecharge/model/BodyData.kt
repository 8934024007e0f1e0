/*
 * Wraps a single string field and serializes it to JSON with Gson.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge.model

import com.google.gson.Gson

data class BodyData(
    val data: String
){
    fun toJon() : String{
        return Gson().toJson(this, BodyData::class.java)
    }
}
