/*
 * Hosts the home screen: a five-tab ViewPager2 of booking fragments, an e-token floating-button
 * menu, notification and alert handling, and version, feedback and bonus banners. Each tab's
 * fragment registers itself through a passVal overload. The activity then routes location, GPS,
 * permission, web-service, restart and activity-result callbacks only to the listener matching
 * mSelectedPosition, which the page-change callback keeps in step with the visible page. onCreate
 * depends on its order: the window feature comes before content, the view model before its
 * observers, and the pager before any tab callback. Shared preferences hold the one-shot flags and
 * the saved version code.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkInfo
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.FragmentContainerBinding
import com.dorvanex.ima.utsonmobile.etoken.ETokenUtils
import com.dorvanex.ima.utsonmobile.etoken.generic.ViewAnimation.init
import com.dorvanex.ima.utsonmobile.etoken.generic.ViewAnimation.rotateFab
import com.dorvanex.ima.utsonmobile.etoken.generic.ViewAnimation.showIn
import com.dorvanex.ima.utsonmobile.etoken.generic.ViewAnimation.showOut
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.PassIssue1Activity
import com.dorvanex.ima.utsonmobile.etoken.showetoken.ShowEpassListActivity
import com.dorvanex.ima.utsonmobile.feedback.FeedbackFragment
import com.dorvanex.ima.utsonmobile.fragments.ui.viewpager.SectionsPagerAdapter
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.dismissProgressBar
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.getAppVersionCode
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.getAppVersionName
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.isLoggedIn
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.loadStationsWithWorker
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.makeToast
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.setFontStyle
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.setGravity
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.setHeader
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.upgradeSecurityProvider
import com.dorvanex.ima.utsonmobile.helpingclasses.Util.resetUPassData
import com.dorvanex.ima.utsonmobile.helpingclasses.Util.scheduleOfflineTask
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitems.BookingHistoryActivity
import com.dorvanex.ima.utsonmobile.mainmenuitems.Show_Ticket
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.railone.RailOnePopup
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.dorvanex.uts.location.AsyncTaskLocation
import com.dorvanex.uts.notification.savenotification.NotificationFragmentActivity
import com.dorvanex.uts.notification.savenotification.alert.NotificationUtils
import com.dorvanex.uts.notification.savenotification.alert.PopupDialogFragment
import com.dorvanex.uts.notification.savenotification.alert.model.AlertMessage
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * Acts as the single receiver for location, web-service, token and location-settings callbacks,
 * then fans them out to the selected tab. If that tab's listener has not registered yet, the
 * null-safe calls drop the callback.
 */
class MainMenuActivity : QRBaseActivity(), InterFaceClass.LocationInterface,
    InterFaceClass.webServiceCallBack, TokenCall.OnTokenRequestComplete, InterFaceClass.LocationSettings,
    ActivityResultListener {
    /**
     * Bell icon found in the custom action bar view. It stays null when there is no support action
     * bar, and the null-safe listener setup then does nothing.
     */
    private var mNotificationImageView: ImageView? = null
    /**
     * Index of the visible tab, compared against the private position constants in the companion
     * object. It starts at 0, the pager's first page, and only onPageSelected changes it.
     */
    private var mSelectedPosition = 0

    private lateinit var mBinding: FragmentContainerBinding

    /**
     * One listener slot per tab type, filled by the matching passVal overload. Each slot holds the
     * fragment that registered last and is null until then.
     */
    private var mMain: MainMenuFragmentListener? = null
    private var mQuick: QuickBookingFragmentListener? = null
    private var mPlatform: PlatformBookingFragmentListener? = null
    private var mSeason: SeasonBookingFragmentListener? = null
    private var mQR: QRBookingFragmentListener? = null
    /**
     * Open state of the e-token menu, replaced by the value rotateFab returns on each click.
     */
    private var isRotate = false
    /**
     * Back presses counted within the current five-second window. The timer resets it, and so does
     * resetCount after a permission grant and on restart.
     */
    private var mCount = 0
    /**
     * Every passVal overload overwrites this, so it holds the value from whichever fragment
     * registered most recently.
     */
    private var mCallFrom = 0

    private var mGenericFragmentListener : GenericFragmentListener? = null

    /**
     * Titles and icons are indexed by pager position, so their order fixes the tab order: 0
     * normal, 1 QR, 2 quick, 3 platform, 4 season. This matches the private position constants,
     * and tabTitles.size sets the adapter's page count.
     */
    val tabTitles = arrayOf<Int>(R.string.normal_booking_tab,R.string.qr_booking_tab,R.string.quick_booking_tab,R.string.platform_booking_tab,R.string.season_booking_tab)
    val tabIcons = intArrayOf(R.drawable.book_ticket_uts,R.drawable.qr_booking1_uts,R.drawable.quick_booking_uts,R.drawable.platform_ticket_uts,R.drawable.season_ticket_uts)

    private lateinit var viewPager: ViewPager2

    /**
     * Clears the back-press counter, then lets only the platform and QR tabs react. A sync is
     * attempted afterwards whichever tab is shown.
     */
    override fun onPermissionGranted() {
        resetCount()
        when (mSelectedPosition) {
            MAINMENU_FRAGMENT -> {}
            QUICKBOOK_FRAGMENT -> {}
            PLATFORMBOOK_FRAGMENT -> mPlatform?.onPermissionGranted()
            SEASONBOOK_FRAGMENT -> {  }
            QR_BOOK_FRAGMENT -> mQR?.onPermissionGranted()
        }
        callSyncServices(this)
    }

    /**
     * The base class's denial handling runs for every tab except QR, which gets only its own
     * callback. The platform tab gets both, with the base handling first.
     */
    override fun onPermissionDenied() {
        when (mSelectedPosition) {
            MAINMENU_FRAGMENT -> super.onPermissionDenied()
            QUICKBOOK_FRAGMENT -> super.onPermissionDenied()
            PLATFORMBOOK_FRAGMENT -> {
                super.onPermissionDenied()
                mPlatform?.onPermissionDenied()
            }
            SEASONBOOK_FRAGMENT -> super.onPermissionDenied()
            QR_BOOK_FRAGMENT -> mQR?.onPermissionDenied()
        }
    }

    /**
     * Re-checks permissions each time the activity returns from stopped, then notifies the visible
     * tab. A NullPointerException thrown by the main tab's onRestart is swallowed, and the
     * activity carries on.
     */
    override fun onRestart() {
        super.onRestart()
        resetCount()
        doIfNotGranted(this)
        when (mSelectedPosition) {
            MAINMENU_FRAGMENT -> try {
                mMain?.onRestart()
            } catch (e: NullPointerException) {
            }
            QUICKBOOK_FRAGMENT -> {}
            PLATFORMBOOK_FRAGMENT -> mPlatform?.onRestart()
            SEASONBOOK_FRAGMENT -> mSeason?.onRestart()
            QR_BOOK_FRAGMENT -> mQR?.onRestart()
        }
    }


    /**
     * Assigned in onCreate before observeEpassFlag runs. Because it is lateinit, code that may run
     * earlier checks isInitialized first.
     */
    private lateinit var viewModel: MainMenuViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The platform throws if a window feature is requested after content is added, so this
        // call must stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        mBinding = DataBindingUtil.setContentView(this@MainMenuActivity, R.layout.fragment_container)

        setHeader(getString(R.string.header_text),this)

        // The factory receives the booking-history source extra, or an empty string when the
        // intent has none.
        viewModel =
            ViewModelProvider(
                this,
                MainViewModelInstanceFactory(
                    this@MainMenuActivity,
                    intent?.getStringExtra(EXTRA_BH_SRC) ?: ""
                )
            )[MainMenuViewModel::class.java]

        // This has to follow the viewModel assignment, because the observer reads
        // viewModel.outputWorkInfos.
        observeEpassFlag()

        // Compose content for the popup slot. remember computes the RailOne eligibility once and
        // keeps it across recompositions, then hands the state object to MainMenuScreen.
        mBinding.popupAlert.setContent {
            val canWeOpenRailOnePopup = remember {
                mutableStateOf(
                    RailOnePopup.canWeOpenRailOnePopup(this@MainMenuActivity)
                )
            }
            MaterialTheme {
                MainMenuScreen (
                    this@MainMenuActivity,
                    canWeOpenRailOnePopup
                )
            }
        }

        upgradeSecurityProvider(this@MainMenuActivity)

        // Runs before doSomethingOnMainMenu, which may itself request permissions on a launch from
        // splash.
        doIfNotGranted(this@MainMenuActivity)


        // On the splash path this may call finish(), but onCreate still continues and builds the
        // tabs below.
        doSomethingOnMainMenu()

        val tabLayout = findViewById<TabLayout>(R.id.tabs_main)
        viewPager = findViewById(R.id.view_pager)
        val adapter = SectionsPagerAdapter(this, tabTitles.size)
        viewPager.adapter = adapter

        // Jumps without smooth scrolling, so tapping tab 4 while on tab 0 does not animate through
        // tabs 1 to 3.
        val handleTabClick = { position: Int ->
            viewPager.setCurrentItem(position, false)
        }

        // Each tab gets an inflated custom view whose icon and title are chosen by position. The
        // click listener sits on that custom view, so taps reach the pager through handleTabClick.
        val tabLayoutMediator = TabLayoutMediator(tabLayout,viewPager){tab,position->
            val view =
                LayoutInflater.from(this)
                    .inflate(R.layout.custom_tab_layout_uts, tab.parent as ViewGroup, false)

            val icon: ImageView = view.findViewById(R.id.imv_tab_icon)
            icon.setImageResource(tabIcons[position])

            val tab_title: TextView = view.findViewById(R.id.tv_tab_name)
            tab_title.text = getString(tabTitles[position])

            tab.customView = view
            tab.customView?.isClickable = true
            tab.customView?.setOnClickListener {
                handleTabClick(position)
            }
        }
        tabLayoutMediator.attach()

        // Keeps mSelectedPosition equal to the visible page. Every routed callback in this class
        // depends on it, and the generic listener hears each change.
        viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                mSelectedPosition = position
                mGenericFragmentListener?.onTabSelected(mSelectedPosition)
                val tvVersion = findViewById<TextView>(R.id.tv_version)

                // The version label is shown only on the first tab and hidden on the other four.
                if(mSelectedPosition == 0){
                    tvVersion.visibility = View.VISIBLE
                }else{
                    tvVersion.visibility = View.GONE
                }

                // Both dismiss overloads run on every page change, so no progress indicator
                // started on the previous tab stays on screen.
                dismissProgressBar(mBinding.progressBar,this@MainMenuActivity as AppCompatActivity)
                          dismissProgressBar(this@MainMenuActivity as Context)
            }
        })


        // Syncs now only if permissions are already granted. Otherwise the sync waits for
        // onPermissionGranted.
        if (isPermissionsGranted(this@MainMenuActivity)) {
            callSyncServices(this@MainMenuActivity)
        }

        if (isLoggedIn(this@MainMenuActivity)) {

            // Reads the saved zone and falls back to the saved default zone.
            val zoneCode = UtsApplication.getSharedData(this).getStringVar(
                R.string.zone,
                UtsApplication.getSharedData(this).getStringVar(R.string.defZone)
            )

            // A zone of "   " trims to empty and triggers the warning, but only once. The shown
            // flag is stored before the dialog opens, so later launches with a blank zone stay
            // silent.
            if (TextUtils.isEmpty(zoneCode.trim()) && !UtsApplication.getSharedData(this@MainMenuActivity).getVar(
                    R.string.is_zone_empty_alert_shown
                )
            ) {
                UtsApplication.getSharedData(this@MainMenuActivity)
                    .setVar(R.string.is_zone_empty_alert_shown, true)
                DialogBox(
                    this@MainMenuActivity,
                    getString(R.string.alert_title),
                    getString(R.string.no_able_to_position_alert),
                    'E'
                ).setmFinishFlag(false)
            }

            // Pending alerts from the station database: popups open as one dialog and
            // notifications go out as system notifications. Each non-empty list is then passed to
            // its clear routine on the IO dispatcher, inside lifecycleScope, so that work is
            // cancelled if the activity is destroyed.
            val alertPopupList = UtsApplication.getStationDbInstance(applicationContext).validAlertPopups as ArrayList<AlertMessage>
            val alertNotificationList = UtsApplication.getStationDbInstance(applicationContext).validAlertNotifications as ArrayList<AlertMessage>
            if (!alertPopupList.isEmpty()) {
                val alert = PopupDialogFragment.newInstance(alertPopupList)
                alert.show(supportFragmentManager,"dialog")
                lifecycleScope.launch(Dispatchers.IO) {
                    clearPopupTickets(alertPopupList,this@MainMenuActivity)
                }
            }

            if(!alertNotificationList.isEmpty()){
                NotificationUtils.sendNotification(alertNotificationList, this@MainMenuActivity)
                lifecycleScope.launch(Dispatchers.IO) {
                    clearNotificationTickets(alertNotificationList,this@MainMenuActivity)
                }
            }


            //----------- FEEDBACK ------------
            if (UtsApplication.getSharedData(this@MainMenuActivity).getIntVar(
                    R.string.ratingFlagKey,
                    "0"
                ) > 0
            ) {
                // The feedback dialog needs three things together: a rating flag above 0, a launch
                // marked as coming from login, and a stored session id above 2. For a launch from
                // login, session 3 shows it and session 2 does not.
                if (intent != null &&
                    intent.getBooleanExtra(
                        CALL_FROM_LOGIN_EXTRA,
                        false
                    ) && UtsApplication.getSharedData(this@MainMenuActivity)
                        .getIntVar(R.string.sessionID, "0") > 2
                ) {
                    val fragment = FeedbackFragment.newInstance()
                    fragment.show(supportFragmentManager, "dialog")
                }
            }
        }

        // When the view model publishes a non-blank source code, the pager jumps to position 3,
        // the platform tab. An empty or whitespace-only value leaves the tab unchanged.
        viewModel.sourceCode.observe(this@MainMenuActivity,object : Observer<String> {
            override fun onChanged(value: String) {
                value?.let {
                    if (value.isNotBlank()){
                        viewPager.setCurrentItem(3,false)
                    }
                }
            }
        })

        //------------ Blink Text View ---------------

        val mAnim = AnimationUtils.loadAnimation(this@MainMenuActivity, R.anim.blink_long)
        val tvAlert = findViewById<TextView>(R.id.alertTv)

        // The stored bonus must be a plain integer string, because toInt is applied. With "10" the
        // banner shows 10 and blinks; with the default "0" it is hidden, though the animation is
        // still started.
        val bonusPercentage = UtsApplication.getSharedData(this@MainMenuActivity).getStringVar(R.string.bonusPercentageParam,"0").toInt()
        val bonusAlert = String.format(Locale.US,getString(R.string.rwallet_bonus_alert), bonusPercentage)

        tvAlert.text = bonusAlert
        tvAlert.visibility = if (bonusPercentage > 0) View.VISIBLE else View.GONE
        tvAlert.startAnimation(mAnim)

        // Tapping the bonus banner goes straight to the base class's R-wallet handler.
        tvAlert.setOnClickListener {
            super.onRwalletClicked(it)
        }

        // Passes WorkManager's KEEP policy, which leaves an already-enqueued periodic work of the
        // same name in place rather than replacing it on every creation.
        scheduleOfflineTask(this@MainMenuActivity, ExistingPeriodicWorkPolicy.KEEP)
    }

    /**
     * The notification popup is one-shot: it opens NotificationFragmentActivity as a popup, then
     * clears the preference flag so the next start skips it.
     */
    override fun onStart() {
        super.onStart()
        if (UtsApplication.getSharedData(applicationContext)
                .getVar(R.string.isPopUpRequiredParam)
        ) {
            val intent = Intent(this, NotificationFragmentActivity::class.java)
            intent.putExtra("showAsPopUpForNotification", true)
            startActivity(intent)

            UtsApplication.getSharedData(applicationContext)
                .setVar(R.string.isPopUpRequiredParam, false)
        }
        // Runs on every start, including returns from other screens, not only on first creation.
        resetUPassData(this@MainMenuActivity)
        // Loads the station list through a background worker
        loadStationsWithWorker(this)
    }

    /**
     * Watches the e-pass work state and shows or hides the e-token controls from the flag stored
     * in preferences.
     */
    private fun observeEpassFlag() {
        viewModel.outputWorkInfos.observe(this@MainMenuActivity, object : Observer<List<WorkInfo>> {
            override fun onChanged(value: List<WorkInfo>) {
                // Only the first WorkInfo is inspected. Nothing happens until it is finished, and
                // only SUCCEEDED leads to action; failed or cancelled work is ignored.
                if (value.isNullOrEmpty()) return
                val workInfo: WorkInfo = value[0]
                if (workInfo.state.isFinished) {
                    when (workInfo.state) {
                        WorkInfo.State.SUCCEEDED -> {

                            val epassFlag = UtsApplication.getSharedData(this@MainMenuActivity)
                                .getIntVar(R.string.epassFlagParam,"0")

                            // A flag of 1 shows the e-token menu, and any other value, including
                            // the default "0", hides both groups. If the main fab is already
                            // visible, the early return stops doForETokenModule from re-running
                            // its setup on later emissions.
                            if (epassFlag == 1) {
                                if (mBinding.layoutEToken.fabEToken.visibility == View.VISIBLE) return

                                setViewVisibilityProgrammatically()
                            } else {
                                mBinding.layoutEToken.group2.visibility = View.GONE
                                mBinding.layoutEToken.group.visibility = View.GONE
                            }
                        }

                        else -> {}
                    }
                }
            }

        })
    }

    private fun setViewVisibilityProgrammatically() {
        mBinding.layoutEToken.group2.visibility = View.VISIBLE

        doForETokenModule()
    }

    /**
     * Runs init on the four sub-buttons and labels before any click can animate them, starts the
     * e-token background work, then wires the main fab toggle and the book and show buttons.
     */
    private fun doForETokenModule() {
        init(mBinding.layoutEToken.fabBookEToken)
        init(mBinding.layoutEToken.tvBookEToken)

        init(mBinding.layoutEToken.fabShowEToken)
        init(mBinding.layoutEToken.tvShowEToken)

        ETokenUtils.doBackgroundWork(this@MainMenuActivity)

        mBinding.layoutEToken.fabEToken.setOnClickListener { v ->
            doOnTokenClick(v,isRotate)
        }

        mBinding.layoutEToken.fabBookEToken.setOnClickListener {
            startActivity(Intent(this@MainMenuActivity, PassIssue1Activity::class.java))
        }

        mBinding.layoutEToken.fabShowEToken.setOnClickListener {
            startActivity(Intent(this@MainMenuActivity, ShowEpassListActivity::class.java))
        }
    }

    /**
     * The caller passes the current isRotate field, so the first assignment keeps it unchanged.
     * rotateFab receives the inverse and returns the new state. True opens the menu and refreshes
     * background work; false animates the items out and hides the group.
     */
    private fun doOnTokenClick(view: View, isRotateTemp: Boolean) {
        isRotate = isRotateTemp
        isRotate = rotateFab(view, !isRotate)
        if (isRotate) {
            showIn(mBinding.layoutEToken.fabShowEToken)
            showIn(mBinding.layoutEToken.tvShowEToken)

            showIn(mBinding.layoutEToken.fabBookEToken)
            showIn(mBinding.layoutEToken.tvBookEToken)

            mBinding.layoutEToken.group.visibility = View.VISIBLE

            ETokenUtils.doBackgroundWork(this@MainMenuActivity)
        } else {
            showOut(mBinding.layoutEToken.fabShowEToken)
            showOut(mBinding.layoutEToken.tvShowEToken)

            showOut(mBinding.layoutEToken.fabBookEToken)
            showOut(mBinding.layoutEToken.tvBookEToken)

            mBinding.layoutEToken.group.visibility = View.GONE
        }
        // Stores the inverse of the state just set, under the isRotate key.
        UtsApplication.getSharedData(this@MainMenuActivity).setVar(R.string.isRotate, !isRotate)
    }

    /**
     * Start-up work that needs content views and the action bar: version check, location setup,
     * clearing the logged-out flag, splash-only steps, the header, permission requests and
     * forwarding to ticket screens.
     */
    private fun doSomethingOnMainMenu() {
        actIfVersionCodeIncremented()

        initializeLocation(this@MainMenuActivity as AppCompatActivity)

        UtsApplication.getSharedData(this@MainMenuActivity).setVar(R.string.isLoggedOut, false)

        // Only a launch from splash stores secure data and saves the database's current time into
        // preferences.
        if (intent.getBooleanExtra("isCallFromSplash", false)) {
            GlobalClass().setSecureDataForUTS(this@MainMenuActivity)

            UtsApplication.getSharedData(applicationContext).saveVariable(
                R.string.currentTime,
                UtsApplication.getStationDbInstance(this@MainMenuActivity).currentTime
            )

            // If the stored global app code equals the lookup for the "appCode_ima" key, the
            // activity finishes itself.
            if (UtsApplication.getSharedData(applicationContext)
                    .getStringVar(R.string.global_appCode) == Utils().getValueFromKey(
                    "appCode_ima",
                    getString(R.string.appType)
                )
            ) {
                finish()
            }
        }

        try {
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
                supportActionBar!!.setDisplayShowCustomEnabled(true)
                supportActionBar!!.setCustomView(R.layout.header_login)

                val mHeader =
                    supportActionBar?.customView?.findViewById<TextView>(R.id.txtHeading)
                mNotificationImageView =
                    supportActionBar?.customView?.findViewById(R.id.imageView2)

                setFontStyle(this@MainMenuActivity, mHeader, "fonts/moon_bold.otf")

                doSomethingForNotification()
            }

            // Permissions are requested here only on a launch from splash. Other launches rely on
            // the doIfNotGranted checks in onCreate and onRestart.
            if (intent.getBooleanExtra("isCallFromSplash", false)) {
                if (!isPermissionsGranted(this@MainMenuActivity)) {
                    requestPermit(this@MainMenuActivity)
                }
            }

            // The show-ticket extra wins when both it and the booking-history extra are set. The
            // booking type character is forwarded with 'N' as its default.
            if (intent.getBooleanExtra(
                    resources.getString(R.string.callForShowTicket),
                    false
                )
            ) {
                startActivity(
                    Intent(this@MainMenuActivity, Show_Ticket::class.java).putExtra(
                        getString(R.string.callForShowTicket), true
                    ).putExtra(getString(R.string.fromMainMenu), true)
                )
            } else if (intent.getBooleanExtra(
                    resources.getString(R.string.callForBookingHistory),
                    false
                )
            ) {
                startActivity(
                    Intent(this@MainMenuActivity, BookingHistoryActivity::class.java)
                        .putExtra(
                            "callFromWhichBooking", intent
                                .getCharExtra("callFromWhichBooking", 'N')
                        )
                )
            }
        } catch (e: Exception) {
            // Any failure in header setup or forwarding is only logged, so the menu still opens.
            Timber.tag("MainMenuActivity").d(getString(R.string.something_went_wrong_text))
        }
    }

    /**
     * The bell click opens the notifications screen only when stored notifications exist;
     * otherwise it shows a toast. A long press shows the label as a tooltip-like toast.
     */
    private fun doSomethingForNotification() {
        mNotificationImageView?.setOnClickListener {
            // use closes the cursor after the check. moveToFirst returns true only when at least
            // one row exists.
            if (UtsApplication.getStationDbInstance(this@MainMenuActivity).notification.use { it.moveToFirst() }) {
                startActivity(
                    Intent(this@MainMenuActivity, NotificationFragmentActivity::class.java)
                )
            } else {
                val toast2 = makeToast(
                    this@MainMenuActivity as AppCompatActivity,
                    R.string.no_notification_found,
                    Toast.LENGTH_SHORT
                )
                // Places the toast at the top end, pushed down by the action bar height so it sits
                // just below the header.
                setGravity(
                    Gravity.TOP or Gravity.END,
                    0,
                    actionBarHeight,
                    toast2
                )
                toast2.show()
            }
        }
        mNotificationImageView?.setOnLongClickListener {
            val toast2 = makeToast(
                this@MainMenuActivity as AppCompatActivity,
                getString(R.string.notification).uppercase(Locale.US),
                Toast.LENGTH_SHORT
            )
            setGravity(
                Gravity.TOP or Gravity.END,
                0, actionBarHeight, toast2
            )
            toast2.show()
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }


    /**
     * Stops location updates and GPS listeners as soon as one fix arrives, then passes the fix to
     * the visible tab. The quick and season tabs ignore it, and a failure to unregister is only
     * logged.
     */
    override fun getLocation(mCurrentLocation: Location?, locationFlag: String?) {
        AsyncTaskLocation.setResetFlag(1)
        getCurrentLocation.stopUpdates()

        try {
            getLocationOnlyGPS.unregisterAllListeners()
        } catch (e: Exception) {
            Timber.tag("MainMenuActivity").d(getString(R.string.something_went_wrong_text))
        }

        when (mSelectedPosition) {
            MAINMENU_FRAGMENT -> mMain?.getLocation(mCurrentLocation, locationFlag)
            QUICKBOOK_FRAGMENT -> {}
            PLATFORMBOOK_FRAGMENT -> mPlatform?.getLocation(mCurrentLocation, locationFlag)
            SEASONBOOK_FRAGMENT -> {}
            QR_BOOK_FRAGMENT -> mQR?.getLocation(mCurrentLocation, locationFlag)
        }
    }

    /**
     * The main, platform and QR tabs receive the GPS resolution request; on other tabs it is
     * dropped.
     */
    override fun getGPSStatus(intentSenderRequest: IntentSenderRequest?) {
        when (mSelectedPosition) {
            MAINMENU_FRAGMENT -> mMain?.getGPSStatus(intentSenderRequest)
            QUICKBOOK_FRAGMENT -> {}
            PLATFORMBOOK_FRAGMENT -> mPlatform?.getGPSStatus(intentSenderRequest)
            SEASONBOOK_FRAGMENT -> {}
            QR_BOOK_FRAGMENT -> mQR?.getGPSStatus(intentSenderRequest)
        }
    }

    /**
     * Unlike the location callbacks, this one also reaches the season tab. Only the quick tab
     * drops it.
     */
    override fun launchLocationSettings(intent: Intent) {
        when (mSelectedPosition) {
            MAINMENU_FRAGMENT -> mMain?.launchLocationSettings(intent)
            QUICKBOOK_FRAGMENT -> {}
            PLATFORMBOOK_FRAGMENT -> mPlatform?.launchLocationSettings(intent)
            SEASONBOOK_FRAGMENT -> mSeason?.launchLocationSettings(intent)
            QR_BOOK_FRAGMENT -> mQR?.launchLocationSettings(intent)
        }
    }

    /**
     * Adds nothing to the base behaviour.
     */
    override fun launchMarket(packageName: String?) {
        super.launchMarket(packageName)
    }


    /**
     * Responses with non-null extras go straight to the visible tab's listener. Responses without
     * extras are parsed here, and only a success is passed on to the main tab.
     */
    override fun getResponseFromService(result: String?, wsFlag: Int, extras: String?) {
        if (extras != null) {
            when (mSelectedPosition) {
                MAINMENU_FRAGMENT -> mMain?.getResponseFromService(result, wsFlag, extras)
                QUICKBOOK_FRAGMENT -> mQuick?.getResponseFromService(result, wsFlag, extras)
                PLATFORMBOOK_FRAGMENT -> mPlatform?.getResponseFromService(result, wsFlag, extras)
                SEASONBOOK_FRAGMENT -> mSeason?.getResponseFromService(result, wsFlag, extras)
                QR_BOOK_FRAGMENT -> mQR?.getResponseFromService(result, wsFlag, extras)
            }
            return
        }
        try {
            // A null result becomes an empty string, which JSONObject rejects. The catch below
            // then shows an error box whose finish flag is true, and a missing respCode or
            // respMessage takes the same path.
            val jsonObject = JSONObject(result ?: "")

            val respCode = jsonObject.getInt("respCode")
            val respMessage = jsonObject.getString("respMessage")

            // For example, respCode 0 with respMessage "SUCCESS" passes, because the comparison
            // ignores case. respCode 0 with "failed" shows the error dialog instead.
            if (respCode == 0 && respMessage.equals("success",true)) {
                if (mMain != null)
                    mMain!!.passWsData(result)
            } else {
                val customAlertDialog = CustomAlertDialog()

                customAlertDialog.createDialog(
                    this@MainMenuActivity,
                    R.drawable.error_uts,
                    getString(R.string.normal_booking_title_text),
                    respMessage,
                    null,
                    null,
                    getString(R.string.ok_text),
                    null,
                    null,
                    { _, dialog ->
                        dialog.cancel()
                        // Closing the error dialog sets result code 1 with returnValue 1 for
                        // whoever started this activity.
                        val intent = Intent()
                        intent.putExtra("returnValue", 1)
                        setResult(1, intent)
                    },
                    false,
                    true
                )
            }
        } catch (e: Exception) {
            DialogBox(
                this@MainMenuActivity, getString(R.string.alert_title),
                getString(R.string.something_went_wrong_alert_text),
                'E'
            ).setmFinishFlag(true)
        }
    }

    /**
     * On token success, progress indicators close, the options menu is rebuilt, and only the main
     * tab is told before a sync is attempted.
     */
    override fun TokenResponse() {
        dismissProgressBar(mBinding.progressBar,this@MainMenuActivity as AppCompatActivity)
        dismissProgressBar(this@MainMenuActivity as Context)

        invalidateOptionsMenu()
        mMain?.onTokenSuccess()

        callSyncServices(this@MainMenuActivity)
    }

    /**
     * On token failure, progress indicators close and the supplied message appears in a one-button
     * dialog that only cancels itself.
     */
    override fun TokenResponseError(str: String?) {
        dismissProgressBar(mBinding.progressBar,this@MainMenuActivity as AppCompatActivity)
        dismissProgressBar(this@MainMenuActivity as Context)

        CustomAlertDialog().createDialog(this@MainMenuActivity,
            R.drawable.error_uts,
            getString(R.string.alert_title),
            str,
            null,
            null,
            getString(R.string.ok_text),
            null,
            null,
            { _, dialog ->
                dialog.cancel()
            },
            false,
            true)
    }

    /**
     * Registration entry points for the tab fragments. Kotlin picks the overload by listener type,
     * so each fragment fills only its own slot and replaces any earlier holder of it.
     */
    fun passVal(fragmentCommunicator: MainMenuFragmentListener, callFrom: Int) {
        mMain = fragmentCommunicator
        mCallFrom = callFrom
    }

    fun passVal(fragmentCommunicator: QuickBookingFragmentListener, callFrom: Int) {
        mQuick = fragmentCommunicator
        mCallFrom = callFrom
    }

    fun passVal(fragmentCommunicator: PlatformBookingFragmentListener, callFrom: Int) {
        mPlatform = fragmentCommunicator
        mCallFrom = callFrom
    }

    fun passVal(fragmentCommunicator: SeasonBookingFragmentListener, callFrom: Int) {
        mSeason = fragmentCommunicator
        mCallFrom = callFrom
    }

    fun passVal(fragmentCommunicator: QRBookingFragmentListener, callFrom: Int) {
        mQR = fragmentCommunicator
        mCallFrom = callFrom
    }

    /**
     * Request codes 120 and 121 on the main tab set the source and destination stations in the
     * view model. Any other code on that tab, and every code on the other tabs except quick, goes
     * to the fragment. Exceptions are swallowed.
     */
    override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            when (mSelectedPosition) {
                MAINMENU_FRAGMENT -> {
                    when(requestCode){
                        120 -> {
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                // If the station extra is missing, the stn string is used instead.
                                // The isInitialized check covers results that arrive before
                                // onCreate has assigned viewModel.
                                val stationName = data.getStringExtra("EXTRA_STATION_NAME_CODE") ?: getString(R.string.stn)

                                if(::viewModel.isInitialized){
                                    viewModel.setSourceStation(stationName)
                                }
                            }
                        }
                        121 -> {
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                val stationName = data.getStringExtra("EXTRA_STATION_NAME_CODE") ?: getString(R.string.stn)
                                if(::viewModel.isInitialized){
                                    viewModel.setDestinationStation(stationName)
                                }
                            }
                        }
                       else ->  mMain?.onActivityResultToFragment(requestCode,resultCode,data)
                    }
                }
                QUICKBOOK_FRAGMENT -> {}
                PLATFORMBOOK_FRAGMENT -> mPlatform?.onActivityResultToFragment(
                    requestCode,
                    resultCode,
                    data
                )
                SEASONBOOK_FRAGMENT -> {
                    mSeason?.onActivityResultToFragment(requestCode, resultCode, data)
                }
                QR_BOOK_FRAGMENT -> mQR?.onActivityResultToFragment(requestCode, resultCode, data)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only one generic listener is held, and the last fragment to call this receives every
     * onTabSelected position.
     */
    fun initializeGenericListener(fragment : GenericFragmentListener) {
        this.mGenericFragmentListener = fragment
    }
    /**
     * Per-tab callback contracts. They differ on purpose in what each tab can receive: quick has
     * no location-settings or permission callbacks, season has no location or GPS callbacks, and
     * only platform and QR get permission results.
     */
    interface QuickBookingFragmentListener {
        fun getResponseFromService(result: String?, wsFlag: Int, extras: String?)
        fun passWsData(wsData: String?)
        fun getLocation(mCurrentLocation: Location?, locationFlag: String?)
        fun onTokenSuccess()
        fun getGPSStatus(intentSenderRequest: IntentSenderRequest?)
        fun onActivityResultToFragment(requestCode: Int, resultCode: Int, data: Intent?)
        fun onRestart()
    }

    interface QRBookingFragmentListener {
        fun getResponseFromService(result: String?, wsFlag: Int, extras: String?)
        fun passWsData(wsData: String?)
        fun getLocation(mCurrentLocation: Location?, locationFlag: String?)
        fun onTokenSuccess()
        fun getGPSStatus(intentSenderRequest: IntentSenderRequest?)
        fun launchLocationSettings(intent: Intent?)
        fun onActivityResultToFragment(requestCode: Int, resultCode: Int, data: Intent?)
        fun onRestart()
        fun onPermissionGranted()
        fun onPermissionDenied()
    }

    interface PlatformBookingFragmentListener {
        fun getResponseFromService(result: String?, wsFlag: Int, extras: String?)
        fun passWsData(wsData: String?)
        fun getLocation(mCurrentLocation: Location?, locationFlag: String?)
        fun onTokenSuccess()
        fun getGPSStatus(intentSenderRequest: IntentSenderRequest?)
        fun launchLocationSettings(intent: Intent?)
        fun onActivityResultToFragment(requestCode: Int, resultCode: Int, data: Intent?)
        fun onRestart()
        fun onPermissionGranted()
        fun onPermissionDenied()
    }

    interface MainMenuFragmentListener {
        fun getResponseFromService(result: String?, wsFlag: Int, extras: String?)
        fun passWsData(wsData: String?)
        fun getLocation(mCurrentLocation: Location?, locationFlag: String?)
        fun onTokenSuccess()
        fun onActivityResultToFragment(requestCode: Int, resultCode: Int, data: Intent?)
        fun getGPSStatus(intentSenderRequest: IntentSenderRequest?)
        fun launchLocationSettings(intent: Intent?)
        fun onRestart()
    }

    interface SeasonBookingFragmentListener {
        fun getResponseFromService(result: String?, wsFlag: Int, extras: String?)
        fun passWsData(wsData: String?)
        fun onTokenSuccess()
        fun launchLocationSettings(intent: Intent?)
        fun onActivityResultToFragment(requestCode: Int, resultCode: Int, data: Intent?)
        fun onRestart()
    }

    interface GenericFragmentListener {
        fun onTabSelected(position: Int)
    }

    /**
     * Reads the pager directly. Calling this before onCreate assigns viewPager throws, because the
     * property is lateinit.
     */
    fun getCurrentVisibleTabPosition(): Int {
        return viewPager.currentItem
    }

    @Deprecated(
        "This method has been deprecated in favor of using the\n" +
                "      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n" +
                "      The OnBackPressedDispatcher controls how back button events are dispatched\n" +
                "      to one or more {@link OnBackPressedCallback} objects."
    )
    /**
     * Exit needs two presses within five seconds. The first shows a toast and starts a timer that
     * clears the count, and the second closes the app when the app code matches, then finishes.
     */
    override fun onBackPressed() {
        val toast = makeToast(
            this@MainMenuActivity as AppCompatActivity,
            R.string.alert_message_logout,
            Toast.LENGTH_SHORT
        )

        // For example, press one makes mCount 1 and shows the toast. Press two within five seconds
        // makes it 2 and exits; after five seconds the count returns to 0 and the cycle starts
        // again.
        if (++mCount == 1) {
            toast.show()
            val timer = Timer()
            // The timer cancels itself after one run and resets the count on the UI thread,
            // because mCount is touched from the main thread everywhere else.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    runOnUiThread { resetCount() }
                }
            }, 5000)
        } else {
            toast.cancel()

            // The extra closeAppOnBackPress step runs only when the stored app code equals the
            // "appCode_uts" lookup. finish() runs in both cases.
            if (UtsApplication.getSharedData(applicationContext)
                    .getStringVar(R.string.global_appCode) == Utils().getValueFromKey(
                    "appCode_uts",
                    getString(R.string.appType)
                )
            ) {
                closeAppOnBackPress()
            }
            finish()
        }
    }

    private fun resetCount() {
        mCount = 0
    }

    /**
     * Shows the version name, then compares the installed and saved version codes to decide
     * whether to clear the update-prompt preferences.
     */
    private fun actIfVersionCodeIncremented() {
        val tvVersion = findViewById<TextView>(R.id.tv_version)
        tvVersion.text = getAppVersionName(this@MainMenuActivity)

        val appVersionCode = getAppVersionCode(this@MainMenuActivity)
        val savedVersionCode = UtsApplication.getSharedData(this@MainMenuActivity).getSavedVersionCode()

        // Both conditions must hold. Installed 180 against saved 170 resets and saves 180. Against
        // saved 177 the difference is 3, so nothing is saved, and the reset waits until the
        // installed code reaches 182.
        if (appVersionCode - savedVersionCode > 4 && appVersionCode > 171) {
            // Version code moved on by more than 4 since last saved: reset the update-prompt preferences
            savePref(
                getString(R.string.key_pref_never),
                false
            )

            savePref(
                getString(R.string.key_pref_later),
                false
            )

            UtsApplication.getSharedData(this@MainMenuActivity).saveVersionCode(appVersionCode)
        }
    }

    /**
     * Intent keys, tab position constants and static helpers shared with other screens.
     */
    companion object {

        const val EXTRA_BH_SRC = "EXTRA_BH_SOURCE"
        const val EXTRA_BH_BOOK_MODE = "EXTRA_BH_BOOK_MODE"
        const val EXTRA_BH_PAY_MODE = "EXTRA_BH_PAY_MODE"

        /**
         * Appends the class's simple name, so the key is "call_from_login_extraMainMenuActivity".
         */
        @JvmField
        val CALL_FROM_LOGIN_EXTRA = "call_from_login_extra${MainMenuActivity::class.java.simpleName}"

        @JvmField
        val EXTRA_CALL_FROM_HOME_BUTTON = "${MainMenuActivity::class.java.simpleName}callFromHomeButton"

        /**
         * The private constants are pager positions and must match the tabTitles order. The public
         * FROM_ constants use their own numbering: FROM_QR_BOOKING_FRAGMENT is 5, while the QR
         * tab's position is 1.
         */
        private const val MAINMENU_FRAGMENT = 0
        const val FROM_MAIN_MENU_FRAGMENT = 1

        private const val QUICKBOOK_FRAGMENT = 2
        const val FROM_QUICK_BOOKING_FRAGMENT = 2

        private const val PLATFORMBOOK_FRAGMENT = 3
        const val FROM_PFT_BOOKING_FRAGMENT = 3

        private const val SEASONBOOK_FRAGMENT = 4
        const val FROM_SEASON_BOOKING_FRAGMENT = 4

        private const val QR_BOOK_FRAGMENT = 1
        const val FROM_QR_BOOKING_FRAGMENT = 5

        const val RESULT_CLOSE_ALL = 56780

        /**
         * Returns early when isLoggedIn is true; otherwise it launches syncServicesIfNeeded on a
         * new IO coroutine scope. That scope is not tied to any lifecycle, so the work can outlive
         * the calling screen.
         */
        @JvmStatic
        fun callSyncServices(context: Context) {
            if (isLoggedIn(context)) return
                CoroutineScope(Dispatchers.IO).launch {
                syncServicesIfNeeded(context)
            }
        }

        /**
         * Builds a launch intent for this screen. The source is trimmed, so " ABC " is stored as
         * "ABC", and the booking and payment modes are stored unchanged.
         */
        @JvmStatic
        fun newIntent(context: Context,src:String,bookingMode: String , paymentMode: String): Intent {
            return Intent(context,MainMenuActivity::class.java).also {
                it.putExtra(EXTRA_BH_SRC,src.trim().toString())
                it.putExtra(EXTRA_BH_BOOK_MODE, bookingMode)
                it.putExtra(EXTRA_BH_PAY_MODE, paymentMode)
            }
        }
    }
}
