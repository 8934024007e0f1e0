/*
 * Click listener that binds an activity and a dialog, so a static QRJourneyActivity handler can
 * reach both when a view is tapped.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

class QRJourneyActivityExternalSyntheticLambda14(
    @JvmField val `f$0`: QRJourneyActivity,
    @JvmField val `f$1`: Dialog,
) : View.OnClickListener {
    /**
     * Passes the activity, then the dialog, with the view last.
     */
    override fun onClick(view: View) {
        QRJourneyActivity.`$r8$lambda$NG8z5eO98Lo5zJ5H9MU9_Wte8fE`(this.`f$0`, this.`f$1`, view)
    }
}
