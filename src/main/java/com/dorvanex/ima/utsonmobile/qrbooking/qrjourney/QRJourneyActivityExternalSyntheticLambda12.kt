/*
 * Single-field click listener that relays the clicked view and its activity to a static
 * QRJourneyActivity handler.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.view.View

class QRJourneyActivityExternalSyntheticLambda12(@JvmField val `f$0`: QRJourneyActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        QRJourneyActivity.`$r8$lambda$VYV5bw8eF7_I_s583N97CAt6Nf4`(this.`f$0`, view)
    }
}
