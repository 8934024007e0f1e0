/*
 * Click listener that holds a dialog and two QRJourneyActivity references, and hands them to a
 * static QRJourneyActivity handler.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

class QRJourneyActivityExternalSyntheticLambda1(
    @JvmField val `f$0`: Dialog,
    @JvmField val `f$1`: QRJourneyActivity,
    @JvmField val `f$2`: QRJourneyActivity,
) : View.OnClickListener {
    /**
     * Passes the dialog, then `f$1`, then `f$2`, and the clicked view last.
     */
    override fun onClick(view: View) {
        QRJourneyActivity.`$r8$lambda$oyecRqTPWBBXDo3L4St2PiwfALc`(
            this.`f$0`,
            this.`f$1`,
            this.`f$2`,
            view
        )
    }
}
