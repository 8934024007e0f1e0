/*
 * Handles the server's reply to a divyangjan validation request made from the QR journey screen.
 * The reply body is parsed as JSON into DivyangjanValidationOutput and stored on the activity. A
 * reply with code 0 and message "success" goes on to the GST fare call and saves the raw reply.
 * Any other reply, an HTTP error or a failed call shows a toast, closes the dialog and clears the
 * concession checkbox. Every path first hides the dialog's progress spinner.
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
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.DivyangjanValidationOutput
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the dialog's binding, the journey activity and the dialog, so each result path can stop
 * the spinner, close the dialog and update the activity's state.
 */
class CallForDivyangjanValidationCallback(
    private var binding: LayoutEpassValDialogBinding,
    private var activity: QRJourneyActivity,
    private var dialog: Dialog
) : Callback<String> {

    override fun onResponse(call: Call<String>, response: Response<String>) {
        // Hidden before any branch so the spinner stops whichever way the reply turns out.
        binding.progressCircular.visibility = View.GONE
        if (response.isSuccessful()) {
            // Stored on the activity rather than kept here, so later activity code reads this same
            // result.
            activity.mDivyangjanValidationOutput = Gson().fromJson(response.body(), DivyangjanValidationOutput::class.java)
            val respCode: Int = activity.mDivyangjanValidationOutput!!.getRespCode()
            val respMessage: String = activity.mDivyangjanValidationOutput!!.getRespMessage()
            // A valid response must carry the icard number
            val icardNo: String? = activity.mDivyangjanValidationOutput!!.getIcardNo()
            // Both parts must hold: code 0 with "Success" passes because case is ignored, but code
            // 0 with any other message takes the error branch.
            if (respCode == 0 && respMessage.equals("success", ignoreCase = true)){
                val mConcessinType = activity.mBinding.concessionSpinner.selectedItem.toString()
                // The fare call starts before the dialog closes and before the raw reply is saved.
                activity.fareWebCallGST()
                dialog.cancel()
                // Saves the unparsed JSON body, not the parsed object.
                UtsApplication.getSharedData(activity).saveVariable(R.string.divyangjanValidationOutput, response.body())
            }else{
                // Gives the server's response code to HelpingClass.setUserLoggedOutOnRespCode
                // before the server's message is shown.
                HelpingClass.setUserLoggedOutOnRespCode(activity.mDivyangjanValidationOutput!!.getRespCode().toInt(),activity.application)
                val toast = HelpingClass.makeToast(activity as AppCompatActivity, activity.mDivyangjanValidationOutput!!.respMessage, Toast.LENGTH_SHORT)
                HelpingClass.setGravity(Gravity.CENTER,0,0, toast)
                toast.show()
                dialog.cancel()
                // Unticks the concession box because validation did not pass.
                activity.mBinding.checkBoxSCConcession.isChecked = false
            }
        }else{
            // A non-2xx HTTP reply is not parsed, so a generic message is shown instead of the
            // server's text.
            val toast = HelpingClass.makeToast(activity as AppCompatActivity, R.string.something_went_wrong_alert_text, Toast.LENGTH_SHORT)
            toast!!.show()
            dialog.cancel()
            activity.mBinding.checkBoxSCConcession.isChecked = false
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        // Retrofit calls this when no HTTP reply was received; cleanup matches the HTTP-error
        // branch.
        binding.progressCircular.visibility = View.GONE
        val toast = HelpingClass.makeToast(activity as AppCompatActivity, R.string.something_went_wrong_alert_text, Toast.LENGTH_SHORT)
        toast!!.show()
        dialog.cancel()
        activity.mBinding.checkBoxSCConcession.isChecked = false
    }

}
