package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.content.Intent
import android.os.Build
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.HttpAsyncTask
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.resetBookingHistoryBackUpFlag
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication.Companion.getSharedData
import com.dorvanex.ima.utsonmobile.hrms.model.PassUTSValidationInput
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyInputs
import com.dorvanex.ima.utsonmobile.journeybooking.model.JourneyFareResponse.getCapacityEnabledFlag
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login.Companion.getFCMId
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.DivyangjanValidationOutput
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.PassValidationOutput
import com.dorvanex.ima.utsonmobile.routes.model.AllowedType
import com.dorvanex.ima.utsonmobile.routes.model.isBookingAllowed
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.dorvanex.uts.generalclasses.getExtraBookingInputs
import com.google.gson.Gson

/**
 * Books a QR journey ticket. It also acts as the web-service, location and activity-result
 * callback for this screen.
 */
class QRJourneyActivity : QRBaseActivity(), InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface, ActivityResultListener {

    private lateinit var viewModel: QRJourneyViewModel

    private var tktClassSpinner: Spinner? = null
    private var trainTypeSpinner: Spinner? = null
    private var tktTypeSpinner: Spinner? = null
    private var payTypeSpinner: Spinner? = null
    private var escortSpinner: Spinner? = null
    var mConcessionTypeSpinner: Spinner? = null
    var mCheckBoxSCConcession: CheckBox? = null
    var mDivyangjanValidationOutput: DivyangjanValidationOutput? = null
    private var sb = StringBuilder()
    private var GSTPassengerName: String? = null
    private var GSTIN: String? = null
    private var allowedTypes: List<AllowedType>? = null

    /**
     * Reading this before it is assigned throws, and book_ticket turns that into closing the
     * activity.
     */
    @Volatile
    private lateinit var mBookJrnyInputs: BookJrnyInputs
    private var mConcessionCode: String? = null
    private var intentQR: Intent? = null

    // Builds the '#'-separated booking request, encrypts it and sends the journey or concession booking call.
    fun book_ticket(bt: Intent?){
        try {
            // sb is a field reused on every call. Clearing it stops a previous request's fields
            // from leading the new one.
            sb.setLength(0)
                sb.append(
                    UtsApplication.getSharedData(applicationContext)
                        .getStringVar(R.string.global_mobile_number)
                ).append("#")
                    .append(UtsApplication.getSharedData(this).getIMEI(0)).append("#")
                    .append(
                        UtsApplication.getSharedData(applicationContext)
                            .getStringVar(R.string.global_appCode)
                    ).append("#")
                    .append(
                        UtsApplication.getSharedData(applicationContext)
                            .getIntVar(R.string.sessionID)
                    ).append("#")
                    .append(mBookJrnyInputs.sourceCode).append("#").append(mBookJrnyInputs.destCode)
                    .append("#").append(mBookJrnyInputs.via)
                    .append("#").append(mBookJrnyInputs.routeId)
                    .append("#").append(mBookJrnyInputs.classCode)
                    .append("#").append(mBookJrnyInputs.trainType)
                    .append("#").append(mBookJrnyInputs.ticketType)
                    .append("#").append(Util.currentDate())
            val adult = mBookJrnyInputs.adult
            val dataPosition = mConcessionTypeSpinner!!.selectedItemPosition
            // Position 0 of the concession spinner counts as no concession.
            if (dataPosition > 0) {
                if (mConcessionCode == "SRCTZN") {
                    // The count part has four slots after the date. SRCTZN puts the adult count in
                    // the third slot and SRCTZW in the fourth. SRCTZT puts it in the first with
                    // zero children. Other codes send adult and child in the first two.
                    sb.append("#0").append("#0").append("#").append(adult).append("#").append("0").append("#")
                } else if (mConcessionCode == "SRCTZW") {
                    sb.append("#0").append("#0").append("#").append("0").append("#").append(adult).append("#")
                } else if (mConcessionCode == "SRCTZT") {
                    sb.append("#").append(adult).append("#").append("0")
                        .append("#0").append("#0").append("#")
                } else {
                    sb.append("#").append(adult).append("#").append(mBookJrnyInputs.child).append("#0").append("#0").append("#")
                }
            } else {
                sb.append("#").append(adult).append("#").append(mBookJrnyInputs.child).append("#0").append("#0").append("#")
            }
            // A fare that is zero or negative is always sent as CASH, whatever is selected. A null
            // or non-numeric fare throws here and ends in the catch below.
            sb.append(mBookJrnyInputs.fare).append("#").append(if (java.lang.Double.parseDouble(mBookJrnyInputs.fare) > 0)  HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this) else "CASH").append("#").append(
                latitude
            ).append("#")
                .append(longitude).append("#").append(gpsAccuracy).append("#").append(speed).append("#")
                .append(Build.VERSION.SDK_INT).append("#").append(4)
            // For RWALLET, eight zeros stand in for the eight gateway fields of the other branch.
            // This keeps every later field at the same '#' position.
            if (HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this) == "RWALLET") {
                sb.append("#").append("0").append("#").append("0").append("#").append("0").append("#").append("0").append("#").append("0")
                    .append("#").append("0").append("#").append("0").append("#").append("0")
            } else {
                // Outside RWALLET, bt must be non-null. A missing paymentStatus extra is sent as
                // 9, and missing string extras are sent as the text "null".
                sb.append("#").append(bt!!.getStringExtra("paymentMode")).append("#")
                    .append(bt.getStringExtra("cpgTxnID")).append("#")
                    .append(bt.getStringExtra("bankReferenceNo")).append("#")
                    .append(bt.getStringExtra("referenceID"))
                    .append("#").append(bt.getStringExtra("paymentConfirmTime")).append("#")
                    .append(bt.getIntExtra("paymentStatus", 9)).append("#")
                    .append(bt.getStringExtra("cpgErrorMessage"))
                    .append("#")
                    .append(bt.getStringExtra("bankDeductedAmount"))
            }
            // StringBuilder writes a null GST value as the four characters "null", not as an empty
            // field.
            sb.append("#").append(GSTPassengerName).append("#").append(GSTIN)
            val location = UtsApplication.getSharedData(this).locationAfterQR
            // The first three entries of locationAfterQR are sent in order.
            sb.append("#").append(location.getString(0)).append("#").append(
                location.getString(
                    1
                )
            ).append("#").append(
                location.getString(
                    2
                )
            ).append("#").append(UtsApplication.getSharedData(this).gpsSearchMode)

                .append("#")
                .append(
                    UtsApplication.getSharedData(this).getStringVar(R.string.registrationID)
                ).append("#")
                .append(
                    UtsApplication.getStationDbInstance(this@QRJourneyActivity)
                        .getStationName(intentQR!!.getStringExtra("src_stn"))
                ).append("#")
                .append(
                    UtsApplication.getStationDbInstance(this@QRJourneyActivity)
                        .getStationName(intentQR!!.getStringExtra("dstn_stn"))
                ).append("#")
                .append(UtsApplication.getSharedData(this).getStringVar(R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone)))
            // If the selected class, train type and ticket type are not in allowedTypes, an alert
            // replaces the request.
            if (isBookingAllowed(tktClassSpinner!!, trainTypeSpinner!!, tktTypeSpinner!!, allowedTypes!!))
            {
                // Only a call that finds the counter at zero sends a request. It is raised before
                // anything is sent, so later taps return without sending. This includes the
                // checkbox prompt path below.
                if (mCountClick == 0) {
                    mCountClick++
                    val plainText = this.sb.toString()
                    if (dataPosition > 0) {
                        var cName: String? = null
                        var passOrOrdNumber: Int
                        // Pass input and output are read back as JSON from shared data. If either
                        // is absent, Gson yields null and the field reads throw into the catch.
                        if (mConcessionCode == "EPPASS" || mConcessionCode == "EPTORD") {
                            val payRequest = Gson().fromJson(
                                UtsApplication.getSharedData(this)
                                    .getStringVar(R.string.passValidationInput),
                                PassUTSValidationInput::class.java
                            )
                            val passRespon = Gson().fromJson(
                                UtsApplication.getSharedData(this)
                                    .getStringVar(R.string.passValidationOutput),
                                PassValidationOutput::class.java
                            )
                            // This branch and the escort branch each append 9 fields here and 14
                            // in the next block. The server sees one field layout whichever
                            // concession is used.
                            sb.append("#").append("0").append("#").append(mConcessionCode).append("#")
                                .append(payRequest.passengerUniquePassNumber).append("#").append("0").append("#").append("0").append("#")
                                .append(passRespon.paymentValue).append("#").append("0").append("#")
                                .append("0").append("#").append("0")

                            sb.append("#")
                                .append(UtsApplication.getSharedData(this)
                                    .getIntVar(R.string.idCardFlag))
                                .append("#")
                                .append(passRespon.fareChargedPercentage).append("#")
                                .append(passRespon.transactionId).append("#").append(payRequest.routeKms.toInt())
                                .append("#").append(payRequest.passengerUniquePassNumber).append("#")
                                .append(payRequest.otp).append("#").append(passRespon.flag).append("#")
                                .append(passRespon.message).append("#").append(passRespon.berthClassI).append("#")
                                .append(passRespon.berthClassII).append("#").append(passRespon.employeeName)
                                .append("#").append(passRespon.personalMobileNumber).append("#")
                                .append(passRespon.passType).append("#")
                                .append(passRespon.paymentValue)

                        } else {
                            cName = escortSpinner!!.selectedItem.toString()
                            // The escort item text is read as "name(digits)". pos is one past '('
                            // and the substring drops the last character, so "ABC(1234)" gives pos
                            // 4 and "1234". Without '(', pos is 0, the parse fails and the catch
                            // closes the screen.
                            val pos = cName.indexOf("(") + 1
                            val cDob = escortSpinner!!.selectedItem.toString().substring(pos, escortSpinner!!.selectedItem.toString().length - 1)
                            passOrOrdNumber= Integer.parseInt(cDob)
                            // The Divyangjan validation result must already be set, or this throws
                            // into the catch.
                            val icardNo = mDivyangjanValidationOutput!!.icardNo
                            sb.append("#").append(passOrOrdNumber).append("#").append(mConcessionCode).append("#").append(icardNo)
                                .append("#").append("0").append("#").append("0").append("#").append("0").append("#")
                                .append("0").append("#").append("0").append("#").append("0")
                            sb.append("#")
                                .append(
                                    UtsApplication.getSharedData(this)
                                        .getIntVar(R.string.idCardFlag)
                                )
                                .append("#").append("0").append("#").append("0").append("#")
                                .append("0").append("#").append("0").append("#").append(" ").append("#").append(" ").append("#")
                                .append(" ").append("#").append(" ").append("#").append(" ").append("#")
                                .append(" ").append("#").append(" ").append("#").append(" ").append("#").append("0")
                        }
                        var passOrOrd = sb.toString()
                        // This trailer matches the one built for the plain booking. The four uPass
                        // values default to "0", and the literal "# #" sits before the capacity
                        // flag.
                        passOrOrd += "#" + getString(R.string.osType)+"#"+ getFCMId(this@QRJourneyActivity)+"#"+Util.getDeviceMakeAndModel()+"#"+
                                getSharedData(this).getStringVar(R.string.uPassCertNumber, "0")+"#"+
                                getSharedData(this).getStringVar(R.string.uPassMobNumber, "0")+"#"+
                                getSharedData(this).getStringVar(R.string.uPassPsgName, "0")+"#"+
                                getSharedData(this).getStringVar(R.string.uPassId, "0") + getExtraBookingInputs(this, bt) + "# #" + getCapacityEnabledFlag(this)
                        // The encrypted text is appended straight after the endpoint path. The
                        // concession path uses ticketingJourneyConcessionBooking, and the plain
                        // path uses tkt_book_jrny_tkt.
                        val rGreedyEncryptedCode = Encryption.urlEncrypt(
                            passOrOrd,
                            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
                        )
                        viewModel.onLoadStart()
                        HttpAsyncTask(this as AppCompatActivity, 5, getString(R.string.booking_tkt_prog_message), null)
                            .execute(Utils().getValueFromKey("URL", getString(R.string.appType)) + Utils().getValueFromKey("ticketingJourneyConcessionBooking", getString(R.string.appType)) + rGreedyEncryptedCode)
                        resetBookingHistoryBackUpFlag(this)

                    } else {

                        // A checked senior-citizen box with no concession type selected only shows
                        // a prompt, and no request is built.
                        if (mCheckBoxSCConcession!!.isChecked) {
                            HelpingClass.makeToast(
                                this as AppCompatActivity,
                                getString(R.string.please_select_concession_type_to_proceed),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val sbbCode = plainText+"#"+getString(R.string.osType)+"#"+getFCMId(this@QRJourneyActivity)+"#"+ Util.getDeviceMakeAndModel()+"#"+
                                    getSharedData(this).getStringVar(R.string.uPassCertNumber, "0")+"#"+
                                    getSharedData(this).getStringVar(R.string.uPassMobNumber, "0")+"#"+
                                    getSharedData(this).getStringVar(R.string.uPassPsgName, "0")+"#"+
                                    getSharedData(this).getStringVar(R.string.uPassId, "0") + getExtraBookingInputs(this, bt) + "# #" + getCapacityEnabledFlag(this)
                            val rGreedyEncryptedCode = Encryption.urlEncrypt(
                                sbbCode,
                                UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
                            )
                            viewModel.onLoadStart()
                            HttpAsyncTask(this as AppCompatActivity, 5, getString(R.string.booking_tkt_prog_message), null)
                                .execute(
                                    Utils().getValueFromKey(
                                        "URL",
                                        getString(R.string.appType)
                                    ) + Utils().getValueFromKey(
                                        "tkt_book_jrny_tkt",
                                        getString(R.string.appType)
                                    ) + rGreedyEncryptedCode
                                )
                            resetBookingHistoryBackUpFlag(this)
                        }
                    }
                }
            }
            else
            {
                DialogBox(this, getString(R.string.alert_title), getString(R.string.booking_not_allowed_alert), 'E').setmFinishFlag(false)
            }
        }catch (e: java.lang.Exception){
            // Any failure while building or sending closes the activity. If it throws before
            // execute, nothing is sent.
            HelpingClass.finishActivity(this)
        }
    }
}
