/*
 * Runs the platform-ticket booking tab. The user picks paper or paperless mode, then a station
 * from a list, which comes from the local cache for paper or is filtered by a GPS position for
 * paperless. Three '#'-joined, encrypted requests then follow in order: parameters (wsflag 3),
 * fare (1) and booking (2). Replies come back through PlatformListener, handed to MainMenuActivity
 * in onViewCreated, and each reply starts the next step or opens the booked ticket. R-wallet
 * payments go straight to the booking request; other payments pass through PaymentOptionsActivity
 * via callTerm, whose result re-enters bookTicket with the payment extras. Fare, position and root
 * message live in companion fields shared by all instances, and the station text "NAME - CODE" is
 * re-parsed wherever its code is needed.
 */
package com.dorvanex.ima.utsonmobile.fragments

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.booking.models.inputs.Platform
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking
import com.dorvanex.ima.utsonmobile.databinding.ActivityPlatformTicketBookingBinding
import com.dorvanex.ima.utsonmobile.fragments.platformbooking.model.PlatformBookingViewModel
import com.dorvanex.ima.utsonmobile.fragments.platformbooking.model.PlatformFare
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuViewModel
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity
import com.dorvanex.ima.utsonmobile.payment.PaymentOptionsActivity
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketBookedActivity
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity
import com.dorvanex.uts.database.DBSQLiteAssetHelper
import com.dorvanex.uts.generalclasses.getExtraBookingInputsPlatform
import com.dorvanex.uts.generalclasses.getScanOptions
import com.dorvanex.uts.generalclasses.saveRWalletParameters
import com.dorvanex.uts.location.AsyncTaskLocation
import com.dorvanex.uts.location.HelpToGetRealLocation
import com.google.android.gms.maps.model.LatLng
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale
import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Implements ActivityResultListener so the launchers registered in init hand their results to
 * onRegisteredActivityResult, the same handler that results forwarded by the host activity reach.
 */
class PlatformBookingFragment : BaseFragment(), ActivityResultListener {

    /**
     * Result of SearchStationActivity, registered under RC_SRC; onRegisteredActivityResult fills
     * the station field from it and fetches parameters when the station is in the current list.
     */
    private lateinit var launcherRcSrc: ActivityResultLauncher<Intent?>
    /**
     * Opens PftTicketBookedActivity after a successful booking; request code 6 has no branch in
     * onRegisteredActivityResult, so its result only hides the balance row and the overlay.
     */
    private lateinit var launcherRcSix: ActivityResultLauncher<Intent?>
    /**
     * Opens PaymentOptionsActivity from callTerm; a request code 5 result either books the ticket
     * with the returned payment extras or resets the form.
     */
    private lateinit var launcherRcFive: ActivityResultLauncher<Intent?>
    /**
     * Opens the R-wallet recharge page from either low-balance dialog; whatever it returns, the
     * form is reset and the station must be chosen again.
     */
    private lateinit var launcherRcRWalletRecharge: ActivityResultLauncher<Intent?>

    /**
     * Holds the chosen station as "NAME - CODE". The code is the trimmed text after the last '-',
     * so "CENTRAL - CTL" gives "CTL", while list membership is checked against the whole text.
     */
    private var mAutoCompleteTextViewSource: AutoCompleteTextView? = null
    /**
     * The watcher last added by showStation, kept so it can be removed before a new one is added
     * and two watchers never fire on the same edit.
     */
    private var stationWatcher: TextWatcher? = null
    /**
     * Payment choice: position 0 is the R-wallet and position 1 the other payment types; both
     * low-balance dialogs switch it to 1.
     */
    private var paymentType: Spinner? = null
    /**
     * Passenger count. The number is read from between '(' and the last character of the selected
     * item, so an item "Adult (2)" gives "2".
     */
    private var spinnerPassenger: Spinner? = null
    private var currentBalanceLayout: RelativeLayout? = null
    private var pftBookButton: Button? = null
    private var fareText: TextView? = null
    /**
     * Set to the R.string.paper or R.string.paperless text when a mode is chosen; callTerm,
     * bookPlatformTicket and isRooted branch on it.
     */
    private var utsTicketType: String? = null
    /**
     * 1 for paper, 2 for paperless, 4 when the shared QR ticket flag is set. It is sent in every
     * request, and getPlatformData and bookTicket rewrite it to 4 when that flag is on.
     */
    private var bookingMode = 0
    private var isLoggedIn = false
    private var linearLayoutFareNBalance: LinearLayout? = null
    private var availableBalanceTextView: TextView? = null
    /**
     * Balance text from the fare reply, parsed with BigDecimal each time the fare is compared
     * against it.
     */
    private var availableBalance: String? = null
    /**
     * Pass and beneficiary mobile returned by the travel-pass screen. Until one is chosen, the
     * requests send "0", or a space for the name, in these fields.
     */
    private var uPass: UPass? = null
    private var benMobile: String? = null
    /**
     * When true, bookPftAfterStatusCheck skips the already-booked warning even if ticketBookStatus
     * is non-zero.
     */
    private var isQRTicketFlowRunOnce = false
    /**
     * When true, a matching QR scan goes straight to bookPftAfterStatusCheck instead of fetching
     * the fare in mode 4.
     */
    private var isQRBooingDone = false
    /**
     * Gates the scanner launch in onPermissionGranted, so a permission grant opens the camera only
     * during a QR attempt.
     */
    private var isTryingForQR = false
    /**
     * Kind of the last request sent: 3 parameters, 1 fare, 2 booking. It is passed as a string
     * when each request starts, matching the "3", "1" and "2" cases of the listener.
     */
    private var wsflag = 0

    /**
     * Overlay shown while the paper station list loads; every service reply and every activity
     * result hides it.
     */
    internal var progressBarLayout: FrameLayout? = null
    private var stationAdapter: ArrayAdapter<String>? = null
    private var passengerAdapter: ArrayAdapter<String>? = null
    /**
     * Keeps the last fetched PlatformFare; bookPftAfterStatusCheck reuses it only while its
     * station code equals the entered one.
     */
    private lateinit var pftBookingViewModel: PlatformBookingViewModel
    private val RC_TRAVEL_PASS = 400
    /**
     * Main-thread scope for the station-list work; onDestroy cancels it, after which it starts no
     * new work.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * Shared builder for the fare and booking strings. Each user clears it with setLength(0)
     * before appending, so two builds must not run at the same time.
     */
    private val sb = StringBuilder()

    private lateinit var launcherRCQrScan: ActivityResultLauncher<ScanOptions?>
    private lateinit var launcherRCTravelPass: ActivityResultLauncher<Intent?>

    /**
     * Launchers are registered here, during construction, because registerForActivityResult has to
     * be called before the fragment is created.
     */
    init {
        launcherRcSrc = registerActivityForResult(RC_SRC, this)
        launcherRcSix = registerActivityForResult(6, this)
        launcherRcFive = registerActivityForResult(5, this)
        launcherRcRWalletRecharge =
            registerActivityForResult(REQUEST_CODE_R_WALLET_RECHARGE, this)
        // Request code 1 carries the GPS-enable resolution result and 201 the location-settings
        // result; onRegisteredActivityResult retries station filtering for both.
        launcherGPS = registerActivityForGPSResult(1, this)
        launchLocationSettings = registerActivityForResult(201, this)
        // Handles a scanned QR code; a cancelled scan or one with null contents does nothing.
        launcherRCQrScan =
            registerForActivityResult(ScanContract()
            ) { result: ScanIntentResult? ->
                if (result != null && result.contents != null) {
                    try {
                        val scanResult: String
                        // The decrypted text is split on ':'. Field 1 is a station code and fields
                        // 2 and 3 are read as device and session values. A decryption failure or
                        // fewer than four parts lands in the catch and resets the form.
                        scanResult = Decryption.decrypt(result.contents)
                        val scanResultArr =
                            scanResult.split(":").toTypedArray()
                        val qrCodeArr = scanResultArr[0].uppercase(
                            Locale.US
                        ).trim { it <= ' ' }
                        val qrCodeDeviceId = scanResultArr[2]
                        val qrCodeSessionId = scanResultArr[3]
                        // Looks up the scanned station's coordinates and saves them as the QR
                        // location with its flag on, before the station is compared.
                        val instance: DBSQLiteAssetHelper =
                            DBSQLiteAssetHelper.getInstance(requireActivity())
                        val position1: LatLng
                        position1 =
                            instance.getLatLngForStation(scanResultArr[1].uppercase(Locale.US).trim { it <= ' ' })
                        UtsApplication.getSharedData(getActivity()).saveQRLocation(
                            java.lang.Double.toString(position1.latitude),
                            java.lang.Double.toString(position1.longitude), true
                        )
                        // The scanned code must equal the code after the last '-' of the entered
                        // station: scan field "CTL" matches "CENTRAL - CTL". The scan is
                        // upper-cased and trimmed; the entered code is only trimmed.
                        if (scanResultArr[1].uppercase(Locale.US)
                                .trim { it <= ' ' } == mAutoCompleteTextViewSource?.text.toString()
                                .substring(mAutoCompleteTextViewSource?.text.toString()
                                    .lastIndexOf('-') + 1, mAutoCompleteTextViewSource?.length() ?: 0)
                                .trim { it <= ' ' }
                        ) {
                            // A match goes straight to booking once QR booking is marked done;
                            // otherwise it fetches the fare in mode 4.
                            if (isQRBooingDone) bookPftAfterStatusCheck() else callPfFareAllService(4)
                            return@registerForActivityResult
                        } else {
                            // On a mismatch the saved QR location is cleared, so no later request
                            // sends it.
                            UtsApplication.getSharedData(getActivity())
                                .saveQRLocation("0", "0", false)
                            HelpingClass.makeToast(
                                getActivity() as AppCompatActivity?,
                                getString(R.string.kindly_scan_valid_qr_code), Toast.LENGTH_LONG
                            ).show()
                            resetPlatformBooking()
                        }
                    } catch (e: Exception) {
                        resetPlatformBooking()
                    }
                }
            }
        // Registered under RC_TRAVEL_PASS (400); a chosen pass is stored and the fare is fetched
        // again.
        launcherRCTravelPass = registerActivityForResult(RC_TRAVEL_PASS, this)
    }

    private lateinit var binding: ActivityPlatformTicketBookingBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the binding itself is used only for the
        // download button, and the other views are found by id.
        binding = ActivityPlatformTicketBookingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the stored fare lasts as long as the fragment and is not
        // shared with other tabs.
        pftBookingViewModel = ViewModelProvider(this)[PlatformBookingViewModel::class.java]

        // Finds progressBarLayout in the root, then the same id inside that view; the view found
        // starts hidden.
        progressBarLayout =
            view.findViewById<View>(R.id.progressBarLayout)
                .findViewById(R.id.progressBarLayout)
        progressBarLayout?.visibility = View.GONE
        // Wiring runs only while attached, because every requireActivity call below throws when
        // the fragment has no activity.
        if (isAdded) {
            binding.btnDownloadNow.setOnClickListener {
                (requireActivity() as MainMenuActivity).launchMarket("org.cris.aikyam")
            }
            HelpingClass.initializeAds(requireActivity(),R.id.publisherAdView,R.id.multiple_ad_sizes_view)
            // Asks for any permissions not yet granted before the location helpers are set up.
            doIfNotGranted(activity)
            HelpingClass.initializeAds(requireActivity(),R.id.publisherAdView,R.id.multiple_ad_sizes_view)
            initializeLocation(activity as AppCompatActivity)
            mRgTicketType = view.findViewById(R.id.ticketType)
            mRbBookAndTravel = view.findViewById(R.id.paperless)
            mRbBookAndPrint = view.findViewById(R.id.paperPrint)
            mLlBookTravel = view.findViewById(R.id.paperLessBooking)
            mLlBookPrint = view.findViewById(R.id.bookPrint)
            mAutoCompleteTextViewSource = view.findViewById(R.id.Nb_Stn)
            spinnerPassenger = view.findViewById(R.id.Reg_Adult)
            paymentType = view.findViewById(R.id.Reg_PaymentType)
            linearLayoutFareNBalance = view.findViewById(R.id.ll_fare_balance)
            fareText = view.findViewById(R.id.fareText)
            currentBalanceLayout = view.findViewById(R.id.ll_balance)
            availableBalanceTextView = view.findViewById(R.id.available_balance)
            pftBookButton = view.findViewById(R.id.book_pfTicket)
            // Passenger items come from a resource array. Their text must contain '(' and end one
            // character after the count, or the parsing in getPlatformData,
            // bookPftAfterStatusCheck and bookTicket fails.
            passengerAdapter = ArrayAdapter(requireActivity(), R.layout.simple_spinner_dropdown_item,
                resources.getStringArray(R.array.no_0f_passengers_platform))
            spinnerPassenger?.adapter = passengerAdapter
            // Index 0 is the R-wallet, index 1 the other payment types, as the low-balance dialog
            // expects.
            paymentType?.adapter = ArrayAdapter(requireActivity(), R.layout.simple_spinner_dropdown_item,
                arrayOf(getString(R.string.rwallet_payment_type), getString(R.string.other_payment_type_desc)))
            // Starts with neither mode checked, so no station list loads until the user picks one.
            resetRadioButtons()
            // Both handlers run on any change, and each acts only when its own button is checked,
            // so only the chosen mode loads its stations.
            mRgTicketType.setOnCheckedChangeListener { _, _ -> doSomethingOnPaperOrPaperlessChecked() }
            // The book button shows with the fare, so a fare is stored when it is pressed.
            pftBookButton?.setOnClickListener { bookPftAfterStatusCheck() }
            (requireActivity() as MainMenuActivity).passVal(PlatformListener(), 4)
            // A rebooking from the booking history opens this tab with its station and mode, used
            // once.
            val mainMenuViewModel = ViewModelProvider(requireActivity())[MainMenuViewModel::class.java]
            // Blank or null codes are ignored. A valid code selects the mode from the activity's
            // intent, fills the field as "NAME - CODE" and fetches parameters directly, without
            // the station search.
            mainMenuViewModel.sourceCode.observe(viewLifecycleOwner) { src ->
                if (src.isNullOrBlank()) return@observe
                // Any mode extra other than the paperless text selects paper. Checking the button
                // fires the mode listener, which clears the field, so the station text has to be
                // set afterwards.
                if (requireActivity().intent.getStringExtra(MainMenuActivity.EXTRA_BH_BOOK_MODE) == getString(R.string.paperless))
                    mRbBookAndTravel.isChecked = true else mRbBookAndPrint.isChecked = true
                mAutoCompleteTextViewSource?.setText(UtsApplication.getStationDbInstance(activity).getStationName(src) + " - " + src)
                callParamService(src)
                // Clears the shared code so a later observation does not start the same rebooking
                // again.
                mainMenuViewModel.resetSourceCode()
            }
        }
    }

    /**
     * The main menu's callbacks for this tab: the parameter (wsflag 3), fare (1) and booking (2)
     * replies, location fixes and activity results.
     */
    private inner class PlatformListener : MainMenuActivity.PlatformBookingFragmentListener {
        /**
         * Dispatches a reply by extras: "3" continues to the fare request, "1" stores and shows
         * the fare, and "2" verifies and opens the booked ticket.
         */
        override fun getResponseFromService(result: String?, wsFlag: Int, extras: String?) {
            // Replies that arrive after the fragment is detached are dropped, because the strings
            // and views below need an activity.
            if (!isAdded) return
            progressBarLayout?.visibility = View.GONE
            // Re-enables the book button that the fare and booking requests disable while they are
            // in flight.
            pftBookButton?.isClickable = true
            try {
                // A null reply becomes "", which JSONObject rejects, so it ends in the generic
                // error dialog below.
                val json = JSONObject(result ?: "")
                val respMessage = json.getString("respMessage")
                // Anything other than respCode 0 with respMessage "success" (in any case) shows
                // the server's message. resetCount lets the next booking press send again.
                if (json.getInt("respCode") != 0 || !respMessage.equals("success", true)) {
                    resetCount()
                    DialogBox(activity, getString(R.string.pft_tkt_text), respMessage, 'E').setmFinishFlag(false)
                    return
                }
                when (extras) {
                    "3" -> callPfFareAllService(bookingMode)
                    "1" -> {
                        val station = Util.getStationCodeFromName(mAutoCompleteTextViewSource?.text.toString())
                        // Stores the per-passenger fare with the station it was fetched for, so
                        // changing the station forces a new fetch.
                        pftBookingViewModel.setPlatformFare(PlatformFare(station, json.getString("platformFare").toDouble()))
                        // A non-zero ticketBookStatus triggers the already-booked dialog in
                        // bookPftAfterStatusCheck; 1 points it at the booking history.
                        ticketBookStatus = json.getInt("ticketBookStatus")
                        availableBalance = json.getString("currentBalance")
                        // Total = per-passenger fare × passenger count: "10" with 2 passengers
                        // gives 20, shown as "₹20/-".
                        pass_fare = BigDecimal(json.getString("platformFare")).multiply(BigDecimal(Util.getCodeFromName(spinnerPassenger)))
                        fareText?.text = String.format(Locale.US, "₹%s/-", pass_fare)
                        availableBalanceTextView?.text = String.format(Locale.US, "₹%s/-", availableBalance)
                        // Only logged-in users see the balance row.
                        currentBalanceLayout?.visibility = if (HelpingClass.isLoggedIn(activity)) View.VISIBLE else View.GONE
                        Util.savePaperLimitValues(activity, json)
                        saveRWalletParameters(requireActivity(), json)
                        setFareNBalanceLayoutVisibility(View.VISIBLE)
                    }
                    "2" -> {
                        // The ticket is shown only when its hash matches, and stored only when it
                        // is paperless, as on the other booking screens.
                        val encrypted = json.getString("encrypted")
                        // The reply holds a '#' at hashAt. Characters 0 to hashAt+5 are hashed and
                        // compared with everything from hashAt+7 on; with '#' at 20, characters
                        // 0–25 are hashed and the expected hash starts at character 27.
                        val hashAt = encrypted.indexOf("#")
                        if (encrypted.substring(hashAt + 7) != HashGenerator.getHashValue(encrypted.substring(0, hashAt + 6))) {
                            DialogBox(activity, getString(R.string.pft_tkt_text), getString(R.string.error_in_rec_tkt_resp_text), 'E').setmFinishFlag(false)
                            resetPlatformBooking()
                            return
                        }
                        // Saved booking data is cleared before the ticket screen opens.
                        SaveBooking.clearBookingData(requireActivity())
                        // Decrypts characters 5 to hashAt-1 with the stored mobile number and a
                        // ten-character value made of the first five characters and the five after
                        // '#'; with '#' at 20, that is characters 0–4 and 21–25.
                        val ticket = Decryption.WSDecrypt(encrypted.substring(5, hashAt),
                            UtsApplication.getSharedData(activity).getStringVar(R.string.global_mobile_number),
                            encrypted.substring(0, 5) + encrypted.substring(hashAt + 1, hashAt + 6))
                        if (bookingMode in 2..4) HelpingClass.commitData(UtsApplication.getTicketDbInstance(activity), encrypted)
                        val intent = Intent(activity, PftTicketBookedActivity::class.java)
                        intent.putExtra("Result", ticket)
                        intent.putExtra("bookingMode", bookingMode)
                        // Mode 1 gets the paper-ticket message; every other mode gets the
                        // paperless one.
                        intent.putExtra("message", getString(if (bookingMode == 1) R.string.pft_book_paper_tkt_alert_message else R.string.paperless_tkt_alert_message))
                        // The form is reset before the ticket screen opens, so returning to this
                        // tab shows an empty form.
                        resetPlatformBooking()
                        launcherRcSix.launch(intent)
                    }
                }
            } catch (e: Exception) {
                // Any parse or key failure, such as a missing field in the fare or booking reply,
                // ends here with a generic dialog and a reset.
                DialogBox(activity, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false)
                resetPlatformBooking()
            }
        }

        override fun passWsData(wsData: String?) {}

        /**
         * Stops both location sources first, on every call, so no more readings arrive for this
         * request even when this one is null.
         */
        override fun getLocation(mCurrentLocation: Location?, locationFlag: String?) {
            AsyncTaskLocation.setResetFlag(1)
            getCurrentLocation.stopUpdates()
            try {
                getLocationOnlyGPS.unregisterAllListeners()
            } catch (e: Exception) {
                Timber.d("PlatformBookingFragment : " + e.message)
            }
            // Null readings and a detached fragment stop here, after the updates are already
            // stopped.
            if (mCurrentLocation == null || !isAdded) return
            // A fake-location reading resets the form and warns, a station-filtering reading fills
            // the station list, and an accurate reading is stored and continues the booking.
            if (locationFlag == getString(R.string.HAS_FAKE_LOCATION)) {
                resetPlatformBooking()
                HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text),
                    getString(R.string.go_to_settings_text), "", 3, activity)
            } else if (locationFlag == getString(R.string.FINE_LOCATION_STATION_FILTERING)) {
                calculateAndPopulateStation(arrayListOf(mCurrentLocation.latitude, mCurrentLocation.longitude))
            } else if (locationFlag == getString(R.string.FINE_ACCURATE_LOCATION)) {
                // Stores the reading in the companion fields that callTerm, bookTicket and
                // getPlatformData read.
                latitude = mCurrentLocation.latitude
                longitude = mCurrentLocation.longitude
                gpsAccuracy = mCurrentLocation.accuracy.toDouble()
                speed = mCurrentLocation.speed.toDouble()
                // R-wallet goes straight to bookTicket without payment extras; any other choice
                // goes through the payment options screen.
                if (paymentType?.selectedItem.toString() == "RWALLET") bookTicket(null) else callTerm()
            }
        }

        override fun onTokenSuccess() {}

        /**
         * Launches the GPS-enable resolution; its result comes back under request code 1.
         */
        override fun getGPSStatus(intentSenderRequest: IntentSenderRequest?) {
            launcherGPS.launch(intentSenderRequest)
        }

        override fun launchLocationSettings(intent: Intent?) {
            this@PlatformBookingFragment.launchLocationSettings.launch(intent)
        }

        /**
         * Forwarded results share the handler used by the registered launchers, so each request
         * code is handled in one place.
         */
        override fun onActivityResultToFragment(requestCode: Int, resultCode: Int, data: Intent?) {
            onRegisteredActivityResult(requestCode, resultCode, data)
        }

        /**
         * Dismisses any progress dialog still showing when the activity restarts.
         */
        override fun onRestart() {
            if (isAdded) HelpingClass.dismissProgressBar(requireActivity())
        }

        override fun onPermissionGranted() {
            this@PlatformBookingFragment.onPermissionGranted()
        }

        override fun onPermissionDenied() {
            this@PlatformBookingFragment.onPermissionDenied()
        }
    }

    /**
     * Returns the form to its start: hides the balance row, clears both mode buttons, empties the
     * station field and list, and allows the next booking press.
     */
    private fun resetPlatformBooking() {
        currentBalanceLayout?.visibility = View.GONE
        resetRadioButtons()
        resetStation()
        resetCount()
    }

    private fun doSomethingOnPaperOrPaperlessChecked() {
        doSomethingOnPaperlessChecked()
        doSomethingOnPaperChecked()
    }

    /**
     * Paperless shows its panel. With permissions granted, it clears the station, sets mode 2 in
     * the fragment and the shared data, and filters stations by position; otherwise it asks for
     * the permissions first.
     */
    private fun doSomethingOnPaperlessChecked() {
        if (mRbBookAndTravel.isChecked) {
            mLlBookTravel.visibility = View.VISIBLE
            mLlBookPrint.visibility = View.GONE
            if (isPermissionsGranted(activity)) {
                resetStation()
                utsTicketType = getString(R.string.paperless)
                UtsApplication.getSharedData(getActivity()).setBookingMode(2)
                bookingMode = 2
                filterStationsBasedOnLocation()
            } else {
                requestPermit(activity)
            }
        } else {
            mLlBookTravel.visibility = View.GONE
        }
    }

    /**
     * Paper sets mode 1, loads the paper station list under the overlay and then attaches it to
     * the field; without permissions it asks for them instead.
     */
    private fun doSomethingOnPaperChecked() {
        if (mRbBookAndPrint.isChecked) {
            mLlBookTravel.visibility = View.GONE
            mLlBookPrint.visibility = View.VISIBLE
            if (isPermissionsGranted(activity)) {
                resetStation()
                utsTicketType = getString(R.string.paper)
                UtsApplication.getSharedData(getActivity()).setBookingMode(1)
                bookingMode = 1
                // Runs on the main scope; doInBackground switches to IO for the cache read and
                // resumes here before showStation uses the list.
                uiScope.launch {
                    progressBarLayout?.visibility = View.VISIBLE
                    doInBackground()
                    progressBarLayout?.visibility = View.GONE
                    showStation()
                }
            } else {
                requestPermit(activity)
            }
        } else {
            mLlBookPrint.visibility = View.GONE
        }
    }

    /**
     * Stations allowed for the current mode, in the same "NAME - CODE" form as the field; booking
     * requires the field text to equal one entry exactly.
     */
    internal var stationList: ArrayList<String>? =
        ArrayList<String>()

    /**
     * Reads the paper list from the shared cache on the IO dispatcher and replaces stationList
     * with it.
     */
    private suspend fun doInBackground() {
        withContext(Dispatchers.IO) {
            stationList = Util.DbCache.getInstance().getPaperPlatform(getActivity())
        }
    }

    /**
     * Builds the payment-screen string and opens PaymentOptionsActivity under request 5; its OK
     * result reaches bookTicket with the payment extras.
     */
    private fun callTerm() {
        // Checks run in order: non-blank field, field exactly a list entry, network. Each failure
        // shows its own dialog.
        val trimStn = mAutoCompleteTextViewSource?.text.toString().trim { it <= ' ' }
        if (trimStn.length > 0) {
            if (stationList != null && stationList!!.contains(mAutoCompleteTextViewSource?.text.toString())) {
                if (GlobalClass.isConnected(requireActivity())) {
                    try {
                        HelpingClass.dismissProgressBar(
                            requireActivity().findViewById<ProgressBar>(R.id.progressBar),
                            requireActivity() as AppCompatActivity
                        )
                        HelpingClass.dismissProgressBar(requireActivity())
                        val intent =
                            Intent(getActivity(), PaymentOptionsActivity::class.java)
                        intent.putExtra("flag", 5)
                        // Fields joined by '#': mobile, device id, app code, session, station
                        // code, "P", 2, fare, "OTHERS", four location values, SDK level, mode,
                        // then three QR or zero values and the GPS search mode.
                        val str = StringBuilder()
                        str.append(
                            UtsApplication.getSharedData(getActivity())
                                .getStringVar(R.string.global_mobile_number)
                        )
                        str.append("#")
                        str.append(
                            UtsApplication.getSharedData(getActivity()).getIMEI(0)
                        )
                        str.append("#")
                        str.append(
                            UtsApplication.getSharedData(getActivity())
                                .getStringVar(R.string.global_appCode)
                        )
                        str.append("#")
                        str.append(
                            UtsApplication.getSharedData(getActivity()).getIntVar(R.string.sessionID)
                        )
                        str.append("#")
                        val fromStationName =
                            mAutoCompleteTextViewSource?.text.toString().substring(
                                mAutoCompleteTextViewSource?.text.toString()
                                    .lastIndexOf('-') + 1, mAutoCompleteTextViewSource?.length() ?: 0
                            ).trim { it <= ' ' }
                        str.append(fromStationName)
                        str.append("#")
                            .append("P")
                            .append("#")
                            .append(2)
                            .append("#")
                            .append(pass_fare)
                            .append("#")
                            .append("OTHERS")
                        val strLatitude: String?
                        val strLongitude: String?
                        val strGPSAccuracy: String?
                        val strSpeed: String?
                        val bookingModeToAppendInStr: Int
                        // Paper sends zeros for latitude, longitude, accuracy and speed, with mode
                        // 1. Paperless sends the stored reading, with mode 4 when the QR flag is
                        // set and 2 otherwise.
                        if (utsTicketType == getString(R.string.paper)) {
                            str.append("#")
                                .append(0)
                                .append("#")
                                .append(0)
                                .append("#")
                                .append(0)
                                .append("#")
                                .append(0)
                                .append("#")
                                .append(android.os.Build.VERSION.SDK_INT)
                                .append("#")
                            bookingModeToAppendInStr = 1
                        } else if (utsTicketType == getString(R.string.paperless)) {
                            strLatitude =
                                java.lang.Double.toString(latitude)
                            strLongitude =
                                java.lang.Double.toString(longitude)
                            strGPSAccuracy = java.lang.Double.toString(gpsAccuracy)
                            strSpeed = java.lang.Double.toString(speed)
                            str.append("#")
                                .append(strLatitude)
                                .append("#")
                                .append(strLongitude)
                                .append("#")
                                .append(strGPSAccuracy)
                                .append("#")
                                .append(strSpeed)
                                .append("#")
                                .append(Build.VERSION.SDK_INT).append("#")
                            //set book and travel mode that is 2 and 4
                            bookingModeToAppendInStr =
                                if (UtsApplication.getSharedData(getActivity())
                                        .qrTktFlag
                                ) 4 else 2
                        } else {
                            // When neither type is set, mode 2 is sent and no location fields are
                            // appended before it.
                            bookingModeToAppendInStr = 2
                        }
                        str.append(bookingModeToAppendInStr)

                        //  QRcode condition
                        if (bookingModeToAppendInStr == 4) {
                            if (UtsApplication.getSharedData(getActivity()).locationAfterQRFlag) {
                                val qrLocationJSN =
                                    UtsApplication.getSharedData(getActivity()).locationAfterQR
                                try {
                                    str.append("#")
                                        .append(qrLocationJSN.getString(0))
                                        .append("#")
                                        .append(qrLocationJSN.getString(1))
                                        .append("#")
                                        .append(qrLocationJSN.getString(2))
                                        .append("#")
                                        .append(
                                            UtsApplication.getSharedData(getActivity())
                                                .getGPSSearchMode()
                                        )
                                } catch (e: JSONException) {
                                    Timber.d("PlatformBookingFragment : " + e.message)
                                }
                            }
                        } else {
                            // Every mode other than 4 sends three zeros and the GPS search mode in
                            // these positions.
                            str.append("#")
                                .append(0)
                                .append("#")
                                .append(0)
                                .append("#")
                                .append(0)
                                .append("#")
                                .append(
                                    UtsApplication.getSharedData(getActivity())
                                        .getGPSSearchMode()
                                )
                        }
                        // The same booking also travels as saved-booking JSON built from
                        // getPlatformData.
                        intent.putExtra("bookingfare", pass_fare.toString())
                        intent.putExtra("Callclass", "platform")
                        intent.putExtra("str", str.toString())
                        // getPlatformData may switch bookingMode to 4, after the string above
                        // already used its own mode value.
                        val platform = getPlatformData()
                        val saveBooking = platform.getSavedBooking()
                        intent.putExtra(
                            "extra_booking_data", saveBooking.toJson(requireActivity())
                        )
                        launcherRcFive.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        resetPlatformBooking()
                    }
                } else {
                    HelpingClass.showDialogDefault(
                        getString(R.string.internet_connection_alert),
                        getString(R.string.pft_tkt_text), getString(R.string.ok_text), "",
                        4, getActivity()
                    )
                }
            } else {
                HelpingClass.showDialogDefault(
                    getString(R.string.slct_stn_frm_list_alert),
                    getString(R.string.pft_tkt_text), getString(R.string.ok_text), "",
                    7, getActivity()
                )
            }
        } else {
            HelpingClass.showDialogDefault(
                getString(R.string.station_name_field_not_blank),
                getString(R.string.pft_tkt_text), getString(R.string.ok_text), "",
                7, getActivity()
            )
        }
    }

    /**
     * Builds the Platform model from the same values as the booking string; it first rewrites
     * bookingMode to 4 when the shared QR flag is set.
     */
    private fun getPlatformData(): Platform {
        bookingMode =
            if (UtsApplication.getSharedData(getActivity()).qrTktFlag) 4 else bookingMode
        // Always ends with three location entries: the saved after-QR location in mode 4 when its
        // flag is on, otherwise "0"s.
        val locationList = ArrayList<String>()
        if (bookingMode == 4) {
            if (UtsApplication.getSharedData(getActivity()).locationAfterQRFlag) {
                val qrLocationJSN = UtsApplication.getSharedData(activity).locationAfterQR
                try {
                    locationList.add(qrLocationJSN!!.getString(0))
                    locationList.add(qrLocationJSN.getString(1))
                    locationList.add(qrLocationJSN.getString(2))
                } catch (e: JSONException) {
                    Timber.d("PlatformBookingFragment : " + e.message)
                }
            }
        } else {
            locationList.add("0")
            locationList.add("0")
            locationList.add("0")
        }
        // A JSON failure can leave one or two entries, for example two added before the third read
        // throws. Any list under three is replaced with three zeros, so the indexing below stays
        // in range.
        if (locationList.size < 3) {
            locationList.clear()
            locationList.addAll(listOf("0", "0", "0"))
        }
        // The many "0" and " " arguments are fixed values in the constructor's order; the R-wallet
        // values fall back to "-1" or "0" when they are unset.
        return Platform(
            UtsApplication.getSharedData(requireActivity())
                .getStringVar(R.string.global_mobile_number),
            UtsApplication.getSharedData(requireActivity()).getIMEI(0),
            UtsApplication.getSharedData(requireActivity())
                .getStringVar(R.string.global_appCode),
            UtsApplication.getSharedData(requireActivity())
                .getIntVar(R.string.sessionID).toString(),
            mAutoCompleteTextViewSource?.text.toString().substring(
                mAutoCompleteTextViewSource?.text.toString().lastIndexOf('-') + 1,
                mAutoCompleteTextViewSource?.length() ?: 0
            ).trim { it <= ' ' },
            spinnerPassenger?.selectedItem.toString().substring(
                spinnerPassenger?.selectedItem.toString()
                    .indexOf("(") + 1, spinnerPassenger?.selectedItem.toString().length - 1
            ),
            pass_fare.toString(),
            Util.currentDate(),
            HelpingClass.getPaymentSpinnerItem(paymentType, activity),
            latitude,
            longitude,
            gpsAccuracy,
            speed,
            Build.VERSION.SDK_INT.toString(),
            bookingMode.toString(),
            "0",
            "0",
            "0",
            "0",
            "0",
            "0",
            "0",
            "0", locationList[0].toDouble(),
            locationList[1].toDouble(),
            locationList[2].toDouble(),
            UtsApplication.getSharedData(getActivity()).getGPSSearchMode().toString(),
            UtsApplication.getSharedData(activity).getStringVar(R.string.registrationID),
            UtsApplication.getStationDbInstance(getActivity())
                .getStationName(
                    mAutoCompleteTextViewSource?.text.toString()
                        .substring(
                            mAutoCompleteTextViewSource?.text.toString().lastIndexOf('-')
                                    + 1, mAutoCompleteTextViewSource?.length() ?: 0
                        )
                        .trim { it <= ' ' }
                ),
            UtsApplication.getSharedData(getActivity())
                .getStringVar(
                    R.string.station_zone, UtsApplication.getSharedData(
                        getActivity()
                    ).getStringVar(R.string.defZone)
                ),
            getString(R.string.osType),
            Login.getFCMId(requireActivity()) ?: " " ,
            Build.MANUFACTURER,
            Build.MODEL,
            uPass?.beneficiaryId ?: "0",
            benMobile ?: "0",
            uPass?.name ?: " ",
            uPass?.id ?: "0",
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
            UtsApplication.getSharedData(requireActivity())
                .getStringVar(R.string.rwalletMigrationFlag, "-1"),
            UtsApplication.getSharedData(requireActivity())
                .getStringVar(R.string.chargeableAmountRWallet, "0"),
            UtsApplication.getSharedData(requireActivity())
                .getStringVar(R.string.bonusCreditAmountRWallet, "0"),
            UtsApplication.getSharedData(requireActivity())
                .getStringVar(R.string.bonusDebitAmountRWallet, "0"),
            UtsApplication.getSharedData(requireActivity())
                .getStringVar(R.string.tktTypeIDRWallet, "0"),
            "0",
            " "
        )
    }

    /**
     * mCountClick gates the booking request: bookTicket sends only while it is 0 and then sets it,
     * so this must run before another booking can be sent.
     */
    private fun resetCount() {
        mCountClick = 0
    }

    /**
     * Opens the scanner only when the camera permission is granted and a QR attempt is in
     * progress.
     */
    override fun onPermissionGranted() {
        if (isPermissionsGrantedWithCamera(activity) && isTryingForQR) {
            resetCount()
            launcherRCQrScan.launch(getScanOptions())
        }
    }

    /**
     * A denied permission resets the form, which also clears the chosen mode.
     */
    override fun onPermissionDenied() {
        resetPlatformBooking()
    }

    /**
     * True when the device declares the GPS location feature.
     */
    override fun isHavingGPS(mContext: Context): Boolean {
        return if (mContext.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            true
        } else false
    }

    private fun setFareNBalanceLayoutVisibility(visibility: Int) {
        linearLayoutFareNBalance?.visibility = visibility
    }

    /**
     * Handles every registered and forwarded result. Each block tests its own request code, and
     * the balance row and overlay are hidden first for all of them.
     */
    override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        currentBalanceLayout?.visibility = View.GONE
        progressBarLayout?.visibility = View.GONE

        // Code 1 (GPS resolution): if accepted, filtering is retried or permissions are requested;
        // if declined, location settings open.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (isPermissionsGranted(activity)) {
                    filterStationsBasedOnLocation()
                } else {
                    requestPermit(activity)
                }
            } else {
                openLocationSettings()
            }
        }
        // Code 201 (settings screen): filtering is retried only when GPS is now on; otherwise
        // nothing more happens.
        if (requestCode == 201) {
            if (isGPSEnabled()) {
                if (isPermissionsGranted(activity)) {
                    filterStationsBasedOnLocation()
                } else {
                    requestPermit(activity)
                }
            }
        }
        // Any recharge result resets the form, so the fare and balance are fetched again for the
        // next station.
        if (requestCode == REQUEST_CODE_R_WALLET_RECHARGE) {
            resetPlatformBooking()
        }

        // Code 5 (payment options): a cancel shows the returned message, if there is one, and then
        // resets; OK books with the payment extras in data.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null && data.hasExtra("respMessage")) {
                    CustomAlertDialog()
                        .createDialog(
                            getActivity(),
                            R.drawable.error_uts,
                            getString(R.string.pft_tkt_text),
                            data.getStringExtra("respMessage"),
                            null,
                            null,
                            getString(R.string.ok_text),
                            null,
                            null,
                            { view: View?, dialog: Dialog? ->
                                dialog?.cancel()
                                progressBarLayout?.visibility = View.GONE
                                resetPlatformBooking()
                            },
                            false,
                            true
                        )
                } else {
                    resetPlatformBooking()
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                bookTicket(data)
            }
        }
        // The returned "NAME - CODE" text fills the field, and parameters are fetched only if it
        // is in the current list, passing the code after the last '-'.
        if (requestCode == RC_SRC && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val stationNameCode =
                    data.getStringExtra("EXTRA_STATION_NAME_CODE")
                // requireNonNull throws when the extra is absent, so such a result never reaches
                // the list check.
                mAutoCompleteTextViewSource?.setText(Objects.requireNonNull(stationNameCode))
                if (stationList != null && stationList!!.contains(stationNameCode)) {
                    val trainNo = Util.getStationCodeFromName(stationNameCode)
                    callParamService(trainNo)
                }
            }
        }
        // A chosen travel pass is kept for all later requests and the fare is fetched again;
        // cancelling resets the form.
        if (requestCode == RC_TRAVEL_PASS) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val uPass = data.getParcelableExtra<UPass>(
                    "U_PASS"
                )
                val benMobile = data.getStringExtra("BEN_MOBILE")
                this.uPass = uPass
                this.benMobile = benMobile
                callPfFareAllService(bookingMode)
            } else {
                resetPlatformBooking()
            }
        }
    }

    /**
     * Saves the station details locally, then posts the parameter enquiry (wsflag 3); its success
     * reply makes the listener call callPfFareAllService.
     */
    private fun callParamService(src: String) {
        UtsApplication.getStationDbInstance(requireActivity()).saveStationDetails(src)
        val param = arrayOfNulls<String>(1)

        // Plain text before encryption, for station "CTL" in mode 1:
        // mobile#id#appCode#session#CTL#zone#CTL#0#-1#-1#P#-1#1. The zone falls back to defZone,
        // and the stored key encrypts the text.
        val strplatformParams = Encryption.urlEncrypt(
            (UtsApplication.getSharedData(requireContext().applicationContext)
                .getStringVar(R.string.global_mobile_number) + "#"
                    + UtsApplication.getSharedData(requireContext().applicationContext).getIMEI(
                0
            )
                    + "#"
                    + UtsApplication.getSharedData(requireContext().applicationContext)
                .getStringVar(
                    R.string.global_appCode
                )
                    + "#"
                    + UtsApplication.getSharedData(requireContext().applicationContext)
                .getIntVar(R.string.sessionID).toString() + "#"
                    + src
                    + "#"
                    + UtsApplication.getSharedData(requireContext().applicationContext)
                .getStringVar(
                    R.string.station_zone,
                    UtsApplication.getSharedData(requireContext().applicationContext)
                        .getStringVar(R.string.defZone)
                ) + "#" + src + "#"
                    + 0 + "#" + -1 + "#"
                    + -1 + "#"
                    + "P" + "#"
                    + -1 + "#"
                    + bookingMode), UtsApplication.getSharedData(requireContext().applicationContext)
                .getStringVar(
                    R.string.global_e_key
                )
        )!!
        wsflag = 3
        val asyncTask = HelpingClass.HttpAsyncTask(
            getActivity() as AppCompatActivity?, 3,
            getString(R.string.ftch_pft_fare_prog_mess),
            wsflag.toString()
        )
        // The URL is Utils' "URL" value plus its "enquiryParameters" path, both chosen by appType,
        // followed by the encrypted parameters.
        param[0] = Utils().getValueFromKey(
            "URL", getString(R.string.appType)
        ) + Utils().getValueFromKey(
            "enquiryParameters",
            getString(R.string.appType)
        ) + strplatformParams
        asyncTask.execute(*param)
    }

    /**
     * Requests a position used to filter paperless stations. A device without GPS, with mock
     * locations on, or with GPS off gets a dialog or the enable prompt instead.
     */
    private fun filterStationsBasedOnLocation() {
        if (isHavingGPS(requireActivity())) {
            // Stores the root check in the shared flag before the position is requested.
            rootedFlag = isRooted()
            if (!HelpToGetRealLocation.isMockSettingsON(activity)) {
                if (!isGPSEnabled()) {
                    HelpToGetRealLocation.enableDeviseGPS(activity)
                } else {
                    // Starts the location task with the station-filter request and
                    // current-location updates; the reading is handled in
                    // PlatformListener.getLocation.
                    val asyncTaskLocation =
                        AsyncTaskLocation(getActivity() as AppCompatActivity?, getCurrentLocation, getLocationOnlyGPS)
                    asyncTaskLocation.execute(
                        R.string.GOOGLE_LOC_API_STN_FILTER_PFT
                    )
                    getCurrentLocation.execute(1, false)
                }
            } else {
                HelpingClass.showDialogDefault(
                    getString(R.string.mock_loc_check_alert_message),
                    getString(R.string.mock_location_enabled_text),
                    getString(R.string.go_to_settings_text),
                    "",
                    3,
                    getActivity()
                )
            }
        } else {
            HelpingClass.showDialogDefault(
                getString(R.string.dev_not_having_gps_alert_message),
                getString(R.string.gps_provider_not_found), getString(R.string.ok_text), "",
                5, getActivity()
            )
        }
    }

    /**
     * Fetches the fare for the entered station in the given mode (wsflag 1); the listener's "1"
     * case stores and shows it.
     */
    private fun callPfFareAllService(pfBookingMode: Int) {
        val trimEnteredStnCode = mAutoCompleteTextViewSource?.text.toString()
            .substring(
                mAutoCompleteTextViewSource?.text.toString().lastIndexOf('-') + 1,
                mAutoCompleteTextViewSource?.length() ?: 0
            ).trim { it <= ' ' }
        // Stores the station's zone from the local database first, so the zone read below, and in
        // later requests, belongs to this station.
        UtsApplication.getSharedData(getActivity())
            .saveVariable(
                R.string.station_zone,
                UtsApplication.getStationDbInstance(getActivity()).getZone(trimEnteredStnCode, null)
            )
        // Fare string: mobile#id#appCode#session#station#mode#payment#registrationID#zone, then
        // the beneficiary id ("0" without a pass) and the R-wallet migration flag ("-1" if unset)
        // before encryption.
        sb.setLength(0)
        sb.append(
            UtsApplication.getSharedData(getActivity())
                .getStringVar(R.string.global_mobile_number)
        ).append("#")
            .append(UtsApplication.getSharedData(getActivity()).getIMEI(0))
            .append("#")
            .append(
                UtsApplication.getSharedData(getActivity())
                    .getStringVar(R.string.global_appCode)
            )
            .append("#")
            .append(
                UtsApplication.getSharedData(getActivity()).getIntVar(R.string.sessionID)
            )
            .append("#")
        val station = mAutoCompleteTextViewSource?.text.toString()
            .substring(
                mAutoCompleteTextViewSource?.text.toString().lastIndexOf('-') + 1,
                mAutoCompleteTextViewSource?.length() ?: 0
            )
            .trim { it <= ' ' }
        sb.append(station)
            .append("#")
            .append(pfBookingMode)
            .append("#")
            .append(HelpingClass.getPaymentSpinnerItem(paymentType, activity))
            .append("#")
            .append(
                UtsApplication.getSharedData(activity).getStringVar(R.string.registrationID)
            ).append("#")
            .append(
                UtsApplication.getSharedData(activity)
                    .getStringVar(
                        R.string.station_zone, UtsApplication.getSharedData(
                            activity
                        ).getStringVar(R.string.defZone)
                    )
            )
        val plfareString = Encryption
            .urlEncrypt(
                sb.toString() + "#" + (uPass?.beneficiaryId ?: "0") + "#"
                        + UtsApplication.getSharedData(activity)
                    .getStringVar(
                        R.string.rwalletMigrationFlag,
                        "-1"
                    ),
                UtsApplication.getSharedData(activity)
                    .getStringVar(R.string.global_e_key)
            )!!
        if (GlobalClass.isConnected(requireActivity())) {
            wsflag = 1
            // Disabled until the reply arrives, when the listener re-enables it; when offline, the
            // button keeps its state.
            pftBookButton?.isClickable = false
            HelpingClass.HttpAsyncTask(
                getActivity() as AppCompatActivity?, 3,
                getString(R.string.ftch_pft_fare_prog_mess),
                wsflag.toString()
            )
                .execute(
                    Utils().getValueFromKey(
                        "URLpfseason",
                        getString(R.string.appType)
                    ) + Utils().getValueFromKey(
                        "pft_platform_fare",
                        getString(R.string.appType)
                    ) + plfareString
                )
        } else {
            HelpingClass.showDialogDefault(
                getString(R.string.internet_connection_alert),
                getString(R.string.pft_tkt_text), getString(R.string.ok_text), "",
                4, getActivity()
            )
        }
    }

    /**
     * Books from the stored fare, or fetches a new one when the stored fare belongs to another
     * station.
     */
    private fun bookPftAfterStatusCheck() {
        val strStation =
            mAutoCompleteTextViewSource?.text.toString()
                .substring(
                    mAutoCompleteTextViewSource?.text.toString()
                        .lastIndexOf('-') + 1, mAutoCompleteTextViewSource?.length() ?: 0
                )
                .trim { it <= ' ' }
        // Reuses the stored fare only for the current station: total = count × fare, so 2 × 10 =
        // 20; for any other station the result is 0F and the fare is fetched again instead of
        // booking.
        val platformFare = (pftBookingViewModel.pftFareLD as LiveData<*>).value as PlatformFare
        val fare =
            if (platformFare.sourceCode == strStation) BigDecimal(spinnerPassenger?.selectedItem.toString()
                .substring(
                    spinnerPassenger?.selectedItem.toString()
                        .indexOf("(") + 1, spinnerPassenger?.selectedItem.toString()
                        .length - 1
                )
            )
                .multiply(
                    BigDecimal(platformFare.fare)
                ) else 0F
        if (fare == 0F) {
            callPfFareAllService(bookingMode)
        } else {
            pass_fare = BigDecimal(fare.toDouble())
            // A recent booking (non-zero status) asks before booking again, unless the QR flow
            // already ran; status 1 links to the booking history and any other value to the ticket
            // screen.
            if (ticketBookStatus != 0 && !isQRTicketFlowRunOnce) {
                val neutralButtonName: String? =
                    if (ticketBookStatus == 1) getString(
                        R.string.check_booking_id_text
                    ) else {
                        getString(R.string.check_tkt_text)
                    }

                CustomAlertDialog()
                    .createDialog(getActivity(),
                        R.drawable.error_uts,
                        getString(R.string.tkt_already_booked_title_text),
                        getString(R.string.booked_same_ticket_in_10_min_alert_text),
                        getString(
                            R.string.book_again_title_text
                        ), null, neutralButtonName, { view: View?, dialog: Dialog ->
                            dialog.cancel()
                            // Book-again skips the status check and goes straight into the booking
                            // checks.
                            bookPlatformTicket()
                        }, null, { view: View?, dialog: Dialog? ->
                            try {
                                val intent =
                                    Intent(getActivity(), MainMenuActivity::class.java)
                                // Restarts the main menu with CLEAR_TOP and a flag naming the
                                // screen to open, then finishes the current activity.
                                if (ticketBookStatus == 1) intent.putExtra(
                                    getString(
                                        R.string.callForBookingHistory
                                    ), true
                                ) else intent.putExtra(
                                    getString(R.string.callForShowTicket),
                                    true
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(intent)
                                requireActivity().finish()
                            } catch (e: ActivityNotFoundException) {
                                resetPlatformBooking()
                            }
                        },false,true)
            } else if (!mRbBookAndPrint.isChecked && !mRbBookAndTravel.isChecked) {
                HelpingClass.makeToast(
                    getActivity() as AppCompatActivity?,
                    R.string.select_booking_mode,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else bookPlatformTicket()
        }
    }

    /**
     * Checks the entry, handles a low R-wallet balance and rooted paperless devices, then routes.
     * Logged-in paper R-wallet books directly, paperless first gets a GPS-only position, and other
     * paper payments go through callTerm. Logged-out users are sent to log in.
     */
    private fun bookPlatformTicket() {
        if (mAutoCompleteTextViewSource?.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            if (stationList?.contains(mAutoCompleteTextViewSource?.text.toString()) == true) {
                if (GlobalClass.isConnected(requireActivity())){
                    // A fare strictly above the balance (compareTo returns 1), such as 20 against
                    // 15, stops with the low-balance dialog when the R-wallet is selected; equal
                    // amounts pass.
                    if (HelpingClass.isLoggedIn(activity) && pass_fare?.compareTo(
                            BigDecimal(
                                availableBalance
                            )
                        ) == 1
                        ) {
                        if (paymentType?.selectedItem.toString() == "RWALLET") {
                            val dialog = Dialog(requireActivity())
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setContentView(R.layout.wallet_dialog)
                            try {
                                val balanceText =
                                    getString(R.string.rwallet_balance_text) + BigDecimal(
                                        availableBalance
                                    ) + "/-"
                                (dialog.findViewById<View>(R.id.textView_lowbal) as TextView).text =
                                    balanceText
                                val fareTextDialog =
                                    getString(R.string.fare_text) + pass_fare + "/-"
                                (dialog.findViewById<View>(
                                    R.id.textView_lowbal_fare
                                ) as TextView).text = fareTextDialog
                            } catch (e: Exception) {
                                resetPlatformBooking()
                            }
                            dialog.findViewById<View>(
                                R.id.btn_other_payments
                            ).setOnClickListener {
                                // Switching to position 1 only changes the selection; the user
                                // presses book again to continue.
                                paymentType?.setSelection(1)
                                dialog.cancel()
                            }
                            dialog.findViewById<View>(
                                R.id.btn_rech_rwallet
                            ).setOnClickListener {
                                // A recharge needs a network. It passes the activity's "pwd" extra
                                // to the web page opened with flag 4, and the dialog closes either
                                // way.
                                if (GlobalClass.isConnected(requireActivity())) {
                                    try {
                                        val intent = Intent(
                                            getActivity(),
                                            WebViewCallsActivity::class.java
                                        )
                                        intent.putExtra("flag", 4)
                                        intent.putExtra(
                                            "pwd",
                                            requireActivity().intent.getStringExtra("pwd")
                                        )
                                        launcherRcRWalletRecharge.launch(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        resetPlatformBooking()
                                    }
                                } else {
                                    DialogBox(
                                        getActivity(), getString(
                                            R.string.no_internet_title_text
                                        ),
                                        getString(R.string.internet_connection_alert), 'P'
                                    )
                                }
                                dialog.cancel()
                            }
                            // The dialog is shown only while the activity is not finishing.
                            if (!requireActivity().isFinishing) {
                                dialog.show()
                            }
                            return
                        }
                    }
                    // Rooted devices in paperless mode get a warning that includes the root
                    // message; its book-again button calls this method again, and cancel resets
                    // the form.
                    if (isRooted() && utsTicketType == getString(R.string.paperless)) {
                        CustomAlertDialog()
                            .createDialog(
                                getActivity(),
                                R.drawable.error_uts,
                                getString(R.string.pft_tkt_txt),
                                getString(
                                    R.string.rooted_device_alert_message
                                ) + setmessage,
                                getString(
                                    R.string.book_again_title_text
                                ),
                                null,
                                getString(R.string.ok_text),
                                { view: View?, dialog: Dialog ->
                                    dialog.cancel()
                                    bookPlatformTicket()
                                },
                                null,
                                { view: View?, dialog: Dialog ->
                                    dialog.cancel()
                                    resetPlatformBooking()
                                },false,true
                            )
                    } else if (GlobalClass.isConnected(requireActivity())) {
                        if (HelpingClass.isLoggedIn(activity)) {
                            if (utsTicketType == getString(R.string.paper) &&
                                paymentType?.selectedItem.toString() == "RWALLET"
                            ) {
                                bookTicket(null)
                            } else {
                                if (utsTicketType == getString(R.string.paperless)) {
                                    // Paperless needs GPS hardware, no mock-location setting and
                                    // the GPS provider on before a reading is requested.
                                    val locationManager =
                                        requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                                    if (isHavingGPS(requireActivity())) {
                                        rootedFlag = isRooted()
                                        if (!HelpToGetRealLocation.isMockSettingsON(activity)) {
                                            if (!locationManager
                                                    .isProviderEnabled(LocationManager.GPS_PROVIDER)
                                            ) {
                                                HelpToGetRealLocation.enableDeviseGPS(activity)
                                            } else {
                                                // Re-initialises the location helpers, checks for
                                                // apps holding the mock permission and starts a
                                                // GPS-only reading. PlatformListener.getLocation's
                                                // accurate-location branch stores the reading and
                                                // continues to bookTicket or callTerm.
                                                initializeLocation(activity as AppCompatActivity?)
                                                var currentLocation: AsyncTaskLocation?
                                                run {
                                                    HelpToGetRealLocation.isAppsWithMockPermissionAvailable =
                                                        HelpToGetRealLocation.isAppsWithMockPermissionAvailable(
                                                            activity
                                                        )
                                                    currentLocation = AsyncTaskLocation(
                                                        getActivity() as AppCompatActivity?,
                                                        getCurrentLocation,
                                                        getLocationOnlyGPS
                                                    )
                                                    currentLocation?.execute(R.string.ONLY_GPS)
                                                    getLocationOnlyGPS.execute(
                                                        HelpToGetRealLocation.isAppsWithMockPermissionAvailable
                                                    )
                                                }
                                            }
                                        } else {
                                            HelpingClass.showDialogDefault(
                                                getString(
                                                    R.string.mock_loc_check_alert_message
                                                ),
                                                getString(
                                                    R.string.mock_location_enabled_text
                                                ),
                                                getString(
                                                    R.string.go_to_settings_text
                                                ), "",
                                                3, getActivity()
                                            )
                                        }
                                    } else {
                                        HelpingClass.showDialogDefault(
                                            getString(
                                                R.string.dev_not_having_gps_alert_message
                                            ),
                                            getString(
                                                R.string.gps_provider_not_found
                                            ), getString(R.string.ok_text), "",
                                            5, getActivity()
                                        )
                                    }
                                }
                                else {
                                    // Paper with a non-R-wallet payment goes through the payment
                                    // options screen.
                                    callTerm()
                                }
                            }
                        } else {
                            // Marks that the balance must be fetched after login, then starts the
                            // login with the current mode.
                            UtsApplication.getSharedData(getActivity())
                                .setVar(R.string.requireCallForBalance, true)
                            HelpingClass.loginToProceedFurtherWithData(getActivity(), bookingMode)
                        }
                    } else {
                        HelpingClass.showDialogDefault(
                            getString(R.string.internet_connection_alert),
                            getString(R.string.pft_tkt_text), getString(R.string.ok_text), "",
                            4, getActivity()
                        )
                    }
                } else {
                    HelpingClass.showDialogDefault(
                        getString(R.string.internet_connection_alert),
                        getString(R.string.pft_tkt_text), getString(R.string.ok_text), "",
                        4, getActivity()
                    )
                }
            } else {
                HelpingClass.showDialogDefault(
                    getString(R.string.slct_stn_frm_list_alert),
                    getString(R.string.pft_tkt_text), getString(R.string.ok_text), "",
                    7, getActivity()
                )
            }
        } else {
            HelpingClass.showDialogDefault(
                getString(R.string.station_name_field_not_blank),
                getString(R.string.pft_tkt_text), getString(R.string.ok_text), "",
                7, getActivity()
            )
        }
    }

    /**
     * Builds and sends the booking request (wsflag 2). bt is null for R-wallet bookings and
     * carries the payment gateway extras after PaymentOptionsActivity.
     */
    fun bookTicket(bt: Intent?) {
        if (mAutoCompleteTextViewSource?.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            if (stationList?.contains(mAutoCompleteTextViewSource?.text.toString()) == true) {
                val fromStation =
                    mAutoCompleteTextViewSource?.text.toString().substring(
                        mAutoCompleteTextViewSource?.text.toString().lastIndexOf('-') + 1,
                        mAutoCompleteTextViewSource?.length() ?: 0
                    ).trim { it <= ' ' }
                if (GlobalClass.isConnected(requireActivity())) {
                    // Passenger count parsed from the spinner text between '(' and the last
                    // character; text that is not a number throws NumberFormatException.
                    val qty = Integer.parseInt(
                        spinnerPassenger?.selectedItem.toString().substring(
                            spinnerPassenger?.selectedItem.toString().indexOf("(") + 1,
                            spinnerPassenger?.selectedItem.toString().length - 1
                        )
                    )
                    // Common head:
                    // mobile#id#appCode#session#station#count#fare#date#payment#lat#lon#accuracy#speed#SDK,
                    // followed by the mode.
                    sb.setLength(0)
                    sb.append(
                        UtsApplication.getSharedData(getActivity())
                            .getStringVar(R.string.global_mobile_number)
                    ).append("#").append(UtsApplication.getSharedData(getActivity()).getIMEI(0))
                        .append("#").append(
                            UtsApplication.getSharedData(getActivity())
                                .getStringVar(R.string.global_appCode)
                        ).append("#").append(
                            UtsApplication.getSharedData(getActivity()).getIntVar(R.string.sessionID)
                        ).append("#").append(fromStation).append("#").append(
                            spinnerPassenger?.selectedItem.toString().substring(
                                spinnerPassenger?.selectedItem.toString()
                                    .indexOf("(") + 1,
                                spinnerPassenger?.selectedItem.toString().length - 1
                            )
                        )
                        .append("#").append(pass_fare).append("#")
                        .append(Util.currentDate()).append("#").append(
                            HelpingClass.getPaymentSpinnerItem(paymentType, activity)
                        ).append("#")
                        .append(latitude)
                        .append("#").append(longitude).append("#").append(gpsAccuracy)
                        .append("#")
                        .append(speed).append("#").append(Build.VERSION.SDK_INT)
                        .append("#")
                    // A set QR flag forces mode 4 and clears the QR scan location saved by the
                    // scan handler.
                    if (UtsApplication.getSharedData(getActivity())
                            .qrTktFlag
                    ) {
                        bookingMode = 4
                        UtsApplication.getSharedData(getActivity()).saveQRLocation(
                            "0",
                            "0",
                            false
                        )
                    }
                    sb.append(bookingMode)
                    // R-wallet puts eight zeros where the gateway branch fills eight payment
                    // fields from bt, so both requests keep the same field positions.
                    if (paymentType?.selectedItem.toString() == "RWALLET") {
                        sb.append("#").append(0).append("#").append(0)
                            .append("#").append(0).append("#").append(0).append("#").append(0)
                            .append("#").append(
                                0
                            )
                            .append("#").append(0)
                            .append("#").append(0)
                        // QRCode Condition
                        if (bookingMode == 4) {
                            // The after-QR location is sent once and then cleared.
                            if (UtsApplication.getSharedData(getActivity()).locationAfterQRFlag) {
                                val qrLocationJSN =
                                    UtsApplication.getSharedData(
                                        getActivity()
                                    ).locationAfterQR
                                try {
                                    sb.append("#").append(
                                        qrLocationJSN.getString(0)
                                    )
                                        .append("#").append(qrLocationJSN.getString(1))
                                        .append("#").append(
                                            qrLocationJSN.getString(2)
                                        ).append("#")
                                        .append(
                                            UtsApplication.getSharedData(
                                                getActivity()
                                            )
                                                .gpsSearchMode
                                        )
                                } catch (e: JSONException) {
                                    Timber.d("PlatformBookingFragment : " + e.message)
                                }
                                UtsApplication.getSharedData(getActivity())
                                    .saveLocationAfterQR("0", "0", "0", false)
                            }
                        } else {
                            sb.append("#").append(0).append("#").append(0)
                                .append("#").append(0).append("#").append(
                                    UtsApplication.getSharedData(
                                        getActivity()
                                    ).gpsSearchMode
                                )
                        }
                        // Logged out or no fare compares as 0 and sends. Otherwise the fare must
                        // not exceed the balance: 20 against 25 sends, 20 against 15 shows the
                        // dialog below.
                        val compare = if (HelpingClass.isLoggedIn(activity) && pass_fare != null) pass_fare!!.compareTo(
                            BigDecimal(
                                availableBalance
                            )
                        ) else 0
                        if (compare <= 0) {
                            sb.append("#").append(
                                UtsApplication.getSharedData(getActivity())
                                    .getStringVar(R.string.registrationID)
                            ).append(
                                "#"
                            )
                                .append(
                                    UtsApplication.getStationDbInstance(
                                        getActivity()
                                    ).getStationName(
                                        fromStation
                                    )
                                )
                            sb.append("#").append(
                                UtsApplication.getSharedData(getActivity())
                                    .getStringVar(
                                        R.string.station_zone,
                                        UtsApplication.getSharedData(
                                            getActivity()
                                        )
                                            .getStringVar(
                                                R.string.defZone
                                            )
                                    )
                            )
                            // Tail: OS type, messaging id, device make and model, the four pass
                            // fields and the extra inputs for this count; the full text is
                            // encrypted with the stored key.
                            val creq = sb.toString() + "#" + getString(R.string.osType) + "#" +
                                    (Login.getFCMId(requireActivity())) + "#" +
                                    Util.getDeviceMakeAndModel() + "#" + (uPass?.beneficiaryId ?: "0") + "#" +
                                    (benMobile ?: "0") + "#" + (uPass?.name ?: " ") + "#" + (uPass?.id ?: "0") +
                                    "#" + getExtraBookingInputsPlatform(requireActivity(), bt, qty)
                            val str = Encryption.urlEncrypt(
                                creq, UtsApplication.getSharedData(getActivity())
                                    .getStringVar(R.string.global_e_key)
                            )
                            wsflag = 2
                            pftBookButton?.isClickable = false
                            // Only the first press sends. mCountClick stays at 1 until resetCount,
                            // which error replies, form resets and a QR permission grant call.
                            if (mCountClick == 0) {
                                mCountClick += 1
                                HelpingClass.HttpAsyncTask(
                                    getActivity() as AppCompatActivity?, 3, getString(
                                        R.string.booking_tkt_prog_dialog
                                    ), (wsflag).toString()
                                ).execute(
                                    Utils().getValueFromKey(
                                        "URLpfseason",
                                        getString(R.string.appType)
                                    ) + Utils().getValueFromKey(
                                        "pft_book_pft_ticket",
                                        getString(R.string.appType)
                                    ) + str
                                )
                                HelpingClass.resetBookingHistoryBackUpFlag(getActivity())
                            }
                            return
                        }
                        // Reached only when the fare exceeds the balance. It offers other
                        // payments, which continue through callTerm, or a recharge.
                        val dialog = Dialog(requireActivity())
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.wallet_dialog)
                        try {
                            val fareBlc =
                                getString(R.string.rwallet_balance_text) + BigDecimal(
                                    availableBalance
                                ) + "/-"
                            (dialog.findViewById<View>(
                                R.id.textView_lowbal
                            ) as TextView).text = fareBlc
                            val closeingBlnce = getString(R.string.fare_text) + pass_fare + "/-"
                            (dialog.findViewById<View>(
                                R.id.textView_lowbal_fare
                            ) as TextView).text = closeingBlnce
                        } catch (e: Exception) {
                            resetPlatformBooking()
                        }
                        dialog.findViewById<View>(R.id.btn_other_payments)
                            .setOnClickListener {
                                paymentType?.setSelection(1)
                                dialog.cancel()
                                callTerm()
                            }
                        dialog.findViewById<View>(R.id.btn_rech_rwallet)
                            .setOnClickListener {
                                if (GlobalClass.isConnected(requireActivity())) {
                                    try {
                                        val intent = Intent(
                                            getActivity(),
                                            WebViewCallsActivity::class.java
                                        )
                                        intent.putExtra("flag", 4)
                                        intent.putExtra(
                                            "pwd", requireActivity().intent
                                                .getStringExtra("pwd")
                                        )
                                        launcherRcRWalletRecharge.launch(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        resetPlatformBooking()
                                    }
                                } else {
                                    DialogBox(
                                        getActivity(), getString(
                                            R.string.no_internet_title_text
                                        ),
                                        getString(R.string.internet_connection_alert), 'P'
                                    )
                                }
                                dialog.cancel()
                            }
                        if (!requireActivity().isFinishing) {
                            dialog.show()
                        }
                        return
                    }
                    // Gateway fields: payment mode, gateway transaction id, bank reference,
                    // reference id, confirm time, status (9 when absent), error message and
                    // deducted amount. With bt null, each appends the text "null".
                    sb.append("#").append(bt?.getStringExtra("paymentMode"))
                        .append("#").append(bt?.getStringExtra("cpgTxnID")).append(
                        "#"
                    )
                        .append(bt?.getStringExtra("bankReferenceNo")).append("#").append(
                            bt?.getStringExtra("referenceID")
                        ).append("#").append(
                            bt?.getStringExtra("paymentConfirmTime")
                        ).append("#")
                        .append(bt?.getIntExtra("paymentStatus", 9)).append("#").append(
                            bt?.getStringExtra("cpgErrorMessage")
                        ).append("#").append(
                            bt?.getStringExtra("bankDeductedAmount")
                        )
                    // Same QR tail as the R-wallet branch: the after-QR location once when flagged
                    // in mode 4, otherwise three zeros and the search mode.
                    if (bookingMode == 4) {
                        if (UtsApplication.getSharedData(getActivity()).locationAfterQRFlag) {
                            val qrLocationJSN =
                                UtsApplication.getSharedData(getActivity()).locationAfterQR
                            try {
                                sb.append("#").append(qrLocationJSN.getString(0))
                                    .append("#").append(qrLocationJSN.getString(1))
                                    .append("#").append(qrLocationJSN.getString(2))
                                    .append("#").append(
                                        UtsApplication.getSharedData(getActivity()).gpsSearchMode
                                    )
                            } catch (e: JSONException) {
                                Timber.d("PlatformBookingFragment : " + e.message)
                            }
                            UtsApplication.getSharedData(getActivity())
                                .saveLocationAfterQR("0", "0", "0", false)
                        }
                    } else {
                        sb.append("#").append(0).append("#").append(
                            0
                        ).append("#").append(0).append("#").append(
                            UtsApplication.getSharedData(
                                getActivity()
                            ).gpsSearchMode
                        )
                    }
                    sb.append("#").append(
                        UtsApplication.getSharedData(getActivity())
                            .getStringVar(R.string.registrationID)
                    ).append(
                        "#"
                    )
                        .append(
                            UtsApplication.getStationDbInstance(getActivity())
                                .getStationName(
                                    fromStation
                                )
                        )
                    sb.append("#").append(
                        UtsApplication.getSharedData(getActivity()).getStringVar(
                            R.string.station_zone, UtsApplication.getSharedData(
                                getActivity()
                            ).getStringVar(R.string.defZone)
                        )
                    )
                    val creq = sb.toString() + "#" + getString(R.string.osType) + "#" +
                            (Login.getFCMId(requireActivity())) + "#" +
                            Util.getDeviceMakeAndModel() + "#" + (uPass?.beneficiaryId ?: "0") + "#" +
                            (benMobile ?: "0") + "#" + (uPass?.name ?: " ") + "#" + (uPass?.id ?: "0") +
                            "#" + getExtraBookingInputsPlatform(requireActivity(), bt, qty)
                    val str = Encryption.urlEncrypt(
                        creq, UtsApplication.getSharedData(getActivity())
                            .getStringVar(R.string.global_e_key)
                    )
                    wsflag = 2
                    pftBookButton?.isClickable = false
                    // Same single-send guard as the R-wallet branch, so a second press before a
                    // reset does nothing.
                    if (mCountClick == 0) {
                        mCountClick += 1
                        HelpingClass.HttpAsyncTask(
                            getActivity() as AppCompatActivity?, 3, getString(
                                R.string.booking_tkt_prog_dialog
                            ), (wsflag).toString()
                        ).execute(
                            Utils().getValueFromKey(
                                "URLpfseason",
                                getString(R.string.appType)
                            ) + Utils().getValueFromKey(
                                "pft_book_pft_ticket",
                                getString(R.string.appType)
                            ) + str
                        )
                        HelpingClass.resetBookingHistoryBackUpFlag(getActivity())
                    }
                } else {
                    HelpingClass.showDialogDefault(
                        getString(R.string.internet_connection_alert),
                        getString(R.string.pft_tkt_text), getString(R.string.ok_text), "",
                        4, getActivity()
                    )
                }
            } else {
                HelpingClass.showDialogDefault(
                    getString(R.string.slct_stn_frm_list_alert),
                    getString(R.string.pft_tkt_text), getString(R.string.ok_text), "",
                    7, getActivity()
                )
            }
        } else {
            HelpingClass.showDialogDefault(
                getString(R.string.station_name_field_not_blank),
                getString(R.string.pft_tkt_text), getString(R.string.ok_text), "",
                7, getActivity()
            )
        }
    }

    /**
     * Emptying the text leaves the station watcher idle, because it ignores empty text.
     */
    private fun resetStation() {
        stationList?.clear()
        mAutoCompleteTextViewSource?.setText("")
        setFareNBalanceLayoutVisibility(View.GONE)
    }

    /**
     * Attaches stationList to the field and installs a watcher that opens the station search
     * whenever the text is not exactly one list entry.
     */
    internal fun showStation() {
        if (!isAdded) {
            return  // Don't proceed if fragment is not in a context
        }
        try {
            stationAdapter = ArrayAdapter(
                requireActivity(), android.R.layout.simple_list_item_1, stationList!!
            )
            mAutoCompleteTextViewSource?.setAdapter(stationAdapter)
            // Threshold 0 lets the drop-down show without typing.
            mAutoCompleteTextViewSource?.threshold = 0
            stationWatcher?.let { mAutoCompleteTextViewSource?.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
                override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Empty text or an empty list does nothing; typing "C" when the list holds
                    // "CENTRAL - CTL" opens the search, whose result arrives under RC_SRC.
                    if (s.isNotEmpty() && stationList?.isEmpty() == false) {
                        if (stationList?.contains(s.toString()) != true) {
                            launcherRcSrc.launch(
                                SearchStationActivity.newIntent(
                                    stationList, getActivity(),
                                    SearchStationActivity.StationType.PLATFORM
                                )
                            )
                        }
                    }
                }
            }
            stationWatcher = watcher
            mAutoCompleteTextViewSource?.addTextChangedListener(watcher)
        } catch (e: Exception) {
                DialogBox(
                    getActivity(),
                    getString(R.string.alert_title),
                    getString(
                        R.string.something_went_wrong_alert_text
                    ),
                    'E'
                )
                .setmFinishFlag(
                    false
                )
            // A failure to attach the list shows a generic error and resets the form.
            resetPlatformBooking()
        }
    }

    /**
     * Result of doInBackgroundLocation: the stations near the position, the nearest station's text
     * and that station's distance limit.
     */
    inner class Outputs {
        var maxAllowedDistance = 0
        var nearestStation: String? = null
        var sourceList: ArrayList<String>? = null
    }

    /**
     * On the IO dispatcher, reads the stations near the first coordinate pair and the nearest
     * station. The limit is looked up for the text after the nearest station's last '-', or for ""
     * when there is no station or no '-'.
     */
    suspend fun doInBackgroundLocation(latLongList: Array<ArrayList<Double>>): Outputs {
        return withContext(Dispatchers.IO) {
            val nearestStationCallBack = UtsApplication.getStationDbInstance(getActivity())
            val sourceList =
                Util.DbCache.getInstance()
                    .getPaperlessPlatform(getActivity(), latLongList[0])
            val nearestStation =
                nearestStationCallBack.getNearestStation(latLongList[0][0] ?: 0.0, latLongList[0][1] ?: 0.0)
            val outputs = Outputs()
            outputs.sourceList = sourceList
            outputs.nearestStation = nearestStation
            var trainNo = ""
            if (nearestStation != null && !nearestStation.isBlank()) {
                if (nearestStation.contains("-")) trainNo =
                    nearestStation.substring(nearestStation.lastIndexOf('-') + 1)
            }
            outputs.maxAllowedDistance = nearestStationCallBack.getMaxAllowedDistance(
                trainNo,
                R.string.platform
            )
            outputs
        }
    }

    /**
     * Ignored once detached; otherwise the list work runs in calculateAndPopulateStationCoroutine
     * on the main scope.
     */
    private fun calculateAndPopulateStation(latLongList: ArrayList<Double>) {
        if (!isAdded) {
            return  // Don't proceed if fragment is not in a context
        }
        uiScope.launch {
            calculateAndPopulateStationCoroutine(latLongList)
        }
    }

    /**
     * Paper mode never counts as rooted. Otherwise a Superuser.apk file sets "MESID:UTS01" and
     * returns true, a su binary in a listed folder returns true, and the which-su commands run
     * only if that folder search throws.
     */
    override fun isRooted(): Boolean {
        if (utsTicketType == getString(R.string.paper)) {
            return false
        }
        try {
            val file =
                File("/system/app/Superuser.apk")
            if (file.exists()) {
                setmessage = "MESID:UTS01"
                return true
            }
        } catch (e: Exception) {
            // ignored, the binary check below still runs
        }
        // findBinary's result is stored in isBinaryFlag, and a found binary counts as root. The
        // command probes run only when findBinary throws.
        try {
            isBinaryFlag = findBinary("su")
            if (isBinaryFlag) return true
        } catch (e: Exception) {
            Timber.d(
                "PlatformBookingFragment : " +
                getString(R.string.something_went_wrong_text)
            )
            /*
             * Root access not granted or device yet to be rooted, so checking with a secondary method.
             * Try executing commands
             */
            return (canExecuteCommand("/system/xbin/which su")
                    || canExecuteCommand("/system/bin/which su")
                    || canExecuteCommand("which su"))
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            requireArguments().getInt(ARG_SECTION_NUMBER)
        }
        if (isAdded) {
            (requireActivity() as MainMenuActivity).initializeGenericListener(object : MainMenuActivity.GenericFragmentListener {
                override fun onTabSelected(position: Int) {
                    // Selecting any tab other than position 2 clears the mode buttons, so coming
                    // back starts with no mode chosen.
                    if (position != 2) {
                        resetRadioButtons()
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        // Cancelling first stops any pending station-list load before the fragment is torn down.
        uiScope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * The fragment argument representing the section number for the fragment.
         */
        private const val ARG_SECTION_NUMBER = "arg_section_numberPlatformBookingFragment"
        /**
         * The position and fare live in the companion, so every instance shares them and they
         * outlast a recreated fragment.
         */
        private var latitude = 0.0
        private var longitude = 0.0
        /**
         * Total fare of the current booking. The fare reply and bookPftAfterStatusCheck set it;
         * callTerm, bookTicket and getPlatformData read it.
         */
        var pass_fare: BigDecimal? = null

        private var speed = 0.0
        private var gpsAccuracy = 0.0
        /**
         * Root reason code appended to the rooted-device alert; isRooted and findBinary set it,
         * and nothing here clears it.
         */
        var setmessage: String? = null
        var rootedFlag = false
        var isBinaryFlag = false

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(index: Int): Fragment {
            // Stores the section number in the arguments, which onCreate reads back.
            val fragment = PlatformBookingFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, index)
            fragment.arguments = args
            return fragment
        }

        /**
         * True when exec starts the command without throwing; the process's output and exit code
         * are not read.
         */
        private fun canExecuteCommand(command: String): Boolean {
            var executedSuccesfully: Boolean
            executedSuccesfully = try {
                Runtime.getRuntime().exec(command)
                true
            } catch (e: Exception) {
                false
            }
            return executedSuccesfully
        }

        /**
         * Checks whether or not the binary "binaryName" is available
         */
        fun findBinary(binaryName: String): Boolean {
            // Checks eight folders for the named file, stops at the first one found and sets the
            // "MESID:UT02" message.
            var found = false
            val places = arrayOf(
                "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"
            )
            for (where in places) {
                if (File(where + binaryName).exists()) {
                    setmessage = "MESID:UT02"
                    found = true
                    break
                }
            }
            return found
        }

        /**
         * Request code of the station search launcher.
         */
        private const val RC_SRC = 120
        private const val GPS = 10
    }
}
