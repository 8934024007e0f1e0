package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBinding
import com.dorvanex.ima.utsonmobile.databinding.LayoutEpassValDialogBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.hrms.model.PassUTSValidationInput
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.remote.remote.builder.ApiUtils
import com.dorvanex.uts.generalclasses.InterFaceClass
import java.util.Objects
import timber.log.Timber

class QRJourneyActivity : QRBaseActivity() , InterFaceClass.LocationInterface,
    ActivityResultListener, InterFaceClass.webServiceCallBack {


    private var intentQR: Intent? = null
    private var src_stn: EditText? = null
    private var trainTypeSpinner: Spinner? = null
    private var dstn_stn: EditText? = null
    private var tktClassSpinner: Spinner? = null
    private var adultSpinner: Spinner? = null
    private var childSpinner: Spinner? = null
    var mCheckBoxSCConcession: CheckBox? = null
    private var mPassValidationInput: PassUTSValidationInput? = null
    lateinit var mBinding: ActivityJourneyByQrBinding


    /**
     * Function to make web service call to validate pass
     *
     * @param dialogBinding : Dialog binding holding the pass number, OTP and progress view
     */
    private fun callForPassValidation(dialogBinding: LayoutEpassValDialogBinding?, dialog: Dialog?) {
        val sTrainType = trainTypeSpinner!!.selectedItem.toString()
        // Takes the text between the first "(" and the last character, so a label like "Ordinary
        // (O)" gives "O". It assumes the label ends with ")"; with no "(", indexOf gives -1 and
        // the whole label except its last character is taken.
        val sTrainCategory =
            sTrainType.substring(
                sTrainType.indexOf("(") + 1,
                trainTypeSpinner!!.selectedItem.toString().length - 1
            )
        // The first matching branch wins, so a code containing both "S" and "O" maps to "SUP".
        // Codes that match nothing are sent as they are.
        val trainCategory = when {
            sTrainCategory.contains("M/E") -> {
                "EXP"
            }
            sTrainCategory.contains("S") -> {
                "SUP"
            }
            sTrainCategory.contains("O") -> {
                "ORD"
            }
            else -> {
                sTrainCategory
            }
        }
        val sTktPassClass = tktClassSpinner!!.selectedItem.toString()
        val ipPSC = sTktPassClass.substring(
            tktClassSpinner!!.selectedItem.toString().indexOf("(") + 1,
            tktClassSpinner!!.selectedItem.toString().length - 1
        )
        val sAdultNo = adultSpinner!!.selectedItem.toString()
        // Count labels use the same "text (n)" form. The bracketed part must be a number that fits
        // in a Byte, or toByte throws before the request is built.
        val sAdults = sAdultNo.substring(
            adultSpinner!!.selectedItem.toString().indexOf("(") + 1,
            adultSpinner!!.selectedItem.toString().length - 1
        ).toByte()
        val sChildNo = childSpinner!!.selectedItem.toString()
        val sChild = sChildNo.substring(
            childSpinner!!.selectedItem.toString().indexOf("(") + 1,
            childSpinner!!.selectedItem.toString().length - 1
        ).toByte()

        // Station text is read as "name - CODE": only the part after the last '-' is kept and then
        // trimmed. With no '-', the whole text is used.
        val fromStation =
            src_stn!!.text.toString().substring(
                src_stn!!.text.toString().lastIndexOf('-') + 1,
                src_stn!!.length()
            )
        val fromStn = fromStation.trim { it <= ' ' }
        val toStation =
            dstn_stn!!.text.toString().substring(
                dstn_stn!!.text.toString().lastIndexOf('-') + 1,
                dstn_stn!!.length()
            )
        val toStn = toStation.trim { it <= ' ' }
        val passDate = HelpingClass.getCurrentTime("dd/MM/yyyy")
        val reqTime = HelpingClass.getCurrentTime("dd/MM/yyyy HH:mm")
        // Byte plus Byte gives an Int, so the total is narrowed back to a Byte. For example, 2
        // adults and 1 child gives 3.
        val passenger = (sAdults + sChild).toByte()
        val via = intentQR?.getStringExtra("via")
        // A missing distance extra becomes 0.0; a value that is present but not numeric makes
        // toFloat throw.
        val dist = intentQR?.getStringExtra("distance")?.toFloat() ?: 0.0F

        // The pass number must be digits only, allowing spaces around them, or toLong throws.
        val passNo = Objects.requireNonNull(dialogBinding!!.editTextPassNumber.text).toString()
            .trim { it <= ' ' }.toLong()
        val otp = Objects.requireNonNull(dialogBinding.editTextOTP.text).toString().trim { it <= ' ' }

        mPassValidationInput = PassUTSValidationInput(
            appType = "UTS",
            pTrainClass = trainCategory,
            pFrStn = fromStn,
            pToStn = toStn,
            pPssngDate = passDate,
            pRqstTime = reqTime,
            pSTktPassClass = ipPSC,
            pPssngr = passenger,
            pAdults = sAdults,
            pChild = sChild,
            pVia = via,
            pDist = dist,
            pPassNo = passNo,
            pOTP = otp
        )
        // The input is saved before the call is made, so it is stored even when the request fails.
        UtsApplication.getSharedData(this).saveVariable(
            R.string.passValidationInput,
            mPassValidationInput!!.input
        )
        dialogBinding.progressCircular.visibility = View.VISIBLE
        HelpingClass.hideKeyboard(this@QRJourneyActivity)
        try {
            val call = ApiUtils.getPassValidationService().callPassValidation(
                Utils().getValueFromKey(
                    "hrms_pass_validation",
                    getString(R.string.appType)
                ),
                mPassValidationInput!!.input,
                Utils().getValueFromKey(
                    "hrms_authorization",
                    getString(R.string.appType)
                )
            )
            call.enqueue(PassValidationCallback(dialogBinding, this, dialog))
        } catch (e: Exception) {
            Timber.d(e)
            dialogBinding.progressCircular.visibility = View.GONE
            HelpingClass.makeToast(this@QRJourneyActivity, R.string.something_went_wrong_alert_text, 0).show()
            dialog?.cancel()
            mCheckBoxSCConcession!!.isChecked = false
        }
    }

    /**
     * Function to make web service call to validate the selected divyang concession
     */
    private fun callForDivyangjanValidation(
        dialogBinding: LayoutEpassValDialogBinding,
        cdialog: Dialog
    ) {
        val sDivyang =
            mBinding.concessionSpinner.getItemAtPosition(mBinding.concessionSpinner.selectedItemPosition)
                .toString()
        // The concession label is read as "name - type"; only the part after the last "-" is sent.
        val divyangType =
            sDivyang.substring(sDivyang.lastIndexOf("-") + 1).trim { it <= ' ' }
        // Fields are joined with '#' in a fixed order. The station zone falls back to the stored
        // default zone when it is not set.
        val dKey = UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number) +
                "#" + UtsApplication.getSharedData(this).getIMEI(0) +
                "#" + UtsApplication.getSharedData(
            this
        ).getStringVar(R.string.global_appCode) +
                "#" + UtsApplication.getSharedData(this).getIntVar(R.string.sessionID) +
                "#" + Objects.requireNonNull(dialogBinding.editTextPassNumber.text).toString().trim { it <= ' ' } +
                "#" + UtsApplication.getSharedData(this).getStringVar(
            R.string.station_zone,
            UtsApplication.getSharedData(this).getStringVar(R.string.defZone)
        ) +
                "#" + divyangType
        val encV2eVal = Encryption.urlEncrypt(
            dKey,
            UtsApplication.getSharedData(this).getStringVar(R.string.global_e_key)
        )
        //Code to generate header for ConcessionValidation------starts
        var consDqakey = UtsApplication.getSharedData(this)
            .getStringVar(com.dorvanex.ima.utsonmobile.R.string.global_appCode) + "#"
        consDqakey += UtsApplication.getSharedData(this)
            .getStringVar(com.dorvanex.ima.utsonmobile.R.string.global_mobile_number) + "#"
        consDqakey += UtsApplication.getSharedData(this)
            .getStringVar(com.dorvanex.ima.utsonmobile.R.string.global_tkn_value) + "#"
        consDqakey += UtsApplication.getSharedData(this)
            .getStringVar(com.dorvanex.ima.utsonmobile.R.string.registrationID) + "#"
        consDqakey += UtsApplication.getSharedData(this)
            .getIntVar(com.dorvanex.ima.utsonmobile.R.string.sessionID).toString() + "#"
        consDqakey += "V1"

        val hashValue = consDqakey

        val URL: String = Utils().getValueFromKey("URL",getString(R.string.appType))+ Utils().getValueFromKey("enq_validate_divyang_conc",getString(R.string.appType)) + encV2eVal
        // The part after the first '=' is taken as the encrypted value appended above. This holds
        // only while the base URL and the endpoint contain no '='.
        val uvValue = URL.substring(URL.indexOf('=') + 1)
        val decoded = Decryption.decode(uvValue)
        val dqa = decoded.replace(" ".toRegex(), "+")
        HelpingClass.hideKeyboard(this@QRJourneyActivity)
        try {
            val call = ApiUtils.getGeneralService(applicationContext, "", "", URL)
                .callRetroService(URL, dqa, hashValue)
            call!!.enqueue(DivyangjanValidationCallback(dialogBinding, this@QRJourneyActivity, cdialog))
        } catch (e: Exception) {
            Timber.d(e)
            dialogBinding.progressCircular.visibility = View.GONE
            HelpingClass.makeToast(this@QRJourneyActivity, R.string.something_went_wrong_alert_text, 0).show()
            cdialog.cancel()
            mBinding.checkBoxSCConcession.isChecked = false
        }
    }

}
