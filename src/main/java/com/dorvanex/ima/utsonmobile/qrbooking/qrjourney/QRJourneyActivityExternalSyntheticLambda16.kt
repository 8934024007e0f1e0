/*
 * Adapter from a CustomAlertDialog click to a static QRJourneyActivity handler, bound to one
 * activity instance.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda16(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity first, then the view and the dialog unchanged.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$PWdKSnXaaYFFS_SDyo6CqoZmpp4`(this.`f$0`, view, customAlertDialog)
    }
}
