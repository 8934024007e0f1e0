/*
 * Adapter that sends a CustomAlertDialog click to a static QRJourneyActivity handler bound to one
 * activity.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda23(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity first, then the view and dialog exactly as delivered.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$5MVikYPd_Zyi7pNh1NVVCEzp4GM`(this.`f$0`, view, customAlertDialog)
    }
}
