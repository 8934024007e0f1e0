/*
 * Routes a CustomAlertDialog button press to a static QRJourneyActivity handler for the captured
 * activity.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda11(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity first, then the view and the dialog exactly as received.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$qJBG9nKnFmktiEoyh5gCeEJONcQ`(this.`f$0`, view, customAlertDialog)
    }
}
