/*
 * View click listener that holds an activity and a dialog, and passes the click to a static
 * QRJourneyActivity handler.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

class QRJourneyActivityExternalSyntheticLambda13(
    @JvmField val `f$0`: QRJourneyActivity,
    @JvmField val `f$1`: Dialog,
) : View.OnClickListener {
    /**
     * Passes the activity, then the dialog, then the view.
     */
    override fun onClick(view: View) {
        QRJourneyActivity.`$r8$lambda$TmKS1X5EbgWwBKzlHnzYzuBFUrU`(this.`f$0`, this.`f$1`, view)
    }
}
