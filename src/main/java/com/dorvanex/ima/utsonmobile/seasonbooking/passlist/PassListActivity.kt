/*
 * Lists a user's season passes and takes a chosen pass through two server checks before opening
 * the renewal screen. A tap sends a pass-availability request tagged "4". When the paperless
 * option is not checked, it first gets a GPS fix, and for paperless current the pass's source
 * station must be among nearby stations. A successful reply leads to doOnItemClick, which checks
 * the route in the station database and sends a season-type-flag request tagged "3"; a flag of 1
 * to 3 launches SeasonRenew1Activity. Both replies arrive in getResponseFromService, so
 * validateRenew and seasonRenewIntent must be set before each request goes out.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking.passlist

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityPassListBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonRenew1Activity
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonissueactivity.StTypeFlagInputs
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.dorvanex.uts.location.AsyncTaskLocation
import com.dorvanex.uts.location.HelpToGetRealLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * Answers web service replies, registered activity results, location fixes and GPS-resolution
 * requests; launcherGPS, launchLocationSettings, getCurrentLocation, getLocationOnlyGPS and the
 * latitude, longitude, accuracy and speed fields are not declared here and come from the base
 * class.
 */
class PassListActivity : QRBaseActivity(), InterFaceClass.webServiceCallBack, ActivityResultListener,
    InterFaceClass.LocationInterface {

    companion object {

        /**
         * Request code for the renewal screen; onRegisteredActivityResult matches on it alongside
         * the literal codes 1 and 201 registered in onCreate.
         */
        private const val RC_RENEW = 100

        /**
         * Both extra keys end with the class name, and onCreate reads them back with the same
         * constants, so newIntent is the way to start this screen.
         */
        private const val EXTRA_PASS_LIST = "extra_pass_list_PassListActivity"
        private const val EXTRA_SELECTED_BOOKING_MODE = "extra_selected_booking_mode_PassListActivity"

        /**
         * Builds the launch intent. The list goes in as a Parcelable list, as onCreate reads it,
         * and the booking mode may be null.
         */
        @JvmStatic
        fun newIntent(context: Context, list: ArrayList<ValidateRenew>, bookingMode: String?): Intent {
            val intent = Intent(context, PassListActivity::class.java)
            intent.putParcelableArrayListExtra(
                EXTRA_PASS_LIST,
                list
            )
            intent.putExtra(EXTRA_SELECTED_BOOKING_MODE, bookingMode)
            return intent
        }
    }

    lateinit var binding: ActivityPassListBinding
    /**
     * The pass being worked on; set by a tap or by the single-pass shortcut, and read later when
     * the availability reply (tag 4) or the nearby-station check arrives, so it must be assigned
     * before either request is sent.
     */
    lateinit var validateRenew : ValidateRenew
    /**
     * Current ticket medium as a string resource value (paper, paperless or paperless current),
     * compared by string equality wherever request fields are chosen; it starts from the launch
     * extra and is replaced by each non-null ticketType from the view model.
     */
    var mUtsTktType: String? = null
    /**
     * Main-thread scope used only by fetchNearestStationList; onDestroy cancels it.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * Filled in doOnItemClick and launched only after the season-type-flag reply succeeds, so it
     * must be stored before callForSeasonRenewFlag sends that request.
     */
    private lateinit var seasonRenewIntent: Intent
    /**
     * Unfiltered list from the launch intent; switching back to the paperless option restores
     * every pass from here.
     */
    private lateinit var passList : ArrayList<ValidateRenew>
    private lateinit var viewModel: PassListViewModel
    private lateinit var launcherRCRenew: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pass_list)
        HelpingClass.setHeader(getString(R.string.header_text), this)

        // The codes 100, 1 and 201 given here come back in onRegisteredActivityResult and are the
        // only way it tells the three results apart.
        launcherRCRenew = registerActivityForResult(RC_RENEW, this)
        launcherGPS = registerActivityForGPSResult(1, this)
        launchLocationSettings = registerActivityForResult(201, this)

        mUtsTktType = intent?.getStringExtra(EXTRA_SELECTED_BOOKING_MODE)
        // Requires the list extra that newIntent puts in; if it is missing, casting the null
        // result to a non-null ArrayList throws.
        passList = intent?.getParcelableArrayListExtra<ValidateRenew?>(EXTRA_PASS_LIST) as ArrayList<ValidateRenew>

        // The view model outlives configuration changes, but every onCreate still resets its list
        // and ticket type from the intent.
        viewModel = ViewModelProvider(this)[PassListViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // A tap records the pass. With the paperless option checked, it checks availability at
        // once. For any other state, it first gets a location, asking for permission when it is
        // not yet granted, so the source station can be matched against nearby stations.
        val adapter = PassListAdapter(
            onItemClick = { validateRenew ->
                this.validateRenew = validateRenew
                if (binding.paperlessNd.isChecked) {
                    checkForTicketAvailability(validateRenew)
                } else{
                   if (isPermissionsGranted(this)){
                       getLocationForFiltering()
                   } else{
                       requestPermit(this)
                   }
                }
            }
        )
        binding.recyclerView.adapter = adapter

        viewModel.setPassList(passList)
        viewModel.setTicketType(mUtsTktType)


        // Switching options changes both the ticket type and the shown list; the view model pushes
        // them back through the observers below.
        binding.ticketTypeRg.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.paperlessCd) {
                viewModel.setTicketType(getString(R.string.paperless_current))
                // Paperless current keeps only passes whose validFrom is null or blank; of three
                // passes where only one has an empty validFrom, just that one is shown.
                val paperlessCurrentPassList = passList.filter {
                    it.validFrom.isNullOrBlank ()
                }
                viewModel.setPassList(paperlessCurrentPassList)
            } else if (checkedId == R.id.paperlessNd) {
                viewModel.setTicketType(getString(R.string.paperless))
                viewModel.setPassList(passList)
            }
        }

        viewModel.passList.observe(this) { list ->
            adapter.submitList(list)
        }

        // Keeps mUtsTktType in step with the view model; a null ticket type leaves the previous
        // value in place.
        viewModel.ticketType.observe(this) { ticketType ->
            if (ticketType != null) {
                mUtsTktType = ticketType
            }
        }

        // With exactly one pass that already has a validFrom date, the availability check starts
        // without a tap and skips the location step; a single pass with blank validFrom waits for
        // a tap.
        if (passList.size == 1) {
            if (!passList[0].validFrom.isNullOrBlank()) {
                this.validateRenew = passList[0]
                checkForTicketAvailability(passList[0])
            }
        }
    }

    /**
     * Runs after a successful availability reply. It saves the source station and its zone, copies
     * the pass into an intent for SeasonRenew1Activity, then checks that the route is allowed for
     * the current medium. If it is, it stores the intent and asks the server for the season type
     * flag. If mUtsTktType is none of the three known values, nothing is sent and no dialog
     * appears.
     */
    private fun doOnItemClick(item: ValidateRenew) {
        // Station codes are trimmed of every leading and trailing char up to ' ', which covers
        // spaces and control characters, before each database lookup.
        UtsApplication.getStationDbInstance(this)
            .saveStationDetails(
                item.fromStation.trim { it <= ' ' })
        UtsApplication.getSharedData(this)
            .saveVariable(
                R.string.zone,
                UtsApplication.getStationDbInstance(
                    this
                ).getZone(
                    item.fromStation.trim { it <= ' ' },
                    null
                )
            )
        try {
            val seasonRenewIntent = Intent(this, SeasonRenew1Activity::class.java)
            seasonRenewIntent.putExtra("utsNumber", item.utsNumber)
            seasonRenewIntent.putExtra("fromStationName", UtsApplication.getStationDbInstance(this)
                .getStationName(item.fromStation))
            seasonRenewIntent.putExtra("toStationName", UtsApplication.getStationDbInstance(this)
                .getStationName(item.toStation))
            seasonRenewIntent.putExtra("fromStation", item.fromStation)
            seasonRenewIntent.putExtra("toStation", item.toStation)
            // Numeric pass fields such as distance, age, clusterID, icardTypeID and routeID go
            // into the intent as strings.
            seasonRenewIntent.putExtra("distance", item.distance.toString())
            seasonRenewIntent.putExtra("via", item.via)
            seasonRenewIntent.putExtra("classCode", item.classCode)
            seasonRenewIntent.putExtra("age", item.age.toString())
            seasonRenewIntent.putExtra("dob", UtsApplication.getSharedData(this).getStringVar(R.string.dob))
            // An empty or null optional station goes in as a single space, so an empty
            // fromStation2 yields " ", while the matching name lookup still receives the raw
            // value.
            seasonRenewIntent.putExtra("fromStation2", if (TextUtils.isEmpty(item.fromStation2)) " " else item.fromStation2)
            seasonRenewIntent.putExtra("fromStationName2", UtsApplication.getStationDbInstance(this)
                .getStationName(item.fromStation2))
            seasonRenewIntent.putExtra("fromStation3", if (TextUtils.isEmpty(item.fromStation3)) " " else item.fromStation3)
            seasonRenewIntent.putExtra("fromStationName3", UtsApplication.getStationDbInstance(this)
                .getStationName(item.fromStation3))
            seasonRenewIntent.putExtra("toStation2", if (TextUtils.isEmpty(item.toStation2)) " " else item.toStation2)
            seasonRenewIntent.putExtra("toStationName2", UtsApplication.getStationDbInstance(this)
                .getStationName(item.toStation2))
            seasonRenewIntent.putExtra("toStation3", if (TextUtils.isEmpty(item.toStation3)) " " else item.toStation3)
            seasonRenewIntent.putExtra("toStationName3", UtsApplication.getStationDbInstance(this)
                .getStationName(item.toStation3))
            seasonRenewIntent.putExtra("clusterID", item.clusterID.toString())
            seasonRenewIntent.putExtra("sex", item.sex)
            seasonRenewIntent.putExtra("name", item.name)
            seasonRenewIntent.putExtra("trainType", item.trainType)
            seasonRenewIntent.putExtra("tktType", item.tktType)
            seasonRenewIntent.putExtra("icardNo", item.icardNo)
            seasonRenewIntent.putExtra("icardTypeID", item.icardTypeID.toString())
            seasonRenewIntent.putExtra("address1", item.address1)
            seasonRenewIntent.putExtra("address2", item.address2)
            seasonRenewIntent.putExtra("address3", item.address3)
            seasonRenewIntent.putExtra("pincode", item.pincode)
            // validFrom gets the same single-space placeholder when it is null or blank.
            seasonRenewIntent.putExtra("validFrom", if (!item.validFrom.isNullOrBlank()) item.validFrom else " ")
            seasonRenewIntent.putExtra("oldValidFrom", item.oldValidFrom)
            seasonRenewIntent.putExtra("oldValidUpto", item.oldValidUpto)
            seasonRenewIntent.putExtra("server", item.server)
            seasonRenewIntent.putExtra("routeID", item.routeID.toString())
            // routeID is also saved in shared data under seasonRouteID, apart from the intent.
            UtsApplication.getSharedData(this)
                .saveVariable(R.string.seasonRouteID, item.routeID.toString())
            // The renewal screen gets the medium chosen on this screen; the pass's own tktType
            // travels separately above.
            seasonRenewIntent.putExtra("UTSTKTTYPE", mUtsTktType)

            // Paper needs both the paper destination and paper source checks to pass; otherwise an
            // error dialog names the trimmed station codes and no request goes out.
            if (mUtsTktType == getString(R.string.paper)) {
                if (UtsApplication.getStationDbInstance(this)
                        .paperDestinationCheck(item.toStation.trim { it <= ' ' })
                    && UtsApplication.getStationDbInstance(this)
                        .paperSourceCheck(item.fromStation.trim { it <= ' ' })
                ) {
                    this.seasonRenewIntent = seasonRenewIntent
                    callForSeasonRenewFlag(getStTypeFlagInputs(item.fromStation.trim { it <= ' ' }))
                } else {
                    DialogBox(
                        this,
                        this@PassListActivity.getString(R.string.alert_title),
                        this@PassListActivity.getString(
                            R.string.st_paper_can_not_booked,
                            item.fromStation.trim { it <= ' ' },
                            item.toStation.trim { it <= ' ' }
                        ),
                        'E'
                    ).setmFinishFlag(false)
                }
            } else if (mUtsTktType == getString(R.string.paperless) || mUtsTktType == getString(R.string.paperless_current)) {
                // Paperless and paperless current share the paperless source and destination
                // checks.
                if (UtsApplication.getStationDbInstance(this)
                        .paperlessSourceCheck(item.fromStation.trim { it <= ' ' })
                    && UtsApplication.getStationDbInstance(this)
                        .paperlessDestinationCheck(item.toStation.trim { it <= ' ' })
                ) {
                    this.seasonRenewIntent = seasonRenewIntent
                    callForSeasonRenewFlag(getStTypeFlagInputs(item.fromStation.trim { it <= ' ' }))
                } else {
                    DialogBox(
                        this,
                        this@PassListActivity.getString(R.string.alert_title),
                        this.getString(
                            R.string.st_paperless_can_not_booked,
                            item.fromStation.trim { it <= ' ' },
                            item.toStation.trim { it <= ' ' }
                        ),
                        'E'
                    ).setmFinishFlag(false)
                }
            }
        } catch (ex: ActivityNotFoundException) {
            Timber.d("SeasonBookingFragment : " + ex.message)
        }
    }

    /**
     * Encrypts the input string with the stored global key and appends it to the season base URL
     * plus the flag path. The "3" extra tags the reply so getResponseFromService handles it as the
     * season-type-flag response.
     */
    private fun callForSeasonRenewFlag(inputs: StTypeFlagInputs) {
        val encryptInput = Encryption.urlEncrypt(
            inputs.allInputs,
            UtsApplication.getSharedData(this)
                .getStringVar(R.string.global_e_key)
        )
        binding.progressBarLayout.progressBarLayout.visibility = View.VISIBLE
        HelpingClass.HttpAsyncTask(
            this,
            3,
            getString(R.string.loading_prog_alert),
            "3"
        )
            .execute(
                Utils().getValueFromKey(
                    "URLpfseason", getString(R.string.appType)
                )
                        + Utils().getValueFromKey(
                    "pass_get_season_type_flag", getString(R.string.appType)
                )
                        + encryptInput
            )
    }


    /**
     * Builds the flag request from the mobile number, IMEI, app code and session ID in shared
     * data, the source station code, the fixed string MTKT_SEASON_TKT and that station's zone.
     */
    private fun getStTypeFlagInputs(sourceCodeID: String): StTypeFlagInputs {
        return StTypeFlagInputs(
            UtsApplication.getSharedData(this)
                .getStringVar(R.string.global_mobile_number),
            UtsApplication.getSharedData(this)
                .getIMEI(0),
            UtsApplication.getSharedData(this)
                .getStringVar(R.string.global_appCode),
            UtsApplication.getSharedData(this)
                .getIntVar(R.string.sessionID),
            sourceCodeID,
            "MTKT_SEASON_TKT",
            UtsApplication.getStationDbInstance(this)
                .getZone(sourceCodeID, null)
        )
    }


    /**
     * Sends the pass-availability request tagged "4"; getResponseFromService calls doOnItemClick
     * when it succeeds. Without a connection it only shows an alert, passing true to
     * setmFinishFlag.
     */
    fun checkForTicketAvailability(ticket: ValidateRenew) {
        if (GlobalClass.isConnected(this)) {
            binding.progressBarLayout.progressBarLayout.visibility = View.VISIBLE
            // recordVersion is 1 only for paperless; paperless current and paper both send 0, even
            // though paperless current sends medium 2 below.
            val recordVersion: Int = if (mUtsTktType == getString(R.string.paperless)) {
                1
            } else {
                0
            }

            // Fields are joined with '#' in this order: mobile number, IMEI, app code, session ID,
            // medium, zone, registration ID, route, record version, source station, UTS number and
            // cluster.
            val sb = StringBuilder()
                .append(
                    UtsApplication.getSharedData(this)
                        .getStringVar(R.string.global_mobile_number)
                )
                .append("#")
                .append(
                    UtsApplication.getSharedData(this)
                        .getIMEI(0)
                )
                .append("#")
                .append(
                    UtsApplication.getSharedData(this)
                        .getStringVar(R.string.global_appCode)
                )
                .append("#")
                .append(
                    UtsApplication.getSharedData(this)
                        .getIntVar(R.string.sessionID)
                )
                .append("#")

            // Ticket medium: 2 for paperless, 1 for paper
            if (mUtsTktType == getString(R.string.paperless) || mUtsTktType == getString(R.string.paperless_current)) {
                sb.append(2)
            } else if (mUtsTktType == getString(R.string.paper)) {
                sb.append(1)
            }

            // If mUtsTktType matches none of the three, no medium is appended and this step leaves
            // two '#' in a row.
            sb.append("#")
                .append(
                    UtsApplication.getSharedData(this)
                        .getStringVar(
                            R.string.station_zone,
                            UtsApplication.getSharedData(this)
                                .getStringVar(R.string.defZone)
                        )
                )
                .append("#")
                .append(
                    UtsApplication.getSharedData(this)
                        .getStringVar(R.string.registrationID)
                )
                .append("#")
                .append(ticket.routeID)
                .append("#")
                .append(recordVersion)
                .append("#")
                .append(ticket.fromStation)
                .append("#")
                .append(ticket.utsNumber).append("#").append(if (ticket.clusterID > 0) ticket.clusterID else -1)

            // The finished string sends any clusterID of 0 or less as -1, so 0 gives -1 and 7
            // gives 7. It is encrypted with the same global key as the flag request.
            val encryptInput = Encryption.urlEncrypt(
                sb.toString(),
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.global_e_key)
            )
            HelpingClass.HttpAsyncTask(
                this@PassListActivity,
                3,
                getString(R.string.loading_prog_alert),
                "4"
            )
                .execute(
                    Utils().getValueFromKey(
                        "URLpfseason", getString(R.string.appType)
                    )
                            + Utils().getValueFromKey(
                        "pass_check_pass_ticket", getString(R.string.appType)
                    )
                            + encryptInput
                )
        } else {
            DialogBox(
                this,
                this.getString(R.string.alert_title),
                this.getString(R.string.internet_connection_alert),
                'E'
            )
                .setmFinishFlag(true)
        }
    }

    /**
     * Routes replies by the extras tag: 3 for the season-type flag, 4 for pass availability. A
     * null extras or result, bad JSON or a missing field lands in the catch, which hides the
     * progress bar and shows a generic alert.
     */
    override fun getResponseFromService(result: String?, _flag: Int, extras: String?) {
        try {
            val service = extras!!.toInt()
            if (service == 3) {
                binding.progressBarLayout.progressBarLayout.visibility = View.GONE
                val response = JSONObject(result ?: "")
                val respCode = response.getInt("respCode")
                val respMessage = response.getString("respMessage")
                // Success needs both respCode 0 and a respMessage equal to "success" ignoring
                // case; anything else shows the server's own message.
                if (respCode == 0 && respMessage.equals(
                        "success",
                        ignoreCase = true
                    )
                ) {
                    val jsonArray = response.getJSONArray("seasonTypeFlag")
                    val value = jsonArray.getInt(0)
                    // Only flags 1, 2 and 3 are saved as text and open the renewal screen with the
                    // intent stored by doOnItemClick, because the range stops before 4; 0, 4 or
                    // any other value shows the booking-disabled alert.
                    if (value in 1..<4) {
                        UtsApplication.getSharedData(this)
                            .saveVariable(
                                R.string.global_seasonRenewFlag,
                                value.toString()
                            )
                        this.launcherRCRenew.launch(seasonRenewIntent)
                    } else {
                        val dialog = DialogBox(
                            this@PassListActivity,
                            this.getString(R.string.alert_title),
                            this.getString(R.string.season_booking_disabled),
                            'E'
                        )
                        dialog.setmFinishFlag(false)
                    }
                } else {

                    val dialog = DialogBox(
                        this@PassListActivity,
                        this.getString(R.string.alert_title),
                        respMessage,
                        'E'
                    )
                    dialog.setmFinishFlag(false)
                }
            }
            // On success the progress bar is hidden before doOnItemClick, which shows it again
            // for the service-3 request.
            if (service == 4) {
                val response = JSONObject(result ?: "")
                val respMsg = response.getString("respMessage")
                if (response.getInt("respCode") == 0 && respMsg.equals(
                        "success",
                        ignoreCase = true
                    )
                ) {
                    binding.progressBarLayout.progressBarLayout.visibility = View.GONE
                    this.doOnItemClick(validateRenew)
                } else {
                    binding.progressBarLayout.progressBarLayout.visibility = View.GONE
                    val dialog = DialogBox(
                        this@PassListActivity,
                        this.getString(R.string.alert_title),
                        respMsg,
                        'E'
                    )
                    // A failed availability check passes true to setmFinishFlag, unlike the other
                    // reply dialogs here, which pass false.
                    dialog.setmFinishFlag(true)
                }
            }
        } catch (e: Exception) {
            binding.progressBarLayout.progressBarLayout.visibility = View.GONE
            DialogBox(
                this@PassListActivity,
                this.getString(R.string.alert_title),
                this.getString(R.string.something_went_wrong_alert_text),
                'E'
            ).setmFinishFlag(false)
        }
    }

    /**
     * Reached from a tap only when the paperless option is not checked. It needs GPS hardware and
     * mock location turned off. If the GPS provider is off, it asks to enable it, and the results
     * under codes 1 and 201 call this method again once GPS is on. Otherwise it starts the
     * location tasks, whose fix arrives in getLocation.
     */
    private fun getLocationForFiltering() {

        val lm = this.getSystemService(LOCATION_SERVICE) as LocationManager
        if (isHavingGPS(this)) {
            // Check if mock location settings are enabled.
            if (!HelpToGetRealLocation.isMockSettingsON(this)) {
                // Check if GPS is enabled.
                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) HelpToGetRealLocation.enableDeviseGPS(
                    this
                )
                else {
                    // Initialize location.
                    initializeLocation(this)
                    // Check for apps holding mock location permission.
                    HelpToGetRealLocation.isAppsWithMockPermissionAvailable =
                        HelpToGetRealLocation.isAppsWithMockPermissionAvailable(this)

                    // Start tasks to get location.
                    AsyncTaskLocation(
                        this, getCurrentLocation, getLocationOnlyGPS
                    ).execute(R.string.GOOGLE_LOC_API_STN_FILTER_JNY)

                    // Start a fine location request.
                    getCurrentLocation.execute(1, false)
                }
            } else {
                HelpingClass.showDialogDefault(
                    getString(R.string.mock_loc_check_alert_message),
                    getString(R.string.mock_location_enabled_text),
                    getString(R.string.go_to_settings_text),
                    "",
                    3,
                    this
                )
            }
        } else {
            HelpingClass.showDialogDefault(
                getString(R.string.dev_not_having_gps_alert_message),
                getString(R.string.gps_provider_not_found),
                getString(R.string.ok_text),
                "",
                5,
                this
            )
        }

    }

    /**
     * A renewal result is forwarded only when the renewal screen returns result code 1 with a
     * returnValue of 1, which sets result 1 here and finishes. Codes 201 and 1 both resume the
     * location flow once GPS is enabled, or ask for permission first.
     */
    override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == RC_RENEW){
            if (resultCode == 1 && data != null){
                // Shadows the method's resultCode; a missing extra defaults to 2, which does not
                // finish.
                val resultCode = data.getIntExtra("returnValue", 2)
                if (resultCode == 1) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("returnValue", 1)
                    setResult(1, returnIntent)
                    finish()
                }
            }
        }
        if (requestCode == 201) {
            if (isGPSEnabled()){
                if (isPermissionsGranted(this))
                    getLocationForFiltering()
                else
                    requestPermit(this)
            }
        }

        if (requestCode == 1) {
            if (isGPSEnabled()){
                if (isPermissionsGranted(this))
                    getLocationForFiltering()
                else
                    requestPermit(this)
            }
        }
    }

    override fun onPermissionGranted() {
    }

    /**
     * Fix callback from the location tasks. It first resets the task flag and stops updates and
     * GPS listeners. It then either warns about a fake location or, for a fine station-filtering
     * fix, stores the fix and starts the nearby-station check. Any other flag or a null location
     * stops here.
     */
    override fun getLocation(location: Location?, locationFlag: String?) {

        HelpingClass.dismissProgressBar(this)
        try {
            // Set the reset flag.
            AsyncTaskLocation.setResetFlag(1)
            // Stop location updates.
            getCurrentLocation.stopUpdates()
            try {
                // Unregister GPS listeners.
                getLocationOnlyGPS.unregisterAllListeners()
            } catch (e: Exception) {
                Timber.d("BookJrnyTicketActivity : " + e.message)
            }

            // Check if location is not null and handle based on the location
            // flag.
            if (location != null) {
                if (locationFlag == getString(R.string.HAS_FAKE_LOCATION)) {
                    // Fake location detected.
                    HelpingClass.showDialogDefault(
                        getString(R.string.mock_loc_check_alert_message),
                        getString(R.string.mock_location_enabled_text),
                        getString(R.string.go_to_settings_text),
                        "",
                        3,
                        this
                    )
                } else if (locationFlag == getString(R.string.FINE_LOCATION_STATION_FILTERING)) {
                    binding.progressBarLayout.progressBarLayout.visibility= View.VISIBLE

                    // Get Suburban ID and save it in shared preferences.
                    AppExecutors.getInstance().diskIO.execute(Runnable {
                        UtsApplication.getSharedData(this).saveVariable(
                            R.string.nearestSuburbanID,
                            UtsApplication.getStationDbInstance(this).getSuburbanId(
                                location.latitude, location.longitude
                            ).toString()
                        )
                    })

                    // Get nearest station zone and city, save them in shared
                    // preferences.
                    AppExecutors.getInstance().diskIO.execute(Runnable {

                        try {
                            val nearestStn: String =
                                UtsApplication.getStationDbInstance(this)
                                    .getNearestRailwayStationList(
                                        location.latitude, location.longitude
                                    )[0] as String
                            // Takes the text after the last '-', trimmed, so "Some Station - ABC"
                            // gives "ABC". An empty station list or a failed lookup is swallowed
                            // by the empty catch, leaving the earlier zone and city in place.
                            val mNearestStnCode =
                                nearestStn.substring(nearestStn.lastIndexOf('-') + 1).trim { it <= ' ' }
                            UtsApplication.getSharedData(this).saveVariable(
                                R.string.zone,
                                UtsApplication.getStationDbInstance(this)
                                    .getZone(mNearestStnCode, null)
                            )
                            UtsApplication.getSharedData(this).saveVariable(
                                R.string.nearest_city,
                                UtsApplication.getStationDbInstance(this)
                                    .getCityFromStationCode(mNearestStnCode)
                            )
                        } catch (ignored: java.lang.Exception) {
                        }
                    })

                    // Save latitude, longitude, accuracy, and speed.
                    latitude = location.latitude
                    longitude = location.longitude
                    gpsAccuracy = location.accuracy.toDouble()
                    speed = location.speed.toDouble()
                    // Latitude goes in at index 0 and longitude at index 1, the positions
                    // doInBackgroundLocation reads.
                    val latLongList = ArrayList<Double>()
                    latLongList.add(0, latitude)
                    latLongList.add(1, longitude)
                    fetchNearestStationList(latLongList)
                }
            }
        } catch (e: Exception) {
            // Log exceptions.
            Timber.d("BookJrnyTicketActivity : " + e.message)
        }
    }

    /**
     * Launches the GPS-enable resolution through the launcher registered with code 1, whose result
     * re-enters onRegisteredActivityResult.
     */
    override fun getGPSStatus(intentSenderRequest: IntentSenderRequest) {
        this.launcherGPS.launch(intentSenderRequest)
    }

    override fun onDestroy() {
        // Cancelling first stops a running fetchNearestStationList coroutine: withContext throws
        // on return instead of letting it update the views of a destroyed activity.
        uiScope.cancel()
        super.onDestroy()
    }

    /**
     * Holder for the values doInBackgroundLocation computes; fetchNearestStationList reads its
     * sourceList.
     */
    inner class Outputs {
        var sourceList: ArrayList<String>? = null
        var destinationList: ArrayList<String>? = null
        var nearestStation: String? = null
        var maxAllowedDistance: Int = 0
    }


    /**
     * Runs the lookups off the main thread, then hides the progress bar on the main thread. For
     * paperless current it passes when any source entry's code, the text after the last '-'
     * trimmed, equals the pass's trimmed fromStation; "Some Station - ABC" matches "ABC" and
     * starts the availability check. An empty list or no match shows an out-of-range dialog with
     * the station name and its allowed distance. A null list or another ticket type does nothing
     * more.
     */
    private fun fetchNearestStationList(latLongList: ArrayList<Double>) {
        uiScope.launch {
            val outputs = doInBackgroundLocation(arrayOf(latLongList))
            binding.progressBarLayout.progressBarLayout.visibility = View.GONE
            val sourceList = outputs.sourceList
            if (sourceList != null && mUtsTktType == getString(R.string.paperless_current)) {

                if (sourceList.isNotEmpty()) {
                    val isValid = sourceList.any {
                        val code = it.substring(it.lastIndexOf('-') + 1).trim()
                        code == validateRenew.fromStation.trim()
                    }
                    if (isValid){
                        checkForTicketAvailability(validateRenew)
                        return@launch
                    }
                }

                val customAlertDialog = CustomAlertDialog()
                customAlertDialog.createDialog(
                    this@PassListActivity,
                    R.drawable.ok_uts,
                    getString(R.string.loc_out_of_range),
                    getString(
                        R.string.paperless_season_station_name_range_alert,
                        UtsApplication.getStationDbInstance(this@PassListActivity)
                            .getMaxAllowedDistance(validateRenew.fromStation, R.string.journey), UtsApplication.getStationDbInstance(this@PassListActivity)
                            .getStationName(validateRenew.fromStation)
                    ),
                    null,
                    null,
                    getString(R.string.ok_text),
                    null,
                    null,
                    { v: View, dialog1: Dialog ->
                        HelpingClass.dismissProgressBar(this@PassListActivity)
                        // The OK button hides both progress indicators before closing the dialog,
                        // leaving the list on screen for another pick.
                        binding.progressBarLayout.progressBarLayout.visibility = View.GONE
                        dialog1.cancel() },
                    false,
                    true
                )
            }
        }
    }

    /**
     * withContext moves the cache and database reads onto Dispatchers.IO and hands the Outputs
     * back to the suspended caller on the main scope.
     */
    suspend fun doInBackgroundLocation(latLongList: Array<ArrayList<Double>>): Outputs {
        return withContext(Dispatchers.IO) {
            val source =
                Util.DbCache.getInstance()
                    .getPaperlessJourneySource(this@PassListActivity, latLongList[0])
            val destination = Util.DbCache.getInstance()
                .getPaperlessJourneyDest(
                    this@PassListActivity
                )

            val nearestStation = UtsApplication.getStationDbInstance(this@PassListActivity)
                .getNearestStation(latLongList[0][0], latLongList[0][1]
                )
            // The nearest station's code is the text after its last '-', or empty when the name is
            // blank or has no '-'; that code is then used for the distance lookup.
            val code = if (!nearestStation.isNullOrBlank() && nearestStation.contains("-")) {
                nearestStation.substring(nearestStation.lastIndexOf('-') + 1)
            } else {
                ""
            }
            val maxAllowedDist = UtsApplication.getStationDbInstance(this@PassListActivity)
                .getMaxAllowedDistance(code, R.string.journey
                )

            Outputs().apply {
                this.sourceList = source
                this.destinationList = destination
                this.nearestStation = nearestStation
                this.maxAllowedDistance = maxAllowedDist
            }
        }
    }



}
