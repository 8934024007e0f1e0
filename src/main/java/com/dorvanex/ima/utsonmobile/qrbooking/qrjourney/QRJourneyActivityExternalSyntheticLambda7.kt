/*
 * Sends a CustomAlertDialog button press, with the captured activity, to a static
 * QRJourneyActivity handler.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda7(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity, the view and the dialog, in that order.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$J0ScvlwnOMOv5iIEaIRtBykXT9M`(this.`f$0`, view, customAlertDialog)
    }
}
