/*
 * Runs the season-ticket booking screen: the user picks a source and destination station, plus up
 * to two more of each when multi-route is allowed, and submit sends an encrypted route request
 * whose reply opens RouteSeasonActivity. Picking a listed primary source asks the server for a
 * season type flag, saved as global_seasonRenewFlag, which then decides the visible rows and the
 * request format. The ticket type held in SeasonIssueViewModel chooses the station lists. For
 * paperless_current without a ready adapter, it starts a location lookup answered in getLocation.
 * Launchers registered in onCreate under codes 3, 1 and 201 return through
 * onRegisteredActivityResult.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityStIssueBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.routes.RouteSeasonActivity
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonissueactivity.StTypeFlagInputs
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.database.DBSQLiteOpenHelper
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.dorvanex.uts.location.AsyncTaskLocation
import com.dorvanex.uts.location.HelpToGetRealLocation
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * One object receives every callback this screen needs: web service replies
 * (getResponseFromService, onSuccessResponse, onFailureResponse), registered activity results,
 * permission grants, GPS resolution requests and location readings. The methods below therefore
 * share state through the station fields, the adapters and the stored global_seasonRenewFlag
 * rather than through parameters.
 */
class SeasonIssueActivity : QRBaseActivity(), InterFaceClass.webServiceCallBack,
    PermissionReqActivity.ServiceResponseListener, ActivityResultListener, InterFaceClass.LocationInterface {
    /**
     * Primary source field and, unlike the other five station fields, not private. Its adapter is
     * set only inside the ticketType observer, never in onResume. Its text feeds both the
     * season-type-flag lookup and all three submit formats.
     */
    lateinit var srcAuto0: AutoCompleteTextView
    /**
     * srcAuto1/srcAuto2 and desAuto1/desAuto2 are the optional extra source and destination
     * fields. setVisibilitySingleRoute hides their rows, and the add buttons bring them back.
     * Whatever they hold is read by submit and onSuccessResponse, with blanks sent as a single
     * space.
     */
    private lateinit var srcAuto1: AutoCompleteTextView
    private lateinit var srcAuto2: AutoCompleteTextView
    private lateinit var desAuto0: AutoCompleteTextView
    private lateinit var desAuto1: AutoCompleteTextView
    private lateinit var desAuto2: AutoCompleteTextView
    /**
     * Station name lists. Submit only accepts entries containing '-', and the code after the last
     * '-' is what gets sent. Reloading assigns new list objects rather than refilling these, so an
     * adapter built earlier keeps pointing at the list it was created with.
     */
    private var sourceStationLIst = ArrayList<String>()
    private var destinationStationLIst = ArrayList<String>()
    /**
     * Both adapters are shared by srcAuto1/srcAuto2 and desAuto0–desAuto2, and
     * sourceStationAdapter also serves srcAuto0 except for paperless_current. They are rebuilt in
     * onCreate and reloadSeasonStationLists and re-attached on every onResume.
     */
    private var destinationStationAdapter: ArrayAdapter<String>? = null
    private var sourceStationAdapter: ArrayAdapter<String>? = null
    /**
     * Opens RouteSeasonActivity after a successful route reply. It is registered with request code
     * 3, which onRegisteredActivityResult checks so that a returnValue of 1 can be passed back to
     * this screen's caller.
     */
    private var launcherRCThree: ActivityResultLauncher<Intent>? = null
    /**
     * Source adapter for the paperless_current ticket type. While it is null, choosing that type
     * clears srcAuto0's adapter and requests a location instead. In that mode, submit also
     * requires the source text to be one of its items.
     */
    var paperlessCdSourceAdp: ArrayAdapter<String>? = null

    private var db: DBSQLiteOpenHelper? = null

    lateinit var binding: ActivityStIssueBinding
    lateinit var viewModel: SeasonIssueViewModel

    /**
     * Main-dispatcher scope for fetchNearestStationList. It is cancelled in onDestroy, so a
     * nearest-station lookup still running at that point stops with the screen instead of reaching
     * its views afterwards.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * Runs the same doIfNotGranted check as onCreate each time the activity restarts, so the check
     * is not limited to first creation.
     */
    override fun onRestart() {
        super.onRestart()
        doIfNotGranted(this)
    }

    /**
     * uiScope is cancelled before the superclass teardown, so any coroutine from
     * fetchNearestStationList ends while the activity is still being destroyed.
     */
    override fun onDestroy() {
        uiScope.cancel()
        super.onDestroy()
    }

    /**
     * Rebuilds both station lists and adapters from Util.DbCache: paperless lists when the
     * argument is true, paper lists otherwise. It then attaches them to every station field except
     * srcAuto0, which the caller sets. On any exception it shows an error dialog and returns
     * before attaching, so the fields keep the adapters they already had.
     */
    private fun reloadSeasonStationLists(paperless: Boolean) {
        try {
            sourceStationLIst = if (paperless) Util.DbCache.getInstance().getPaperlessSeasonSource(this)
            else Util.DbCache.getInstance().getPaperSeasonSource(this)
            destinationStationLIst = if (paperless) Util.DbCache.getInstance().getPaperlessSeasonDest(this)
            else Util.DbCache.getInstance().getPaperSeasonDest(this)
            sourceStationAdapter = ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, sourceStationLIst)
            destinationStationAdapter = ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, destinationStationLIst)
        } catch (e: Exception) {
            DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E')
            return
        }
        srcAuto1.setAdapter(sourceStationAdapter)
        srcAuto2.setAdapter(sourceStationAdapter)
        desAuto0.setAdapter(destinationStationAdapter)
        desAuto1.setAdapter(destinationStationAdapter)
        desAuto2.setAdapter(destinationStationAdapter)
    }

    /**
     * Order matters here. The six station fields are looked up before the click handlers, the
     * TextWatcher and the observer that use them, and onResume reads them too. Touching a lateinit
     * field before assignment would throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        doIfNotGranted(this)

        // requestWindowFeature has to run before setContentView; Android rejects window features
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_st_issue)
        val headerText = getString(R.string.header_text)
        HelpingClass.setHeader(headerText, this)

        // These request codes are the values onRegisteredActivityResult tests: 3 for the route
        // screen, 1 for the GPS prompt launcher and 201 for the location settings launcher.
        launcherRCThree = registerActivityForResult(3, this)
        launcherGPS = registerActivityForGPSResult(1, this)
        launchLocationSettings =
            registerActivityForResult(201, this)

        //Google Analytics
        val t = getTracker(TrackerName.APP_TRACKER)!!
        // getTracker creates the APP_TRACKER on first use and caches it in mTrackers. The !! means
        // onCreate throws if that call ever returns null.
        t.setScreenName(getString(R.string.tkt_issue_text))
        t.send(HitBuilders.ScreenViewBuilder().build())
        t.setScreenName("Season Issue Activity")

        // binding.lifecycleOwner lets the layout's data-binding expressions follow LiveData in the
        // ViewModel bound just above.
        viewModel = ViewModelProvider(this).get(SeasonIssueViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // The ticket type comes from the UTSTKTTYPE extra and picks the initial station lists
        // below. The current ViewModel value, possibly changed later by the radio group, goes to
        // RouteSeasonActivity under the same extra.
        val ticketType = intent.getStringExtra("UTSTKTTYPE")
        viewModel.setTicketType(ticketType)
        val nwSbm = findViewById<Button>(R.id.Nb_Submit)
        desAuto0 = findViewById(R.id.Nb_Dstn_Stn)
        srcAuto0 = findViewById(R.id.Nb_Src_Stn)
        srcAuto1 = findViewById(R.id.srcAuto1)
        srcAuto2 = findViewById(R.id.srcAuto2)
        desAuto1 = findViewById(R.id.desAuto1)
        desAuto2 = findViewById(R.id.desAuto2)
        db = UtsApplication.getTicketDbInstance(this)
        // Initial lists follow the intent's ticket type. Only the paperless string selects the
        // paperless lists, and any other value, null included, selects the paper lists. An
        // exception only shows a dialog, so an adapter not yet built stays null until a later
        // reload.
        try {
            sourceStationLIst.clear()
            if (getString(R.string.paperless) == viewModel.ticketType.value) {
                sourceStationLIst = Util.DbCache.getInstance()
                    .getPaperlessSeasonSource(this@SeasonIssueActivity)
                destinationStationLIst = Util.DbCache.getInstance()
                    .getPaperlessSeasonDest(this@SeasonIssueActivity)
            } else {
                sourceStationLIst =
                    Util.DbCache.getInstance().getPaperSeasonSource(this@SeasonIssueActivity)
                destinationStationLIst =
                    Util.DbCache.getInstance().getPaperSeasonDest(this@SeasonIssueActivity)
            }
            destinationStationAdapter = ArrayAdapter(
                this,
                R.layout.simple_spinner_dropdown_item, destinationStationLIst
            )
            sourceStationAdapter = ArrayAdapter(
                this,
                R.layout.simple_spinner_dropdown_item, sourceStationLIst
            )
        } catch (e: Exception) {
            DialogBox(
                this@SeasonIssueActivity,
                getString(R.string.alert_title),
                getString(R.string.something_went_wrong_alert_text),
                'E'
            )
        }
        // The screen starts in the single-route layout with both shared row counters at 0. The
        // multi-route controls appear only after getResponseFromService stores a flag other than
        // 1.
        setVisibilitySingleRoute()
        extraSourceRows = 0
        extraDestinationRows = 0

        //  CHANGES FOR MULTI ROUTE ADDED SOURCE,DESTINATION BUTTON

        findViewById<View>(R.id.addsrc).setOnClickListener {
            // extraSourceRows tracks the extra source rows. The first click shows llsource2 and raises the
            // count to 1. The next click shows llsource3 and leaves the count at 1, so these
            // buttons never push it above 1.
            if (extraSourceRows == 0) findViewById<View>(R.id.llsource2).visibility =
                View.VISIBLE
            if (extraSourceRows == 1) findViewById<View>(R.id.llsource3).visibility =
                View.VISIBLE
            if (extraSourceRows != 1) extraSourceRows++
        }
        // addSrcButton repeats the addsrc handler exactly, so either control advances the same
        // extraSourceRows counter and reveals the same rows.
        findViewById<View>(R.id.addSrcButton).setOnClickListener {
            if (extraSourceRows == 0) findViewById<View>(R.id.llsource2).visibility =
                View.VISIBLE
            if (extraSourceRows == 1) findViewById<View>(R.id.llsource3).visibility =
                View.VISIBLE
            if (extraSourceRows != 1) extraSourceRows++
        }
        // Destination rows follow the same rule, using extraDestinationRows.
        findViewById<View>(R.id.addDesButton).setOnClickListener {
            if (extraDestinationRows == 0) findViewById<View>(R.id.lldestination2).visibility =
                View.VISIBLE
            if (extraDestinationRows == 1) findViewById<View>(R.id.lldestination3).visibility =
                View.VISIBLE
            if (extraDestinationRows != 1) extraDestinationRows++
        }
        findViewById<View>(R.id.addDes).setOnClickListener {
            if (extraDestinationRows == 0) findViewById<View>(R.id.lldestination2).visibility =
                View.VISIBLE
            if (extraDestinationRows == 1) findViewById<View>(R.id.lldestination3).visibility =
                View.VISIBLE
            if (extraDestinationRows != 1) extraDestinationRows++
        }

        //FOR MULTI ROUTE DELETE BUTTONS
        findViewById<View>(R.id.deleteSrcButton1).setOnClickListener {
            // Deleting a row hides it and clears its text, so submit treats it as blank and sends
            // a space in that slot. It also decrements extraSourceRows while it is above 0.
            findViewById<View>(R.id.llsource2).visibility =
                View.GONE
            srcAuto1.setText("")
            // Example trace: add, add (count 1, both extra rows shown), then delete row 2 (count
            // 0). The next add shows llsource2 again and sets the count to 1, while llsource3
            // remains visible.
            if (extraSourceRows > 0) extraSourceRows = extraSourceRows - 1
        }
        findViewById<View>(R.id.deleteSrcButton2).setOnClickListener {
            findViewById<View>(R.id.llsource3).visibility =
                View.GONE
            srcAuto2.setText("")
            if (extraSourceRows > 0) extraSourceRows = extraSourceRows - 1
        }
        findViewById<View>(R.id.deleteDesButton1).setOnClickListener {
            findViewById<View>(R.id.lldestination2).visibility =
                View.GONE
            desAuto1.setText("")
            if (extraDestinationRows > 0) extraDestinationRows = extraDestinationRows - 1
        }
        findViewById<View>(R.id.deleteDesButton2).setOnClickListener {
            findViewById<View>(R.id.lldestination3).visibility =
                View.GONE
            desAuto2.setText("")
            if (extraDestinationRows > 0) extraDestinationRows = extraDestinationRows - 1
        }
        // Submit checks the form in a fixed order and stops at the first failure with a dialog.
        // Both primary fields must be filled and contain '-'. For paperless_current the source
        // must be one of paperlessCdSourceAdp's items. Each filled extra field must contain '-',
        // the source must differ from the destination, and the device must be connected. Only then
        // is one of three request formats chosen from global_seasonRenewFlag.
        nwSbm.setOnClickListener {
            // An empty primary source or destination skips everything below and falls to the
            // message at the end, whose wording depends on whether the stored renew flag is 1.
            if (srcAuto0.text.toString() != "") {
                if (desAuto0.text.toString() != "") {

                    if (srcAuto0.text.toString().contains("-")) {
                        if (desAuto0.text.toString().contains("-")) {

                            // Util.getListFromArrayAdapter turns paperlessCdSourceAdp into a list,
                            // and the typed source text must equal one of its items exactly.
                            if (viewModel.ticketType.value.equals(getString(R.string.paperless_current))) {
                                val stationList =
                                    Util.getListFromArrayAdapter(paperlessCdSourceAdp)
                                if (!stationList.contains(srcAuto0.text.toString())) {
                                    DialogBox(
                                        this@SeasonIssueActivity,
                                        getString(R.string.tkt_issue_text),
                                        getString(R.string.slct_stn_frm_list_alert),
                                        'E'
                                    )
                                    return@setOnClickListener
                                }
                            }
                            // An extra field passes when it is blank after trimming or when it
                            // contains '-'. Text such as 'ABC' is rejected, while '' or '   '
                            // passes and is later sent as a single space.
                            if (!srcAuto1.text.toString().contains("-") && srcAuto1.text.toString().trim { it <= ' ' } != "") {
                                DialogBox(
                                    this@SeasonIssueActivity,
                                    getString(R.string.tkt_issue_text),
                                    getString(R.string.slct_stn_frm_list_alert),
                                    'E'
                                )
                                return@setOnClickListener
                            }
                            if (!desAuto1.text.toString().contains("-") && desAuto1.text.toString().trim { it <= ' ' } != "") {
                                DialogBox(
                                    this@SeasonIssueActivity,
                                    getString(R.string.tkt_issue_text),
                                    getString(R.string.slct_stn_frm_list_alert),
                                    'E'
                                )
                                return@setOnClickListener
                            }
                            if (!srcAuto2.text.toString().contains("-") && srcAuto2.text.toString().trim { it <= ' ' } != "") {
                                DialogBox(
                                    this@SeasonIssueActivity,
                                    getString(R.string.tkt_issue_text),
                                    getString(R.string.slct_stn_frm_list_alert),
                                    'E'
                                )
                                return@setOnClickListener
                            }
                            if (!desAuto2.text.toString().contains("-") && desAuto2.text.toString().trim { it <= ' ' } != "") {
                                DialogBox(
                                    this@SeasonIssueActivity,
                                    getString(R.string.tkt_issue_text),
                                    getString(R.string.slct_stn_frm_list_alert),
                                    'E'
                                )
                                return@setOnClickListener
                            }
                            // Compares the full displayed texts, not the extracted station codes.
                            if (srcAuto0.text.toString() == desAuto0.text.toString()) {
                                DialogBox(
                                    this@SeasonIssueActivity,
                                    getString(R.string.tkt_issue_text),
                                    getString(R.string.src_nd_dest_cant_same_alert),
                                    'E'
                                )
                            } else {
                                //Internet Connectivity Check
                                if (GlobalClass.isConnected(
                                        applicationContext
                                    )
                                ) {
                                    // The station code is the text after the last '-', trimmed.
                                    // For 'EAST PARK - EPK', lastIndexOf('-') is 10, substring(11)
                                    // gives ' EPK', and trim yields 'EPK'. That code is saved here
                                    // before any request is built.
                                    UtsApplication.getStationDbInstance(this@SeasonIssueActivity)
                                        .saveStationDetails(
                                            srcAuto0.text.toString().substring(
                                                srcAuto0.text.toString().lastIndexOf('-') + 1,
                                                srcAuto0.length()
                                            ).trim { it <= ' ' })
                                    // The zone saved under station_zone is read back by every
                                    // branch below, with defZone's value passed as the second
                                    // argument to getStringVar.
                                    UtsApplication.getSharedData(this@SeasonIssueActivity).saveVariable(
                                        R.string.station_zone,
                                        UtsApplication.getStationDbInstance(this@SeasonIssueActivity)
                                            .getZone(
                                                srcAuto0.text.toString().substring(
                                                    srcAuto0.text.toString().lastIndexOf('-') + 1,
                                                    srcAuto0.length()
                                                ).trim { it <= ' ' }, null
                                            )
                                    )
                                    // Flag 1 is the single-route format. It has nine '#'-separated
                                    // fields: mobile, IMEI, appCode, sessionID, source code, a
                                    // literal 0, destination code, zone and 'S', for example
                                    // 'M#I#A#7#EPK#0#WST#Z1#S'. It goes to enq_uts_route under the
                                    // URL key.
                                    if (UtsApplication.getSharedData(
                                            applicationContext
                                        ).getIntVar(R.string.global_seasonRenewFlag) == 1
                                    ) {
                                        val params =
                                            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) +
                                                    '#' + UtsApplication.getSharedData(this@SeasonIssueActivity).getIMEI(0) +
                                                    '#' + UtsApplication.getSharedData(
                                                applicationContext
                                            ).getStringVar(R.string.global_appCode) +
                                                    '#' + UtsApplication.getSharedData(applicationContext).getIntVar(
                                                R.string.sessionID
                                            ) +
                                                    '#' + srcAuto0.text.toString().substring(
                                                srcAuto0.text.toString().lastIndexOf(
                                                    '-'
                                                ) + 1, srcAuto0.length()
                                            ).trim { it <= ' ' } +
                                                    '#' + 0 +
                                                    '#' + desAuto0.text.toString().substring(
                                                desAuto0.text.toString().lastIndexOf(
                                                    '-'
                                                ) + 1, desAuto0.length()
                                            ).trim { it <= ' ' } +
                                                    '#' + UtsApplication.getSharedData(this@SeasonIssueActivity).getStringVar(
                                                R.string.station_zone,
                                                UtsApplication.getSharedData(this@SeasonIssueActivity).getStringVar(
                                                    R.string.defZone
                                                )
                                            ) +
                                                    '#' + "S"
                                        // Each branch encrypts its parameter string with the
                                        // stored global_e_key and appends the result to a base URL
                                        // and a service name, both looked up by key for this
                                        // appType.
                                        val encryptedParams = Encryption.urlEncrypt(
                                            params,
                                            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
                                        )
                                        val JSonURL =
                                            Utils().getValueFromKey(
                                                "URL",
                                                getString(R.string.appType)
                                            )
                                        val serviceNm =
                                            Utils().getValueFromKey(
                                                "enq_uts_route",
                                                getString(R.string.appType)
                                            )
                                        // Returning right after executeTask keeps the multi-route
                                        // code below from building and sending a second request.
                                        executeTask(JSonURL + serviceNm + encryptedParams)
                                        return@setOnClickListener
                                    }

                                    // Both multi-route formats start with mobile, IMEI, appCode,
                                    // sessionID and the source code. They then add the two extra
                                    // sources, the destination, the two extra destinations and two
                                    // fixed single-space fields.
                                    var params: String = UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) +
                                            '#' + UtsApplication.getSharedData(this@SeasonIssueActivity).getIMEI(0) +
                                            '#' + UtsApplication.getSharedData(applicationContext).getStringVar(
                                        R.string.global_appCode
                                    ) +
                                            '#' + UtsApplication.getSharedData(applicationContext).getIntVar(R.string.sessionID) +
                                            '#' + srcAuto0.text.toString().substring(srcAuto0.text.toString().lastIndexOf(
                                        '-'
                                    ) + 1, srcAuto0.length()).trim { it <= ' ' } + '#'
                                    // A blank extra field becomes a single space rather than an
                                    // empty string, so every slot between the '#' separators holds
                                    // a value.
                                    params += if (srcAuto1.text.toString().trim { it <= ' ' }
                                            .isNotEmpty()) {
                                        srcAuto1.text.toString().substring(srcAuto1.text.toString().lastIndexOf(
                                            '-'
                                        ) + 1, srcAuto1.length()).trim { it <= ' ' }
                                    } else {
                                        " "
                                    }
                                    params += '#'
                                    params += if (srcAuto2.text.toString().trim { it <= ' ' }
                                            .isNotEmpty()) {
                                        srcAuto2.text.toString().substring(srcAuto2.text.toString().lastIndexOf(
                                            '-'
                                        ) + 1, srcAuto2.length()).trim { it <= ' ' }
                                    } else {
                                        " "
                                    }
                                    params += "#" + desAuto0.text.toString().substring(desAuto0.text.toString().lastIndexOf(
                                        '-'
                                    ) + 1, desAuto0.length()).trim { it <= ' ' } + '#'
                                    params += if (desAuto1.text.toString().trim { it <= ' ' }
                                            .isNotEmpty()) {
                                        desAuto1.text.toString().substring(desAuto1.text.toString().lastIndexOf(
                                            '-'
                                        ) + 1, desAuto1.length()).trim { it <= ' ' }
                                    } else {
                                        " "
                                    }
                                    params += '#'
                                    params += if (desAuto2.text.toString().trim { it <= ' ' }
                                            .isNotEmpty()) {
                                        desAuto2.text.toString().substring(desAuto2.text.toString().lastIndexOf(
                                            '-'
                                        ) + 1, desAuto2.length()).trim { it <= ' ' }
                                    } else {
                                        " "
                                    }
                                    // Appends two more single-space fields, which both multi-route
                                    // formats carry before their closing fields.
                                    params += "#" + " " + '#' + " "
                                    // Flag 2 ends with the zone. With no extras filled, the string
                                    // reads 'M#I#A#7#EPK# # #WST# # # # #Z1', thirteen fields,
                                    // sent to pass_get_multi_route under URLpfseason.
                                    if (UtsApplication.getSharedData(applicationContext).getIntVar(R.string.global_seasonRenewFlag) == 2) {
                                        params += "#" + UtsApplication.getSharedData(this@SeasonIssueActivity).getStringVar(
                                            R.string.station_zone,
                                            UtsApplication.getSharedData(this@SeasonIssueActivity).getStringVar(
                                                R.string.defZone
                                            )
                                        )
                                        val encryptedParams = Encryption.urlEncrypt(
                                            params,
                                            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
                                        )
                                        val JSonURL =
                                            Utils().getValueFromKey(
                                                "URLpfseason",
                                                getString(R.string.appType)
                                            )
                                        val serviceNm =
                                            Utils().getValueFromKey(
                                                "pass_get_multi_route",
                                                getString(R.string.appType)
                                            )
                                        executeTask(JSonURL + serviceNm + encryptedParams)
                                        return@setOnClickListener
                                    }
                                    // Any other flag value reaches this point; 3 is the only other
                                    // value getResponseFromService stores. It appends '3', the
                                    // zone and 'S', fifteen fields in all, for
                                    // pass_get_multi_single_route.
                                    params += "#" + "3"
                                    params += "#" + UtsApplication.getSharedData(this@SeasonIssueActivity).getStringVar(
                                        R.string.station_zone,
                                        UtsApplication.getSharedData(this@SeasonIssueActivity).getStringVar(
                                            R.string.defZone
                                        )
                                    ) + '#' + "S"
                                    val encryptedParams = Encryption.urlEncrypt(
                                        params,
                                        UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
                                    )
                                    val JSonURL =
                                        Utils().getValueFromKey("URLpfseason", getString(R.string.appType))
                                    val serviceNm = Utils().getValueFromKey(
                                        "pass_get_multi_single_route",
                                        getString(R.string.appType)
                                    )
                                    executeTask(JSonURL + serviceNm + encryptedParams)
                                    return@setOnClickListener
                                } else {
                                    // Without a connection the dialog only closes itself; the
                                    // station details and zone above are neither saved nor sent.
                                    val customAlertDialog = CustomAlertDialog()
                                    customAlertDialog.createDialog(
                                        this@SeasonIssueActivity,
                                        R.drawable.error_uts,
                                        getString(R.string.alert_title),
                                        getString(R.string.internet_connection_alert),
                                        null,
                                        null,
                                        getString(R.string.ok_text),
                                        null,
                                        null,
                                        object : CustomAlertDialog.OnClickListener {
                                            override fun onClick(
                                                view: View,
                                                dialog: Dialog
                                            ) {
                                                dialog.cancel()
                                            }
                                        },
                                        false,
                                        false
                                    )
                                }
                            }
                            // This return is reached after the same-station dialog or the offline
                            // dialog, so the generic select-from-list dialog below appears only
                            // when a primary field lacks '-'.
                            return@setOnClickListener
                        }
                    }
                    DialogBox(
                        this@SeasonIssueActivity,
                        getString(R.string.tkt_issue_text),
                        getString(R.string.slct_stn_frm_list_alert),
                        'E'
                    )
                    return@setOnClickListener
                }
            }
            if (UtsApplication.getSharedData(applicationContext).getIntVar(R.string.global_seasonRenewFlag) == 1) {
                DialogBox(
                    this@SeasonIssueActivity,
                    getString(R.string.tkt_issue_text),
                    getString(R.string.src_dest_cnt_empty),
                    'E'
                )
            } else {
                DialogBox(
                    this@SeasonIssueActivity,
                    getString(R.string.tkt_issue_text),
                    getString(R.string.first_source_or_destination_alert),
                    'E'
                )
            }
        }

        //Hiding keyboard by default from all edittext
        HelpingClass.hideKeyboard(desAuto0, this@SeasonIssueActivity)
        HelpingClass.hideKeyboard(srcAuto0, this@SeasonIssueActivity)
        HelpingClass.hideKeyboard(srcAuto1, this@SeasonIssueActivity)
        HelpingClass.hideKeyboard(srcAuto2, this@SeasonIssueActivity)
        HelpingClass.hideKeyboard(desAuto1, this@SeasonIssueActivity)
        HelpingClass.hideKeyboard(desAuto2, this@SeasonIssueActivity)
        // Watches the primary source field. Once its text exactly matches an adapter item
        // containing '-', it asks the server for that station's season type flag. Partial typing,
        // or text missing from the current adapter, sends nothing.
        srcAuto0.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                var isValueContainsInView = false
                if (editable.length > 0 && editable.toString().contains("-")) {
                    if (srcAuto0.adapter != null) {
                        // A linear scan over the adapter's items. With no adapter attached, the
                        // match flag simply stays false.
                        for (i in 0 until srcAuto0.adapter.count) {
                            if (srcAuto0.adapter.getItem(i).toString() == editable.toString()) {
                                isValueContainsInView = true
                                break
                            }
                        }
                    }
                }
                if (editable.length > 0 && isValueContainsInView) {
                    //SOURCE
                    val sourceSB = editable.toString()
                    // Same code extraction as submit, using the String overload of lastIndexOf.
                    val sourceCode = sourceSB.substring(sourceSB.lastIndexOf("-") + 1).trim { it <= ' ' }
                    // Bundles mobile, IMEI, appCode, sessionID, the source code, the constant
                    // MTKT_SEASON_TKT and the zone looked up for that code. callForSeasonRenewFlag
                    // encrypts their allInputs form.
                    val inputs = StTypeFlagInputs(
                        UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number),
                        UtsApplication.getSharedData(this@SeasonIssueActivity).getIMEI(0),
                        UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode),
                        UtsApplication.getSharedData(applicationContext).getIntVar(R.string.sessionID),
                        sourceCode,
                        "MTKT_SEASON_TKT",
                        UtsApplication.getStationDbInstance(this@SeasonIssueActivity)
                            .getZone(sourceCode, null)
                    )
                    callForSeasonRenewFlag(inputs)
                }
            }
        })
        HelpingClass.initializeAds(this, R.id.publisherAdView, R.id.multiple_ad_sizes_view)

        // The observer runs once ticketType holds a value and again on each change, while the
        // activity is at least started. For paperless_current it calls
        // reloadSeasonStationLists(false) and clears the source. For paperless it reloads with
        // true and gives srcAuto0 the rebuilt source adapter. Any other value only re-attaches
        // sourceStationAdapter.
        viewModel.ticketType.observe(this) { value ->
            if (value != null) {
                val isPaperless = value == getString(R.string.paperless_current)
                if (isPaperless) {
                    reloadSeasonStationLists(false)
                    srcAuto0.setText("")
                    // With no paperlessCdSourceAdp yet, the source field gets no suggestions and a
                    // location is requested, or requestPermit runs first if permissions are
                    // missing.
                    if (paperlessCdSourceAdp == null) {
                        srcAuto0.setAdapter(null)
                        // Permission check before fetching location
                        if (QRBaseActivity.isPermissionsGranted(this)) {
                            getLocationForFiltering()
                        } else {
                            requestPermit(this)
                        }
                    } else
                        srcAuto0.setAdapter(paperlessCdSourceAdp)
                } else if (value == getString(R.string.paperless)) {
                    // The source text is cleared so the field never keeps a station picked from
                    // the previously shown list.
                    srcAuto0.setText("")
                    reloadSeasonStationLists(true)
                    srcAuto0.setAdapter(sourceStationAdapter)
                } else
                    srcAuto0.setAdapter(sourceStationAdapter)
            }
        }
        // Only the paperlessCd and paperlessNd buttons change the type here; the ticketType
        // observer does all the list switching.
        binding.ticketTypeRg.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.paperlessCd) viewModel.setTicketType(getString(R.string.paperless_current))
            else if (checkedId == R.id.paperlessNd) viewModel.setTicketType(getString(R.string.paperless))
        }
    }

    /**
     * Sends the season type flag request. HttpAsyncTask gets the integer 3 as its service number
     * and the string '1' as its extra, and getResponseFromService acts only when that extra parses
     * to 1.
     */
    private fun callForSeasonRenewFlag(inputs: StTypeFlagInputs) {
        val serviceName = 3
        val urlParams = Encryption.urlEncrypt(
            inputs.allInputs,
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        HelpingClass.HttpAsyncTask(
            this,
            serviceName,
            getString(R.string.loading_prog_alert),
            "1"
        ).execute(
            Utils().getValueFromKey("URLpfseason", getString(R.string.appType)) +
                    Utils().getValueFromKey(
                        "pass_get_season_type_flag",
                        getString(R.string.appType)
                    ) + urlParams
        )
    }

    /**
     * Handles the season type flag reply. For respCode 0 with respMessage 'success' in any case,
     * the first seasonTypeFlag element is stored if it is 1, 2 or 3, and the layout is updated.
     * Any other flag, a non-success reply or a parse failure shows an error dialog with
     * setmFinishFlag(true).
     */
    override fun getResponseFromService(result: String?, flag: Int, extras: String?) {
        if (extras != null && extras.toInt() == 1) {
            try {
                // A null result becomes '', and org.json throws JSONException on empty input, so a
                // null result ends in the catch below.
                val responseJSON = JSONObject(result ?: "")
                val respCode = responseJSON.getInt("respCode")
                val respMessage = responseJSON.getString("respMessage")
                if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
                    val seasonTypeFlagJSONarr = responseJSON.getJSONArray("seasonTypeFlag")
                    val seasonTypeFlag = seasonTypeFlagJSONarr.getInt(0)
                    // Example: a flag of 2 is saved as the string '2' and switches to the
                    // multi-route layout; 0 or 4 shows season_booking_disabled instead.
                    if (1 <= seasonTypeFlag && seasonTypeFlag < 4) {
                        UtsApplication.getSharedData(this).saveVariable(
                            R.string.global_seasonRenewFlag,
                            Integer.valueOf(seasonTypeFlag).toString()
                        )
                        setVisibilityOnSeasonRenewFlag()
                    } else {
                        DialogBox(
                            this,
                            getString(R.string.alert_title),
                            getString(R.string.season_booking_disabled),
                            'E'
                        ).setmFinishFlag(true)
                    }
                } else {
                    DialogBox(
                        this,
                        getString(R.string.alert_title),
                        respMessage,
                        'E'
                    ).setmFinishFlag(true)
                }
            } catch (e: JSONException) {
                DialogBox(
                    this,
                    getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text),
                    'E'
                ).setmFinishFlag(true)
            } catch (ignored: NullPointerException) {
                DialogBox(
                    this,
                    getString(R.string.alert_title),
                    getString(R.string.something_went_wrong_alert_text),
                    'E'
                ).setmFinishFlag(true)
            }
        }
    }

    /**
     * Flag 1 selects the single-route layout, and any other stored value shows the multi-route
     * controls.
     */
    private fun setVisibilityOnSeasonRenewFlag() {
        if (UtsApplication.getSharedData(applicationContext).getIntVar(R.string.global_seasonRenewFlag) == 1) {
            setVisibilitySingleRoute()
        } else {
            setVisibilityMultiRoute()
        }
    }

    /**
     * addsrc and addSrcButton become INVISIBLE and keep their space, while the destination buttons
     * and all four extra rows become GONE. The station labels switch to the singular texts.
     */
    private fun setVisibilitySingleRoute() {
        findViewById<View>(R.id.addsrc).visibility = View.INVISIBLE
        findViewById<View>(R.id.addSrcButton).visibility = View.INVISIBLE
        findViewById<View>(R.id.addDes).visibility = View.GONE
        findViewById<View>(R.id.addDesButton).visibility = View.GONE
        findViewById<View>(R.id.llsource2).visibility = View.GONE
        findViewById<View>(R.id.llsource3).visibility = View.GONE
        findViewById<View>(R.id.lldestination2).visibility = View.GONE
        findViewById<View>(R.id.lldestination3).visibility = View.GONE
        (findViewById<View>(R.id.fromStation) as TextView).setText(R.string.nw_from_station)
        (findViewById<View>(R.id.toStation) as TextView).setText(R.string.nw_to_station)
    }

    /**
     * Shows only the add buttons and the plural labels. The extra rows stay hidden until an add
     * button reveals them.
     */
    private fun setVisibilityMultiRoute() {
        (findViewById<View>(R.id.fromStation) as TextView).setText(R.string.nw_from_stations)
        (findViewById<View>(R.id.toStation) as TextView).setText(R.string.nw_to_stations)
        findViewById<View>(R.id.addsrc).visibility = View.VISIBLE
        findViewById<View>(R.id.addSrcButton).visibility = View.VISIBLE
        findViewById<View>(R.id.addDes).visibility = View.VISIBLE
        findViewById<View>(R.id.addDesButton).visibility = View.VISIBLE
    }


    /**
     * Runs on every resume: it re-attaches the shared adapters and sets threshold 0 on all six
     * fields. srcAuto0 gets a threshold but no adapter here, because the ticketType observer owns
     * its adapter.
     */
    override fun onResume() {
        super.onResume()
        desAuto0.setAdapter(destinationStationAdapter)
        srcAuto0.threshold = 0
        desAuto0.threshold = 0
        srcAuto1.setAdapter(sourceStationAdapter)
        srcAuto1.threshold = 0
        srcAuto2.setAdapter(sourceStationAdapter)
        srcAuto2.threshold = 0
        desAuto1.setAdapter(destinationStationAdapter)
        desAuto1.threshold = 0
        desAuto2.setAdapter(destinationStationAdapter)
        desAuto2.threshold = 0
        // Both focus and click open the dropdown through HelpingClass.showDropDown. A tap on a
        // field that already has focus fires no focus change, so the click listener is what still
        // shows the list.
        srcAuto0.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) HelpingClass.showDropDown(
                srcAuto0,
                this@SeasonIssueActivity
            )
        }
        srcAuto0.setOnClickListener {
            HelpingClass.showDropDown(
                srcAuto0,
                this@SeasonIssueActivity
            )
        }

        desAuto0.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) HelpingClass.showDropDown(
                desAuto0,
                this@SeasonIssueActivity
            )
        }
        desAuto0.setOnClickListener {
            HelpingClass.showDropDown(
                desAuto0,
                this@SeasonIssueActivity
            )
        }
        srcAuto1.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) HelpingClass.showDropDown(
                srcAuto1,
                this@SeasonIssueActivity
            )
        }
        srcAuto1.setOnClickListener {
            HelpingClass.showDropDown(
                srcAuto1,
                this@SeasonIssueActivity
            )
        }

        srcAuto2.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) HelpingClass.showDropDown(
                srcAuto2,
                this@SeasonIssueActivity
            )
        }
        srcAuto2.setOnClickListener {
            HelpingClass.showDropDown(
                srcAuto2,
                this@SeasonIssueActivity
            )
        }

        desAuto1.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) HelpingClass.showDropDown(
                desAuto1,
                this@SeasonIssueActivity
            )
        }
        desAuto1.setOnClickListener {
            HelpingClass.showDropDown(
                desAuto1,
                this@SeasonIssueActivity
            )
        }

        desAuto2.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) HelpingClass.showDropDown(
                desAuto2,
                this@SeasonIssueActivity
            )
        }
        desAuto2.setOnClickListener {
            HelpingClass.showDropDown(
                desAuto2,
                this@SeasonIssueActivity
            )
        }
    }

    /**
     * Shows the progress bar when a request starts; onSuccessResponse and onFailureResponse both
     * call dismissDialog first.
     */
    override fun preExecute() {
        super.preExecute()
        showProgressBar()
    }

    /**
     * Handles the route reply. On respCode 0 with 'success', it opens RouteSeasonActivity through
     * launcherRCThree with the raw JSON under the route_text key. Otherwise it shows respMessage.
     * Any exception, malformed JSON included, shows the generic error dialog.
     */
    override fun onSuccessResponse(result: String) {
        dismissDialog()
        try {
            val responseJSON = JSONObject(result)
            val respCode = responseJSON.getInt("respCode")
            val respMessage = responseJSON.getString("respMessage")
            if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
                val intent = Intent(this, RouteSeasonActivity::class.java)
                // For flags other than 1, all six fields are passed, with blank extras as a single
                // space as in the request. Flag 1 passes only the two primary fields.
                if (UtsApplication.getSharedData(applicationContext).getIntVar(R.string.global_seasonRenewFlag) != 1) {
                    intent.putExtra("src_stn", srcAuto0.text.toString())
                    if (srcAuto1.text.toString().trim { it <= ' ' }.isEmpty()) {
                        intent.putExtra("srcAuto1", " ")
                    } else {
                        intent.putExtra("srcAuto1", srcAuto1.text.toString())
                    }
                    if (srcAuto2.text.toString().trim { it <= ' ' }.isEmpty()) {
                        intent.putExtra("srcAuto2", " ")
                    } else {
                        intent.putExtra("srcAuto2", srcAuto2.text.toString())
                    }
                    intent.putExtra("dstn_stn", desAuto0.text.toString())
                    if (desAuto1.text.toString().trim { it <= ' ' }.isEmpty()) {
                        intent.putExtra("desAuto1", " ")
                    } else {
                        intent.putExtra(
                            "desAuto1",
                            desAuto1.text.toString()
                        )
                    }
                    if (desAuto2.text.toString().trim { it <= ' ' }.isEmpty()) {
                        intent.putExtra("desAuto2", " ")
                    } else {
                        intent.putExtra(
                            "desAuto2",
                            desAuto2.text.toString()
                        )
                    }
                } else {
                    intent.putExtra("src_stn", srcAuto0.text.toString())
                    intent.putExtra("dstn_stn", desAuto0.text.toString())
                }
                intent.putExtra(getString(R.string.route_text), result)
                // STFlag and STRouteFlag are always 1 from this screen. UTSTKTTYPE carries the
                // ViewModel's current type, which may differ from the launch value after a radio
                // change.
                intent.putExtra("STFlag", 1)
                intent.putExtra("UTSTKTTYPE", viewModel.ticketType.value)
                intent.putExtra("STRouteFlag", 1)
                launcherRCThree?.launch(intent)
            } else {
                val customAlertDialog = CustomAlertDialog()
                customAlertDialog.createDialog(
                    this,
                    R.drawable.error_uts,
                    getString(R.string.alert_title),

                    respMessage,
                    null,
                    null,
                    getString(R.string.ok_text),
                    null,
                    null,
                    object : CustomAlertDialog.OnClickListener {
                        override fun onClick(
                            view: View,
                            dialog: Dialog
                        ) {
                            dialog.cancel()
                        }
                    },
                    false,
                    false
                )
            }
        } catch (e: Exception) {
            DialogBox(
                this,
                getString(R.string.alert_title),
                getString(R.string.something_went_wrong_alert_text),
                'E'
            )
        }
    }

    /**
     * Chooses the message by errorCode. 401 shows the session-expired dialog, whose OK button
     * calls startMainMenuOnSessionExpire. Codes from 500 to 599 (errorCode / 100 == 5, so 503
     * qualifies and 499 does not) show server_error with TokenCall's code in parentheses. Anything
     * else shows a connection error.
     */
    override fun onFailureResponse(errorCode: Int, message: String?) {
        dismissDialog()
        if (errorCode == 401) {
            val customAlertDialog = CustomAlertDialog()
            customAlertDialog.createDialog(
                this@SeasonIssueActivity,
                R.drawable.error_uts,
                getString(R.string.alert_title),
                getString(R.string.session_expired_alert),
                null,
                null,
                getString(R.string.ok_text),
                null,
                null,
                object : CustomAlertDialog.OnClickListener {
                    override fun onClick(
                        view: View,
                        dialog: Dialog
                    ) {
                        dialog.cancel()
                        HelpingClass.startMainMenuOnSessionExpire(this@SeasonIssueActivity)
                    }
                },
                false,
                false
            )
        } else if (errorCode / 100 == 5) {
            DialogBox(
                this,
                getString(R.string.alert_title),
                getString(R.string.server_error) + " (" + TokenCall.getErrorCode(
                    errorCode
                ) + ")",
                'E'
            ).setmFinishFlag(false)
        } else {
            DialogBox(
                this,
                getString(R.string.alert_title),
                getString(R.string.err_in_conn_pls_try_later_text),
                'E'
            ).setmFinishFlag(false)
        }
    }

    override fun onPermissionGranted() {
    }

    /**
     * Code 3 with result 1 and a returnValue of 1 (the default read here is 2) passes result 1
     * with returnValue 1 to this screen's caller and finishes. Codes 201 and 1 re-check GPS and
     * permissions on return and retry getLocationForFiltering. If GPS is still off, nothing
     * further happens.
     */
    override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3 && resultCode == 1) {
            if (data != null) {
                if (data.getIntExtra("returnValue", 2) == 1) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("returnValue", 1)
                    setResult(1, returnIntent)
                    finish()
                }
            }
        }
        if (requestCode == 201) {
            // Check the user again after coming back from location SETTINGS
            if (isGPSEnabled())
                if (QRBaseActivity.isPermissionsGranted(this))
                    getLocationForFiltering()
                else requestPermit(this)

        } else if (requestCode == 1) {
            //after coming back from GPS enable dialog
            if (isGPSEnabled())
                if (QRBaseActivity.isPermissionsGranted(this))
                    getLocationForFiltering()
                else requestPermit(this)
        }
    }

    //Google Analytics
    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    enum class TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Holds one tracker per TrackerName, created on first request by getTracker and kept for this
     * activity instance.
     */
    var mTrackers = HashMap<TrackerName, Tracker>()
    @Synchronized
    fun getTracker(trackerId: TrackerName): Tracker? {
        if (!mTrackers.containsKey(trackerId)) {
            val analytics = GoogleAnalytics.getInstance(this@SeasonIssueActivity)
            val t = if (trackerId == TrackerName.APP_TRACKER) {
                analytics.newTracker(PROPERTY_ID)
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                analytics.newTracker(R.xml.global_tracker)
            } else {
                analytics.newTracker(R.xml.ecommerce_tracker)
            }
            mTrackers[trackerId] = t
        }
        return mTrackers[trackerId]
    }

    /**
     * Runs the checks in order: the device must have GPS, mock settings must be off, and the GPS
     * provider must be enabled. A disabled provider only leads to enableDeviseGPS, and
     * onRegisteredActivityResult retries this method once GPS is on. When all checks pass,
     * location listening starts and the result arrives in getLocation.
     */
    private fun getLocationForFiltering() { // location code
        val lm: LocationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (isHavingGPS(this@SeasonIssueActivity)) {
            if (!HelpToGetRealLocation.isMockSettingsON(this@SeasonIssueActivity)) {
                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    HelpToGetRealLocation.enableDeviseGPS(this@SeasonIssueActivity)
                else {
                    initializeLocation(this)
                    // Check if any apps has a mock location permission
                    HelpToGetRealLocation.isAppsWithMockPermissionAvailable =
                        HelpToGetRealLocation.isAppsWithMockPermissionAvailable(
                            this@SeasonIssueActivity
                        )

                    //location
                    AsyncTaskLocation(this, getCurrentLocation, getLocationOnlyGPS)
                        .execute(R.string.GOOGLE_LOC_API_STN_FILTER_JNY)
                    // Two sources start together: AsyncTaskLocation with the station-filter string
                    // resource, and getCurrentLocation.execute(1, false). getLocation stops both
                    // before acting on a result.
                    getCurrentLocation.execute(1, false) // to get fine location
                }
            } else { // fake location enabled
                // A mock-location setting ends the lookup here with the same dialog getLocation
                // shows for a fake location.
                HelpingClass.showDialogDefault(
                    getString(R.string.mock_loc_check_alert_message),
                    getString(R.string.mock_location_enabled_text),
                    getString(R.string.go_to_settings_text),
                    "",
                    3,
                    this@SeasonIssueActivity
                )
            }
        } else {
            HelpingClass.showDialogDefault(
                getString(R.string.dev_not_having_gps_alert_message),
                getString(R.string.gps_provider_not_found),
                getString(R.string.ok_text),
                "",
                5,
                this@SeasonIssueActivity
            ) // Device do not have GPS provider
        }
    }

    /**
     * Hides the progress bar, resets AsyncTaskLocation and stops both location sources before
     * acting on the result. A fake-location flag shows the mock-location dialog. The
     * station-filtering flag saves the nearest suburban ID, zone and city in the background, then
     * loads nearest stations for the paperless_current source.
     */
    override fun getLocation(mCurrentLocation: Location?, locationFlag: String?) {
        HelpingClass.dismissProgressBar(this@SeasonIssueActivity)
        try {
            AsyncTaskLocation.setResetFlag(1)
            getCurrentLocation.stopUpdates()
            // The inner try keeps a failure to unregister the GPS listeners from skipping the
            // handling of the location below.
            try {
                getLocationOnlyGPS.unregisterAllListeners()
            } catch (e: Exception) {
                Timber.d("BookJrnyTicketActivity : " + e.message)
            }
            // A null location, or a flag matching neither string, does nothing beyond the cleanup
            // above.
            if (mCurrentLocation != null) {
                if (locationFlag == getString(R.string.HAS_FAKE_LOCATION)) {
                    HelpingClass.showDialogDefault(
                        getString(R.string.mock_loc_check_alert_message),
                        getString(R.string.mock_location_enabled_text),
                        getString(R.string.go_to_settings_text),
                        "",
                        3,
                        this@SeasonIssueActivity
                    )
                } else if (locationFlag == getString(R.string.FINE_LOCATION_STATION_FILTERING)) {
                    binding.progressBarLayout.progressBarLayout.visibility = View.VISIBLE
                    // The database lookups run on the diskIO executor, away from the calling
                    // thread. The suburban ID found for these coordinates is saved as a string.
                    AppExecutors.getInstance().diskIO.execute {
                        UtsApplication.getSharedData(this@SeasonIssueActivity).saveVariable(
                            R.string.nearestSuburbanID,
                            UtsApplication.getStationDbInstance(this@SeasonIssueActivity)
                                .getSuburbanId(
                                    mCurrentLocation.latitude,
                                    mCurrentLocation.longitude
                                ).toString()
                        )
                    }
                    AppExecutors.getInstance().diskIO.execute {
                        try {
                            val nearestStn =
                                UtsApplication.getStationDbInstance(this@SeasonIssueActivity)
                                    .getNearestRailwayStationList(
                                        mCurrentLocation.latitude,
                                        mCurrentLocation.longitude
                                    )[0]
                            // [0] takes the first nearest station; an empty list throws inside
                            // this try, so neither zone nor city is saved.
                            val stationCode =
                                nearestStn.substring(nearestStn.lastIndexOf('-') + 1).trim { it <= ' ' }

                            // Zone and city are optional here, so failures are ignored
                            UtsApplication.getSharedData(this@SeasonIssueActivity) // setting zone
                                .saveVariable(
                                    R.string.zone,
                                    UtsApplication.getStationDbInstance(this@SeasonIssueActivity)
                                        .getZone(stationCode, null)
                                )
                            UtsApplication.getSharedData(this@SeasonIssueActivity) // setting city
                                .saveVariable(
                                    R.string.nearest_city,
                                    UtsApplication.getStationDbInstance(this@SeasonIssueActivity)
                                        .getCityFromStationCode(stationCode)
                                )
                        } catch (e: Exception) {
                        }
                    }
                    // Copies the coordinates, accuracy and speed from the location, widening the
                    // Float accuracy and speed to Double.
                    latitude = mCurrentLocation.latitude
                    longitude = mCurrentLocation.longitude
                    gpsAccuracy = mCurrentLocation.accuracy.toDouble()
                    speed = mCurrentLocation.speed.toDouble()
                    // The list holds [latitude, longitude], the same order doInBackgroundLocation
                    // passes to getNearestStation as [0][0] and [0][1].
                    val latlongList = ArrayList<Double>()
                    latlongList.add(0, latitude)
                    latlongList.add(1, longitude)
                    fetchNearestStationList(latlongList)
                }
            }
        } catch (e: Exception) {
            Timber.d("BookJrnyTicketActivity : " + e.message)
        }
    }

    /**
     * Launches fetchNearestStationListBody on the main dispatcher through uiScope, so onDestroy's
     * cancel also ends it.
     */
    private fun fetchNearestStationList(latlongList: ArrayList<Double>) {
        uiScope.launch {
            fetchNearestStationListBody(
                latlongList
            )
        }
    }

    /**
     * Result holder filled by doInBackgroundLocation: the paperless journey source and destination
     * lists, the raw nearest-station text and its maximum allowed distance, which is 0 until set.
     */
    inner class Outputs {
        var destinationList: ArrayList<String>? = null
        var sourceList: ArrayList<String>? = null
        var nearestStation: String? = null
        var maxAllowedDistance: Int = 0
    }

    /**
     * Runs all database reads on Dispatchers.IO and returns an Outputs. The source list is fetched
     * with the first lat/long pair, while the destination list takes no location.
     */
    suspend fun doInBackgroundLocation(latLongList: Array<ArrayList<Double>>) =
        withContext(Dispatchers.IO) {

            val sourceList = Util.DbCache.getInstance()
                .getPaperlessJourneySource(this@SeasonIssueActivity, latLongList[0])
            val destList = Util.DbCache.getInstance()
                .getPaperlessJourneyDest(this@SeasonIssueActivity)
            val stationDb = UtsApplication.getStationDbInstance(this@SeasonIssueActivity)
            val nearestStn =
                stationDb
                    .getNearestStation(
                        latLongList[0][0],
                        latLongList[0][1]
                    )

            // stationCode stays '' when the nearest station is null, blank or has no '-';
            // otherwise it is the text after the last '-'. Either value is passed to
            // getMaxAllowedDistance.
            var stationCode = ""
            if (!nearestStn.isNullOrBlank()) if (nearestStn.contains("-")) stationCode =
                nearestStn.substring(nearestStn.lastIndexOf('-') + 1)

            // Inside apply, this.sourceList is needed because the local val sourceList shadows the
            // property; destinationList has no such clash.
            Outputs().apply {
                this.sourceList = sourceList
                destinationList = destList
                nearestStation = nearestStn
                maxAllowedDistance = stationDb
                    .getMaxAllowedDistance(
                        stationCode,
                        R.string.journey
                    )
            }
        }

    /**
     * Launches the given resolution request through launcherGPS, which onCreate registers with
     * code 1 and this activity as listener.
     */
    override fun getGPSStatus(intentSenderRequest: IntentSenderRequest) {
        launcherGPS.launch(intentSenderRequest)
    }

    companion object {
        /**
         * These counters live in the companion object, so every instance shares them. onCreate
         * resets them to 0 after setVisibilitySingleRoute has hidden rows 2 and 3.
         */
        private var extraSourceRows = 0
        private var extraDestinationRows = 0
        private val PROPERTY_ID = "UA-XXXXXXXX-X"
    }
}
