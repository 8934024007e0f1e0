/*
 * Click listener that captures an activity, a dialog and a CheckBox, so the static
 * QRJourneyActivity handler it calls can reach all three along with the clicked view.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.View
import android.widget.CheckBox

class QRJourneyActivityExternalSyntheticLambda26(
    @JvmField val `f$0`: QRJourneyActivity,
    @JvmField val `f$1`: Dialog,
    @JvmField val `f$2`: CheckBox,
) : View.OnClickListener {
    /**
     * Passes the captured values in constructor order, with the view added last.
     */
    override fun onClick(view: View) {
        QRJourneyActivity.`$r8$lambda$8tbiKN2eiQpf_o6L73v9mclhx6w`(
            this.`f$0`,
            this.`f$1`,
            this.`f$2`,
            view
        )
    }
}
