/*
 * Adapts a three-argument Kotlin lambda to InterFaceClass.webServiceCallBack by forwarding every
 * service response to it unchanged.
 */
package com.dorvanex.ima.utsonmobile.booking.models.inputs

import com.dorvanex.uts.generalclasses.InterFaceClass

class SeasonMultiIssueWebServiceCallback(
    private val function: (resp: String?, counter: Int, savedPaymentId: String?) -> Unit
) : InterFaceClass.webServiceCallBack {
    override fun getResponseFromService(resp: String?, counter: Int, savedPaymentId: String?) {
        function(resp, counter, savedPaymentId)

    }
}
