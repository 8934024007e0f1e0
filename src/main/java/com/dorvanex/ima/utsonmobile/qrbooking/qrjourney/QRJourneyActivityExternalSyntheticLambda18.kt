/*
 * Connects a CustomAlertDialog click to a static QRJourneyActivity handler for the activity
 * captured at construction.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class QRJourneyActivityExternalSyntheticLambda18(@JvmField val `f$0`: QRJourneyActivity) :
    CustomAlertDialog.OnClickListener {
    /**
     * Passes the activity first, then the view and dialog that the dialog supplies.
     */
    override fun onClick(view: View, customAlertDialog: Dialog) {
        QRJourneyActivity.`$r8$lambda$_Cm32kVsX1bv85E6VzKgx3RqpQ4`(this.`f$0`, view, customAlertDialog)
    }
}
