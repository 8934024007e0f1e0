/*
 * Forwards a CustomAlertDialog button press to a static QRJourneyActivity handler using the stored
 * activity.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda5(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity, then the clicked view, then the dialog as received.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$08q380rDzTffCF94PY_Ys7Ruhdw`(this.`f$0`, view, customAlertDialog)
    }
}
