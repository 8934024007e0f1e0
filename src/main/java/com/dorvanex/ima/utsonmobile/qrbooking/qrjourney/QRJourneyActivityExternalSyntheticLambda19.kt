/*
 * Click listener that captures a LayoutEpassValDialogBinding, two QRJourneyActivity references and
 * a dialog, and passes them with the clicked view to a static QRJourneyActivity handler.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.databinding.LayoutEpassValDialogBinding

class QRJourneyActivityExternalSyntheticLambda19(
    @JvmField val `f$0`: LayoutEpassValDialogBinding,
    @JvmField val `f$1`: QRJourneyActivity,
    @JvmField val `f$2`: QRJourneyActivity,
    @JvmField val `f$3`: Dialog,
) : View.OnClickListener {
    /**
     * Passes the binding first and the view last; the handler takes five arguments in this order.
     */
    override fun onClick(view: View) {
        QRJourneyActivity.`$r8$lambda$LYkhtZMogPFSw9hEa5a3amnzsx4`(
            this.`f$0`,
            this.`f$1`,
            this.`f$2`,
            this.`f$3`,
            view
        )
    }
}
