/*
 * Passes a CustomAlertDialog click to a static QRJourneyActivity handler for the activity stored
 * in `f$0`.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda21(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity first, then the view and the dialog unchanged.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$MPUiWFb1Z6MLKxLedZ2qWExMQvA`(this.`f$0`, view, customAlertDialog)
    }
}
