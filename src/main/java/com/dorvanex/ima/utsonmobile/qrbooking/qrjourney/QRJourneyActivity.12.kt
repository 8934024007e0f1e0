package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBinding
import com.dorvanex.ima.utsonmobile.databinding.LayoutEpassValDialogBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity
import com.dorvanex.uts.generalclasses.InterFaceClass
import java.math.BigDecimal
import java.util.Locale
import org.json.JSONObject

/**
 * Journey booking screen for QR tickets. It shows the R-Wallet balance, stops booking when the
 * wallet cannot cover the fare, and checks e-pass and Divyangjan ID concessions through dialogs.
 */
class QRJourneyActivity : QRBaseActivity() ,InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface,
    ActivityResultListener  {

    companion object

    /**
     * Must be assigned before the Divyangjan decline button runs, since that handler reads its
     * views directly.
     */
    lateinit var mBinding: ActivityJourneyByQrBinding

    var mConcessionTypeSpinner: Spinner? = null
    private var mAvlBalanceTextView: TextView?=null
    private var launcherRCRWalletRch: ActivityResultLauncher<Intent>? =null
    var mCheckBoxSCConcession: CheckBox? = null

    private var payTypeSpinner: Spinner? = null
    /**
     * Local copy of the login state, so the balance view is filled once per login and not on every
     * restart.
     */
    private var isLoggedIn = false
    private var availableBalance: String? = null
    private var mFare: String? = null
    private var childSpinner: Spinner? = null


    override fun onRestart () {
        super.onRestart()
        doIfNotGranted(this)
        HelpingClass.hideKeyboard(this)
        // Runs only on the first restart after a login that happened while this screen was in the
        // background.
        if (HelpingClass.isLoggedIn (this) && !isLoggedIn) {

            isLoggedIn = true
            availableBalance = UtsApplication.getSharedData(applicationContext).getStringVar(R.string.currentBalance)
            val av : StringBuilder = StringBuilder()
            av.setLength(0)
            // BigDecimal keeps the stored string's scale. A balance of "120.50" shows as ₹120.50/-
            // and not as a rounded double.
            av.append("₹").append(BigDecimal(availableBalance!!)).append("/-")
            val content: Spannable = SpannableString(av.toString())
            // Underline and bold both span the whole text, from index 0 to its length.
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            content.setSpan(StyleSpan(Typeface.BOLD), 0, content.length, 0)
            mAvlBalanceTextView!!.text = content

            // The balance row is shown only while R-Wallet is the chosen payment type.
            if(payTypeSpinner!!.selectedItem.toString()=="RWALLET"){
                findViewById<View>(R.id.ll_balance).visibility = View.VISIBLE
            }else findViewById<View>(R.id.ll_balance).visibility = View.GONE
        }
    }
    /**
     * Returns true only when the low-balance dialog was raised, so the caller can stop the
     * booking. In every other case it returns false. For example, a fare of 30 against a balance
     * of 25.5 raises the dialog, but a fare equal to the balance does not.
     */
    private fun isSomeThingRequiredForLowBalance(): Boolean {
        if (HelpingClass.isLoggedIn(this)) {
            if (payTypeSpinner!!.selectedItem == "RWALLET") {
                if (mFare!!.toDouble() > availableBalance!!.toDouble()) {
                    val dialog = Dialog(this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.wallet_dialog)
                    val textView_lowbal = dialog.findViewById<TextView>(R.id.textView_lowbal)
                    // Locale.US keeps the amount text the same whatever the device locale is.
                    val balance: String =  String.format(
                        Locale.US,
                        "%s%s/-",
                        getString(R.string.rwallet_balance_text),
                        BigDecimal(availableBalance!!)
                    )
                    textView_lowbal.text = balance
                    val textView_lowbal_fare = dialog.findViewById<TextView>(R.id.textView_lowbal_fare)
                    val fare: String =  String.format(
                        Locale.US,
                        "%s%s/-",
                        getString(R.string.fare_text),
                        BigDecimal(mFare!!)
                    )
                    textView_lowbal_fare.text = fare
                    dialog.findViewById<View>(R.id.btn_other_payments).setOnClickListener {
                        // Switches payment to the spinner's second entry. The next check then
                        // skips the wallet test.
                        payTypeSpinner!!.setSelection(1)
                        dialog.cancel()
                    }
                    dialog.findViewById<View>(R.id.btn_rech_rwallet).setOnClickListener {
                        if(GlobalClass.isConnected(this)) {
                            try {
                                val intent= Intent(this, WebViewCallsActivity::class.java)
                                intent.putExtra("flag",4)
                                launcherRCRWalletRch!!.launch(intent)
                            }catch (e: ActivityNotFoundException){
                                HelpingClass.finishActivity(this)
                            }

                        } else {
                            DialogBox(
                                this,
                                getString(R.string.no_internet_title_text),
                                getString(R.string.internet_connection_alert), 'P'
                            )

                        }
                        // The dialog closes whether or not the recharge screen was opened.
                        dialog.cancel()
                    }
                    // Showing a dialog on a finishing activity would fail because its window is
                    // going away.
                    if (!isFinishing) dialog.show()
                    return true
                }
            }
        }
        return false
    }
    /**
     * Only the first empty field is flagged, and the pass number is checked before the OTP.
     * Validation is called only when both fields are filled.
     */
    private fun validateEPass(inputArray_details: JSONObject) {
        val binding = DataBindingUtil.bind<LayoutEpassValDialogBinding>(
            LayoutInflater.from(this)
                .inflate(R.layout.layout_epass_val_dialog, null, false)
        )
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(binding!!.root)
        mConcessionTypeSpinner!!.selectedItem.toString()
        binding.acceptButton.setOnClickListener {
                // Null editor text counts as empty.
                val passNumber: String =
                    if (binding.editTextPassNumber.text != null) binding.editTextPassNumber.text.toString() else ""
                val otp: String = if (binding.editTextOTP.text != null) binding.editTextOTP.text.toString() else ""
                if (TextUtils.isEmpty(passNumber)) {
                    binding.inputLayoutPassNumber.isErrorEnabled = true
                    binding.inputLayoutPassNumber.error = getString(R.string.enter_valid_pass_number)
                    binding.inputLayoutPassNumber.setErrorTextColor(
                        ColorStateList.valueOf(
                            resources.getColor(R.color.dark_red)
                        )
                    )
                    HelpingClass.makeToast(
                        this,
                        getString(R.string.enter_valid_pass_number),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (TextUtils.isEmpty(otp)) {
                    binding.inputLayoutOTP.isErrorEnabled = true
                    binding.inputLayoutOTP.setErrorTextColor(
                        ColorStateList.valueOf(
                            resources.getColor(R.color.dark_red)
                        )
                    )
                    binding.inputLayoutOTP.error = getString(R.string.enter_valid_otp)
                    HelpingClass.makeToast(this, getString(R.string.enter_valid_otp), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    callForPassValidation(binding, dialog)
                }
            }
            // Declining undoes the concession choice. It unchecks the box, re-enables the child
            // spinner and refreshes which concession views are shown.
            binding.declineButton.setOnClickListener {
                dialog.cancel()
                HelpingClass.setSpinnerEnabled(childSpinner, true, this)
                mCheckBoxSCConcession!!.isChecked = false
                doSomethingForConcessionVisibility()
            }
            if (!isFinishing) dialog.show()
    }
    /**
     * Reuses the e-pass dialog layout, retitled and with the OTP field hidden, so only the ID
     * number is required.
     */
    private fun validateDivyanjanId() {

        val binding = DataBindingUtil.bind<LayoutEpassValDialogBinding>(
            LayoutInflater.from(this)
                .inflate(R.layout.layout_epass_val_dialog, null, false)
        )
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        binding!!.titlePassVal.setText(R.string.validate)
        binding.editTextPassNumber.setHint(R.string.enter_id_card_number)
        binding.editTextOTP.visibility = View.GONE
        dialog.setContentView(binding.root)
            binding.acceptButton.setOnClickListener {
                val passNumber: String =
                    if (binding.editTextPassNumber.text != null) binding.editTextPassNumber.text.toString() else ""
                if (TextUtils.isEmpty(passNumber)) {
                    binding.inputLayoutPassNumber.isErrorEnabled = true
                    binding.inputLayoutPassNumber.error = getString(R.string.enter_valid_pass_number)
                    binding.inputLayoutPassNumber.setErrorTextColor(
                        ColorStateList.valueOf(
                            resources.getColor(R.color.dark_red)
                        )
                    )
                    HelpingClass.makeToast(
                        this,
                        getString(R.string.enter_valid_pass_number),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    callForDivyangjanValidation(binding, dialog)
                }
            }
        binding.declineButton.setOnClickListener {
            dialog.cancel()
            HelpingClass.setSpinnerEnabled(mBinding.NbChild, true, this)
            mBinding.checkBoxSCConcession.isChecked = false
        }
        if (!isFinishing) dialog.show()
    }
}
