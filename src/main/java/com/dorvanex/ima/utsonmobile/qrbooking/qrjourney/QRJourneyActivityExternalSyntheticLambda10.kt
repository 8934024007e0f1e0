/*
 * View click listener that passes each click and its stored activity reference to a static
 * QRJourneyActivity handler.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.view.View

class QRJourneyActivityExternalSyntheticLambda10(@JvmField val `f$0`: QRJourneyActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        QRJourneyActivity.`$r8$lambda$wId06jhwzZdsrzVQIRs7nQTavN8`(this.`f$0`, view)
    }
}
