/*
 * Checked-state listener for a CompoundButton that passes each change to a static
 * QRJourneyActivity handler bound to one activity.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.widget.CompoundButton

class QRJourneyActivityExternalSyntheticLambda8(@JvmField val `f$0`: QRJourneyActivity) :
    CompoundButton.OnCheckedChangeListener {
    /**
     * Passes the button and its new checked value after the activity.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        QRJourneyActivity.`$r8$lambda$oyJ2f3Qk6jbU_cgf9g1C6FdLMz4`(
            this.`f$0`,
            compoundButton,
            isChecked
        )
    }
}
