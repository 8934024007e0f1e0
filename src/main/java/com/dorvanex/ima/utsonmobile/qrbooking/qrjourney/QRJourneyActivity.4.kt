package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBinding
import com.dorvanex.ima.utsonmobile.gettersetters.JourneyFare
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyInputs
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageActivity
import com.dorvanex.ima.utsonmobile.journeybooking.JrnyTicketBookedActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRRouteActivity
import com.dorvanex.ima.utsonmobile.routes.model.AllowedType
import com.dorvanex.ima.utsonmobile.routes.model.getAllowedTypes
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.TravelPassActivity
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.dorvanex.uts.generalclasses.saveRWalletParameters
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles web service replies by wsFlag. 3 opens the route screen, 4 shows the fare and balance, 5
 * checks and stores a booked ticket, 6 handles the concession check, and 7 applies default ticket
 * values and booking flags. Each branch treats a reply as successful only when respCode is 0 and
 * respMessage is "success" in any case.
 */
class QRJourneyActivity : QRBaseActivity(),
    InterFaceClass.webServiceCallBack,
    InterFaceClass.LocationInterface,
    ActivityResultListener {

    lateinit var mBinding: ActivityJourneyByQrBinding
    private lateinit var viewModel: QRJourneyViewModel
    private var src_stn: EditText? = null
    private var dstn_stn: EditText? = null
    private var mAvlBalanceTextView: TextView? = null
    private var mFareTextView: TextView? = null
    private var mJrnyDetailsLinearLayout: LinearLayout? = null
    var mCheckBoxSCConcession: CheckBox? = null
    private var trainTypeSpinner: Spinner? = null
    private var tktTypeSpinner: Spinner? = null
    private var adultSpinner: Spinner? = null
    private var childSpinner: Spinner? = null
    private var tktClassSpinner: Spinner? = null
    private var escortSpinner: Spinner? = null
    private var payTypeSpinner: Spinner? = null
    private var mFare: String? = null
    private var mJourneyFare: JourneyFare? = null
    @Volatile
    private var mBookJrnyInputs: BookJrnyInputs? = null
    private var mGPSDistanceThreshold = 0
    private var mConfirmMsg: String = ""
    private var availableBalance: String? = null
    private var intentQR: Intent? = null
    private var mUPassFlag = 0
    private var allowedTypes: List<AllowedType>? = null
    private var launcherRCOne : ActivityResultLauncher<Intent>? = null
    private var launcherRCFour : ActivityResultLauncher<Intent>? = null
    private var launcherRCTravelPass : ActivityResultLauncher<Intent>? = null
    /**
     * Holds the view id of the spinner that triggered the last fare call. A value that matches no
     * spinner makes a fare reply refresh every spinner, including escort.
     */
    private var currentlyClickedSpinnerId: Long = 0
    private var defaultTrainType: String? = null

    // Web Service Response
    override fun getResponseFromService(result: String?, wsFlag: Int, extras: String?) {
        // Runs before any flag check, so loading ends even when the reply is an error or an
        // unhandled flag.
        viewModel.onLoadComplete()
        if (wsFlag == 3) {
            try {
                var result: String? = result
                // A null reply becomes "", which JSONObject rejects. That lands in the generic
                // error dialog and the screen finishes.
                if (null == result) {
                    result = ""
                }
                val json = JSONObject(result)
                val responseCode = json.getInt("respCode")
                val respMessage = json.getString("respMessage")
                if (responseCode == 0 && respMessage.equals(
                        "success",
                        ignoreCase = true
                    )
                ) {
                    try {
                        val intent = Intent(this@QRJourneyActivity, QRRouteActivity::class.java)
                        // Drops everything from the last '-' onward, so "AB-CD-EF" becomes
                        // "AB-CD". Text with no '-' makes substring throw, which ends in the
                        // generic error dialog.
                        intent.putExtra(
                            "src_stn", src_stn!!.text.toString()
                                .substring(0, src_stn!!.text.toString().lastIndexOf('-'))
                        )
                        intent.putExtra(
                            "dstn_stn", dstn_stn!!.text.toString()
                                .substring(0, dstn_stn!!.text.toString().lastIndexOf('-'))
                        )
                        // The raw route reply goes to the route screen unparsed.
                        intent.putExtra(getString(R.string.route_text), result)
                        intent.putExtra("UTSTKTTYPE", getString(R.string.paper))
                        // The launcher must be registered before a reply arrives. A null launcher
                        // throws here and is caught as a generic error.
                        launcherRCOne!!.launch(intent)

                    } catch (ex: ActivityNotFoundException) {
                        HelpingClass.finishActivity(this)
                    }
                } else {
                    CustomAlertDialog().createDialog(
                        this@QRJourneyActivity,
                        R.drawable.error_uts,
                        getString(R.string.alert_title),
                        respMessage,
                        null,
                        null,
                        getString(R.string.ok_text),
                        null,
                        null,
                        { _, _ -> finish() },
                        false,
                        false
                    )
                }
            } catch (ex: Exception) {
                val mDialogBox = DialogBox(
                    this@QRJourneyActivity,
                    getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text),
                    'E'
                )
                mDialogBox.setmFinishFlag(true)
            }
        }
        if (wsFlag == 4) {
            try {
                val json = JSONObject(result)
                val responseCode = json.getInt("respCode")
                val respMessage = json.getString("respMessage")
                mJrnyDetailsLinearLayout!!.visibility = View.VISIBLE
                if (responseCode == 0 && respMessage.equals("success", ignoreCase = true)) {
                    setFareBalanceButtonLayoutVisibility(View.VISIBLE)
                    // Only the spinner that started this fare call is refreshed. The fallback
                    // below refreshes all of them and is the only path that refreshes
                    // escortSpinner.
                    if (currentlyClickedSpinnerId == tktClassSpinner!!.id.toLong()) fareCallOnSpinnerItemSelection(
                        tktClassSpinner
                    ) else if (currentlyClickedSpinnerId == tktTypeSpinner!!.id.toLong()) fareCallOnSpinnerItemSelection(
                        tktTypeSpinner
                    ) else if (currentlyClickedSpinnerId == adultSpinner!!.id.toLong()) fareCallOnSpinnerItemSelection(
                        adultSpinner
                    ) else if (currentlyClickedSpinnerId == childSpinner!!.id.toLong()) fareCallOnSpinnerItemSelection(
                        childSpinner
                    ) else if (currentlyClickedSpinnerId == trainTypeSpinner!!.id.toLong()) fareCallOnSpinnerItemSelection(
                        trainTypeSpinner
                    ) else if (currentlyClickedSpinnerId == payTypeSpinner!!.id.toLong()) fareCallOnSpinnerItemSelection(
                        payTypeSpinner
                    ) else {
                        fareCallOnSpinnerItemSelection(tktClassSpinner)
                        fareCallOnSpinnerItemSelection(tktTypeSpinner)
                        fareCallOnSpinnerItemSelection(adultSpinner)
                        fareCallOnSpinnerItemSelection(childSpinner)
                        fareCallOnSpinnerItemSelection(trainTypeSpinner)
                        fareCallOnSpinnerItemSelection(escortSpinner)
                        fareCallOnSpinnerItemSelection(payTypeSpinner)
                    }
                    // Locale.US keeps '.' as the decimal separator whatever the device locale.
                    // With "#0.00", 0.3 shows as "0.30" and 12.5 as "12.50".
                    val symbols = DecimalFormatSymbols(Locale.US)
                    val decimalFormat = DecimalFormat("#0.00", symbols)
                    if (HelpingClass.isLoggedIn(this@QRJourneyActivity)) {
                        // The raw string is kept for later use, while the view shows the formatted
                        // value. DecimalFormat.format accepts only numbers, so a balance or fare
                        // sent as a JSON string throws and ends in the generic error dialog.
                        availableBalance = json.getString("currentBalance")
                        mAvlBalanceTextView!!.text = String.format(
                            Locale.US,
                            "₹%s/-",
                            decimalFormat.format(
                                json["currentBalance"]
                            )
                        )
                    }
                    else{
                        findViewById<View>(R.id.ll_balance).visibility = View.GONE
                    }
                    mFareTextView!!.text =
                        "₹" + decimalFormat.format(json["fare"]) + "/-"
                    ticketBookStatus = json.getInt("ticketBookStatus")
                    mJourneyFare = Gson().fromJson(result, JourneyFare::class.java)
                    mFare =
                        decimalFormat.format(json["fare"])
                    mGPSDistanceThreshold = json.getInt("gpsDistanceThreshold")
                    mConfirmMsg = json.getString("confirmMsg")
                    // Class, train type, ticket type, passenger counts and escort come from the
                    // inputs sent with the request (extras), not from the reply.
                    val outputObject = BookJrnySinglePageActivity.FareInputs.fromJson(extras)
                    val srcStnId = intentQR!!.getStringExtra("src_stn")
                    val dstnStnId = intentQR!!.getStringExtra("dstn_stn")
                    val vSplVia = intentQR!!.getStringExtra("via")
                    val routeId = intentQR!!.getStringExtra("RouteId")
                    val trainClass = outputObject.classCode()
                    val trainType = outputObject.trainType()
                    val typeCode = outputObject.ticketType()
                    val numAdult = outputObject.adult()
                    val numChild = outputObject.child()
                    val tktConcFlag = outputObject.escort()
                    val fare = json.getString("fare")
                    val gpsDistanceThreshold = json.getString("gpsDistanceThreshold")
                    val confirmMsg = json.getString("confirmMsg")
                    // Unlike the balance display above, this read does not depend on login state,
                    // so every successful fare reply must contain currentBalance.
                    val currentBalance = json.getString("currentBalance")
                    val srcName = UtsApplication.getStationDbInstance(this@QRJourneyActivity)
                        .getStationName(intentQR!!.getStringExtra("src_stn"))
                    val dstName = UtsApplication.getStationDbInstance(this@QRJourneyActivity)
                        .getStationName(intentQR!!.getStringExtra("dstn_stn"))
                    val tktMode = intentQR!!.getStringExtra("UTSTKTTYPE")
                    mBookJrnyInputs = BookJrnyInputs(
                        srcStnId, dstnStnId, vSplVia, routeId, trainClass, trainType,
                        typeCode, numAdult, numChild, tktConcFlag, fare,
                        gpsDistanceThreshold, confirmMsg, currentBalance, srcName, dstName, tktMode
                    )
                    Util.savePaperLimitValues(this@QRJourneyActivity, json)
                    saveRWalletParameters(this@QRJourneyActivity, json)
                    if (HelpingClass.isLoggedIn(this)) {
                        // The balance row is shown only to a logged-in user whose pay type spinner
                        // is at position 0. This overrides the visibility set above.
                        if (payTypeSpinner != null && payTypeSpinner!!.selectedItemPosition == 0) {
                            findViewById<View>(R.id.ll_balance).visibility = View.VISIBLE
                        } else {
                            findViewById<View>(R.id.ll_balance).visibility = View.GONE
                        }
                    } else {
                        findViewById<View>(R.id.ll_balance).visibility = View.GONE
                    }
                    isSomeThingRequiredForLowBalance()
                } else {
                    setFareBalanceButtonLayoutVisibility(View.GONE)
                    CustomAlertDialog().createDialog(
                        this@QRJourneyActivity,
                        R.drawable.error_uts,
                        getString(R.string.alert_title),
                        respMessage,
                        null,
                        null,
                        getString(R.string.ok_text),
                        null,
                        null,
                        { _, _ -> finish() },
                        false,
                        false
                    )
                }
            } catch (ex: Exception) {
                val mDialogBox = DialogBox(
                    this@QRJourneyActivity,
                    getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text),
                    'E'
                )
                mDialogBox.setmFinishFlag(true)
            }
        }
        if (wsFlag == 5) {
            try {
                val jsonObject = JSONObject(result)
                val dateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US)
                val respMessage = jsonObject.getString("respMessage")
                if (jsonObject.getInt("respCode") == 0 && respMessage.equals(
                        "success",
                        ignoreCase = true
                    )
                ) {
                    // Saved booking data is cleared before the hash check, so it is gone even when
                    // the check below rejects the ticket.
                    SaveBooking.clearBookingData(this@QRJourneyActivity)
                    // The parts of "encrypted" are located by its first '#'. If '#' is at index
                    // 20, the key is chars 0–4 plus chars 21–25, and the ciphertext is chars 5–19.
                    // The hashed text is chars 0–25, char 26 is skipped, and the expected hash
                    // starts at char 27. A missing '#' or a short string throws and lands in the
                    // generic error dialog.
                    val keyenc =
                        jsonObject.getString("encrypted").substring(0, 5) + jsonObject.getString(
                            "encrypted"
                        ).substring(
                            jsonObject.getString("encrypted").indexOf("#") + 1,
                            jsonObject.getString("encrypted").indexOf("#") + 6
                        )
                    val hashValue = jsonObject.getString("encrypted").substring(
                        jsonObject.getString("encrypted").indexOf("#") + 7
                    )
                    val hash = jsonObject.getString("encrypted").substring(
                        0,
                        jsonObject.getString("encrypted").indexOf("#") + 6
                    )
                    // On a mismatch the ticket is neither decrypted nor stored. The dialog
                    // finishes the screen.
                    if (hashValue != HashGenerator.getHashValue(hash)) {
                        CustomAlertDialog().createDialog(
                            this@QRJourneyActivity,
                            R.drawable.error_uts,
                            getString(R.string.alert_title),
                            getString(R.string.error_in_rec_tkt_resp_text),
                            null,
                            null,
                            getString(R.string.ok_text),
                            null,
                            null,
                            { _, _ -> finish() },
                            false,
                            false
                        )
                        return
                    }
                    // Decryption also takes the saved mobile number. The plain result is only
                    // passed to the next screen.
                    val decryptedTkt = Decryption.WSDecrypt(
                        jsonObject.getString("encrypted").substring(
                            5, jsonObject.getString("encrypted").indexOf("#")
                        ),
                        UtsApplication.getSharedData(applicationContext)
                            .getStringVar(R.string.global_mobile_number),
                        keyenc
                    )
                    // The full "encrypted" string is stored, not the decrypted ticket.
                    HelpingClass.commitData(
                        UtsApplication.getTicketDbInstance(
                            this@QRJourneyActivity
                        ), jsonObject.getString("encrypted")
                    )
                    val message = getString(R.string.paperless_tkt_alert_message)
                    try {
                        val intent =
                            Intent(this@QRJourneyActivity, JrnyTicketBookedActivity::class.java)
                        intent.putExtra("Result", decryptedTkt)
                        intent.putExtra("routeid", intentQR!!.getStringExtra("RouteId"))
                        intent.putExtra("srccode", intentQR!!.getStringExtra("src_stn"))
                        intent.putExtra("dstncode", intentQR!!.getStringExtra("dstn_stn"))
                        intent.putExtra("gpsDistanceThreshold", mGPSDistanceThreshold)
                        intent.putExtra("bookingMode", 4)
                        intent.putExtra("message", message)
                        launcherRCFour!!.launch(intent)

                    } catch (ex: ActivityNotFoundException) {
                        HelpingClass.finishActivity(this)
                    }
                } else {
                    CustomAlertDialog().createDialog(
                        this@QRJourneyActivity,
                        R.drawable.error_uts,
                        getString(R.string.alert_title),
                        respMessage,
                        null,
                        null,
                        getString(R.string.ok_text),
                        null,
                        null,
                        { _, _ -> finish() },
                        false,
                        false
                    )
                }
            } catch (ex: Exception) {
                val mDialogBox = DialogBox(
                    this@QRJourneyActivity,
                    getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text),
                    'E'
                )
                mDialogBox.setmFinishFlag(true)
            }
        }
        if (wsFlag == 6) {
            try {
                val json = JSONObject(result)
                val respMessage = json.getString("respMessage")
                if (json.getInt("respCode") == 0 && respMessage.equals(
                        "success",
                        ignoreCase = true
                    )
                ) {
                    // The raw reply and icardFlag are saved before branching, so every path below
                    // can read them.
                    UtsApplication.getSharedData(this).saveVariable(R.string.valConcOutput, result)
                    UtsApplication.getSharedData(this).saveVariable(R.string.idCardFlag,json.getString("icardFlag"))
                    // With icardFlag 2 and formNo "Y", the escort row follows escortMandatory. A
                    // value other than "Y" or "N" leaves its visibility unchanged, and either way
                    // the selection resets to the first item.
                    if(json.getInt("icardFlag")==2 && json.getString("formNo").equals("Y",true) ){
                        if (json.getString("escortMandatory").equals("Y", true)) { //If Escort Concession is Mandatory
                            mBinding.llEscort.visibility = View.VISIBLE
                            mBinding.NbEscort.setSelection(0)
                        } else if (json.getString("escortMandatory").equals("N", true)) {
                            mBinding.llEscort.visibility = View.GONE
                            mBinding.NbEscort.setSelection(0)
                        }
                        validateDivyanjanId()
                    }else if(json.getInt("icardFlag")==3){
                        validateEPass(json)
                    }else{
                        showDialogPrompt(json)
                    }
                } else {
                    CustomAlertDialog().createDialog(
                        this, R.drawable.error_uts, getString(R.string.alert_title), respMessage,
                        null, null, getString(R.string.ok_text), null, null, { _, _ -> finish() },false,false
                    )
                }
            } catch (ex: Exception) {
                val mDialogBox = DialogBox(
                    this@QRJourneyActivity,
                    getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text),
                    'E'
                )
                mDialogBox.setmFinishFlag(true)
            }
        }
        if (wsFlag == 7) {
            try {
                val json = JSONObject(result)
                val respMessage = json.getString("respMessage")
                if (json.getInt("respCode") == 0 && respMessage.equals(
                        "success",
                        ignoreCase = true
                    )
                ) {
                    Util.saveTicketDefaultInputs(json.getJSONArray("defaultTktValues"), this)
                    // The flag is saved as a string in shared data and also kept in memory for the
                    // branch below.
                    mUPassFlag = json.getInt("upassFlag")
                    (application as UtsApplication).setAvailableTerminal(json.getInt("availableTerminal"))
                    (application as UtsApplication).setAllowPayModes(json.optString("allowPayModes"))
                    UtsApplication.getSharedData(this@QRJourneyActivity)
                        .saveVariable(R.string.uPassFlag, mUPassFlag.toString())
                    // The concession checkbox is shown only when jrnyConcessionFlag is exactly 1.
                    if(json.getInt("jrnyConcessionFlag") == 1){ mCheckBoxSCConcession!!.visibility = View.VISIBLE}else{ mCheckBoxSCConcession!!.visibility = View.GONE   }
                    val allowedTypes = getAllowedTypes(json.optJSONArray("allowedTypes"))
                    this.defaultTrainType = json.optString("defaultTrainType")
                    this.allowedTypes = allowedTypes
                    // An empty allowed-types list blocks booking. The dialog finishes the screen.
                    if(allowedTypes.size == 0){
                        CustomAlertDialog().createDialog(
                            this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.booking_not_allowed_alert),
                            null, null, getString(R.string.ok_text), null, null, { _, _ -> finish() },false,true
                        )
                    }else{
                        // A upassFlag of 1 sends the user to the travel pass screen first. Any
                        // other value hides tilBen and goes straight on with the route from
                        // intentQR.
                        if (mUPassFlag == 1) {
                            val intent = Intent(this@QRJourneyActivity, TravelPassActivity::class.java)
                            launcherRCTravelPass!!.launch(intent)
                        } else {
                            mBinding.tilBen.visibility = View.GONE
                            doAfterRouteCall(intentQR!!)
                        }
                    }
                }
            } catch (ex: JSONException) {
                HelpingClass.finishActivity(this)
            }
        }
    }

}
