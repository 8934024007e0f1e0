/*
 * Forwards a button press in a CustomAlertDialog to a static handler on QRJourneyActivity for one
 * activity instance.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda0(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the held activity first, then the pressed view and the dialog unchanged.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$zxeWGhazaXHKxhZsc0paaErTGrE`(this.`f$0`, view, customAlertDialog)
    }
}
