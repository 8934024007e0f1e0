/*
 * View click listener that holds a dialog and an activity, and passes both to a static
 * QRJourneyActivity handler with the tapped view.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

class QRJourneyActivityExternalSyntheticLambda27(
    @JvmField val `f$0`: Dialog,
    @JvmField val `f$1`: QRJourneyActivity,
) : View.OnClickListener {
    /**
     * Passes the dialog first, then the activity, then the view.
     */
    override fun onClick(view: View) {
        QRJourneyActivity.`$r8$lambda$h07hmYwZ2TbtvKXnRJPTRhcBcu4`(this.`f$0`, this.`f$1`, view)
    }
}
