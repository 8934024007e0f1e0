/*
 * Routes a CustomAlertDialog click, together with the captured activity, into a static
 * QRJourneyActivity handler.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda25(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity first, then the view and the dialog as received.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$reQW_nRhey0m0QeHn5eccu7QrU4`(this.`f$0`, view, customAlertDialog)
    }
}
