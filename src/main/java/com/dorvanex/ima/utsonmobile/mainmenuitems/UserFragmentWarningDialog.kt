package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass

/**
 * Shown by Login when the user answers that the handset has changed: it recommends a handset
 * change request, whose "Click here" link opens ChangeHandsetActivity. OK goes on to the OTP
 * request of the dialog it came from (30056 or 30052), Cancel closes it.
 */
class UserFragmentWarningDialog : DialogFragment() {

    fun showDialog(fragmentManager: FragmentManager, tag: String) {
        show(fragmentManager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val login = requireActivity() as Login
        val textView = TextView(requireContext())
        textView.setPadding(48, 24, 48, 0)
        textView.setText(R.string.change_handset_recommendation)
        HelpingClass.setClickableText(
            requireActivity() as AppCompatActivity, textView, getString(R.string.click), textView.text.length
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.imei_mismatch_title)
            .setView(textView)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                if (login.isOsUpdateMismatch) login.onRequestOtpDialog(null, dialog as Dialog)
                else login.onRequestOtpAlertDialog(null, dialog as Dialog)
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> login.onCloseAlertDialog(null, dialog as Dialog) }
            .create()
    }
}
