/*
 * Adapter from a CustomAlertDialog click to a static QRJourneyActivity handler, bound to one
 * activity instance.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda6(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity first, then the view and the dialog unchanged.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$GZqkvy8wxbgFXRyUAxCIc2iRAfM`(this.`f$0`, view, customAlertDialog)
    }
}
