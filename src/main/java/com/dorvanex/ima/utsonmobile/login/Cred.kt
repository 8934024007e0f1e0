/*
 * Holds a mobile number and password pair and converts it to and from JSON, using a new Gson
 * instance for each call.
 */
package com.dorvanex.ima.utsonmobile.login

import com.google.gson.Gson

data class Cred(var userMob: String, val userPwd: String) {
    fun toJson(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    companion object {
        fun fromJson(json: String): Cred {
            val gson = Gson()
            return gson.fromJson(json, Cred::class.java)

        }
    }
}
