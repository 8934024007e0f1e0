/*
 * Bridges a CustomAlertDialog button press to a static QRJourneyActivity handler using the stored
 * activity reference.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda17(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity, the clicked view and the dialog, in that order.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$KBXTpBAZuT_kKRXSni1AlT7QzH8`(this.`f$0`, view, customAlertDialog)
    }
}
