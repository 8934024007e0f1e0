/*
 * Forwards a CustomAlertDialog button press to a static QRJourneyActivity handler using the stored
 * activity reference.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda24(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity, then the view, then the dialog.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$0dx1QE7oYm2tuZxeJiGYEcfp_kw`(this.`f$0`, view, customAlertDialog)
    }
}
