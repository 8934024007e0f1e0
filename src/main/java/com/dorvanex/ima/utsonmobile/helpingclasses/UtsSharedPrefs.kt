/*
 * Gives Java and Kotlin callers SharedData for a context, or null when the context is null.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses

import android.content.Context

import kotlin.jvm.JvmStatic

object UtsSharedPrefs {
    @JvmStatic
    fun getSharedData(context: Context?): SharedData? {
        return if (context != null) SharedData.getInstance(context) else null
    }
}
