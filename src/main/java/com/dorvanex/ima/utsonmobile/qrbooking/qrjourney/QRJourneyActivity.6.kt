package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.hrms.model.PassUTSValidationInput
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.PassValidationOutput
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.ValConcOutput
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("deprecation", "RedundantCompanionReference", "OVERRIDE_DEPRECATION")
class QRJourneyActivity : QRBaseActivity(), InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface, ActivityResultListener {
    internal lateinit var mBinding: ActivityJourneyByQrBinding
    private lateinit var viewModel: QRJourneyViewModel
    var mCheckBoxSCConcession: CheckBox? = null
    private var intentQR: Intent? = null
    /**
     * When true, the general path runs even with the SC box checked, sending pass validation
     * details instead of the escort count.
     */
    private var isConcessionTypeOtherThanSC = false
    var mPassValidationOutput: PassValidationOutput? = null
    private var mPassValidationInput: PassUTSValidationInput? = null
    var mConcessionTypeSpinner: Spinner? = null
    private var mGSTIN: EditText? = null
    private var mGSTPassengerName: EditText? = null
    private var adultSpinner: Spinner? = null
    private var childSpinner: Spinner? = null
    private var escortSpinner: Spinner? = null
    private var trainTypeSpinner: Spinner? = null
    private var tktTypeSpinner: Spinner? = null
    private var tktClassSpinner: Spinner? = null
    private var payTypeSpinner: Spinner? = null
    private var mGSTLinearLayout: LinearLayout? = null
    /**
     * Last non-empty GST values entered, reused when the boxes are left empty or the GST section
     * is hidden.
     */
    private var GSTIN = ""
    private var GSTPassengerName = ""

    // Builds the fare enquiry request from the selected journey options, checks the passenger
    // counts and concession rules, and sends it.
    fun fareWebCallGST() {

        val nbAdult = Util.getCodeFromName(mBinding.NbAdult)
        val nbChild = Util.getCodeFromName(mBinding.NbChild)
        val nbTicketType = Util.getCodeFromName(mBinding.NbTicketType)
        val nbTrainType = Util.getCodeFromName(mBinding.NbTraintype)
        val nbClass = Util.getCodeFromName(mBinding.NbClass)
        val nbEscort = Util.getCodeFromName(mBinding.NbEscort)
        val nbConcession = mBinding.concessionSpinner.selectedItem.toString()
        val nbPayType = HelpingClass.getPaymentSpinnerItem(mBinding.NbPaytype, this)
        val fareInputs = BookJrnySinglePageActivity.FareInputs(nbAdult, nbChild, nbTicketType, nbTrainType, nbClass, nbEscort, nbConcession, nbPayType)
        val strRemAdultSpinner = adultSpinner!!.selectedItem.toString()
        // Spinner text carries its code in parentheses. The value runs from just after the first
        // "(" to one character before the end, so "Adult (2)" gives "2". Text without "(" gives
        // index 0 and loses only its last character. A non-numeric result makes toInt throw
        // NumberFormatException.
        val indexadult = adultSpinner!!.selectedItem.toString().indexOf("(") + 1
        val valueAdult = strRemAdultSpinner.substring(indexadult, adultSpinner!!.selectedItem.toString().length - 1)
        val numberAdult = valueAdult.toInt()

        val strRemChildSpinner = childSpinner!!.selectedItem.toString()
        val indexchild = childSpinner!!.selectedItem.toString().indexOf("(") + 1
        val valueChild = strRemChildSpinner.substring(indexchild, childSpinner!!.selectedItem.toString().length - 1)
        val numberChild = valueChild.toInt()

        val strRemEscortSpinner = escortSpinner!!.selectedItem.toString()
        val indexescort = escortSpinner!!.selectedItem.toString().indexOf("(") + 1
        val valueEscort = strRemEscortSpinner.substring(indexescort, escortSpinner!!.selectedItem.toString().length - 1)
        val numberEscort = valueEscort.toInt()
        val validInputs = Util.isValidTicketInputs(numberAdult, numberChild, Util.getCodeFromName(tktClassSpinner), this)
        // Once validation passes with a non-zero count, the block always returns at its end. The
        // closing alerts therefore only cover a failed check or zero passengers.
        if (validInputs.first as Boolean) {
            if (numberAdult + numberChild > 0) {
                // The SC concession rules apply only when the box is checked and no other
                // concession type is active. Every other case takes the general path below.
                if (mCheckBoxSCConcession!!.isChecked && !isConcessionTypeOtherThanSC) {
                    val valConcOut = Gson().fromJson(UtsApplication.getSharedData(this).getStringVar(R.string.valConcOutput), ValConcOutput::class.java)
                    // Gson returns null for an empty stored string. In that case nothing is sent
                    // and the method returns at the end of the block.
                    if (valConcOut != null) {
                        if (validInputs.first as Boolean) {
                            val maxPassengers: Int = valConcOut.maxPassenger
                            // The limit counts adults, children and escorts together. With
                            // maxPassenger 3, 2 adults and 2 escorts are refused.
                            if (numberAdult + numberChild + numberEscort > maxPassengers) {
                                // The fare/balance layout is hidden before each rule error, so it
                                // does not stay shown for a request that is not sent.
                                setFareBalanceButtonLayoutVisibility(View.GONE)
                                DialogBox(this, resources.getString(R.string.alert_title), resources.getString(R.string.invalid_no_psgn_for_concession), 'E').setmFinishFlag(false)
                                return
                            }
                        }
                        // Train type code "O" is refused when the concession has ordTrain "N".
                        if (Util.getCodeFromName(mBinding.NbTraintype).equals("O", ignoreCase = true) && valConcOut.ordTrain == "N") {
                            setFareBalanceButtonLayoutVisibility(View.GONE)
                            DialogBox(this, resources.getString(R.string.alert_title), resources.getString(R.string.invalid_train_concession), 'E').setmFinishFlag(false)
                            return
                        }
                        val nbEscortTemp = Util.getCodeFromName(mBinding.NbEscort)
                        // The escort code must parse as an Int. When escortMandatory is "Y", at
                        // least one escort is required.
                        if (nbEscortTemp.toInt() < 1 && valConcOut.escortMandatory == "Y") {
                            setFareBalanceButtonLayoutVisibility(View.GONE)
                            DialogBox(this, resources.getString(R.string.alert_title), resources.getString(R.string.invalid_no_escort_concession), 'E').setmFinishFlag(false)
                            return
                        }
                        // Connectivity is checked only after the concession rules pass, so rule
                        // errors appear even when offline.
                        if (GlobalClass.isConnected(this)) {
                            val strBuilder = StringBuilder()
                            // The request is a positional list joined by "#". Inserting, dropping
                            // or reordering a field shifts every field after it, and so would a
                            // "#" inside any value.
                            strBuilder.append(UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number)).append("#")
                                .append(UtsApplication.getSharedData(this).getIMEI(0)).append("#")
                                .append(UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode)).append("#")
                                .append(UtsApplication.getSharedData(applicationContext).getIntVar(R.string.sessionID)).append("#").append(intentQR!!.getStringExtra("src_stn")).append("#").append(intentQR!!.getStringExtra("dstn_stn")).append("#")
                                .append(intentQR!!.getStringExtra("via")).append("#").append(intentQR!!.getStringExtra("RouteId")).append("#")
                            val tktClass = tktClassSpinner!!.selectedItem.toString()
                            val tktClassIndex = tktClassSpinner!!.selectedItem.toString().indexOf("(") + 1
                            val strTktClass = tktClass.substring(tktClassIndex, tktClassSpinner!!.selectedItem.toString().length - 1)
                            strBuilder.append(strTktClass).append("#")
                            val trnTypeSpnner = trainTypeSpinner!!.selectedItem.toString()
                            val indexTrainType = trainTypeSpinner!!.selectedItem.toString().indexOf("(") + 1
                            val strTrainType = trnTypeSpnner.substring(indexTrainType, trainTypeSpinner!!.selectedItem.toString().length - 1)
                            strBuilder.append(strTrainType).append("#")
                            val tktType = tktTypeSpinner!!.selectedItem.toString()
                            val indexTktType = tktTypeSpinner!!.selectedItem.toString().indexOf("(") + 1
                            val strType = tktType.substring(indexTktType, tktTypeSpinner!!.selectedItem.toString().length - 1)
                            strBuilder.append(strType).append("#")
                            // Locale.US keeps month and day as ASCII digits whatever the device
                            // locale. The date comes from the device clock.
                            val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.US)
                            strBuilder.append(sdf.format(Date()))
                            val pos =
                                mConcessionTypeSpinner!!.selectedItemPosition
                            val adultRemSpnner = adultSpinner!!.selectedItem.toString()
                            val indexAdultRem = adultSpinner!!.selectedItem.toString().indexOf("(") + 1
                            val adultRem = adultRemSpnner.substring(indexAdultRem, adultSpinner!!.selectedItem.toString().length - 1)
                            val criteria = mConcessionTypeSpinner!!.getItemAtPosition(pos).toString()
                            // The criteria code is the text after the last "-", trimmed of spaces
                            // and control characters, so "Senior - SRCTZN" gives "SRCTZN". With no
                            // "-" the whole item text is used.
                            var lastIndex = criteria.lastIndexOf("-") + 1
                            var yCrit = criteria.substring(lastIndex).trim { it <= ' ' }
                            // Position 0 is taken as no concession selected.
                            if (pos > 0) {
                                // Four count slots follow the date. With a concession, the adult
                                // count goes to slot 3 for SRCTZN, slot 4 for SRCTZW and slot 1
                                // otherwise. The child count is never sent on this path. For
                                // example, 2 adults with SRCTZW gives "#0#0#0#2#".
                                when (yCrit) {
                                    "SRCTZN" -> {
                                        strBuilder.append("#").append("0").append("#").append("0").append("#").append(adultRem).append("#").append("0").append("#")
                                    }

                                    "SRCTZW" -> {
                                        strBuilder.append("#").append("0").append("#").append("0").append("#").append("0").append("#").append(adultRem).append("#")
                                    }

                                    else -> {
                                        strBuilder.append("#").append(adultRem).append("#").append("0").append("#").append("0").append("#").append("0").append("#")
                                    }
                                }
                            } else {
                                // With no concession, the adult and child counts fill slots 1 and
                                // 2, with the remaining slots "0".
                                val strRemChildSpinner1 = childSpinner!!.selectedItem.toString()
                                val indexchild1 = childSpinner!!.selectedItem.toString().indexOf("(") + 1
                                val valueChild1 = strRemChildSpinner1.substring(indexchild1, childSpinner!!.selectedItem.toString().length - 1)
                                strBuilder.append("#").append(adultRem).append("#").append(valueChild1).append("#").append("0").append("#").append("0").append("#")
                            }
                            // The constant "4" and the payment type follow the count slots on
                            // every path.
                            strBuilder.append("4").append("#").append(HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this))
                            // Called before the GST views below are dereferenced with !!.
                            initializeGSTIN()
                            // The GST name and number are appended in both branches, so the field
                            // count stays fixed. An empty box, or a hidden section, sends the last
                            // non-empty value kept in GSTPassengerName or GSTIN, which starts
                            // empty.
                            if (mGSTLinearLayout!!.visibility == View.VISIBLE) {
                                strBuilder.append("#")
                                if (mGSTPassengerName!!.text.toString().isNotEmpty()) {
                                    GSTPassengerName = mGSTPassengerName!!.text.toString()
                                    strBuilder.append(GSTPassengerName)
                                } else {
                                    strBuilder.append(GSTPassengerName)
                                }
                                strBuilder.append("#")
                                if (mGSTIN!!.text.toString().isNotEmpty()) {
                                    GSTIN = mGSTIN!!.text.toString()
                                    strBuilder.append(GSTIN)
                                } else {
                                    strBuilder.append(GSTIN)
                                }
                            } else {
                                strBuilder.append("#")
                                strBuilder.append(GSTPassengerName).append("#").append(GSTIN)
                            }
                            // The station zone falls back to the stored defZone when none is
                            // saved.
                            strBuilder.append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID)).append("#").append(
                                UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone))
                            )
                            viewModel.setFareInput(fareInput)
                            var data = strBuilder.toString()
                            if (pos > 0) {
                                val criteria = mConcessionTypeSpinner!!.getItemAtPosition(pos).toString()
                                lastIndex = criteria.lastIndexOf("-") + 1
                                yCrit = criteria.substring(lastIndex).trim { it <= ' ' }
                                // SC concession tail: criteria code, three "0" fields, then the
                                // escort count parsed from escortSpinner.
                                data = "$data#$yCrit#0#0#0#$numberEscort"
                                // Every request ends with the uPass certificate number (default
                                // "0") and rwalletMigrationFlag (default "-1").
                                data = "$data#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.uPassCertNumber, "0") + "#" + UtsApplication.getSharedData(
                                    applicationContext
                                ).getStringVar(R.string.rwalletMigrationFlag, "-1")
                                // The whole string is encrypted with the stored key and appended
                                // to the URL. Only the endpoint differs between paths.
                                val request = Encryption.urlEncrypt(data, UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key))
                                viewModel.onLoadStart()
                                // Concession requests go to "enquiryFareConcession" and others to
                                // "enq_gst_fare". Both are looked up for the app type and appended
                                // to the "URL" base.
                                val url = Utils().getValueFromKey("URL", resources.getString(R.string.appType)) + Utils().getValueFromKey(
                                    "enquiryFareConcession", resources.getString(R.string.appType)
                                ) + request

                                // Request code 4 and the fare inputs JSON are the same in all four
                                // sends; only the URL tells them apart.
                                HelpingClass.HttpAsyncTask(this@QRJourneyActivity, 4, resources.getString(R.string.qr_jrny_loading_please_wait_prog_dialog), fareInputs.toJson()).execute(url)

                            } else {
                                data = data + "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.uPassCertNumber, "0") + "#" + UtsApplication.getSharedData(
                                    applicationContext
                                ).getStringVar(R.string.rwalletMigrationFlag, "-1")
                                val requestData = Encryption.urlEncrypt(data, UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key))
                                viewModel.onLoadStart()
                                val url = Utils().getValueFromKey("URL", resources.getString(R.string.appType)) + Utils().getValueFromKey(
                                    "enq_gst_fare", resources.getString(R.string.appType)
                                ) + requestData
                                HelpingClass.HttpAsyncTask(
                                    this@QRJourneyActivity,
                                    4,
                                    resources.getString(R.string.qr_jrny_loading_please_wait_prog_dialog), fareInputs.toJson()
                                ).execute(url)
                            }
                        } else
                            CustomAlertDialog().createDialog(this,
                                R.drawable.error_uts,
                                resources.getString(R.string.alert_title),
                                resources.getString(R.string.internet_connection_alert),
                                null,
                                null,
                                resources.getString(R.string.ok_text),
                                null,
                                null,
                                {},
                                false,
                                false
                            )
                    }
                } else {
                    // General path: the SC box is unchecked, or a concession type other than SC is
                    // active. Adult and child counts always go in slots 1 and 2 here.
                    if (GlobalClass.isConnected(this)) {
                        val strBuilder = StringBuilder()
                        strBuilder.append(UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number)).append("#").append(UtsApplication.getSharedData(this).getIMEI(0)).append("#")
                            .append(UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode)).append("#").append(UtsApplication.getSharedData(applicationContext).getIntVar(R.string.sessionID)).append("#")
                            .append(intentQR!!.getStringExtra("src_stn")).append("#").append(intentQR!!.getStringExtra("dstn_stn")).append("#")
                            .append(intentQR!!.getStringExtra("via")).append("#").append(intentQR!!.getStringExtra("RouteId")).append("#")
                        val tktClass = tktClassSpinner!!.selectedItem.toString()
                        val tktClassIndex = tktClassSpinner!!.selectedItem.toString().indexOf("(") + 1
                        val strTktClass = tktClass.substring(tktClassIndex, tktClassSpinner!!.selectedItem.toString().length - 1)
                        strBuilder.append(strTktClass).append("#")
                        val trnTypeSpnner = trainTypeSpinner!!.selectedItem.toString()
                        val indexTrainType = trainTypeSpinner!!.selectedItem.toString().indexOf("(") + 1
                        val strTrainType = trnTypeSpnner.substring(indexTrainType, trainTypeSpinner!!.selectedItem.toString().length - 1)
                        strBuilder.append(strTrainType).append("#")
                        val tktType = tktTypeSpinner!!.selectedItem.toString()
                        val indexTktType = tktTypeSpinner!!.selectedItem.toString().indexOf("(") + 1
                        val strType = tktType.substring(indexTktType, tktTypeSpinner!!.selectedItem.toString().length - 1)
                        strBuilder.append(strType).append("#")
                        val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.US)
                        strBuilder.append(sdf.format(Date()))
                        val pos = mConcessionTypeSpinner!!.selectedItemPosition

                        val adultRemSpnner = adultSpinner!!.selectedItem.toString()
                        val indexAdultRem = adultSpinner!!.selectedItem.toString().indexOf("(") + 1
                        val adultRem = adultRemSpnner.substring(indexAdultRem, adultSpinner!!.selectedItem.toString().length - 1)
                        strBuilder.append("#").append(adultRem).append("#")

                        val strRemChildSpinner1 = childSpinner!!.selectedItem.toString()
                        val indexchild1 = childSpinner!!.selectedItem.toString().indexOf("(") + 1
                        val valueChild1 = strRemChildSpinner1.substring(indexchild1, childSpinner!!.selectedItem.toString().length - 1)
                        strBuilder.append(valueChild1).append("#").append("0").append("#").append("0").append("#")

                        strBuilder.append("4").append("#").append(HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this))
                        initializeGSTIN()
                        if (mGSTLinearLayout!!.visibility == View.VISIBLE) {
                            strBuilder.append("#")
                            if (mGSTPassengerName!!.text.toString().isNotEmpty()) {
                                GSTPassengerName = mGSTPassengerName!!.text.toString()
                                strBuilder.append(GSTPassengerName)
                            } else {
                                strBuilder.append(GSTPassengerName)
                            }
                            strBuilder.append("#")
                            if (mGSTIN!!.text.toString().isNotEmpty()) {
                                GSTIN = mGSTIN!!.text.toString()
                                strBuilder.append(GSTIN)
                            } else {
                                strBuilder.append(GSTIN)
                            }
                        } else {
                            strBuilder.append("#")
                            strBuilder.append(GSTPassengerName).append("#").append(GSTIN)
                        }
                        strBuilder.append("#").append(UtsApplication.getSharedData(this).getStringVar(R.string.registrationID)).append("#").append(
                            UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone))
                        )
                        viewModel.setFareInput(fareInput)
                        var data = strBuilder.toString()
                        if (pos > 0) {
                            val criteria = mConcessionTypeSpinner!!.getItemAtPosition(pos).toString()
                            val lastIndex = criteria.lastIndexOf("-") + 1
                            val yCrit = criteria.substring(lastIndex).trim { it <= ' ' }
                            // Pass concession tail: criteria code, the passenger's pass number,
                            // then the payment value. Both mPassValidationInput and
                            // mPassValidationOutput must be set before a concession is picked on
                            // this path, or the !! throws NullPointerException.
                            data = "$data#$yCrit#" + mPassValidationInput!!.getPassengerUniquePassNumber() + "#" + mPassValidationOutput!!.paymentValue

                            data = data + "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.uPassCertNumber, "0") + "#" + UtsApplication.getSharedData(
                                applicationContext
                            ).getStringVar(R.string.rwalletMigrationFlag, "-1")
                            val request = Encryption.urlEncrypt(data, UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key))
                            viewModel.onLoadStart()
                            val url = Utils().getValueFromKey("URL", resources.getString(R.string.appType)) + Utils().getValueFromKey(
                                "enquiryFareConcession", resources.getString(R.string.appType)
                            ) + request
                            HelpingClass.HttpAsyncTask(this@QRJourneyActivity, 4, resources.getString(R.string.qr_jrny_loading_please_wait_prog_dialog), fareInputs.toJson()).execute(url)
                        } else {
                            data = data + "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.uPassCertNumber, "0") + "#" + UtsApplication.getSharedData(
                                applicationContext
                            ).getStringVar(R.string.rwalletMigrationFlag, "-1")
                            val requestData = Encryption.urlEncrypt(data, UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key))
                            viewModel.onLoadStart()
                            val url = Utils().getValueFromKey("URL", resources.getString(R.string.appType)) + Utils().getValueFromKey(
                                "enq_gst_fare", resources.getString(R.string.appType)
                            ) + requestData
                            HelpingClass.HttpAsyncTask(this@QRJourneyActivity, 4, resources.getString(R.string.qr_jrny_loading_please_wait_prog_dialog), fareInputs.toJson()).execute(url)
                        }
                    } else
                        CustomAlertDialog().createDialog(this,
                            R.drawable.error_uts,
                            resources.getString(R.string.alert_title),
                            resources.getString(R.string.internet_connection_alert),
                            null,
                            null,
                            resources.getString(R.string.ok_text),
                            null,
                            null,
                            {},
                            false,
                            false,
                        )
                }
                return
            }
        }
        // Zero passengers gets its own message. Any other failure shows the text
        // Util.isValidTicketInputs returned as its second value.
        if (numberAdult + numberChild == 0) {
            CustomAlertDialog().createDialog(this, R.drawable.error_uts, null, resources.getString(R.string.no_of_pasngr_cant_zero_alert), null, null, resources.getString(R.string.ok_text), null, null, {}, false, false,)
        } else {
            CustomAlertDialog().createDialog(this, R.drawable.error_uts, null, validInputs.second as String?, null, null, resources.getString(R.string.ok_text), null, null, {}, false, false,)
        }
    }



}
