/*
 * Passes a CustomAlertDialog button press to a static QRJourneyActivity handler, together with the
 * captured activity.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda15(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity first, then the view and the dialog as delivered by the dialog.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$f9x9Cc8sLmd_xmyyI4LKjs_gzSI`(this.`f$0`, view, customAlertDialog)
    }
}
