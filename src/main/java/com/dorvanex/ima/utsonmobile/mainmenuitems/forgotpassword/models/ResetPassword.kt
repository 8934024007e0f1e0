/*
 * Holds the respCode and respMessage from a JSON response; both default to null, so a missing key
 * leaves null.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models

import com.google.gson.annotations.SerializedName

data class ResetPassword(

    @SerializedName("respCode")
    var respCode: Int? = null,

    @SerializedName("respMessage")
    var respMessage: String? = null

)
