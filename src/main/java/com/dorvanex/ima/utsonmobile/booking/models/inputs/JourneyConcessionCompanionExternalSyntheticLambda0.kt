package com.dorvanex.ima.utsonmobile.booking.models.inputs

import com.dorvanex.uts.generalclasses.InterFaceClass

// Forwards web service responses to the wrapped three-argument callback.
class JourneyConcessionCompanionExternalSyntheticLambda0(
    val function: Function3<String?, Int, String?, Unit>
) : InterFaceClass.webServiceCallBack {

    /**
     * The three arguments pass through unchanged and in order. Null response or message stays
     * null.
     */
    override fun getResponseFromService(response: String?, code: Int, message: String?) {
        function(response, code, message)
    }
}
