/*
 * Passes a CustomAlertDialog button press to a static QRJourneyActivity handler for the activity
 * captured in `f$0`.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda3(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity, then the view and the dialog unchanged.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$GpfalS8ui_5Pqnye_NO33RmzHME`(this.`f$0`, view, customAlertDialog)
    }
}
