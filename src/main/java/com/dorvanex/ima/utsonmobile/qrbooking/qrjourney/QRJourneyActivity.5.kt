package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.uts.generalclasses.InterFaceClass

class QRJourneyActivity : QRBaseActivity(),
        InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface,
        ActivityResultListener {
    private var tktClassSpinner: Spinner? = null
    private var tktTypeSpinner: Spinner? = null
    private var mCheckBoxSCConcession: CheckBox? =  null

    private var trainTypeSpinner: Spinner? = null
    private var adultSpinner: Spinner? = null
    private var childSpinner: Spinner? = null
    private var escortSpinner: Spinner? = null
    private var payTypeSpinner: Spinner? = null


    /**
     * Cancels the dialog, then returns result code 1 with "returnValue" = 1 and closes this
     * screen.
     */
    private fun finishFromDialog(activity: QRJourneyActivity, view: View, dialog: Dialog) {
        dialog.cancel()
            val returnIntent = Intent()
            returnIntent.putExtra("returnValue", 1)
            // Result code 1 is Activity.RESULT_FIRST_USER, so the caller can tell this outcome
            // apart from RESULT_OK (-1) and RESULT_CANCELED (0).
            activity.setResult(1, returnIntent)
            activity.finish()
    }

    // Re-requests the fare for every spinner after the dialog is dismissed.
    private fun resetFaresFromDialog(activity: QRJourneyActivity, view: View, dialog: Dialog) {
        dialog.cancel()
        activity.fareCallOnSpinnerItemSelection(activity.tktClassSpinner)
        activity.fareCallOnSpinnerItemSelection(activity.tktTypeSpinner)
        activity.fareCallOnSpinnerItemSelection(activity.adultSpinner)
        activity.fareCallOnSpinnerItemSelection(activity.childSpinner)
        activity.fareCallOnSpinnerItemSelection(activity.trainTypeSpinner)
        activity.fareCallOnSpinnerItemSelection(activity.escortSpinner)
        activity.fareCallOnSpinnerItemSelection(activity.payTypeSpinner)

    }

    /**
     * Same outcome as finishFromDialog.
     */
    private fun finishFromDialogSecond(activity: QRJourneyActivity, view: View, dialog: Dialog) {
        dialog.cancel()
        val returnIntent = Intent()
        returnIntent.putExtra("returnValue", 1)
        activity.setResult(1, returnIntent)
        activity.finish()
    }

    /**
     * Same outcome as finishFromDialog.
     */
    private fun finishFromDialogThird(activity: QRJourneyActivity, view: View, dialog: Dialog) {
        dialog.cancel()
        val returnIntent = Intent()
        returnIntent.putExtra("returnValue", 1)
        activity.setResult(1, returnIntent)
        activity.finish()
    }

    /**
     * Clears the senior-citizen concession box and sets result code 1, but the activity stays
     * open. The result reaches the caller only when this screen later finishes. Throws if the
     * checkbox has not been assigned.
     */
    private fun finishAndUncheckConcession(activity: QRJourneyActivity, view: View, dialog: Dialog) {
        dialog.cancel()
        val returnIntent = Intent()
        returnIntent.putExtra("returnValue", 1)
        activity.setResult(1, returnIntent)
        activity.mCheckBoxSCConcession!!.isChecked = false
    }

    /**
     * Same outcome as finishFromDialog.
     */
    private fun finishFromDialogFourth(activity: QRJourneyActivity, view: View, dialog: Dialog) {
        dialog.cancel()
        val returnIntent = Intent()
        returnIntent.putExtra("returnValue", 1)
        activity.setResult(1, returnIntent)
        activity.finish()
    }

}
