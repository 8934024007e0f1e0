/*
 * Relays a CustomAlertDialog button press, with its captured activity, to a static
 * QRJourneyActivity handler.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda22(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity, then the clicked view, then the dialog.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$vUSP0pkpPA0eXtpFZNWr8WXVdNE`(this.`f$0`, view, customAlertDialog)
    }
}
