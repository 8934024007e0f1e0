/*
 * Forwards a CustomAlertDialog button press, together with its bound activity, to a static
 * QRJourneyActivity handler.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda2(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity, then the view and the dialog as received.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$_eAxbkbf0Uv1tt6eRinQ8ixSS6I`(this.`f$0`, view, customAlertDialog)
    }
}
