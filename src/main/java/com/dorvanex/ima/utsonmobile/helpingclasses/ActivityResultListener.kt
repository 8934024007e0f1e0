/*
 * Declares a callback that receives an activity's request code, result code and optional Intent.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses

import android.content.Intent

interface ActivityResultListener {
    fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
