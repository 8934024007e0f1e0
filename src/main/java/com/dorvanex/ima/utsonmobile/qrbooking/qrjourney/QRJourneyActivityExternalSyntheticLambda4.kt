/*
 * Bridges a CustomAlertDialog click to a static QRJourneyActivity handler, together with its bound
 * activity.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda4(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity first, followed by the view and the dialog.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$_b9IInvsXwqUxDPL24_TRPTHEzI`(this.`f$0`, view, customAlertDialog)
    }
}
