/*
 * Takes a QR journey booking from a fixed source station to a sent booking request. Picking a
 * destination starts a route enquiry, and the route screen's result intent is kept in intentQR and
 * drives a parameters enquiry. That reply's allowed types fill the train, class and ticket
 * spinners before the first fare request. Each successful fare reply rebuilds mBookJrnyInputs and
 * re-arms spinner listeners, so later selection changes ask for a new fare, while the FareInput
 * saved in the ViewModel tells Get Fare whether to refetch or to book. Booking passes status,
 * rooted-device, login and GPS distance checks, then sends the request directly for R-Wallet or
 * opens the payment screen first. Concession choices add a server check and pass or ID dialogs,
 * whose results sit in shared data and fields that the request builders read later.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.booking.models.inputs.Journey
import com.dorvanex.ima.utsonmobile.booking.models.inputs.JourneyConcession
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBinding
import com.dorvanex.ima.utsonmobile.databinding.LayoutEpassValDialogBinding
import com.dorvanex.ima.utsonmobile.gettersetters.JourneyFare
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.HttpAsyncTask
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.finishActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.resetBookingHistoryBackUpFlag
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication.Companion.getSharedData
import com.dorvanex.ima.utsonmobile.hrms.model.PassUTSValidationInput
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyInputs
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageActivity
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity
import com.dorvanex.ima.utsonmobile.journeybooking.JrnyTicketBookedActivity
import com.dorvanex.ima.utsonmobile.journeybooking.model.JourneyFareResponse.getCapacityEnabledFlag
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login.Companion.getFCMId
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity
import com.dorvanex.ima.utsonmobile.payment.PaymentOptionsActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRRouteActivity
import com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.model.FareInput
import com.dorvanex.ima.utsonmobile.remote.remote.builder.ApiUtils
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.DivyangjanValidationOutput
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.PassValidationOutput
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.ValConcOutput
import com.dorvanex.ima.utsonmobile.routes.model.AllowedType
import com.dorvanex.ima.utsonmobile.routes.model.getAllClassCodes
import com.dorvanex.ima.utsonmobile.routes.model.getAllowedTickets
import com.dorvanex.ima.utsonmobile.routes.model.getAllowedTrains
import com.dorvanex.ima.utsonmobile.routes.model.getAllowedTypes
import com.dorvanex.ima.utsonmobile.routes.model.isBookingAllowed
import com.dorvanex.ima.utsonmobile.routes.model.setDefaultTrainType
import com.dorvanex.ima.utsonmobile.routes.model.setupForNormalBooking
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.TravelPassActivity
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.dorvanex.uts.generalclasses.getExtraBookingInputs
import com.dorvanex.uts.generalclasses.saveRWalletParameters
import com.dorvanex.uts.location.AsyncTaskLocation
import com.dorvanex.uts.location.HelpToGetRealLocation
import com.google.android.gms.analytics.HitBuilders
import com.google.gson.Gson
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import valretro.`in`.org.cris.com.valretro.Utils

/**
 * Screen for booking a journey ticket by QR. The source station comes fixed from the "stationName"
 * extra, the destination is picked from the paperless journey list, and the Get Fare button either
 * fetches a fare or books against the last one.
 * Handles web service replies by wsFlag. 3 opens the route screen, 4 shows the fare and balance, 5
 * checks and stores a booked ticket, 6 handles the concession check, and 7 applies default ticket
 * values and booking flags. Each branch treats a reply as successful only when respCode is 0 and
 * respMessage is "success" in any case.
 * Books a QR journey ticket. It also acts as the web-service, location and activity-result
 * callback for this screen.
 * Journey booking screen for QR tickets. It shows the R-Wallet balance, stops booking when the
 * wallet cannot cover the fare, and checks e-pass and Divyangjan ID concessions through dialogs.
 */
@Suppress("deprecation", "RedundantCompanionReference", "OVERRIDE_DEPRECATION")
class QRJourneyActivity : QRBaseActivity(),
    InterFaceClass.webServiceCallBack,
    InterFaceClass.LocationInterface, ActivityResultListener {

    /**
     * Carries the progress flag observed at the end of onCreate and the FareInput recorded by each
     * fare request. The Get Fare click compares that saved value with the current fareInput to
     * choose between refetching the fare and booking.
     */
    private lateinit var viewModel: QRJourneyViewModel
    /**
     * Reset to a single space by initializeGSTIN on every fare request, and replaced by the typed
     * name only when the GST layout is visible and the field is not empty. book_ticket and both
     * journey payload builders send whatever value the last fare request left here.
     */
    private var GSTPassengerName: String? = null
    /**
     * Set from the route screen's result when request 1 returns result code 2, and set again in
     * doAfterRouteCall. Extras read from it include src_stn, dstn_stn, via, RouteId, suburbanFlag,
     * distance, UTSTKTTYPE and ROUTE_GS. Every request builder after the route step reads it, so
     * reading it before that result arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var intentQR: Intent
    /**
     * Shared by several spinners in turn: onCreate, doAfterRouteCall,
     * fareCallOnSpinnerItemSelection and showDialogPrompt all reassign it, so it refers only to
     * the adapter set most recently and not to any one spinner's adapter.
     */
    private var adp: ArrayAdapter<String>? = null
    /**
     * Balance text taken from the last successful fare reply's currentBalance, or from shared data
     * when onRestart detects a new login. isSomeThingRequiredForLowBalance parses it both as a
     * Double and as a BigDecimal, so it must hold numeric text before that check runs for a
     * logged-in R-Wallet user.
     */
    private var availableBalance: String? = null
    var stn_adp: ArrayAdapter<String>? = null
    /**
     * Destinations loaded from Util.DbCache in onCreate. The destination text watcher calls
     * routeCall only when the field's text equals one entry exactly, and when the list is empty a
     * tap on the destination field closes the screen instead of opening the station search.
     */
    var stn_list: ArrayList<String> = ArrayList()
    /**
     * Spinner items carry their code between the first "(" and the last character, and the request
     * builders send that slice. For an item "Adult (2)", indexOf("(") + 1 starts after the bracket
     * and length - 1 drops the closing ")", leaving "2".
     */
    var tktClassSpinner: Spinner? = null
    var tktTypeSpinner: Spinner? = null
    var trainTypeSpinner: Spinner? = null
    /**
     * Made visible only when the parameters reply has jrnyConcessionFlag 1. Unchecking it resets
     * the concession spinner and escort row and sends a fresh fare request through
     * onConcessionCheckedChanged; several dialogs uncheck it in code to undo a concession choice.
     */
    internal var mCheckBoxSCConcession: CheckBox? = null
    /**
     * Position 0 means no concession. For positions above 0 the text after the last "-" is the
     * concession code, and that code selects the passenger-count layout in fareWebCallGST,
     * journeyConcessionData and book_ticket.
     */
    internal var mConcessionTypeSpinner: Spinner? = null
    var adultSpinner: Spinner? = null
    var childSpinner: Spinner? = null
    var escortSpinner: Spinner? = null
    var payTypeSpinner: Spinner? = null
    /**
     * Filled from the "stationName" extra and disabled in onCreate. routeCall and
     * callForPassValidation send the trimmed text after its last '-' as the station code, and the
     * route reply branch sends the text before that '-' as the station name.
     */
    private var src_stn: EditText? = null
    private var dstn_stn: EditText? = null
    private var mAvlBalanceTextView: TextView? = null
    /**
     * confirmMsg from the last fare reply. When it is not blank after trimming, bookJourneyTicket
     * shows it in a dialog offering cancel, which closes the screen, or book, which continues to
     * doIfLoggedIn.
     */
    private var mConfirmMsg: String = ""

    /**
     * Login state captured at the end of onCreate. onRestart refreshes the balance only when the
     * user is now logged in while this flag is still false, and then sets it, so the refresh
     * happens once per login.
     */
    private var isLoggedIn = false
    /**
     * Request builder reused by book_ticket, which clears it with setLength(0) before building.
     * The concession path keeps appending to it after the plain request text has been copied into
     * a local, so after a concession booking it holds the longer concession request.
     */
    var sb = StringBuilder()
    /**
     * Fare from the last successful fare reply, formatted with two decimals.
     * isSomeThingRequiredForLowBalance compares it with availableBalance and callTerm passes it as
     * "bookingfare"; it stays null until a fare reply succeeds.
     */
    private var mFare: String? = null
    /**
     * Set only when a concession entry above position 0 is picked. It selects the count layout in
     * journeyConcessionData and book_ticket, and decides whether pass fields or ID card fields are
     * added to the booking request.
     */
    private var mConcessionCode: String? = null
    private var GSTIN: String? = null
    /**
     * Read with !! by fareWebCallGST when a concession position is selected and the SC limit
     * checks do not apply, so the pass validation must have filled it before that fare request is
     * built.
     */
    internal var mPassValidationOutput: PassValidationOutput? = null
    /**
     * Built by callForPassValidation from the spinners, stations and dialog inputs. Its input JSON
     * is also saved in shared data under passValidationInput, and journeyConcessionData and
     * book_ticket read that saved copy rather than this field.
     */
    private var mPassValidationInput: PassUTSValidationInput? = null
    /**
     * These launchers are registered in onCreate with request codes 1, 400, 4, 5, 100 and
     * REQUEST_CODE_R_WALLET_RECHARGE. Every result comes back through onRegisteredActivityResult,
     * which tells them apart only by those codes.
     */
    private var launcherRCOne: ActivityResultLauncher<Intent>? = null
    private var launcherRCTravelPass: ActivityResultLauncher<Intent>? = null
    private var launcherRCFour: ActivityResultLauncher<Intent>? = null
    private var launcherRCFive: ActivityResultLauncher<Intent>? = null
    private var launcherRCDes: ActivityResultLauncher<Intent>? = null
    private var launcherRCRWalletRch: ActivityResultLauncher<Intent>? = null

    /**
     * This must be initialised before journeyConcessionData is read, or the access throws
     * UninitializedPropertyAccessException.
     * Reading this before it is assigned throws, and book_ticket turns that into closing the
     * activity.
     */
    @Volatile
    private lateinit var mBookJrnyInputs: BookJrnyInputs
    /**
     * upassFlag from the parameters reply. When it is 1, the travel pass screen opens before the
     * spinners are filled, and doAfterRouteCall runs only after that screen returns RESULT_OK with
     * a pass.
     */
    private var mUPassFlag: Int = 0
    /**
     * defaultTrainType from the parameters reply. optString leaves it empty when the key is
     * missing, and setDefaultTrainType receives it together with the suburbanFlag extra of the
     * route result.
     */
    private var defaultTrainType: String? = null
    private var mJrnyDetailsLinearLayout: LinearLayout? = null
    private var mGSTIN: EditText? = null
    private var mGSTPassengerName: EditText? = null
    private var mGSTLinearLayout: LinearLayout? = null
    /**
     * The whole fare reply parsed with Gson. bookJourneyTicket reads its errorMessage through !!
     * before booking, so a booking attempt needs a fare reply that succeeded on this screen.
     */
    private var mJourneyFare: JourneyFare? = null
    private var mFareTextView: TextView? = null

    internal var mDivyangjanValidationOutput: DivyangjanValidationOutput? = null
    /**
     * True when the chosen concession's text contains EPPASS or EPTORD. fareWebCallGST applies the
     * stored valConcOutput limits only when the checkbox is checked and this is false; otherwise
     * it builds the request that carries the pass number and payment value.
     */
    private var isConcessionTypeOtherThanSC: Boolean = false
    /**
     * Train, class and ticket combinations from the parameters reply. doAfterRouteCall,
     * fareCallOnSpinnerItemSelection and book_ticket read it with !!, and an empty list stops the
     * flow with a booking-not-allowed dialog.
     */
    private var allowedTypes: MutableList<AllowedType>? = null
    /**
     * Id of the spinner whose selection last changed. After a successful fare reply only that
     * spinner's listener is set again; while it is still 0, as on the first reply, every fare
     * spinner gets one.
     */
    private var currentlyClickedSpinnerId: Long = 0

    /**
     * gpsDistanceThreshold from the last fare reply. A nonzero value stops booking on a device
     * where isRooted() reports true, and the value is passed on to the booked-ticket screen.
     */
    private var mGPSDistanceThreshold = 0
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before any view access.
     * Must be assigned before the Divyangjan decline button runs, since that handler reads its
     * views directly.
     */
    internal lateinit var mBinding: ActivityJourneyByQrBinding

    /**
     * Builds the screen in one pass: binding and ViewModel, result launchers, analytics, spinner
     * adapters and listeners, the fixed source station and the destination list. Web requests
     * start from the listeners set here, such as the destination watcher calling routeCall or the
     * concession spinner starting a concession check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        doIfNotGranted(this@QRJourneyActivity)
        // The binding must be stored in mBinding before any listener set below can run, since the
        // Get Fare click, the concession handlers and fareWebCallGST read their views through it.
        val mBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_journey_by_qr)
        this.mBinding = mBinding as ActivityJourneyByQrBinding
        viewModel = ViewModelProvider(this).get(QRJourneyViewModel::class.java)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel

        HelpingClass.setHeader(getString(R.string.header_text), this)
        // launcherGPS receives the location-settings request started in getGPSStatus; the
        // launchers below use the request codes that onRegisteredActivityResult tests for.
        launcherGPS = registerActivityForGPSResult(
            1,
            this
        )
        launcherRCOne = registerActivityForResult(1, this)
        launcherRCFour = registerActivityForResult(4, this)
        launcherRCFive = registerActivityForResult(5, this)
        launcherRCDes = registerActivityForResult(100, this)
        launcherRCRWalletRch = registerActivityForResult(REQUEST_CODE_R_WALLET_RECHARGE, this)
        launcherRCTravelPass = registerActivityForResult(400, this)

        // mCountClick gates both getLocation and book_ticket. Starting at 0 lets the first
        // location fix and the first booking request through, and book_ticket raises it before
        // anything is sent.
        mCountClick = 0
        tracker = getTracker(BookJrnyTicketActivity.TrackerName.APP_TRACKER)
        tracker.setScreenName("QR Journey Book")
        tracker.send(HitBuilders.ScreenViewBuilder().build())
        tracker.setScreenName("null")

        // Journey details stay invisible until the first fare reply, which shows them whether or
        // not that reply succeeded.
        mJrnyDetailsLinearLayout = findViewById<View>(R.id.linearLayoutJrnyDetails) as LinearLayout?
        mJrnyDetailsLinearLayout?.setVisibility(View.INVISIBLE)

        val fareBtn: Button = findViewById(R.id.Nb_Get_Fare)

        // The via row stays hidden until doAfterRouteCall fills it from the route result.
        val rlVia: View = findViewById(R.id.rl_via)
        rlVia.visibility = View.GONE

        tktClassSpinner = findViewById(R.id.Nb_Class)
        tktTypeSpinner = findViewById(R.id.Nb_Ticket_Type)
        trainTypeSpinner = findViewById(R.id.Nb_traintype)
        payTypeSpinner = findViewById(R.id.Nb_paytype)

        // Initial class list from shared station details; doAfterRouteCall later replaces it with
        // the classes allowed by the parameters reply.
        adp = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item,
            UtsApplication.getSharedData(this).getStationDetails(0)
        )
        tktClassSpinner?.setAdapter(adp)
        HelpingClass.disableSpinner(tktClassSpinner, 0, this)

        mFareTextView = findViewById(R.id.Bt_Fare)
        mAvlBalanceTextView = findViewById(R.id.Bt_Bal)

        mConcessionTypeSpinner = findViewById(R.id.concession_spinner)

        mCheckBoxSCConcession = findViewById(R.id.checkBoxSCConcession)

        adultSpinner = findViewById(R.id.Nb_Adult)

        childSpinner = findViewById(R.id.Nb_Child)

        escortSpinner = findViewById(R.id.Nb_Escort)

        // One adapter over the passenger-count array feeds the adult, child and escort spinners.
        // Adults start at the second entry and the other two at the first, and showDialogPrompt
        // later gives the child spinner a fresh adapter over the same array.
        val adpArr = resources.getStringArray(R.array.no_0f_passengers)
        adp = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item,
            Arrays.asList(*adpArr)
        )
        adultSpinner?.setAdapter(adp)
        adultSpinner?.setSelection(1)
        childSpinner?.setAdapter(adp)
        childSpinner?.setSelection(0)
        escortSpinner?.setAdapter(adp)
        escortSpinner?.setSelection(0)

        // Concession choices are the codes valid for "J"; doSomethingForConcessionVisibility
        // searches the same list to label the applied concession.
        adp = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item,
            UtsApplication.getStationDbInstance(
                this
            ).getValidConcessionCodes("J")
        )
        mConcessionTypeSpinner?.setAdapter(adp)
        mConcessionTypeSpinner?.setSelection(0)
        mCheckBoxSCConcession?.setOnCheckedChangeListener(::onConcessionCheckedChanged)

        // A pick above position 0 starts the concession check; position 0 only re-enables the
        // child spinner, which an earlier concession prompt may have disabled.
        mConcessionTypeSpinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // The check request is mobile#IMEI#appCode#session#code#class#ticket
                // type#date#zone, each code cut from its spinner text. It is encrypted with the
                // global key, appended to the endpoint URL, and its reply arrives in
                // getResponseFromService as flag 6.
                if (i > 0) {
                    // Validate the selected concession with the server
                    var data =
                        UtsApplication.getSharedData(applicationContext)
                            .getStringVar(R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(
                            this@QRJourneyActivity
                        ).getIMEI(0) +
                                "#" + UtsApplication.getSharedData(applicationContext)
                            .getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(
                            applicationContext
                        ).getIntVar(
                            R.string.sessionID
                        ).toString() + "#"
                    mConcessionCode = mConcessionTypeSpinner?.getItemAtPosition(i).toString()

                    // The code is the trimmed text after the last "-": "Senior - SRCTZN" becomes
                    // "SRCTZN". An item with no "-" keeps its whole text, since lastIndexOf
                    // returns -1 and the start index becomes 0.
                    mConcessionCode = mConcessionCode?.substring(mConcessionCode!!.lastIndexOf("-") + 1)?.trim()
                    data = data + mConcessionCode + "#"
                    // Class and ticket type codes use the bracket slice. With no "(" in the text,
                    // indexOf gives -1, the start becomes 0, and the whole text minus its last
                    // character is sent.
                    data += tktClassSpinner?.getSelectedItem().toString().substring(
                        tktClassSpinner?.getSelectedItem().toString().indexOf("(") + 1,
                        tktClassSpinner?.getSelectedItem().toString().length - 1
                    ) + "#"
                    data += tktTypeSpinner?.getSelectedItem().toString().substring(
                        tktTypeSpinner?.getSelectedItem().toString().indexOf("(") + 1,
                        tktTypeSpinner?.getSelectedItem().toString().length - 1
                    ) + "#"

                    // The date uses Locale.US with the pattern MM-dd-yyyy so its digits do not
                    // follow the device locale; the zone falls back to defZone when no
                    // station_zone was saved.
                    val date = Date()
                    val dateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.US)
                    data += dateFormat.format(date) + "#" + UtsApplication.getSharedData(this@QRJourneyActivity)
                        .getStringVar(
                            R.string.station_zone,
                            UtsApplication.getSharedData(this@QRJourneyActivity).getStringVar(R.string.defZone)
                        )

                    // Computed from the item text rather than from mConcessionCode, so any item
                    // whose text contains EPPASS or EPTORD anywhere counts as a pass concession.
                    isConcessionTypeOtherThanSC = mConcessionTypeSpinner?.getItemAtPosition(i).toString()
                        .contains("EPPASS") || mConcessionTypeSpinner?.getItemAtPosition(i).toString()
                        .contains("EPTORD")

                    data = Encryption.urlEncrypt(
                        data,
                        UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
                    )
                    // Clearing the stored check result means that for an SC-type concession
                    // fareWebCallGST finds no valConcOutput and sends no fare request until the
                    // flag 6 reply stores the new one.
                    UtsApplication.getSharedData(this@QRJourneyActivity)
                        .saveVariable(R.string.valConcOutput, null)

                    // Paired with onLoadComplete, which getResponseFromService calls first for
                    // every flag.
                    viewModel.onLoadStart()
                    val httpAsyncTask_t2 = HelpingClass.HttpAsyncTask(
                        this@QRJourneyActivity as AppCompatActivity,
                        6,
                        getString(R.string.qr_jrny_loading_please_wait_prog_dialog),
                        null
                    )
                    // The URL is the base URL, then the endpoint path read for this appType, then
                    // the encrypted data, joined with no separator.
                    httpAsyncTask_t2.execute(
                        Utils().getValueFromKey("URL", getString(R.string.appType)) +
                                Utils().getValueFromKey(
                        "ticketingValidateConcession",
                        getString(R.string.appType)
                    )

                                + data)
                } else {
                    HelpingClass.setSpinnerEnabled(childSpinner, true, this@QRJourneyActivity)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        // Position 1 is the other-payments entry: it relabels the shown view with payment_type and
        // hides the balance row. Position 0, R-Wallet, shows the balance only for a logged-in
        // user. After a successful fare reply fareCallOnSpinnerItemSelection can replace this
        // listener with a fare listener.
        payTypeSpinner?.setOnItemSelectedListener(object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position == 1) {
                    // The cast fails when the selected view is null or not a TextView; that
                    // failure is only logged and the balance row is still hidden.
                    try {
                        (view as TextView).setText(R.string.payment_type)
                    } catch (e: Exception) {
                        Timber.d("QRJourneyActivity : " + e.message)
                    }
                    findViewById<View>(R.id.ll_balance).setVisibility(View.GONE)
                } else {
                    if (HelpingClass.isLoggedIn(this@QRJourneyActivity)) {
                        findViewById<View>(R.id.ll_balance).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<View>(R.id.ll_balance).setVisibility(View.GONE)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        } as? AdapterView.OnItemSelectedListener)

        // Entry order is fixed: index 0 is R-Wallet and index 1 other payments, which the pay type
        // listener, the balance row checks and the low-balance dialog's setSelection(1) rely on.
        val adpArr1 = ArrayList<String>()
        adpArr1.add(0, this.getString(R.string.rwallet_payment_type))
        adpArr1.add(1, this.getString(R.string.other_payment_type_desc))
        val payTypeAdp = ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, adpArr1)
        payTypeSpinner?.setAdapter(payTypeAdp)
        val tktTypeAdp = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item,
            UtsApplication.getSharedData(this).getStationDetails(2)
        )
        tktTypeSpinner?.setAdapter(tktTypeAdp)
        HelpingClass.disableSpinner(tktTypeSpinner, 2, this)

        dstn_stn = findViewById(R.id.et_destination)
        src_stn = findViewById(R.id.et_source)
        src_stn?.setText(intent.getStringExtra("stationName"))
        src_stn?.setEnabled(false)
        // The source station's zone, looked up in the station DB from the text after the last '-',
        // is saved as station_zone and sent in the route, parameters, fare and booking requests.
        // The "stationName" extra must be present, since both reads use !!.
        UtsApplication.getSharedData(this).saveVariable(
            R.string.station_zone,
            UtsApplication.getStationDbInstance(this).getZone(
                intent.getStringExtra("stationName")!!
                    .substring(intent.getStringExtra("stationName")!!.lastIndexOf('-') + 1), null
            )
        )
        try {
            // Any failure loading destinations or wiring the field shows an error dialog created
            // with the finish flag set, instead of leaving a half-built screen.
            stn_list = Util.DbCache.getInstance().getPaperlessJourneyDest(this)
            dstn_stn?.setOnClickListener(::onDestinationClicked)
            dstn_stn?.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Setting the text from a search result also fires this watcher, so a
                    // destination picked in the search screen starts routeCall with no further
                    // tap; partial typing that matches no entry never does.
                    if (s.length != 0 && stn_list.contains(s.toString())) {
                        routeCall()
                    }
                }

                override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                }

                override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                }
            } as? TextWatcher)
        } catch (e: Exception) {
            val dd = DialogBox(
                this@QRJourneyActivity,
                getString(R.string.alert_title),
                getString(R.string.something_went_wrong_alert_text), 'E'
            )
            dd.setmFinishFlag(true)
        }

        // Change via repeats routeCall for the same stations, reopening the route screen so a
        // different via can be chosen.
        val changeViaText: View = findViewById(R.id.changeViaText)
        changeViaText.setOnClickListener(::onRouteClicked)
        fareBtn.setOnClickListener(object: View.OnClickListener {
            // Get Fare first requires a beneficiary ID when that field is visible, then runs the
            // low-balance check. If the fare inputs saved by the last request equal the current
            // ones it books, otherwise it requests a fare. A NumberFormatException from parsing
            // spinner counts closes the screen after a toast.
            override fun onClick(v: View) {
                if (mBinding.tilBen?.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(mBinding.benIDEt?.getText().toString())) {
                        val dd = DialogBox(
                            this@QRJourneyActivity,
                            getString(R.string.alert_title),
                            getString(R.string.enter_upass_id_to_proceed_further), 'E'
                        )
                        dd.setmFinishFlag(false)
                        return
                    }
                }
                try {
                    if (isSomeThingRequiredForLowBalance()) {
                        return
                    } else {
                        val old = viewModel.fareInputLD.value
                        val current = fareInput

                        Timber.tag("TAG").d("saved%s", old.toString())
                        Timber.tag("TAG").d("current%s", current.toString())

                        // When no FareInput has been saved, old is null and the click requests a
                        // fare. Equality depends on FareInput's equals over the eight route and
                        // spinner values built by the fareInput getter.
                        if (old != null && old == current) {
                            bookJrnyTicketAfterStatusCheck()
                        } else {
                            fareWebCallGST()
                        }
                    }
                } catch (e: NumberFormatException) {
                    HelpingClass.makeToast(
                        this@QRJourneyActivity,
                        getString(R.string.something_went_wrong_alert_text),
                        Toast.LENGTH_SHORT
                    ).show()
                    HelpingClass.finishActivity(this@QRJourneyActivity)
                }
            }
        } as? View.OnClickListener)

        // The GST passenger name is prefilled with the stored userName; fareWebCallGST reads it
        // only while the GST layout is visible.
        mGSTPassengerName = findViewById<View>(R.id.psn_cmp_name) as EditText?
        mGSTPassengerName?.setText(UtsApplication.getSharedData(this).getStringVar(R.string.userName))
        mGSTIN = findViewById<View>(R.id.gstin_value) as EditText?
        mGSTLinearLayout = findViewById<View>(R.id.gst_layout) as LinearLayout?
        tktClassSpinner?.setOnItemSelectedListener(object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View?,
                arg2: Int,
                arg3: Long
            ) {
                if (tktClassSpinner?.getSelectedItem().toString().contains(getString(R.string.class_first))) {
                    if (UtsApplication.getSharedData(applicationContext)
                            .getIntVar(R.string.global_gstJrnyFlag) == 0
                    ) {
                        mGSTLinearLayout?.setVisibility(View.GONE)
                    } else {
                        mGSTLinearLayout?.setVisibility(View.VISIBLE)
                    }
                } else {
                    mGSTLinearLayout?.setVisibility(View.GONE)
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        } as? AdapterView.OnItemSelectedListener)

        // Applies the same GST rule once for the class selected now; the null check covers a class
        // adapter with no items.
        if (tktClassSpinner?.getSelectedItem() != null && tktClassSpinner?.getSelectedItem().toString()
                .contains(getString(R.string.class_first))
        ) {
            if (UtsApplication.getSharedData(applicationContext).getIntVar(R.string.global_gstJrnyFlag) == 0) {
                mGSTLinearLayout?.setVisibility(View.GONE)
            } else {
                mGSTLinearLayout?.setVisibility(View.VISIBLE)
            }
        } else {
            mGSTLinearLayout?.setVisibility(View.GONE)
        }
        isLoggedIn = HelpingClass.isLoggedIn(this)

        // Tapping the beneficiary ID opens the travel pass screen; its result is handled under
        // request 400.
        mBinding.benIDEt?.setOnClickListener(::onTravelPassClicked)
        // Overlay visibility follows isLoading; onLoadStart is called before each request and
        // onLoadComplete when a reply is handled.
        viewModel!!.isLoading.observe(this, Observer<Boolean> { isLoading ->
            if (isLoading) {
                mBinding.progressBarLayout.progressBarLayout.setVisibility(View.VISIBLE)
            } else {
                mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE)
            }
        })
    }

    // Listener bodies wired up in onCreate
    private fun onConcessionCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Checking shows the concession spinner at position 0, so no concession check runs until a
        // real entry is picked. Unchecking undoes the concession: spinner hidden at position 0,
        // escort row hidden and reset, child spinner re-enabled, label hidden, and a fresh fare
        // request sent.
        if (isChecked) {
            mConcessionTypeSpinner?.setSelection(0)
            mConcessionTypeSpinner?.visibility = View.VISIBLE
        } else {
            mConcessionTypeSpinner?.setSelection(0)
            mConcessionTypeSpinner?.visibility = View.GONE
            escortSpinner?.setSelection(0)
            mBinding.llEscort?.visibility = View.GONE
            HelpingClass.setSpinnerEnabled(childSpinner, true, this)
            doSomethingForConcessionVisibility()
            fareWebCallGST()
        }
    }

    private fun onDestinationClicked(view: View) {
        // With no destinations there is nothing to search, so the screen closes instead.
        if (stn_list.isNotEmpty()) {
            launcherRCDes?.launch(
                SearchStationActivity.newIntent(
                    stn_list, this,
                    SearchStationActivity.StationType.DESTINATION
                )
            )
        } else {
            finish()
        }
    }

    private fun onRouteClicked(view: View) {
        routeCall()
    }

    private fun onTravelPassClicked(view: View) {
        val intent = Intent(this, TravelPassActivity::class.java)
        launcherRCTravelPass?.launch(intent)
    }

    /**
     * Runs after the route screen returns and intentQR is set. The request carries source, zone,
     * destination, RouteId, a fixed "-1", suburbanFlag (-1 when absent), "J", the route's
     * combinationFlag and "4"; its reply is handled as flag 7.
     */
    private fun callParamsService() {
        // Saves the source station's details first. The src_stn, dstn_stn and RouteId extras and
        // ROUTE_GS are read with !!, so a route result missing any of them throws here.
        UtsApplication.getStationDbInstance(this)
            .saveStationDetails(intentQR!!.getStringExtra("src_stn")!!.trim { it <= ' ' })
        var str_enquiry_parameter_str: String =
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#" +
                UtsApplication.getSharedData(applicationContext).getIMEI(0) + "#" +
                UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) + "#" +
                UtsApplication.getSharedData(this@QRJourneyActivity).getIntVar(R.string.sessionID) + "#" +
                intentQR!!.getStringExtra("src_stn")!!.trim { it <= ' ' } + "#" +
                UtsApplication.getSharedData(this@QRJourneyActivity).getStringVar(
                    R.string.station_zone,
                    UtsApplication.getSharedData(this@QRJourneyActivity).getStringVar(R.string.defZone)
                ) + "#" +  // this is station zone
                intentQR!!.getStringExtra("dstn_stn")!!.trim { it <= ' ' } + "#" +
                intentQR!!.getStringExtra("RouteId")!!.trim { it <= ' ' } + "#" +  // this is routeId
                "-1" + "#" +
                intentQR!!.getIntExtra("suburbanFlag", -1) + "#" +  // this is suburbanFlag
                "J#" + intentQR!!.getParcelableExtra<RouteGS>("ROUTE_GS")!!.combinationFlag + "#4"
        str_enquiry_parameter_str = Encryption.urlEncrypt(
            str_enquiry_parameter_str,
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        viewModel.onLoadStart()
        HelpingClass.HttpAsyncTask(
            this@QRJourneyActivity,
            7,
            getString(R.string.qr_jrny_loading_please_wait_prog_dialog), null
        ).execute(
            Utils().getValueFromKey("URL", getString(R.string.appType)) +
                Utils().getValueFromKey("enquiryParameters", getString(R.string.appType)) +
                str_enquiry_parameter_str
        )
    }

    /**
     * Installs a fare listener on a spinner, replacing any listener it had. A change records the
     * spinner's id; a train type change rebuilds the class list from allowedTypes instead of
     * asking for a fare, and any other change sends fareWebCallGST.
     */
    private fun fareCallOnSpinnerItemSelection(spinnerView: Spinner?) {
        spinnerView!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                currentlyClickedSpinnerId = parent.id.toLong()
                // The train type test compares parent.id while the concession test compares
                // spinnerView.id; both name the same spinner here. mConcessionTypeSpinner is not
                // passed in by any call shown, so the second test holds for every other spinner.
                if (parent.id == trainTypeSpinner!!.id) {
                    adp =
                        ArrayAdapter(this@QRJourneyActivity, R.layout.simple_spinner_dropdown_item, UtsApplication.getStationDbInstance(this@QRJourneyActivity).codesToNameList(0, getAllClassCodes(allowedTypes!!)))
                    tktClassSpinner!!.adapter = adp
                    HelpingClass.disableSpinner(tktClassSpinner, 0, this@QRJourneyActivity)
                } else if (spinnerView.id != mConcessionTypeSpinner!!.id) {
                    fareWebCallGST()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Each fare request calls this first, so GST fields left empty or hidden go out as a single
     * space between '#' separators rather than as an empty field or a value from an earlier
     * request.
     */
    private fun initializeGSTIN() {
        GSTPassengerName = " "
        GSTIN = " "
    }
    /**
     * Inflates the header stub and shows the text at size 19, selected as TextView marquee
     * scrolling requires. ViewStub.inflate removes the stub from the layout, so a second call
     * finds no vsHeader and fails on the cast.
     */
    fun setHeader(header: String?) {
        val viewStub = findViewById<View>(R.id.vsHeader) as ViewStub
        val inflated = viewStub.inflate()
        val textView = inflated.findViewById<View>(R.id.txtHeading) as TextView
        textView.textSize = 19f
        textView.text = header
        textView.isSelected = true
    }

    /**
     * Same single-use rule as setHeader, for the footer stub at text size 15.
     */
    fun setFooter(footer: String?) {
        val viewStub = findViewById<View>(R.id.vsFooter) as ViewStub
        val inflated = viewStub.inflate()
        val textView = inflated.findViewById<View>(R.id.txtFooter) as TextView
        textView.textSize = 15f
        textView.text = footer
        textView.isSelected = true
    }

    /**
     * Sends the route enquiry mobile#IMEI#appCode#session#source code#"0"#destination
     * code#zone#"J", encrypted and handled as flag 3. Each station code is the trimmed text after
     * the last '-', so "Some Station - ABC" gives "ABC".
     */
    private fun routeCall() {
        var StrRouteBenificiary = UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#" +
            UtsApplication.getSharedData(applicationContext).getIMEI(0) + "#" +
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) + "#" +
            UtsApplication.getSharedData(applicationContext).getIntVar(R.string.sessionID) + "#" +
            src_stn!!.text.toString().substring(src_stn!!.text.toString().lastIndexOf('-') + 1, src_stn!!.length()).trim { it <= ' ' } + "#" +
            "0" + "#" +
            dstn_stn!!.text.toString().substring(dstn_stn!!.text.toString().lastIndexOf('-') + 1, dstn_stn!!.length()).trim { it <= ' ' } + "#" +
            UtsApplication.getSharedData(this@QRJourneyActivity).getStringVar(
                R.string.station_zone,
                UtsApplication.getSharedData(this@QRJourneyActivity).getStringVar(R.string.defZone)
            ) + "#" +
            "J"
        StrRouteBenificiary = Encryption.urlEncrypt(
            StrRouteBenificiary,
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        viewModel.onLoadStart()
        HelpingClass.HttpAsyncTask(this@QRJourneyActivity, 3, getString(R.string.fetching_avl_route_prog_mess), null).execute(
            Utils().getValueFromKey("URL", getString(R.string.appType)) +
                Utils().getValueFromKey("enq_uts_route", getString(R.string.appType)) +
                StrRouteBenificiary
        )
    }

    // Web Service Response
    override fun getResponseFromService(result: String?, wsFlag: Int, extras: String?) {
        // onLoadComplete runs before branching, so it runs even when a branch throws. Flags are
        // tested in separate ifs with no else, and each branch catches its own exceptions; flags 3
        // to 6 then show the generic error dialog with the finish flag set, while flag 7 closes
        // the screen.
        viewModel.onLoadComplete()
        if (wsFlag == 3) {
            try {
                var result: String? = result
                // A null reply becomes "", which JSONObject rejects, so it ends in the error
                // dialog below.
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
                        // The route screen gets station names, the text before the last '-'. A
                        // text with no '-' makes substring(0, -1) throw, which the outer catch
                        // turns into the error dialog. The raw reply is forwarded under the
                        // route_text key.
                        val intent = Intent(this@QRJourneyActivity, QRRouteActivity::class.java)
                        intent.putExtra(
                            "src_stn", src_stn!!.text.toString()
                                .substring(0, src_stn!!.text.toString().lastIndexOf('-'))
                        )
                        intent.putExtra(
                            "dstn_stn", dstn_stn!!.text.toString()
                                .substring(0, dstn_stn!!.text.toString().lastIndexOf('-'))
                        )
                        intent.putExtra(getString(R.string.route_text), result)
                        intent.putExtra("UTSTKTTYPE", getString(R.string.paper))
                        launcherRCOne!!.launch(intent)

                    } catch (ex: ActivityNotFoundException) {
                        HelpingClass.finishActivity(this)
                    }
                } else {
                    // The server's message is shown and its OK action finishes the screen; the
                    // same pattern follows the failed replies of the other flags.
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
                // The details layout is revealed before the reply is checked, so an error reply
                // shows it too.
                val json = JSONObject(result)
                val responseCode = json.getInt("respCode")
                val respMessage = json.getString("respMessage")
                mJrnyDetailsLinearLayout!!.visibility = View.VISIBLE
                if (responseCode == 0 && respMessage.equals("success", ignoreCase = true)) {
                    setFareBalanceButtonLayoutVisibility(View.VISIBLE)
                    // Only the spinner the user last changed gets its listener set again. An
                    // escort change, or no change yet, falls to the else branch and re-arms all
                    // seven, escort included.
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
                    // US symbols keep '.' as the decimal separator and "#0.00" gives two decimals:
                    // 5 becomes "5.00" and 0.5 becomes "0.50".
                    val symbols = DecimalFormatSymbols(Locale.US)
                    val decimalFormat = DecimalFormat("#0.00", symbols)
                    if (HelpingClass.isLoggedIn(this@QRJourneyActivity)) {
                        // json["currentBalance"] must be a JSON number, because
                        // DecimalFormat.format rejects a String with IllegalArgumentException,
                        // which lands in the catch below. availableBalance keeps the unformatted
                        // text that later parsing uses.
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
                    // The same number rule holds for "fare"; mFare keeps the formatted value while
                    // mBookJrnyInputs keeps the raw fare string.
                    mFareTextView!!.text =
                        "₹" + decimalFormat.format(json["fare"]) + "/-"
                    // ticketBookStatus decides in bookJrnyTicketAfterStatusCheck whether a
                    // same-ticket warning appears before booking.
                    ticketBookStatus = json.getInt("ticketBookStatus")
                    mJourneyFare = Gson().fromJson(result, JourneyFare::class.java)
                    mFare =
                        decimalFormat.format(json["fare"])
                    mGPSDistanceThreshold = json.getInt("gpsDistanceThreshold")
                    mConfirmMsg = json.getString("confirmMsg")
                    // The extras are the FareInputs JSON passed with the request, so
                    // mBookJrnyInputs records the selections as they were when the fare was asked
                    // for, not as they are when the reply arrives.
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
                    val currentBalance = json.getString("currentBalance")
                    val srcName = UtsApplication.getStationDbInstance(this@QRJourneyActivity)
                        .getStationName(intentQR!!.getStringExtra("src_stn"))
                    val dstName = UtsApplication.getStationDbInstance(this@QRJourneyActivity)
                        .getStationName(intentQR!!.getStringExtra("dstn_stn"))
                    val tktMode = intentQR!!.getStringExtra("UTSTKTTYPE")
                    // Assigning mBookJrnyInputs here is what lets callTerm, journeyConcessionData,
                    // getJourneyData and book_ticket run; before the first successful reply each
                    // of them throws on reading it.
                    mBookJrnyInputs = BookJrnyInputs(
                        srcStnId, dstnStnId, vSplVia, routeId, trainClass, trainType,
                        typeCode, numAdult, numChild, tktConcFlag, fare,
                        gpsDistanceThreshold, confirmMsg, currentBalance, srcName, dstName, tktMode
                    )
                    Util.savePaperLimitValues(this@QRJourneyActivity, json)
                    saveRWalletParameters(this@QRJourneyActivity, json)
                    // The balance row shows only for a logged-in user whose pay type is at
                    // position 0, R-Wallet.
                    if (HelpingClass.isLoggedIn(this)) {
                        if (payTypeSpinner != null && payTypeSpinner!!.selectedItemPosition == 0) {
                            findViewById<View>(R.id.ll_balance).visibility = View.VISIBLE
                        } else {
                            findViewById<View>(R.id.ll_balance).visibility = View.GONE
                        }
                    } else {
                        findViewById<View>(R.id.ll_balance).visibility = View.GONE
                    }
                    // The return value is not needed here; the call raises the low-balance dialog
                    // as soon as the fare is known.
                    isSomeThingRequiredForLowBalance()
                } else {
                    // A failed fare hides both the fare row and Get Fare, so no booking can be
                    // started from this screen before the dialog closes it.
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
                    SaveBooking.clearBookingData(this@QRJourneyActivity)
                    // The encrypted field is cut at its first '#', at index h. The key is its
                    // first five characters plus those at h+1 to h+5, the hashed text is
                    // everything before h+6, the expected hash is everything from h+7, and the
                    // ticket text lies between index 5 and h. For h = 20 that is [0,5)+[21,26),
                    // [0,26), from 27 and [5,20); the character at h+6 belongs to none.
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
                    // A hash mismatch shows an error and returns before anything is decrypted or
                    // stored.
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
                    val decryptedTkt = Decryption.WSDecrypt(
                        jsonObject.getString("encrypted").substring(
                            5, jsonObject.getString("encrypted").indexOf("#")
                        ),
                        UtsApplication.getSharedData(applicationContext)
                            .getStringVar(R.string.global_mobile_number),
                        keyenc
                    )
                    // The raw encrypted ticket is committed to the ticket DB before the booked
                    // screen opens, so it is kept even when that screen fails to start.
                    HelpingClass.commitData(
                        UtsApplication.getTicketDbInstance(
                            this@QRJourneyActivity
                        ), jsonObject.getString("encrypted")
                    )
                    val message = getString(R.string.paperless_tkt_alert_message)
                    try {
                        // The booked screen gets the decrypted ticket, route and station codes and
                        // the GPS threshold with bookingMode 4. Its result returns on request 4,
                        // where only the returnValue rule in onRegisteredActivityResult acts on
                        // it.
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
                    // The raw reply is stored as valConcOutput, which fareWebCallGST reads for
                    // passenger, train and escort limits; idCardFlag is stored for both booking
                    // request builders.
                    UtsApplication.getSharedData(this).saveVariable(R.string.valConcOutput, result)
                    UtsApplication.getSharedData(this).saveVariable(R.string.idCardFlag,json.getString("icardFlag"))
                    // icardFlag 2 with formNo "Y" sets the escort row from escortMandatory and
                    // asks for the ID card number; 3 asks for a pass number and OTP; any other
                    // case, including icardFlag 2 without "Y", shows the age prompt with minAge.
                    // formNo is read only when icardFlag is 2.
                    if(json.getInt("icardFlag")==2 && json.getString("formNo").equals("Y",true) ){
                        // An escortMandatory value other than Y or N leaves the escort row as it
                        // was.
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
                    // getJSONArray and getInt throw JSONException when defaultTktValues,
                    // upassFlag, availableTerminal or jrnyConcessionFlag is missing, and this
                    // branch's catch then closes the screen; allowPayModes, allowedTypes and
                    // defaultTrainType use opt reads instead.
                    Util.saveTicketDefaultInputs(json.getJSONArray("defaultTktValues"), this)
                    mUPassFlag = json.getInt("upassFlag")
                    (application as UtsApplication).setAvailableTerminal(json.getInt("availableTerminal"))
                    (application as UtsApplication).setAllowPayModes(json.optString("allowPayModes"))
                    UtsApplication.getSharedData(this@QRJourneyActivity)
                        .saveVariable(R.string.uPassFlag, mUPassFlag.toString())
                    if(json.getInt("jrnyConcessionFlag") == 1){ mCheckBoxSCConcession!!.visibility = View.VISIBLE}else{ mCheckBoxSCConcession!!.visibility = View.GONE   }
                    // An empty allowed list shows the booking-not-allowed dialog, whose OK
                    // finishes the screen, and nothing else runs.
                    val allowedTypes = getAllowedTypes(json.optJSONArray("allowedTypes"))
                    this.defaultTrainType = json.optString("defaultTrainType")
                    this.allowedTypes = allowedTypes
                    if(allowedTypes.size == 0){
                        CustomAlertDialog().createDialog(
                            this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.booking_not_allowed_alert),
                            null, null, getString(R.string.ok_text), null, null, { _, _ -> finish() },false,true
                        )
                    }else{
                        // With upassFlag 1 the spinners are filled only after the travel pass
                        // result on request 400. Otherwise the beneficiary ID field is hidden,
                        // which turns off its check in the Get Fare click, and the spinners are
                        // filled now.
                        if (mUPassFlag == 1) {
                            val intent = Intent(this@QRJourneyActivity, TravelPassActivity::class.java)
                            launcherRCTravelPass!!.launch(intent)
                        } else {
                            mBinding.tilBen.visibility = View.GONE
                            doAfterRouteCall(intentQR!!)
                        }
                    }
                } else {
                    CustomAlertDialog().createDialog(
                        this, R.drawable.error_uts, getString(R.string.alert_title), respMessage,
                        null, null, getString(R.string.ok_text), null, null, { _, _ -> finish() },false,false
                    )
                }
            } catch (ex: Exception) {
                // Unlike the other flags, a failure here closes the screen with no dialog.
                HelpingClass.finishActivity(this)
            }
        }
    }


    /**
     * Cancels the dialog and closes with result code 1 and returnValue 1, the same pair this
     * screen treats as a close signal in onRegisteredActivityResult. finishFromDialogSecond, Third
     * and Fourth below do exactly the same.
     */
    private fun finishFromDialog(activity: QRJourneyActivity, view: View, dialog: Dialog) {
        dialog.cancel()
            val returnIntent = Intent()
            returnIntent.putExtra("returnValue", 1)
            activity.setResult(1, returnIntent)
            activity.finish()
    }

    // Re-requests the fare for every spinner after the dialog is dismissed.
    private fun resetFaresFromDialog(activity: QRJourneyActivity, view: View, dialog: Dialog) {
        // Only installs fare listeners on the seven spinners; no fare request is sent until one of
        // their selections changes.
        dialog.cancel()
        activity.fareCallOnSpinnerItemSelection(activity.tktClassSpinner)
        activity.fareCallOnSpinnerItemSelection(activity.tktTypeSpinner)
        activity.fareCallOnSpinnerItemSelection(activity.adultSpinner)
        activity.fareCallOnSpinnerItemSelection(activity.childSpinner)
        activity.fareCallOnSpinnerItemSelection(activity.trainTypeSpinner)
        activity.fareCallOnSpinnerItemSelection(activity.escortSpinner)
        activity.fareCallOnSpinnerItemSelection(activity.payTypeSpinner)

    }

    private fun finishFromDialogSecond(activity: QRJourneyActivity, view: View, dialog: Dialog) {
        dialog.cancel()
        val returnIntent = Intent()
        returnIntent.putExtra("returnValue", 1)
        activity.setResult(1, returnIntent)
        activity.finish()
    }

    private fun finishFromDialogThird(activity: QRJourneyActivity, view: View, dialog: Dialog) {
        dialog.cancel()
        val returnIntent = Intent()
        returnIntent.putExtra("returnValue", 1)
        activity.setResult(1, returnIntent)
        activity.finish()
    }

    /**
     * Sets the close result but leaves the screen open; unchecking the box runs
     * onConcessionCheckedChanged, which resets the concession and requests a fare.
     */
    private fun finishAndUncheckConcession(activity: QRJourneyActivity, view: View, dialog: Dialog) {
        dialog.cancel()
        val returnIntent = Intent()
        returnIntent.putExtra("returnValue", 1)
        activity.setResult(1, returnIntent)
        activity.mCheckBoxSCConcession!!.isChecked = false
    }

    private fun finishFromDialogFourth(activity: QRJourneyActivity, view: View, dialog: Dialog) {
        dialog.cancel()
        val returnIntent = Intent()
        returnIntent.putExtra("returnValue", 1)
        activity.setResult(1, returnIntent)
        activity.finish()
    }

    // Builds the fare enquiry request from the selected journey options, checks the passenger
    // counts and concession rules, and sends it.
    fun fareWebCallGST() {

        // These codes go into FareInputs, whose JSON travels with the request and comes back as
        // extras in the flag 4 reply.
        val nbAdult = Util.getCodeFromName(mBinding.NbAdult)
        val nbChild = Util.getCodeFromName(mBinding.NbChild)
        val nbTicketType = Util.getCodeFromName(mBinding.NbTicketType)
        val nbTrainType = Util.getCodeFromName(mBinding.NbTraintype)
        val nbClass = Util.getCodeFromName(mBinding.NbClass)
        val nbEscort = Util.getCodeFromName(mBinding.NbEscort)
        val nbConcession = mBinding.concessionSpinner.selectedItem.toString()
        val nbPayType = HelpingClass.getPaymentSpinnerItem(mBinding.NbPaytype, this)
        val fareInputs = BookJrnySinglePageActivity.FareInputs(nbAdult, nbChild, nbTicketType, nbTrainType, nbClass, nbEscort, nbConcession, nbPayType)
        // Counts are the numeric bracket text of each spinner; a non-numeric slice throws
        // NumberFormatException, which only the Get Fare click catches.
        val strRemAdultSpinner = adultSpinner!!.selectedItem.toString()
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
        // first tells whether the counts suit the class; second is the message shown at the end of
        // this method when they do not.
        val validInputs = Util.isValidTicketInputs(numberAdult, numberChild, Util.getCodeFromName(tktClassSpinner), this)
        if (validInputs.first as Boolean) {
            // Valid counts with at least one passenger lead to a request and the return below.
            // Otherwise control falls to the end, which reports zero passengers when adults plus
            // children is 0 and the validator's message in other cases.
            if (numberAdult + numberChild > 0) {
                // SC path: when valConcOutput is null, because the concession check has not stored
                // a reply, the method reaches the return below with no request and no message.
                if (mCheckBoxSCConcession!!.isChecked && !isConcessionTypeOtherThanSC) {
                    val valConcOut = Gson().fromJson(UtsApplication.getSharedData(this).getStringVar(R.string.valConcOutput), ValConcOutput::class.java)
                    if (valConcOut != null) {
                        if (validInputs.first as Boolean) {
                            // maxPassenger bounds adults, children and escorts together: with a
                            // limit of 2, one adult, no child and two escorts give 3, which hides
                            // the fare row and shows an error.
                            val maxPassengers: Int = valConcOut.maxPassenger
                            if (numberAdult + numberChild + numberEscort > maxPassengers) {
                                setFareBalanceButtonLayoutVisibility(View.GONE)
                                DialogBox(this, resources.getString(R.string.alert_title), resources.getString(R.string.invalid_no_psgn_for_concession), 'E').setmFinishFlag(false)
                                return
                            }
                        }
                        // Train type code "O" is refused when the check reply's ordTrain is "N".
                        if (Util.getCodeFromName(mBinding.NbTraintype).equals("O", ignoreCase = true) && valConcOut.ordTrain == "N") {
                            setFareBalanceButtonLayoutVisibility(View.GONE)
                            DialogBox(this, resources.getString(R.string.alert_title), resources.getString(R.string.invalid_train_concession), 'E').setmFinishFlag(false)
                            return
                        }
                        val nbEscortTemp = Util.getCodeFromName(mBinding.NbEscort)
                        // escortMandatory "Y" needs an escort count of at least 1.
                        if (nbEscortTemp.toInt() < 1 && valConcOut.escortMandatory == "Y") {
                            setFareBalanceButtonLayoutVisibility(View.GONE)
                            DialogBox(this, resources.getString(R.string.alert_title), resources.getString(R.string.invalid_no_escort_concession), 'E').setmFinishFlag(false)
                            return
                        }
                        if (GlobalClass.isConnected(this)) {
                            val strBuilder = StringBuilder()
                            // Fields so far: mobile, IMEI, appCode, session, source, destination,
                            // via and RouteId; class, train type and ticket type codes and the
                            // date in MM-dd-yyyy follow.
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
                            val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.US)
                            strBuilder.append(sdf.format(Date()))
                            val pos =
                                mConcessionTypeSpinner!!.selectedItemPosition
                            val adultRemSpnner = adultSpinner!!.selectedItem.toString()
                            val indexAdultRem = adultSpinner!!.selectedItem.toString().indexOf("(") + 1
                            val adultRem = adultRemSpnner.substring(indexAdultRem, adultSpinner!!.selectedItem.toString().length - 1)
                            val criteria = mConcessionTypeSpinner!!.getItemAtPosition(pos).toString()
                            var lastIndex = criteria.lastIndexOf("-") + 1
                            var yCrit = criteria.substring(lastIndex).trim { it <= ' ' }
                            // Four count fields follow. For adultRem "2", SRCTZN gives
                            // "#0#0#2#0#", SRCTZW "#0#0#0#2#" and other codes "#2#0#0#0#", so
                            // children are dropped; with no concession it is "#2#<children>#0#0#".
                            if (pos > 0) {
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
                                val strRemChildSpinner1 = childSpinner!!.selectedItem.toString()
                                val indexchild1 = childSpinner!!.selectedItem.toString().indexOf("(") + 1
                                val valueChild1 = strRemChildSpinner1.substring(indexchild1, childSpinner!!.selectedItem.toString().length - 1)
                                strBuilder.append("#").append(adultRem).append("#").append(valueChild1).append("#").append("0").append("#").append("0").append("#")
                            }
                            // "4" is followed by the payment spinner item, then the two GST
                            // fields.
                            strBuilder.append("4").append("#").append(HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this))
                            initializeGSTIN()
                            // A visible GST layout sends the typed values, or a single space for
                            // an empty field; a hidden layout sends a single space for both.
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
                            // The FareInput is recorded before sending, so it is saved even when
                            // the fare reply then fails.
                            viewModel.setFareInput(fareInput)
                            var data = strBuilder.toString()
                            if (pos > 0) {
                                val criteria = mConcessionTypeSpinner!!.getItemAtPosition(pos).toString()
                                lastIndex = criteria.lastIndexOf("-") + 1
                                yCrit = criteria.substring(lastIndex).trim { it <= ' ' }
                                // Concession requests add the code, three zeros and the escort
                                // count, then the U-Pass cert number (default "0") and migration
                                // flag (default "-1"), and go to enquiryFareConcession; the others
                                // add only the last two and go to enq_gst_fare.
                                data = "$data#$yCrit#0#0#0#$numberEscort"
                                data = "$data#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.uPassCertNumber, "0") + "#" + UtsApplication.getSharedData(
                                    applicationContext
                                ).getStringVar(R.string.rwalletMigrationFlag, "-1")
                                val request = Encryption.urlEncrypt(data, UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key))
                                viewModel.onLoadStart()
                                val url = Utils().getValueFromKey("URL", resources.getString(R.string.appType)) + Utils().getValueFromKey(
                                    "enquiryFareConcession", resources.getString(R.string.appType)
                                ) + request

                                // wsFlag 4 sends the reply to the fare branch, with the fareInputs
                                // JSON as extras.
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
                                { _, _ -> },
                                false,
                                false
                            )
                    }
                } else {
                    // Reached when the box is unchecked or a pass concession is chosen; adults and
                    // children fill the first two count fields here whatever the concession.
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
                            // For a pass concession the pass number and paymentValue come from
                            // mPassValidationInput and mPassValidationOutput, both read with !!,
                            // so a completed pass validation must come first.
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
                            { _, _ -> },
                            false,
                            false,
                        )
                }
                // Every request path inside valid, nonzero counts ends here, so the messages below
                // are reached only for invalid or zero counts.
                return
            }
        }
        if (numberAdult + numberChild == 0) {
            CustomAlertDialog().createDialog(this, R.drawable.error_uts, null, resources.getString(R.string.no_of_pasngr_cant_zero_alert), null, null, resources.getString(R.string.ok_text), null, null, { _, _ -> }, false, false,)
        } else {
            CustomAlertDialog().createDialog(this, R.drawable.error_uts, null, validInputs.second as String?, null, null, resources.getString(R.string.ok_text), null, null, { _, _ -> }, false, false,)
        }
    }

    // Warns about a same ticket booked a short while ago before booking again
    private fun bookJrnyTicketAfterStatusCheck() {
        // ticketBookStatus from the last fare reply: 0 books at once; 1 offers booking history and
        // any other value offers the ticket view, each beside a book-again choice that books
        // anyway.
        if (ticketBookStatus == 0) {
            bookJourneyTicket()
        } else {
            val string = if (ticketBookStatus == 1) {
                getString(R.string.check_booking_id_text)
            } else {
                getString(R.string.check_tkt_text)
            }
            CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.tkt_already_booked_title_text), getString(R.string.booked_same_ticket_in_10_min_alert_text), getString(R.string.book_again_title_text), null, string, { _, dialog ->
                dialog.cancel()
                bookJourneyTicket()
            }, null, { _, _ ->
                try {
                    // Returning to the main menu clears the activities above it and asks it to
                    // open booking history or the ticket, then finishes this screen.
                    val intent = Intent(this, MainMenuActivity::class.java)
                    if (ticketBookStatus == 1) {
                        intent.putExtra(getString(R.string.callForBookingHistory), true)
                    } else {
                        intent.putExtra(getString(R.string.callForShowTicket), true)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    finish()
                } catch (e: ActivityNotFoundException) {
                    HelpingClass.finishActivity(this)
                }
            }, false, false)
        }
    }

    private fun bookJourneyTicket() {
        // Booking is blocked when isRooted() reports true only if the fare reply set a nonzero GPS
        // threshold; closing that dialog returns result 1 with returnValue 1.
        if (isRooted() && mGPSDistanceThreshold != 0) {
            tracker.send(HitBuilders.EventBuilder().setCategory("UX").setAction(getString(R.string.device_rooted_book_tkt)).setLabel(getString(R.string.submit_text)).build())
            CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.rooted_device_alert_message) + setmessage, null, null, getString(R.string.ok_text), null, null, { _, dialog ->
                dialog.cancel()
                val intent = Intent()
                intent.putExtra("returnValue", 1)
                setResult(1, intent)
                finish()
            }, false, false)
        } else {
            // A fare error is shown unless it is blank or the text "null"
            if (mJourneyFare!!.errorMessage != null && mJourneyFare!!.errorMessage.trim { it <= ' ' } != "null" && mJourneyFare!!.errorMessage.trim { it <= ' ' }.isNotEmpty()) {
                CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), mJourneyFare!!.errorMessage, null, null, getString(R.string.ok_text), null, null, { _, dialog ->
                    dialog.cancel()
                    val intent = Intent()
                    intent.putExtra("returnValue", 1)
                    setResult(1, intent)
                    finish()
                }, false, true)
                return
            }
            // Offline shows a dialog and logged out asks for login. Otherwise a non-blank
            // confirmMsg needs an explicit book choice, whose cancel closes the screen, before
            // doIfLoggedIn runs.
            if (GlobalClass.isConnected(this)) {
                if (HelpingClass.isLoggedIn(this)) {
                    val confirmMsg = mConfirmMsg.trim { it <= ' ' }
                    if (!TextUtils.isEmpty(confirmMsg)) {
                        CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), confirmMsg, getString(R.string.cancel_text), null, getString(R.string.book_tkt_text), { _, dialog ->
                            dialog.cancel()
                            HelpingClass.finishActivity(this)
                        }, null, { _, dialog ->
                            dialog.cancel()
                            doIfLoggedIn()
                        }, false, true)
                        return
                    }
                    doIfLoggedIn()
                    return
                }
                HelpingClass.loginToProceedFurther(this)
            } else HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert), getString(R.string.book_tkt_text), getString(R.string.ok_text), "", 4, this)
        }
    }

    // Checks GPS availability and mock location settings, then starts the GPS-only location fetch
    private fun doIfLoggedIn() {
        // isRooted() or isBinaryFlag only reports to analytics here and does not block. Mock
        // location settings, a missing GPS provider or GPS switched off each stop the flow with a
        // dialog or a settings request; otherwise the location tasks start and their fix arrives
        // in getLocation.
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (isHavingGPS(applicationContext)) {
            if (isRooted() || isBinaryFlag) {
                tracker.send(HitBuilders.EventBuilder().setCategory("UX").setAction(getString(R.string.device_rooted_qr_book_tkt)).setLabel(getString(R.string.submit_text)).build())
            }
            if (!HelpToGetRealLocation.isMockSettingsON(applicationContext)) {
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    HelpToGetRealLocation.enableDeviseGPS(this)
                } else {
                    // Starts the location helpers and records whether apps with mock permission
                    // exist before the GPS-only fetch is executed with that result.
                    initializeLocation(this)
                    HelpToGetRealLocation.isAppsWithMockPermissionAvailable = HelpToGetRealLocation.isAppsWithMockPermissionAvailable(this)
                    AsyncTaskLocation(this, getCurrentLocation, getLocationOnlyGPS).execute(R.string.ONLY_GPS)
                    getLocationOnlyGPS.execute(HelpToGetRealLocation.isAppsWithMockPermissionAvailable)
                }
            } else HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, this)
        } else HelpingClass.showDialogDefault(getString(R.string.dev_not_having_gps_alert_message), getString(R.string.gps_provider_not_found), getString(R.string.ok_text), "", 5, this)
    }

    /**
     * Receives the location-settings request and launches it through launcherGPS, registered in
     * onCreate.
     */
    override fun getGPSStatus(intentSenderRequest: IntentSenderRequest?) {
        launcherGPS.launch(intentSenderRequest)
    }

    /**
     * Handles a fix once: updates are stopped first, and the fix is used only when non-null and
     * mCountClick is still 0. A fake-location flag shows the mock dialog, a fine accurate fix is
     * checked against the stored QR point, and any other flag does nothing. Any exception closes
     * the screen.
     */
    override fun getLocation(mCurrentLocation: Location?, locationFlag: String?) {
        try {
            AsyncTaskLocation.setResetFlag(1)
            getCurrentLocation.stopUpdates()
            try {
                getLocationOnlyGPS.unregisterAllListeners()
            } catch (e: Exception) {
                Timber.d("QRJourneyActivity : " + e.message)
            }
            if (mCurrentLocation != null && mCountClick == 0) if (locationFlag == getString(R.string.HAS_FAKE_LOCATION)) HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, this) else if (locationFlag == getString(R.string.FINE_ACCURATE_LOCATION)) {
                // The fix is stored in the inherited fields that callTerm, book_ticket and both
                // journey builders send.
                latitude = mCurrentLocation.latitude
                longitude = mCurrentLocation.longitude
                gpsAccuracy = mCurrentLocation.accuracy.toDouble()
                speed = mCurrentLocation.speed.toDouble()
                val jsonArray = UtsApplication.getSharedData(this).qrLocation
                val results = FloatArray(3)
                // results[0] is the distance in metres between the fix and the stored QR point
                // (entries 0 and 1). Both limits are stored as text with defaults: with
                // maxQRBookDistance "100", a fix 120.5 m away fails. Speed is in metres per second
                // and may equal its limit.
                Location.distanceBetween(latitude, longitude, jsonArray.getString(0).toDouble(), jsonArray.getString(1).toDouble(), results)
                // Booking is allowed only near the station and below the speed limit
                if (results[0] < UtsApplication.getSharedData(applicationContext).getStringVar(R.string.maxQRBookDistance, MAX_QR_DISTANCE).toDouble() && speed <= UtsApplication.getSharedData(applicationContext).getStringVar(R.string.maxQRSpeed, MAX_QR_SPEED).toDouble()) {
                    // R-Wallet books straight away with no payment result; other payment types
                    // open the payment screen first.
                    if (HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this@QRJourneyActivity) == "RWALLET") book_ticket(null) else callTerm()
                } else {
                    // Too far away or too fast: the dialog is created with the finish flag set.
                    DialogBox(this@QRJourneyActivity, getString(R.string.qr_tkt_title_text), getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station), 'C').setmFinishFlag(true)
                }
            }
        } catch (e: Exception) {
            HelpingClass.finishActivity(this)
        }
    }

    /**
     * Opens the payment screen with flag 5, a '#'-separated summary in "str", booking JSON in
     * "extra_booking_data", the fare and the ticket type code. Its result returns on request 5,
     * where RESULT_OK calls book_ticket with the payment extras.
     */
    protected fun callTerm() {
        // Reading mBookJrnyInputs before a fare reply throws past this try, which catches only
        // ActivityNotFoundException; getLocation's catch then closes the screen.
        try {
            val pIntent = Intent(this@QRJourneyActivity, PaymentOptionsActivity::class.java)
            pIntent.putExtra("flag", 5)
            // A local builder shadows the field sb, so book_ticket's builder is untouched. The
            // summary is
            // mobile#IMEI#appCode#session#source#destination#"2"#fare#mode#lat#lng#accuracy#speed#SDK#"4",
            // then the stored location and GPS search mode; mode is "OTHERS" for a fare above 0
            // and "CASH" for "0.00".
            val sb = StringBuilder()
            sb.append(getSharedData(applicationContext).getStringVar(R.string.global_mobile_number))
            sb.append("#").append(getSharedData(this).getIMEI(0)).append("#")
                .append(getSharedData(applicationContext).getStringVar(R.string.global_appCode))
                .append("#")
                .append(getSharedData(applicationContext).getIntVar(R.string.sessionID)).append("#")
                .append(intentQR!!.getStringExtra("src_stn")).append("#")
                .append(intentQR!!.getStringExtra("dstn_stn")).append("#")
                .append("2").append("#")
                .append(mBookJrnyInputs.fare).append("#")
                .append(if (mBookJrnyInputs.fare.toDouble() > 0) "OTHERS" else "CASH")
                .append("#")
            sb.append(latitude).append("#")
            sb.append(longitude).append("#")
            sb.append(gpsAccuracy).append("#")
            sb.append(speed).append("#")
            sb.append(Build.VERSION.SDK_INT).append("#").append("4")
            try {
                val gpsAftrQR = getSharedData(this@QRJourneyActivity).locationAfterQR
                sb.append("#").append(gpsAftrQR.getString(0))
                    .append("#")
                    .append(gpsAftrQR.getString(1))
                    .append("#")
                    .append(gpsAftrQR.getString(2))
                    .append("#")
                sb.append(getSharedData(this@QRJourneyActivity).getGPSSearchMode())
            } catch (jsonException: JSONException) {
                // The stored location must hold at least three entries; otherwise the screen
                // finishes here and the payment page is not opened.
                finishActivity(this@QRJourneyActivity)
                return
            }
            // Booking call for Concession Ticket
            if (mConcessionTypeSpinner!!.selectedItemPosition > 0) {
                // A concession position picks the JourneyConcession payload, otherwise the plain
                // Journey; both are built from mBookJrnyInputs and the inherited location fields.
                val journeyConcession = journeyConcessionData
                pIntent.putExtra("extra_booking_data", journeyConcession.savedBooking.toJson(this@QRJourneyActivity))
                Timber.d(journeyConcession.toJson())
            } else {
                val journey = getJourneyData()
                pIntent.putExtra("extra_booking_data", journey.getSavedBooking().toJson(this@QRJourneyActivity))
                Timber.d(journey.toJson())
            }

            pIntent.putExtra("str", sb.toString())
            pIntent.putExtra("Callclass", "book")
            pIntent.putExtra("bookingfare", mFare)

            // Ticket type is the text between the first "(" and the last character of the selected item
            pIntent.putExtra(
                WebViewCallsActivity.TICKET_TYPE,
                tktTypeSpinner!!.selectedItem.toString()
                    .substring(
                        tktTypeSpinner!!.selectedItem.toString()
                            .indexOf("(", ignoreCase = false, startIndex = 0) + 1,
                        tktTypeSpinner!!.selectedItem.toString().length - 1
                    )
            )

            launcherRCFive!!.launch(pIntent)
        } catch (anf: ActivityNotFoundException) {
            finishActivity(this@QRJourneyActivity)
        }
    }


    /**
     * Journey Booking Data
     */
    private val journeyConcessionData: JourneyConcession
        get() {
            // Counts are mapped by code into four fields: SRCTZN puts adults in the third, SRCTZW
            // in the counter, and other codes and no concession put adults and children in the
            // first two. SRCTZW with 2 adults gives counter "2" and "0" in the rest.
            val stationDbHelper = UtsApplication.getStationDbInstance(this)

            val counter: String
            val numRadultFr: String
            val numRchildFr: String
            val numRadultDis: String

            if (mConcessionTypeSpinner!!.selectedItemPosition > 0) {
                // If Concession Type is Selected
                if (mConcessionCode == "SRCTZN") {
                    counter = "0"
                    numRadultFr = "0"
                    numRchildFr = "0"
                    numRadultDis = mBookJrnyInputs.getAdult()
                } else if (mConcessionCode == "SRCTZW") {
                    numRadultDis = "0"
                    counter = mBookJrnyInputs.getAdult()
                    numRadultFr = "0"
                    numRchildFr = "0"
                } else {
                    counter = "0"
                    numRadultFr = mBookJrnyInputs.getAdult()
                    numRchildFr = mBookJrnyInputs.getChild()
                    numRadultDis = "0"
                }
            } else {
                // If Concession Type is Not Selected
                counter = "0"
                numRadultFr = mBookJrnyInputs.getAdult()
                numRchildFr = mBookJrnyInputs.getChild()
                numRadultDis = "0"
            }

            // Location after QR Selected
            val locationArray = java.util.ArrayList<String>()

            // The stored location is used only when its flag is set. When it is missing or has
            // fewer than three entries, locationArray is short and the indexing in the constructor
            // call throws IndexOutOfBoundsException; a JSONException on a later entry keeps the
            // earlier ones.
            if (UtsApplication.getSharedData(this).getLocationAfterQRFlag()) {
                // Location Coordinates Flag from SharedPreferences
                val locationCoordinates = UtsApplication.getSharedData(this).getLocationAfterQR()
                // Location Coordinates from SharedPreferences
                try {
                    val locationLat = locationCoordinates.getString(0) // Latitude
                    locationArray.add(locationLat)

                    val locationLng = locationCoordinates.getString(1) // Longitude
                    locationArray.add(locationLng)

                    val locationAlt = locationCoordinates.getString(2) // Altitude
                    locationArray.add(locationAlt)
                } catch (ex: JSONException) {
                    Timber.d("BookJrnySinglePageActivity : " + ex.message)
                }

            }


            var escortFlag: String? = "0"
            val idCardNo: String?
            val intPsgrType: String
            var nbOtp = " "
            var nbFlag = " "
            var nbMessage = " "
            /** Berth Classes from the pass validation output for Employee Pass */
            var nbBerthClassI = " "
            var nbBerthClassII = " "

            /** Employee Name from the pass validation output */
            var nbEmpName = " "

            /** Employee Mobile number from the pass validation output */
            var nbEmpMob = " "

            /** Pass Type from the pass validation output */
            var nbPassType = " "
            var value = "0"
            var nbPercent = "0"
            var nbTxnId = "0"
            var nbKm = "0"
            var nbPassPreNo = "0"
            // Pass concessions read the saved validation input and output back from shared data;
            // the ID card flag, pass number, OTP and output fields fill the pass fields, and
            // routeKms is cut to an integer, so 12.8 is sent as "12".
            if (mConcessionCode == "EPPASS" || mConcessionCode == "EPTORD") {
                val passValidationInput = Gson().fromJson(
                    UtsApplication.getSharedData(this)
                        .getStringVar(R.string.passValidationInput),
                    PassUTSValidationInput::class.java
                )
                val passValidationOutput = Gson().fromJson(
                    UtsApplication.getSharedData(this)
                        .getStringVar(R.string.passValidationOutput),
                    PassValidationOutput::class.java
                )

                idCardNo = passValidationInput.getPassengerUniquePassNumber().toString() // Pass Number
                intPsgrType = UtsApplication.getSharedData(this).getIntVar(R.string.idCardFlag)
                    .toString()
                nbOtp = passValidationInput.getOtp()
                nbFlag = passValidationOutput.getFlag()
                nbMessage = passValidationOutput.getMessage()
                nbBerthClassI = passValidationOutput.getBerthClassI()
                nbBerthClassII = passValidationOutput.getBerthClassII()
                nbEmpName = passValidationOutput.getEmployeeName()
                nbEmpMob = passValidationOutput.getPersonalMobileNumber()
                nbPassType = passValidationOutput.getPassType()
                nbPassPreNo = passValidationInput.getPassengerUniquePassNumber().toString()
                value = passValidationOutput.getPaymentValue().toString()
                nbPercent = passValidationOutput.getFareChargedPercentage().toString()
                nbTxnId = passValidationOutput.getTransactionId().toString()
                nbKm = passValidationInput.getRouteKms().toInt().toString()
            } else {
                // Any other code reads mDivyangjanValidationOutput with !!, so the ID card check
                // must have set it, and uses the escort spinner's position as the escort flag.
                idCardNo =
                    (mDivyangjanValidationOutput!!.getIcardNo())// Divyangjan ID Number
                escortFlag = mBinding.NbEscort.getSelectedItemPosition().toString()
                // Escort flag for Divyangjan
                intPsgrType = UtsApplication.getSharedData(this).getIntVar(R.string.idCardFlag)
                    .toString()
            }

            val rWalletMigrationFlag = UtsApplication.getSharedData(this).getStringVar(
                R.string.rwalletMigrationFlag, "-1"
            )
            val rWalletChargeableAmount = UtsApplication.getSharedData(this).getStringVar(
                R.string.chargeableAmountRWallet, "0"
            )
            val rWalletCreditBonusAmount = UtsApplication.getSharedData(this).getStringVar(
                R.string.bonusCreditAmountRWallet, "0"
            )
            val rWalletDebitBonusAmount = UtsApplication.getSharedData(this).getStringVar(
                R.string.bonusDebitAmountRWallet, "0"
            )
            val rWalletTktTypeId = UtsApplication.getSharedData(this).getStringVar(
                R.string.tktTypeIDRWallet, "0"
            )

            // Payment type is the spinner item for a fare above 0 and "CASH" otherwise. GSTIN is
            // read with !!, so a fare request must have run initializeGSTIN, and Login.getFCMId
            // must not be null. Station names come from this activity's launch intent extras
            // src_stn and dstn_stn, not from intentQR.
            return JourneyConcession(
                UtsApplication.getSharedData(
                    applicationContext
                )
                    .getStringVar(R.string.global_mobile_number),  // User MobileNumber
                UtsApplication.getSharedData(this)
                    .getIMEI(0), // MacID Number
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.global_appCode), // App Code
                UtsApplication.getSharedData(applicationContext)
                    .getIntVar(R.string.sessionID).toString(),// Session ID
                mBookJrnyInputs.getSourceCode(),  // Source Station Code
                mBookJrnyInputs.getDestCode(),  // Destination Station Code
                mBookJrnyInputs.getVia(),  // Route Code
                mBookJrnyInputs.getRouteId(),  // Route ID
                mBookJrnyInputs.getClassCode(),  // Class Code
                mBookJrnyInputs.getTrainType(),  // Train Type
                mBookJrnyInputs.getTicketType(), // Ticket Type
                Util.currentDate(),// Journey Date
                numRadultFr,  // No. of Adult Passenger
                numRchildFr,  // No. of Child Passenger
                numRadultDis,
                // No. of Adult - Divyangjan Passenger
                counter, // No. of Divyangjan Consession Counter
                mBookJrnyInputs.getFare(),  // Total Ticket Fair
                if (java.lang.Double.parseDouble(mBookJrnyInputs.getFare()) > 0)
                    HelpingClass.getPaymentSpinnerItem(
                        mBinding.NbPaytype,
                        this
                    )// Payment Type
                else "CASH",// Payment Type
                latitude,  // Latitude
                longitude,  // Longitude
                gpsAccuracy,  // Accuracy
                speed,  // Speed
                Build.VERSION.SDK_INT.toString(),// API Build Version
                "4",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                GSTPassengerName ?: " ",  // GST Name
                GSTIN!!,  // GSTIN Number
                java.lang.Double.parseDouble(locationArray[0]),  // Location Latitude
                java.lang.Double.parseDouble(locationArray[1]),  // Location Longitude
                java.lang.Double.parseDouble(locationArray[2]),  // Location Altitude
                UtsApplication.getSharedData(this).getGPSSearchMode(),  // GPS Search-mode
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.registrationID), // Registration ID
                stationDbHelper.getStationName(intent.getStringExtra("src_stn")),
                // Source station name
                stationDbHelper.getStationName(intent.getStringExtra("dstn_stn")),
                // Destination station name
                UtsApplication.getSharedData(this).getStringVar(
                    R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(
                        R.string.defZone
                    )
                ),
                escortFlag ?: "0",
                mConcessionCode ?: "0",
                idCardNo ?: "0",
                "0",
                "0",
                value,
                "0",
                "0",
                "0",
                intPsgrType,
                nbPercent,
                nbTxnId,
                nbKm,
                nbPassPreNo,
                nbOtp,
                nbFlag,
                nbMessage,
                nbBerthClassI,
                nbBerthClassII,
                nbEmpName,
                nbEmpMob,
                nbPassType,
                value,
                getString(R.string.osType),
                Objects.requireNonNull<String?>(Login.getFCMId(this)),
                Build.MANUFACTURER,
                Build.MODEL,
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.uPassCertNumber, "0"),
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.uPassMobNumber, "0"),
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.uPassPsgName, "0"),
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.uPassId, "0"),//Pass-id
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                rWalletMigrationFlag,
                rWalletChargeableAmount,
                rWalletCreditBonusAmount,
                rWalletDebitBonusAmount,
                rWalletTktTypeId,
                "0",
                " "
            )
        }

    // Builds the Journey request from the booking inputs, the stored location and the device details.
    private fun getJourneyData(): Journey {
        // Location entries 0, 1 and 2 go into the values named ACCURACY, ALTITUDE and BEARINGS
        // below; without the flag, or with fewer than three entries, the list is short and those
        // reads throw.
        val locationData: MutableList<String> = ArrayList()
        if (UtsApplication.getSharedData(this).locationAfterQRFlag) {
            val temp = UtsApplication.getSharedData(this).locationAfterQR
            try {
                locationData.add(temp.getString(0))
                locationData.add(temp.getString(1))
                locationData.add(temp.getString(2))
            } catch (e: JSONException) {
                Timber.d("BookJrnySinglePageActivity : " + e.message)
            }
        }
        val MOBILE = UtsApplication.getSharedData(applicationContext)
            .getStringVar(R.string.global_mobile_number)
        val IMEI = UtsApplication.getSharedData(this).getIMEI(0)
        val appCode = UtsApplication.getSharedData(applicationContext)
            .getStringVar(R.string.global_appCode)
        val sessionID = UtsApplication.getSharedData(applicationContext)
            .getIntVar(R.string.sessionID).toString()
        // Codes, counts, fare, names and the FCM id are read with !!, so a null in mBookJrnyInputs
        // or a missing FCM id throws here.
        val sourceCode = mBookJrnyInputs.getSourceCode()!!
        val destCode = mBookJrnyInputs.getDestCode()!!
        val via = mBookJrnyInputs.getVia()!!
        val routeID = mBookJrnyInputs.getRouteId()
        val classCode = mBookJrnyInputs.getClassCode()!!
        val trainType = mBookJrnyInputs.getTrainType()
        val ticketType = mBookJrnyInputs.getTicketType()!!
        val journeyDate = Util.currentDate()
        val adult = mBookJrnyInputs.getAdult()!!
        val child = mBookJrnyInputs.getChild()!!
        val psgTicketsCount = "0"
        val psgPayableConcession = "0"
        val fare = mBookJrnyInputs.getFare()!!
        // Same payment rule as the concession payload: the spinner item when the fare is above
        // 0.0, "CASH" otherwise.
        val paymentMode = if (mBookJrnyInputs.getFare()!!.toDouble() > 0.0) HelpingClass.getPaymentSpinnerItem(
            mBinding.NbPaytype,
            this
        ) else "CASH"
        // Local copies of the inherited last location fix.
        val latitude = latitude
        val longitude = longitude
        val GNSS_ACCURACY = gpsAccuracy
        val GNSS_SPEED = speed
        val imeiVersion = Build.VERSION.SDK_INT.toString()
        val appType = "4"
        val GSTPSGNAME = if (GSTPassengerName != null) GSTPassengerName!! else " "
        val GSTIN = GSTIN
        val ACCURACY = java.lang.Double.valueOf(locationData[0])
        val ALTITUDE = java.lang.Double.valueOf(locationData[1])
        val BEARINGS = java.lang.Double.valueOf(locationData[2])
        val gpsSearchMode = UtsApplication.getSharedData(this).gpsSearchMode
        val registrationID = UtsApplication.getSharedData(this)
            .getStringVar(R.string.registrationID)
        val sourceName = mBookJrnyInputs.getSourceName()!!
        val destName = mBookJrnyInputs.getDestName()!!
        val station_zone = UtsApplication.getSharedData(this).getStringVar(
            R.string.station_zone,
            UtsApplication.getSharedData(this).getStringVar(R.string.defZone)
        )
        val osType = getString(R.string.osType)
        val FCMId = Login.getFCMId(this)!!
        val MANUFACTURER = Build.MANUFACTURER
        val MODEL = Build.MODEL
        val uPassCertNumber = UtsApplication.getSharedData(this)
            .getStringVar(R.string.uPassCertNumber, "0")
        val uPassMobNumber = UtsApplication.getSharedData(this)
            .getStringVar(R.string.uPassMobNumber, "0")
        val uPassPsgName = UtsApplication.getSharedData(this)
            .getStringVar(R.string.uPassPsgName, "0")
        val uPassId = UtsApplication.getSharedData(this)
            .getStringVar(R.string.uPassId, "0")
        // The U-Pass counts and amounts, psgTicketsCount and psgPayableConcession are all sent as
        // "0".
        val uPassTicketCount = "0"
        val uPassFare = "0"
        val uPassCost = "0"
        val uPassValidityUpTo = "0"
        val tktCountUPassLifeTime = "0"
        val tktCountUPassMonthly = "0"
        val uPassIssueAmtLifeTime = "0"
        val ticketCountUPassAnnual = "0"
        val uPassIssueAmtMonthly = "0"
        val uPassIssueAmtAnnual = "0"
        val rwalletMigrationFlag = UtsApplication.getSharedData(this)
            .getStringVar(R.string.rwalletMigrationFlag, "-1")
        val chargeableAmountRWallet = UtsApplication.getSharedData(this)
            .getStringVar(R.string.chargeableAmountRWallet, "0")
        val bonusCreditAmountRWallet = UtsApplication.getSharedData(this)
            .getStringVar(R.string.bonusCreditAmountRWallet, "0")
        val bonusDebitAmountRWallet = UtsApplication.getSharedData(this)
            .getStringVar(R.string.bonusDebitAmountRWallet, "0")
        val tktTypeIDRWallet = UtsApplication.getSharedData(this)
            .getStringVar(R.string.tktTypeIDRWallet, "0")
        val etmDeviceType = "0"
        val quantum = " "
        return Journey(
            MOBILE, IMEI, appCode,
            sessionID, sourceCode, destCode, via, routeID, classCode, trainType, ticketType,
            journeyDate, adult, child, psgTicketsCount, psgPayableConcession, fare, paymentMode,
            latitude, longitude, GNSS_ACCURACY, GNSS_SPEED, imeiVersion, appType, "0", "0",
            "0", "0", "0", "0", "0", "0", GSTPSGNAME, GSTIN,
            ACCURACY, ALTITUDE, BEARINGS, gpsSearchMode, registrationID, sourceName, destName,
            station_zone, osType, FCMId, MANUFACTURER, MODEL, uPassCertNumber, uPassMobNumber,
            uPassPsgName, uPassId, uPassTicketCount, uPassFare, uPassCost, uPassValidityUpTo,
            tktCountUPassLifeTime, tktCountUPassMonthly, ticketCountUPassAnnual,
            uPassIssueAmtLifeTime, uPassIssueAmtMonthly, uPassIssueAmtAnnual, rwalletMigrationFlag,
            chargeableAmountRWallet, bonusCreditAmountRWallet, bonusDebitAmountRWallet,
            tktTypeIDRWallet, etmDeviceType, quantum
        )
    }

    // Builds the '#'-separated booking request, encrypts it and sends the journey or concession booking call.
    fun book_ticket(bt: Intent?){
        try {
            // The request is built in the field sb, cleared first: identity, route and class
            // values from mBookJrnyInputs, then today's date.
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
            // Count fields by code, for 2 adults: SRCTZN "#0#0#2#0#", SRCTZW "#0#0#0#2#", SRCTZT
            // "#2#0#0#0#", any other code or no concession "#2#<child>#0#0#".
            if (dataPosition > 0) {
                if (mConcessionCode == "SRCTZN") {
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
            // Fare, payment mode ("CASH" when the fare parses to 0 or less), the location fix, SDK
            // level and 4 follow.
            sb.append(mBookJrnyInputs.fare).append("#").append(if (java.lang.Double.parseDouble(mBookJrnyInputs.fare) > 0)  HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this) else "CASH").append("#").append(
                latitude
            ).append("#")
                .append(longitude).append("#").append(gpsAccuracy).append("#").append(speed).append("#")
                .append(Build.VERSION.SDK_INT).append("#").append(4)
            // R-Wallet sends eight "0" payment fields and never reads bt, which is null on that
            // path. Other types read the payment screen's result through !!, with paymentStatus 9
            // when it is absent.
            if (HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this) == "RWALLET") {
                sb.append("#").append("0").append("#").append("0").append("#").append("0").append("#").append("0").append("#").append("0")
                    .append("#").append("0").append("#").append("0").append("#").append("0")
            } else {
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
            // GST values left by the last fare request, then stored location entries 0 to 2, GPS
            // search mode, registration ID, station names looked up from intentQR and the zone.
            sb.append("#").append(GSTPassengerName).append("#").append(GSTIN)
            val location = UtsApplication.getSharedData(this).locationAfterQR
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
            // isBookingAllowed checks the current selections against allowedTypes; a refused
            // combination shows a dialog and sends nothing.
            if (isBookingAllowed(tktClassSpinner!!, trainTypeSpinner!!, tktTypeSpinner!!, allowedTypes!!))
            {
                // mCountClick is raised before anything is sent, so only the first call on this
                // screen instance builds a booking; later calls, including one after the
                // concession toast below, do nothing.
                if (mCountClick == 0) {
                    mCountClick++
                    val plainText = this.sb.toString()
                    // plainText holds the request before any concession fields; the plain booking
                    // sends it, while the concession path keeps appending to sb.
                    if (dataPosition > 0) {
                        var cName: String? = null
                        var passOrOrdNumber: Int
                        // Pass concessions add escort "0", the code, pass number, payment value
                        // and the validation output fields, all read back from shared data.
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
                            // ID concessions add the escort count from the escort spinner's
                            // bracket text and the ID card number from
                            // mDivyangjanValidationOutput, followed by fixed zero and space
                            // fields.
                            cName = escortSpinner!!.selectedItem.toString()
                            val pos = cName.indexOf("(") + 1
                            val cDob = escortSpinner!!.selectedItem.toString().substring(pos, escortSpinner!!.selectedItem.toString().length - 1)
                            passOrOrdNumber= Integer.parseInt(cDob)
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
                        // Both paths end with OS type, FCM id, device make and model, the four
                        // U-Pass values, the extra booking inputs, "# #" and the capacity flag,
                        // then are encrypted and sent as flag 5.
                        var passOrOrd = sb.toString()
                        passOrOrd += "#" + getString(R.string.osType)+"#"+ getFCMId(this@QRJourneyActivity)+"#"+Util.getDeviceMakeAndModel()+"#"+
                                getSharedData(this).getStringVar(R.string.uPassCertNumber, "0")+"#"+
                                getSharedData(this).getStringVar(R.string.uPassMobNumber, "0")+"#"+
                                getSharedData(this).getStringVar(R.string.uPassPsgName, "0")+"#"+
                                getSharedData(this).getStringVar(R.string.uPassId, "0") + getExtraBookingInputs(this, bt) + "# #" + getCapacityEnabledFlag(this)
                        val rGreedyEncryptedCode = Encryption.urlEncrypt(
                            passOrOrd,
                            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
                        )
                        viewModel.onLoadStart()
                        HttpAsyncTask(this as AppCompatActivity, 5, getString(R.string.booking_tkt_prog_message), null)
                            .execute(Utils().getValueFromKey("URL", getString(R.string.appType)) + Utils().getValueFromKey("ticketingJourneyConcessionBooking", getString(R.string.appType)) + rGreedyEncryptedCode)
                        // resetBookingHistoryBackUpFlag runs right after the request is started,
                        // not after its reply.
                        resetBookingHistoryBackUpFlag(this)

                    } else {

                        // A checked box with position 0 sends nothing and only shows a toast.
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
            // Any exception, such as reading mBookJrnyInputs before a fare reply or a short stored
            // location, closes the screen.
            HelpingClass.finishActivity(this)
        }
    }


    /**
     * Detects a login made on another screen: the first restart with a logged-in user and a false
     * isLoggedIn loads currentBalance from shared data, shows it underlined and bold, and sets the
     * balance row by whether the selected pay item's text is "RWALLET".
     */
    override fun onRestart () {
        super.onRestart()
        doIfNotGranted(this)
        HelpingClass.hideKeyboard(this)
        if (HelpingClass.isLoggedIn (this) && !isLoggedIn) {

            isLoggedIn = true
            availableBalance = UtsApplication.getSharedData(applicationContext).getStringVar(R.string.currentBalance)
            val av : StringBuilder = StringBuilder()
            av.setLength(0)
            // BigDecimal keeps the stored text's scale, so "80.5" prints as "₹80.5/-"; a null
            // balance throws at !!.
            av.append("₹").append(BigDecimal(availableBalance!!)).append("/-")
            val content: Spannable = SpannableString(av.toString())
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            content.setSpan(StyleSpan(Typeface.BOLD), 0, content.length, 0)
            mAvlBalanceTextView!!.text = content

            if(payTypeSpinner!!.selectedItem.toString()=="RWALLET"){
                findViewById<View>(R.id.ll_balance).visibility = View.VISIBLE
            }else findViewById<View>(R.id.ll_balance).visibility = View.GONE
        }
    }
    /**
     * Returns true, after showing a dialog, only for a logged-in user whose selected pay item
     * equals "RWALLET" and whose fare exceeds the balance; equal amounts pass. With fare "120.00"
     * and balance "80.5", 120.0 > 80.5, so the dialog offers other payments or a recharge.
     */
    private fun isSomeThingRequiredForLowBalance(): Boolean {
        if (HelpingClass.isLoggedIn(this)) {
            // selectedItem is compared with the string "RWALLET" through equals on the item
            // object.
            if (payTypeSpinner!!.selectedItem == "RWALLET") {
                if (mFare!!.toDouble() > availableBalance!!.toDouble()) {
                    val dialog = Dialog(this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.wallet_dialog)
                    val textView_lowbal = dialog.findViewById<TextView>(R.id.textView_lowbal)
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
                    // Other payments switches the pay spinner to index 1 and closes the dialog.
                    dialog.findViewById<View>(R.id.btn_other_payments).setOnClickListener {
                        payTypeSpinner!!.setSelection(1)
                        dialog.cancel()
                    }
                    // Recharge opens the wallet web view with flag 4 on the recharge request code,
                    // and any result for that code closes this screen; offline shows a notice
                    // instead. The dialog closes either way.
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
                        dialog.cancel()
                    }
                    if (!isFinishing) dialog.show()
                    return true
                }
            }
        }
        return false
    }
    /**
     * Shows the pass number and OTP dialog. Accept marks the first empty field in red with a
     * toast, or else starts the pass validation with the dialog still open; decline re-enables the
     * child spinner and unchecks the concession box, which resets the concession.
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
            binding.declineButton.setOnClickListener {
                dialog.cancel()
                HelpingClass.setSpinnerEnabled(childSpinner, true, this)
                mCheckBoxSCConcession!!.isChecked = false
                doSomethingForConcessionVisibility()
            }
            if (!isFinishing) dialog.show()
    }
    /**
     * Reuses the pass dialog layout for an ID card number: title and hint change and the OTP field
     * is hidden, so accept checks only the number before callForDivyangjanValidation. Decline
     * re-enables children and unchecks the box, whose listener resets the concession.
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


    /**
     * Function to make web service call to validate pass
     *
     * @param dialogBinding : Dialog binding holding the pass number, OTP and progress view
     */
    private fun callForPassValidation(dialogBinding: LayoutEpassValDialogBinding?, dialog: Dialog?) {
        // The train code from the bracket text is tested in order: a code containing "M/E" becomes
        // "EXP", else one containing "S" becomes "SUP", else one containing "O" becomes "ORD"; any
        // other code is sent unchanged.
        val sTrainType = trainTypeSpinner!!.selectedItem.toString()
        val sTrainCategory =
            sTrainType.substring(
                sTrainType.indexOf("(") + 1,
                trainTypeSpinner!!.selectedItem.toString().length - 1
            )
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
        // Counts are parsed to Byte, so values outside -128 to 127 throw NumberFormatException;
        // passenger is the sum of adults and children.
        val sAdultNo = adultSpinner!!.selectedItem.toString()
        val sAdults = sAdultNo.substring(
            adultSpinner!!.selectedItem.toString().indexOf("(") + 1,
            adultSpinner!!.selectedItem.toString().length - 1
        ).toByte()
        val sChildNo = childSpinner!!.selectedItem.toString()
        val sChild = sChildNo.substring(
            childSpinner!!.selectedItem.toString().indexOf("(") + 1,
            childSpinner!!.selectedItem.toString().length - 1
        ).toByte()

        // Station codes are the trimmed text after the last '-' of each station field.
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
        // Dates use the patterns dd/MM/yyyy and dd/MM/yyyy HH:mm; distance is 0 when the route
        // result has no "distance" extra.
        val passDate = HelpingClass.getCurrentTime("dd/MM/yyyy")
        val reqTime = HelpingClass.getCurrentTime("dd/MM/yyyy HH:mm")
        val passenger = (sAdults + sChild).toByte()
        val via = intentQR?.getStringExtra("via")
        val dist = intentQR?.getStringExtra("distance")?.toFloat() ?: 0.0F

        // The pass number is trimmed and parsed with toLong before the try block below, so it must
        // be digits only.
        val passNo = Objects.requireNonNull(dialogBinding!!.editTextPassNumber.text).toString()
            .trim { it <= ' ' }.toLong()
        val otp = Objects.requireNonNull(dialogBinding.editTextOTP.text).toString().trim { it <= ' ' }

        mPassValidationInput = PassUTSValidationInput(
            "UTS",
            trainCategory,
            fromStn,
            toStn,
            passDate,
            reqTime,
            ipPSC,
            passenger,
            sAdults,
            sChild,
            via,
            dist,
            passNo,
            otp
        )
        // The input JSON is saved in shared data, where journeyConcessionData and book_ticket read
        // it later.
        UtsApplication.getSharedData(this).saveVariable(
            R.string.passValidationInput,
            mPassValidationInput!!.input
        )
        dialogBinding.progressCircular.visibility = View.VISIBLE
        HelpingClass.hideKeyboard(this@QRJourneyActivity)
        // The reply goes to CallForPassValidationCallback with the dialog. If the call cannot be
        // built or queued, the progress view is hidden, the dialog closed and the concession box
        // unchecked.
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
            call.enqueue(CallForPassValidationCallback(dialogBinding, this, dialog))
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
        // The request is mobile#IMEI#appCode#session#ID card number#zone#concession code,
        // encrypted with the global key.
        val sDivyang =
            mBinding.concessionSpinner.getItemAtPosition(mBinding.concessionSpinner.selectedItemPosition)
                .toString()
        val divyangType =
            sDivyang.substring(sDivyang.lastIndexOf("-") + 1).trim { it <= ' ' }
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
        // The header value is appCode#mobile#token#registrationID#session#V1 and is passed as the
        // third argument of callRetroService.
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
        // uvValue is the URL text after its first '='; with no '=' indexOf gives -1 and the whole
        // URL is used. It is decoded and its spaces replaced with '+' before being passed along
        // with the URL.
        val uvValue = URL.substring(URL.indexOf('=') + 1)
        val decoded = Decryption.decode(uvValue)
        val dqa = decoded.replace(" ".toRegex(), "+")
        HelpingClass.hideKeyboard(this@QRJourneyActivity)
        try {
            val call = ApiUtils.getGeneralService(applicationContext, "", "", URL)
                .callRetroService(URL, dqa, hashValue)
            // On failure to build or queue the call, the handling matches the pass validation,
            // unchecking through mBinding.
            call!!.enqueue(CallForDivyangjanValidationCallback(dialogBinding, this@QRJourneyActivity, cdialog))
        } catch (e: Exception) {
            Timber.d(e)
            dialogBinding.progressCircular.visibility = View.GONE
            HelpingClass.makeToast(this@QRJourneyActivity, R.string.something_went_wrong_alert_text, 0).show()
            cdialog.cancel()
            mBinding.checkBoxSCConcession.isChecked = false
        }
    }

    /**
     * Turns seven selection controls and the concession box on or off together; the escort spinner
     * and Get Fare are left as they are.
     */
    internal fun setAllOptionsEnabled(enabled: Boolean) {
        HelpingClass.setSpinnerEnabled(adultSpinner, enabled, this)
        HelpingClass.setSpinnerEnabled(childSpinner, enabled, this)
        HelpingClass.setSpinnerEnabled(tktTypeSpinner, enabled, this)
        HelpingClass.setSpinnerEnabled(trainTypeSpinner, enabled, this)
        HelpingClass.setSpinnerEnabled(tktClassSpinner, enabled, this)
        HelpingClass.setSpinnerEnabled(payTypeSpinner, enabled, this)
        HelpingClass.setSpinnerEnabled(mConcessionTypeSpinner, enabled, this)
        mCheckBoxSCConcession!!.isEnabled = enabled

    }

    /**
     * The note follows the selected concession: SRCTZN and SRCTZW pick their own notes and
     * anything else the third, each with minAge filled in. A missing minAge throws JSONException
     * into the flag 6 catch.
     */
    private fun showDialogPrompt(json: JSONObject?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.concession_dialog)
        val values = json?.getString("minAge")
        val selected = mConcessionTypeSpinner!!.selectedItem.toString()
        val result: String =
            when {
                selected.contains("SRCTZN") -> {
                    getString(R.string.note_1_male, values)
                }
                selected.contains("SRCTZW") -> {
                    getString(R.string.note_1_female, values)
                }
                else -> {
                    getString(R.string.note_1_transgender, values)
                }
            }
        val note1 = dialog.findViewById<View>(R.id.note1) as TextView
        note1.text = result
        val mCheckBoxSC = dialog.findViewById<CheckBox>(R.id.checkBoxSCConcession)
        dialog.findViewById<View>(R.id.accept_button).setOnClickListener {
            // With children selected, accepting resets and disables the child spinner with a toast
            // and closes the dialog even when the terms box is unchecked; without children the
            // terms box must be checked.
            if (childSpinner!!.selectedItemPosition > 0) {
                adp = ArrayAdapter(
                    this@QRJourneyActivity,
                    R.layout.simple_spinner_dropdown_item,
                    listOf(*resources.getStringArray(R.array.no_0f_passengers))
                )
                childSpinner!!.adapter = adp
                childSpinner!!.setSelection(0)
                HelpingClass.setSpinnerEnabled(childSpinner, false, this@QRJourneyActivity)
                doSomethingForConcessionVisibility()
                HelpingClass.makeToast(
                    this@QRJourneyActivity,
                    getString(R.string.child_passengers_not_allowed),
                    Toast.LENGTH_SHORT
                ).show()
                dialog.cancel()
            } else if (mCheckBoxSC.isChecked) {
                adp = ArrayAdapter(
                    this@QRJourneyActivity,
                    R.layout.simple_spinner_dropdown_item,
                    listOf(*resources.getStringArray(R.array.no_0f_passengers))
                )
                childSpinner!!.adapter = adp
                childSpinner!!.setSelection(0)
                HelpingClass.setSpinnerEnabled(childSpinner, false, this@QRJourneyActivity)
                doSomethingForConcessionVisibility()
                dialog.cancel()
            } else {
                mCheckBoxSC.error = getString(R.string.pls_accet_terms_and_conditions)
                mCheckBoxSC.requestFocus()
            }
        }
        // Decline undoes the concession and re-enables children.
        dialog.findViewById<View>(R.id.decline_button).setOnClickListener {
            dialog.cancel()
            HelpingClass.setSpinnerEnabled(childSpinner, true, this@QRJourneyActivity)
            mCheckBoxSCConcession!!.isChecked = false
            doSomethingForConcessionVisibility()
        }
        if (!this@QRJourneyActivity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * Labels the applied concession with the first valid code entry whose text contains the
     * selected code; when none matches, the label keeps its previous state. Position 0 hides it.
     */
    internal fun doSomethingForConcessionVisibility() {
        val mConPos = mConcessionTypeSpinner!!.selectedItemPosition
        val lowerCase = mConcessionTypeSpinner!!.getItemAtPosition(mConPos).toString()
        val s = lowerCase.substring(lowerCase.lastIndexOf("-") + 1)
        val con = s.trim { it <= ' ' }
        val tvConcession = findViewById<TextView>(R.id.concession_type_textView)
        if (mConPos > 0) {
            for (codes in
            UtsApplication.getStationDbInstance(this)
                .getValidConcessionCodes("J")) {
                if (codes.contains(con)) {
                    tvConcession.visibility = View.VISIBLE
                    tvConcession.text =
                        String.format(Locale.US, "Concession applied:- %s", codes)
                    break
                }
            }
        } else {
            tvConcession.visibility = View.GONE
        }
    }

    /**
     * The fare row and Get Fare are shown or hidden together.
     */
    private fun setFareBalanceButtonLayoutVisibility(visibility: Int) {
        findViewById<View>(R.id.ll_fare_n_balance).visibility = visibility
        findViewById<View>(R.id.Nb_Get_Fare).visibility = visibility
    }

    /**
     * The checks are independent ifs, so one result can match several. Request 1 with result 2
     * carries the route and starts the parameters call; result 1 with returnValue 1 from any
     * request closes this screen with the same result.
     */
    override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && data != null && resultCode == 2) {
            intentQR = data
            callParamsService()
        }
        if (resultCode == 1 && (data != null) && (data.getIntExtra(
                "returnValue",
                2
            ) == 1)
        ) {
            val backIntent = Intent()
            backIntent.putExtra("returnValue", 1)
            setResult(1, backIntent)
            finish()
        }
        // Payment: RESULT_CANCELED shows the message when there is one, then closes with result 1;
        // RESULT_OK books with the payment extras.
        if (requestCode == 5) {
            if (resultCode == RESULT_CANCELED) {
                if (data != null && data.hasExtra("respMessage")) {
                    CustomAlertDialog().createDialog(this,
                        R.drawable.error_uts,
                        getString(R.string.alert_title),
                        data.getStringExtra("respMessage"),
                        null, null,
                        getString(R.string.ok_text),
                        null,
                        null, { _, dialog ->
                            dialog.cancel()
                            val i = Intent()
                            i.putExtra("returnValue", 1)
                            setResult(1, i)
                            finish()
                        }, false, false
                    )
                } else {
                    val i = Intent()
                    i.putExtra("returnValue", 1)
                    setResult(1, i)
                    finish()
                }
            }
            if (resultCode == RESULT_OK) {
                book_ticket(data)
            }
        }
        // Setting the picked destination fires the text watcher, which starts routeCall when the
        // text is in stn_list.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {
                val station = data.getStringExtra("EXTRA_STATION_NAME_CODE")
                dstn_stn!!.setText(station)
            }
        }
        // Any recharge result closes the screen.
        if (requestCode == REQUEST_CODE_R_WALLET_RECHARGE) {
            finish()
        }
        // A chosen pass fills and shows the beneficiary ID, then doAfterRouteCall fills the
        // spinners and requests a fare; any other result closes. U_PASS must be present, as it is
        // read with !!.
        if (requestCode == 400) {
            if (resultCode == RESULT_OK && data != null) {
                val uPass: UPass? = data.getParcelableExtra("U_PASS")
                mBinding.benIDEt.setText(uPass!!.beneficiaryId)
                mBinding.tilBen.visibility = View.VISIBLE
                doAfterRouteCall(intentQR!!)
            } else {
                finish()
            }
        }
    }

    /**
     * The via extra must exist; text containing "---" hides change-via. Train types, classes and
     * ticket types come from allowedTypes, the default train type from suburbanFlag and
     * defaultTrainType, then setupForNormalBooking runs and the first fare request is sent.
     */
    private fun doAfterRouteCall(data: Intent?) {
        findViewById<View>(R.id.rl_via).visibility = View.VISIBLE
        val via = findViewById<View>(R.id.ti_via) as TextView
        via.text = data?.getStringExtra("via")
        if (data?.getStringExtra("via")!!.contains("---")) {
            findViewById<View>(R.id.changeViaText).visibility = View.INVISIBLE
        } else {
            findViewById<View>(R.id.changeViaText).visibility = View.VISIBLE
        }
        intentQR = data
        val listTrainTypes = getAllowedTrains(allowedTypes!!)
        val adapter = ArrayAdapter(
                this,
                R.layout.simple_spinner_dropdown_item,
                listTrainTypes
            )
        trainTypeSpinner!!.adapter = adapter
        setDefaultTrainType(
            trainTypeSpinner, listTrainTypes, intentQR!!.getIntExtra(
                "suburbanFlag", -1
            ), defaultTrainType
        )
        HelpingClass.disableSpinner(trainTypeSpinner, 4, this)
        val dbHelper = UtsApplication.getStationDbInstance(this)
        val tktClasses =
            dbHelper.codesToNameList(0, getAllClassCodes(allowedTypes!!))
        adp = ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, tktClasses)
        tktClassSpinner!!.adapter = adp
        HelpingClass.disableSpinner(tktClassSpinner, 0, this)
        val tktType = getAllowedTickets(allowedTypes!!)
        adp = ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, tktType)
        tktTypeSpinner!!.adapter = adp
        HelpingClass.disableSpinner(tktTypeSpinner, 2, this)
        setupForNormalBooking(
            tktClassSpinner!!,
            trainTypeSpinner!!,
            tktTypeSpinner!!,
            allowedTypes as MutableList<AllowedType>
        )
        fareWebCallGST()
    }

    // Builds a FareInput from the intent extras and the codes shown in brackets in the spinners.
    val fareInput: FareInput
        get() {
            // Missing extras become empty strings; counts use parseInt, which throws on
            // non-numeric text.
            val src = intentQR?.getStringExtra("src_stn") ?: ""
            val dest = intentQR?.getStringExtra("dstn_stn") ?: ""
            val via = intentQR?.getStringExtra("via") ?: ""
            val adults = Integer.parseInt(adultSpinner!!.selectedItem.toString()
                .substring(adultSpinner!!.selectedItem.toString().indexOf("(") + 1, adultSpinner!!.selectedItem.toString().length - 1))
            val children = Integer.parseInt(childSpinner!!.selectedItem.toString()
                .substring(childSpinner!!.selectedItem.toString().indexOf("(") + 1, childSpinner!!.selectedItem.toString().length - 1))
            val ticketTypeCode = tktTypeSpinner!!.selectedItem.toString()
                .substring(tktTypeSpinner!!.selectedItem.toString().indexOf("(") + 1, tktTypeSpinner!!.selectedItem.toString().length - 1)
            val trainTypeCode = trainTypeSpinner!!.selectedItem.toString()
                .substring(trainTypeSpinner!!.selectedItem.toString().indexOf("(") + 1, trainTypeSpinner!!.selectedItem.toString().length - 1)
            val choiceClass = tktClassSpinner!!.selectedItem.toString()
                .substring(tktClassSpinner!!.selectedItem.toString().indexOf("(") + 1, tktClassSpinner!!.selectedItem.toString().length - 1)

            return FareInput(src, dest, via, adults, children, ticketTypeCode,
                trainTypeCode, choiceClass)
        }

    override fun onPermissionGranted() {}

    companion object {
        /**
         * 100 and 400 equal the literal request codes registered in onCreate and tested in
         * onRegisteredActivityResult, so changing one means changing those literals too.
         */
        private const val RC_DES = 100

        private const val RC_TRAVEL_PASS = 400
        private const val APP_CODE = "UTS"
    }
}
