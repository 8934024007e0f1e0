/*
 * Handles the server's reply to a pass validation request and checks it against the concession
 * type chosen in the activity's spinner. The reply body is parsed into PassValidationOutput and
 * stored on the activity. When the flag is "Y", a "PTO" pass needs a concession containing
 * "EPTORD", and any other pass type needs one containing "EPPASS". If the types match, the reply
 * is saved, the screen's options are locked, payment and concession views are updated, and the GST
 * fare call runs. A mismatch, an HTTP error or a failed call closes the dialog and clears the
 * concession checkbox. A reply without flag "Y" only shows the server's message.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.LayoutEpassValDialogBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.PassValidationOutput
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The dialog may be null, so every close is done with a safe call; the binding and activity are
 * always used.
 */
class CallForPassValidationCallback(
    private var binding: LayoutEpassValDialogBinding,
    private var activity: QRJourneyActivity,
    private var dialog: Dialog?
): Callback<String> {

    override fun onResponse(call: Call<String>, response: Response<String>) {
        // Runs first so the spinner stops on every path, including the early returns below.
        binding.progressCircular.visibility = View.GONE
        if (response.isSuccessful()) {
            activity.mPassValidationOutput =
                Gson().fromJson(response.body(), PassValidationOutput::class.java)

            // Only the exact value "Y" counts; a null parsed object or flag fails this test and
            // takes the else branch.
            if (activity.mPassValidationOutput?.flag == "Y") {
                val mConcessinType = activity.mConcessionTypeSpinner!!.selectedItem.toString()

                // Any pass type other than "PTO", null included, is checked against "EPPASS"
                // below.
                if (activity.mPassValidationOutput?.passType == "PTO") {
                    // A substring test: any spinner text containing "EPTORD" passes.
                    if (!mConcessinType.contains("EPTORD")) {
                        val toast = HelpingClass.makeToast(
                            activity as AppCompatActivity,
                            activity.getString(R.string.select_valid_concession_code_to_proceed_further),
                            Toast.LENGTH_SHORT
                        )
                        HelpingClass.setGravity(Gravity.CENTER, 0, 0, toast)
                        toast.show()
                        dialog?.cancel()
                        activity.mCheckBoxSCConcession!!.isChecked = false
                        // Returning here skips saving the reply and starting the fare call.
                        return
                    }
                } else {
                    // For example, a pass type of "MST" with a concession text lacking "EPPASS" is
                    // rejected here.
                    if (!mConcessinType.contains("EPPASS")) {
                        val toast = HelpingClass.makeToast(
                            activity as AppCompatActivity,
                            activity.getString(R.string.select_valid_concession_code_to_proceed_further),
                            Toast.LENGTH_SHORT)
                        HelpingClass.setGravity(Gravity.CENTER, 0, 0, toast)
                        toast.show()
                        dialog?.cancel()
                        activity.mCheckBoxSCConcession!!.isChecked = false
                        return
                    }
                }

                // Reached only after both checks pass; the raw JSON body is saved.
                UtsApplication.getSharedData(activity)
                    .saveVariable(R.string.passValidationOutput, response.body())
                // Locks the screen's options once a pass has been accepted.
                activity.setAllOptionsEnabled(false)
                // For example, a paymentValue of 12.5 enables the pay type spinner, while 0.0
                // disables it.
                if (activity.mPassValidationOutput!!.paymentValue > 0.0f) {
                    HelpingClass.setSpinnerEnabled(activity.payTypeSpinner, true, activity)
                } else {
                    HelpingClass.setSpinnerEnabled(activity.payTypeSpinner, false, activity)
                }
                // Concession views are updated before the fare call starts, and the dialog closes
                // last.
                activity.doSomethingForConcessionVisibility()
                activity.fareWebCallGST()
                dialog?.cancel()

            } else {
                // Unlike the other failure paths, this one leaves the dialog open and the checkbox
                // ticked, so the user sees the server's message and can try again.
                val toast = HelpingClass.makeToast(
                    activity as AppCompatActivity,
                    activity.mPassValidationOutput?.message,
                    Toast.LENGTH_SHORT)
                HelpingClass.setGravity(Gravity.CENTER, 0, 0, toast)
                toast.show()
            }
        } else {
            val toast = HelpingClass.makeToast(
                activity as AppCompatActivity,
                R.string.something_went_wrong_alert_text,
                Toast.LENGTH_SHORT
            )
            toast!!.show()
            dialog?.cancel()
            activity.mCheckBoxSCConcession!!.isChecked = false
        }
    }

    /**
     * Retrofit calls this when no HTTP reply was received; cleanup matches the HTTP-error branch.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        binding.progressCircular.visibility = View.GONE
        val toast = HelpingClass.makeToast(
            activity as AppCompatActivity,
            R.string.something_went_wrong_alert_text,
            Toast.LENGTH_SHORT
        )
        toast!!.show()
        dialog?.cancel()
        activity.mCheckBoxSCConcession!!.isChecked = false
    }
}
