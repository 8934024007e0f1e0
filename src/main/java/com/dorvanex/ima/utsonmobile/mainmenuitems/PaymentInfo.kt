/*
 * Holds three payment strings, read and written as JSON with Gson, and splits text at its first |
 * into trimmed parts.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import com.google.gson.Gson

data class PaymentInfo(
    val bookPay: String,
    val rechPay: String,
    val payStatus: String
) {
    companion object {
        @JvmStatic
        fun getKey(item: String): String {
            // Throws if item has no |, because indexOf then gives -1.
            return item.substring(0, item.indexOf("|")).trim()
        }

        @JvmStatic
        fun getIV(data: String): ByteArray? {
            return try {
                // Without a | the index becomes 0 and the whole trimmed string is used; each char
                // keeps only its low 8 bits, so "k|ab" gives bytes 97, 98.
                val iv = data.substring(data.indexOf("|") + 1).trim()
                ByteArray(iv.length) {
                    iv[it].code.toByte()
                }
            } catch (_: Exception) {
                null
            }
        }

        @JvmStatic
        fun fromJson(jsonString: String?): PaymentInfo? {
            return try {
                Gson().fromJson(jsonString, PaymentInfo::class.java)
            } catch (_: Exception) {
                null
            }
        }
    }

    fun toJson(): String {
        return Gson().toJson(this)

    }

}
