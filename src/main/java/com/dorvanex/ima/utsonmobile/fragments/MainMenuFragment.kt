/*
 * Runs the train-booking main menu screen, where the user picks a booking mode and a source and
 * destination station and then asks for a route. The two booking-mode radio buttons drive
 * everything else. Paperless mode goes through internet, mock-location and GPS checks before it
 * requests the current location. Book-and-print mode loads its station lists on an IO thread.
 * Station picks come back from the search screen into the shared MainMenuViewModel. Its observers
 * split each "name - code" value into the code and name text views. The Next buttons check those
 * views and then send an encrypted route request, and the route screen's result opens the
 * connected-trains screen.
 */
package com.dorvanex.ima.utsonmobile.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityMainUtsBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitems.BookingHistoryActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuViewModel
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ConnectedTrainsActivity
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SFAllowedMode
import com.dorvanex.uts.location.AsyncTaskLocation
import com.dorvanex.uts.location.HelpToGetRealLocation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implements ActivityResultListener so that every launcher registered below reports to
 * onRegisteredActivityResult, which tells them apart by the integer code given at registration.
 */
class MainMenuFragment : BaseFragment(), ActivityResultListener {

  /**
   * Assigned in onCreateView. It must not be read before then, because lateinit throws if it is
   * unset.
   */
  private lateinit var binding: ActivityMainUtsBinding
  /**
   * Overlay shown only while the book-and-print station lists load in fetchDataForBookAndPrint.
   */
  internal var mProgressBarLayout: FrameLayout? = null
  /**
   * The code and name views use the R.string.stn and R.string.station_name texts to mean "nothing
   * chosen". The validation and resetIfNotInList compare against those texts.
   */
  private var mTextViewDestCode: TextView? = null
  internal var mTextViewDestName: TextView? = null
  private var mTextViewSourceCode: TextView? = null
  internal var mTextViewSourceName: TextView? = null
  /**
   * Set to the paper string in book-and-print mode, and to the paperless string only once GPS is
   * confirmed on.
   */
  internal var mUtsTicketType: String? = null

  /**
   * False when the Next button starts routeCall and true when the next-trains button does. It is
   * set right before the call.
   */
  internal var nextTrainsClicked = false

  /**
   * Codes RC_DES (121), RC_SRC (120) and 4 are the values matched in onRegisteredActivityResult.
   */
  private val launcherRcDes = registerActivityForResult(RC_DES, this)
  private val launcherRcSrc = registerActivityForResult(RC_SRC, this)
  internal val launcherRcRoute = registerActivityForResult(4, this)

  /**
   * Coroutines launched here run on the main thread. onDestroy cancels this scope, which also
   * stops pending station loads.
   */
  private val uiScope = CoroutineScope(Dispatchers.Main)

  /**
   * Start empty rather than null. resetIfNotInList expects entries in "name - code" form, matched
   * case-insensitively. Book-and-print loading may replace the source list with a nullable result.
   */
  internal var mDestinationList: ArrayList<String>? = ArrayList()
  internal var mSourceList: ArrayList<String>? = ArrayList()

  private val mainMenuViewModel: MainMenuViewModel by activityViewModels()

  /**
   * Registers the GPS launcher under code 1 and the location-settings launcher under code 201.
   * onRegisteredActivityResult handles both codes.
   */
  init {
    launcherGPS = registerActivityForGPSResult(1, this)
    launchLocationSettings = registerActivityForResult(201, this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflated with attachToRoot false, so the fragment manager adds the view to the container.
    binding = DataBindingUtil.inflate(inflater, R.layout.activity_main_uts, container, false)
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Selecting any tab other than position 0 clears the booking-mode radio buttons.
    if (isAdded) {
      (activity as MainMenuActivity).initializeGenericListener(object : MainMenuActivity.GenericFragmentListener{
        override fun onTabSelected(position: Int) {
          if(position != 0){
            resetRadioButtons()
          }
        }
      })
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (isAdded) {
      initializeLocation(activity as AppCompatActivity)
      view.findViewById<View>(R.id.llConcession)
      view.findViewById<View>(R.id.loginBtn)
      view.findViewById<View>(R.id.concession)
      val btnNext: Button = view.findViewById(R.id.btn_next)

      // Assigns the radio buttons, their description layouts and the radio group. The mode
      // handlers below read these.
      mRbBookAndTravel = view.findViewById(R.id.paperless)
      mRbBookAndPrint = view.findViewById(R.id.paperPrint)
      mLlBookTravel = view.findViewById(R.id.paperLessBooking)
      mLlBookPrint = view.findViewById(R.id.bookPrint)
      mRgTicketType = view.findViewById(R.id.ticketType)

      binding.btnDownloadNow.setOnClickListener {
        (requireActivity() as MainMenuActivity).launchMarket("org.cris.aikyam")
      }

      val tvBookAndPrintDesc = view.findViewById<TextView>(R.id.tv_book_and_print_desc)
      view.findViewById<View>(R.id.tv_book_and_travel_desc)

      mProgressBarLayout = view.findViewById<FrameLayout>(R.id.progressBarLayout)
          .findViewById(R.id.progressBarLayout)
      val llDepart: LinearLayout = view.findViewById(R.id.ll_depart)
      val llGoingTo: LinearLayout = view.findViewById(R.id.ll_going_to)
      mTextViewSourceCode = view.findViewById(R.id.tv_src_code)
      mTextViewDestCode = view.findViewById(R.id.tv_des_code)
      mTextViewSourceName = view.findViewById(R.id.tv_src_name)
      mTextViewDestName = view.findViewById(R.id.tv_des_name)
      val ivSwap: ImageView = view.findViewById(R.id.iv_swap_src_dest)
      UtsApplication.getTicketDbInstance(activity)
      UtsApplication.getStationDbInstance(activity)

      resetRadioButtons()

      // Swaps source and destination codes and names. Each value is trimmed of characters up to '
      // ', which covers spaces and control characters. Placeholders swap too, so swapping with one
      // side unset moves the placeholder across.
      ivSwap.setOnClickListener {
        val currentSrcCode: String = mTextViewSourceCode?.text.toString().trim { it <= ' ' }
        val currentSrcName: String = mTextViewSourceName?.text.toString().trim { it <= ' ' }
        mTextViewSourceCode?.text = mTextViewDestCode?.text.toString().trim { it <= ' ' }
        mTextViewSourceName?.text = mTextViewDestName?.text.toString().trim { it <= ' ' }
        mTextViewDestCode?.text = currentSrcCode
        mTextViewDestName?.text = currentSrcName
      }

      // Any change in the radio group runs both mode handlers. Each handler shows or hides its own
      // layout.
      mRgTicketType.setOnCheckedChangeListener { _, _ -> doSomethingOnPaperOrPaperless() }
      // resetIfNotInList runs first. A station missing from the current lists is turned back into
      // the placeholder, so the source or destination alert below fires instead of a route call.
      btnNext.setOnClickListener {
        //Right before initiating booking process, check whether the selected stations are
        // present in the station lists or not.
        resetIfNotInList()
        // Checks run in this order: a mode is chosen, the source is set, the destination is set,
        // and the two names differ. The name comparison is exact and case-sensitive.
        if (mRbBookAndPrint.isChecked || mRbBookAndTravel.isChecked) {
          if (mTextViewSourceName?.text.toString()
                  .equals(getString(R.string.station_name), ignoreCase = true)) {
            DialogBox(activity, getString(R.string.alert_title),
                getString(R.string.enter_source_station_alert), 'O')
                .setmFinishFlag(false)
          } else if (mTextViewDestName?.text.toString()
                  .equals(getString(R.string.station_name), ignoreCase = true)) {
            DialogBox(activity, getString(R.string.alert_title),
                getString(R.string.enter_destination_station_alert), 'O')
                .setmFinishFlag(false)
          } else if (mTextViewSourceName?.text.toString()
                  == mTextViewDestName?.text.toString()) {
            DialogBox(activity, getString(R.string.alert_title),
                getString(R.string.src_nd_dest_cant_same_alert), 'O')
                .setmFinishFlag(false)
          } else {
            // Marks this route call as coming from Next rather than next trains.
            nextTrainsClicked = false
            routeCall()
          }
        } else {
          HelpingClass.makeToast(activity as AppCompatActivity, R.string.select_booking_mode, 0).show()
        }
      }

      // Uses the same checks as Next but skips resetIfNotInList, so stations are not rechecked
      // against the lists here.
      binding.btnNextTrains.setOnClickListener {
        if (mRbBookAndPrint.isChecked || mRbBookAndTravel.isChecked) {
          if (mTextViewSourceName?.text.toString()
                  .equals(getString(R.string.station_name), ignoreCase = true)) {
            DialogBox(
                activity, getString(R.string.alert_title),
                getString(R.string.enter_source_station_alert), 'O'
            ).setmFinishFlag(false)
          } else if (mTextViewDestName?.text.toString()
                  .equals(getString(R.string.station_name), ignoreCase = true)) {
            DialogBox(
                activity, getString(R.string.alert_title),
                getString(R.string.enter_destination_station_alert), 'O'
            ).setmFinishFlag(false)
          } else if (mTextViewSourceName?.text.toString()
                  == mTextViewDestName?.text.toString()) {
            DialogBox(activity, getString(R.string.alert_title),
                getString(R.string.src_nd_dest_cant_same_alert), 'O')
                .setmFinishFlag(false)
          } else {
            nextTrainsClicked = true
            routeCall()
          }
        } else {
          HelpingClass.makeToast(activity as AppCompatActivity, R.string.select_booking_mode, 0).show()
        }
      }

      HelpingClass.initializeAds(activity, R.id.publisherAdView, R.id.multiple_ad_sizes_view)

      try {
        // Makes the text from the last '*' to the end bold and red. For "Pay at counter *now", the
        // span starts at index 15 and covers "*now". Without a '*', lastIndexOf gives -1, setSpan
        // throws IndexOutOfBoundsException, and the catch only logs it.
        val myKeyStr: String = getString(R.string.str_text_book_and_print_paper)
        val textBoldIndex: Int = myKeyStr.lastIndexOf("*")
        val sb =
          SpannableString(getString(R.string.str_text_book_and_print_paper))
        sb.setSpan(StyleSpan(Typeface.BOLD), textBoldIndex, sb.length, 0)
        sb.setSpan(
          ForegroundColorSpan(Color.RED),
          textBoldIndex,
          sb.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvBookAndPrintDesc.text = sb
      } catch (ex: Exception) {
        Timber.d("MainMenuFragment : ${getString(R.string.something_went_wrong_text)}");
      }

      // An empty or null source list means no mode has loaded stations yet. In that case,
      // promptIfNothingSelected either reloads the lists or asks for a mode.
      llDepart.setOnClickListener {
        if (mSourceList.isNullOrEmpty()) {
          promptIfNothingSelected()
        } else {
          val intent =
            SearchStationActivity.newIntent(
              mSourceList,
              activity,
              SearchStationActivity.StationType.SOURCE
            )
          launcherRcSrc.launch(intent)
        }
      }
      // Same behaviour for the destination, using RC_DES so the result updates the destination
      // station.
      llGoingTo.setOnClickListener {
        if (mDestinationList.isNullOrEmpty()) {
          promptIfNothingSelected()
        } else {
          val intent =
            SearchStationActivity.newIntent(
              mDestinationList,
              activity,
              SearchStationActivity.StationType.DESTINATION,
            )
          launcherRcDes.launch(intent)
        }
      }
      (activity as MainMenuActivity).passVal(MainMenuFragmentListenerImpl(this), 1)

      // The last-login toast appears only while the stored isLastLoginTimeDisplayed flag is false.
      // The flag is then set, so later views skip it.
      if (HelpingClass.isLoggedIn(activity)) {
        if(!UtsApplication.getSharedData(activity).getVar(R.string.isLastLoginTimeDisplayed)) {
          displayAndSaveLastLoginTime()
          UtsApplication.getSharedData(activity).setVar(R.string.isLastLoginTimeDisplayed, true)
        }
      }

      // Opens booking history with the 'S' marker when logged in. Otherwise it asks the user to
      // log in.
      binding.bookSsTv.setOnClickListener {
        if (isAdded) {
          if (HelpingClass.isLoggedIn(activity)) {
            val bookingHistory = Intent(activity, BookingHistoryActivity::class.java)
            bookingHistory.putExtra("callFromWhichBooking", 'S')
            startActivity(bookingHistory)
          } else {
            HelpingClass.loginToProceedFurther(activity)
          }
        }
      }

      // Splits at the last '-', so "Abc Nagar - ABN" gives code "ABN" and name "Abc Nagar", and a
      // name containing dashes keeps them. A value without '-' leaves the views unchanged. The
      // observer is tied to the view lifecycle, so a recreated view gets the latest value again.
      mainMenuViewModel.sourceStation.observe(viewLifecycleOwner, {
        if (it.contains("-")) {
          mTextViewSourceCode?.text = it.substring(it.lastIndexOf("-") + 1).trim { c -> c <= ' ' };
          mTextViewSourceName?.text = it.substring(0, it.lastIndexOf("-")).trim { c -> c <= ' ' };
        }
      })

      mainMenuViewModel.destStation.observe(viewLifecycleOwner, {
        if (it.contains("-")) {
          mTextViewDestCode?.text = it.substring(it.lastIndexOf("-") + 1).trim { c -> c <= ' ' };
          mTextViewDestName?.text = it.substring(0, it.lastIndexOf("-")).trim { c -> c <= ' ' };
        }
      })
    }
  }

  /**
   * Called when a station list is empty. With a mode checked it retries the mode's loading, and
   * with no mode it shows a toast.
   */
  private fun promptIfNothingSelected() {
    if (mRbBookAndTravel.isChecked || mRbBookAndPrint.isChecked) {
      doSomethingOnPaperOrPaperless()
    } else {
      HelpingClass.makeToast(activity as AppCompatActivity, R.string.select_booking_mode, 0).show()
    }
  }

  /**
   * Both handlers always run. The unchecked mode hides its own layout, and the checked one shows
   * its layout and starts loading.
   */
  internal fun doSomethingOnPaperOrPaperless() {
    doSomethingOnBookAndTravel()
    doSomethingOnBookAndPrint()
  }

  /**
   * Paperless mode clears the lists before the location flow refills them. Without permission it
   * only requests it. onRegisteredActivityResult resumes the flow later.
   */
  private fun doSomethingOnBookAndTravel() {
    if (mRbBookAndTravel.isChecked) {
      mLlBookTravel.visibility = View.VISIBLE
      mLlBookPrint.visibility = View.GONE
      if (isPermissionsGranted(activity)) {
        resetStationList()
        workForGettingCurrentLocation()
      } else {
        requestPermit(activity)
      }
    } else {
      mLlBookTravel.visibility = View.GONE
    }
  }

  /**
   * bookingMode is set to 1 before the load starts. doInBackground reads that value to pick the
   * source list.
   */
  private fun doSomethingOnBookAndPrint() {
    if (mRbBookAndPrint.isChecked) {
      mLlBookTravel.visibility = View.GONE
      mLlBookPrint.visibility = View.VISIBLE
      if (isPermissionsGranted(activity)) {
        resetStationList()
        mUtsTicketType = getString(R.string.paper)
        UtsApplication.getSharedData(activity).bookingMode = 1
        fetchDataForBookAndPrint()
      } else {
        requestPermit(activity)
      }
    } else {
      mLlBookPrint.visibility = View.GONE
    }
  }

  private fun fetchDataForBookAndPrint() {
    // The overlay is shown, then hidden after doInBackground returns. The coroutine resumes on the
    // main thread, so both visibility changes happen on the UI thread.
    uiScope.launch {
      mProgressBarLayout?.visibility = View.VISIBLE
      doInBackground()
      mProgressBarLayout?.visibility = View.GONE
    }
  }

  private suspend fun doInBackground(): Unit = withContext(Dispatchers.IO) {
    // Mode 3 takes source stations from the station database's wifi query. Any other mode uses the
    // DbCache paper source. The call from book-and-print comes right after bookingMode is set to
    // 1, so from that path the DbCache branch is the one taken unless the mode changes meanwhile.
    val srcList: ArrayList<String>? = if (UtsApplication.getSharedData(activity).bookingMode == 3) {
      UtsApplication.getStationDbInstance(activity).getAllSrcStationsForWifi(R.string.STATION_NAME_CODE)
    } else {
      Util.DbCache.getInstance().getPaperJourneySource(activity)
    }

    // The destination list is cleared and filled in place on the main thread, so overlapping
    // loads do not duplicate entries. If mDestinationList is null, nothing is added.
    val destList = Util.DbCache.getInstance().getPaperJourneyDest(activity)
    withContext(Dispatchers.Main) {
      // Switches to the main thread before touching fragment state. The source list is replaced by
      // reference, while the destination list is refilled in place.
      mSourceList = srcList
      mDestinationList?.clear()
      mDestinationList?.addAll(destList)
      resetStationsAfterBackgroundWork()
    }
  }

  private fun requestLocationUpdate() {
    // Starts the location task with the journey station-filter resource id, then also runs
    // getCurrentLocation with 1 and false.
    val asyncTaskLocation =
      AsyncTaskLocation(activity as AppCompatActivity, getCurrentLocation, getLocationOnlyGPS)
    asyncTaskLocation.execute(R.string.GOOGLE_LOC_API_STN_FILTER_JNY)
    getCurrentLocation.execute(1, false)
  }

  /**
   * If internet is available and mock location setting is disabled:
   * Check GPS is enabled or not. If enabled request location updates else request to set on
   * GPS-location settings. If internet is not available or mock location is enabled then
   * reset stations layout and show a toast or dialog box with corresponding message.
   */
  internal fun workForGettingCurrentLocation() {
    // Paperless mode and bookingMode 2 are set only once the connection, mock-location and GPS
    // checks pass. Every failing branch first resets both the station lists and the station views.
    if (GlobalClass.isConnected(activity)) {
      if (!HelpToGetRealLocation.isMockSettingsON(activity)) {
        if (!isGPSEnabled) {
          resetStationLayout()
          HelpToGetRealLocation.enableDeviseGPS(activity)
        } else {
          mUtsTicketType = getString(R.string.paperless)
          UtsApplication.getSharedData(activity).bookingMode = 2
          requestLocationUpdate()
        }
      } else {
        resetStationLayout()
        HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message),
            getString(R.string.mock_location_enabled_text),
            getString(R.string.go_to_settings_text), "",
            3, activity)
      }
    } else {
      resetStationLayout()
      HelpingClass.makeToast(activity as AppCompatActivity, R.string.internet_connection_alert, 0).show()
    }
  }

  /** Make an online call to fetch the trains between the selected source and destination
   * station.
   */
  private fun routeCall() {
    // Saves the trimmed source code to the station database before building the request.
    UtsApplication.getStationDbInstance(activity)
      .saveStationDetails(mTextViewSourceCode?.text.toString().trim { it <= ' ' })
    val mobileNumber =
      UtsApplication.getSharedData(activity).getStringVar(R.string.global_mobile_number)
    val imeiPass: String =
      UtsApplication.getSharedData(activity).getIMEI(0)
    val appCode =
      UtsApplication.getSharedData(activity).getStringVar(R.string.global_appCode)
    val sessionID = UtsApplication.getSharedData(activity).getIntVar(R.string.sessionID)

    // Joins the fields with '#' in this fixed order: mobile, IMEI, appCode, sessionID, source
    // code, 0, destination code, zone and "J". For session 7, source ABC and destination XYZ this
    // gives "m#i#a#7#ABC#0#XYZ#z#J". The zone falls back to the stored defZone value.
    val mParam =
      (mobileNumber + "#" + imeiPass + "#"
        + appCode + "#"
        + sessionID + "#"
        + mTextViewSourceCode?.text.toString().trim { it <= ' ' } + "#"
        + 0 + "#" + mTextViewDestCode?.text.toString().trim { it <= ' ' } + "#"
        + UtsApplication.getSharedData(activity).getStringVar(
          R.string.station_zone,
          UtsApplication.getSharedData(activity).getStringVar(R.string.defZone)
        )
        + "#"
        + "J")
    val mKey: String =
      UtsApplication.getSharedData(activity).getStringVar(R.string.global_e_key)
    // The joined string is encrypted with the stored global_e_key and appended to the base URL and
    // the enquiry path. Both of those are looked up by appType.
    val mEparam = Encryption.urlEncrypt(mParam, mKey)
    // The task is given 3 and the loading message as its arguments.
    val routeURLTask: HelpingClass.HttpAsyncTask = HelpingClass.HttpAsyncTask(
      (activity as AppCompatActivity),
      3,
      getString(R.string.loading_prog_alert),
      null
    )
    val url =
      (Utils().getValueFromKey("URL", getString(R.string.appType))
        + Utils().getValueFromKey("enq_uts_route", getString(R.string.appType))
        + mEparam)
    routeURLTask.execute(url)
  }

  /**
   * Clears the lists first, then puts the placeholders back in all four station views.
   */
  internal fun resetStationLayout() {
    resetStationList()
    resetOnlyStationLayout()
  }

  /** reset [mTextViewSourceCode], [mTextViewSourceName],
   * [mTextViewDestCode] and [mTextViewDestName]
   **/
  private fun resetOnlyStationLayout() {
    mTextViewSourceCode?.setText(R.string.stn)
    mTextViewSourceName?.setText(R.string.station_name)
    mTextViewDestCode?.setText(R.string.stn)
    mTextViewDestName?.setText(R.string.station_name)
  }

  /** reset [mSourceList] and [mDestinationList]. **/
  private fun resetStationList() {
    mSourceList?.clear()
    mDestinationList?.clear()
  }

  /**
   * Calculate the nearest station from the 'location'. [latLongList] Pass arrayList of doubles
   * having latitude at index 0 and longitude at index 1.
   */
  internal fun calculateAndPopulateStation(latLongList: ArrayList<Double>) {
    uiScope.launch { calculateAndPopulateStationCoroutine(latLongList) }
  }

  /**
   * Resets the station layout when the selected source or destination station is not present
   * in the current station lists.
   */
  internal fun resetIfNotInList() {
    // Does nothing until both codes and both names differ from their placeholders.
    if (isAdded) {
      val src: String = mTextViewSourceCode?.text.toString().trim { it <= ' ' }
      val dest: String = mTextViewDestCode?.text.toString().trim { it <= ' ' }

      val srcName: String = mTextViewSourceName?.text.toString()
      val destName: String = mTextViewDestName?.text.toString()
      // Rebuilds entries in list form. For name "Abc Nagar" and code "ABN" this gives "Abc Nagar -
      // ABN", compared ignoring case.
      val finalSrcName = srcName + " - " + src
      val finalDestName = destName + " - " + dest

      if (src != getString(R.string.stn) && dest != getString(R.string.stn) && srcName != getString(R.string.station_name)
          && destName != getString(R.string.station_name)
      ) {
        // The elvis operator binds tighter than <=, so both no match and a null list give 0 <= 0
        // and reset both stations. A source miss returns early, so the destination is not checked.
        if (mSourceList?.firstOrNull { it.equals(finalSrcName, true) }?.length ?: 0 <= 0) {
          resetOnlyStationLayout()
          return
        }
        if (mDestinationList?.firstOrNull { it.equals(finalDestName, true) }?.length ?: 0 <= 0) {
          resetOnlyStationLayout()
        }
      }
    }
  }

  /**
   * Carries the four results of doInBackgroundLocation from the IO thread back to the caller.
   */
  inner class Outputs {
    var sourceList: ArrayList<String>? = null
    var destinationList: ArrayList<String>? = null
    var nearestStation: String? = null
    var maxAllowedDistance = 0
  }

  /**
   * Reads only the first element of latLongList, with latitude at index 0 and longitude at index
   * 1.
   */
  internal suspend fun doInBackgroundLocation(latLongList: Array<ArrayList<Double>>): Outputs {
    return withContext(Dispatchers.IO) {
      val srcL = Util.DbCache.getInstance().getPaperlessJourneySource(activity, latLongList[0])
      val destL = Util.DbCache.getInstance().getPaperlessJourneyDest(activity)
      val stationDb = UtsApplication.getStationDbInstance(activity)
      val nearestStn = stationDb.getNearestStation(latLongList[0][0] ?: 0.0, latLongList[0][1] ?: 0.0)
      // The code is the untrimmed text after the last '-'. A blank station, or one without '-',
      // gives an empty code, which is still passed to getMaxAllowedDistance.
      val stnCode: String = when {
        nearestStn.isNullOrBlank() -> ""
        !nearestStn.contains("-") -> ""
        else -> {
          val startIndexOfCode: Int = nearestStn.lastIndexOf('-') + 1
          nearestStn.substring(startIndexOfCode)
        }
      }
      val maxAllDistance: Int = stationDb.getMaxAllowedDistance(stnCode, R.string.journey)

      val outputs = Outputs().apply {
        sourceList = srcL
        destinationList = destL
        nearestStation = nearestStn
        maxAllowedDistance = maxAllDistance
      }

      outputs
    }
  }

  /**
   * Show the last app login time as a toast and save the current time as the last login time.
   */
  private fun displayAndSaveLastLoginTime() {
    // Shows the previous stored time before overwriting it. On the first login nothing is stored,
    // so no toast appears.
    val lastLoginTime = UtsApplication.getSharedData(activity).lastLoginTime
    if (lastLoginTime != null) {
      HelpingClass.makeToast(activity as AppCompatActivity,
        getString(R.string.last_app_login_col_text, lastLoginTime), 0).show()
    }
    // Formats the time as two-digit day, short month, four-digit year and 12-hour time with an
    // AM/PM marker. The US locale keeps month names and markers in English.
    val time = SimpleDateFormat("dd MMM yyyy hh:mm aaa", Locale.US).format(Date())
    UtsApplication.getSharedData(activity).saveLastLoginTime(time)
  }

  /**
   * Handles the results of the registered launchers.
   * If requestCode is 1 and result code is RESULT_OK then check permissions; if they are granted
   * then do work for getting current location else request permission. If requestCode is 1 and
   * result code is not RESULT_OK then call method openLocationSettings().
   * [requestCode] is used to identify which launcher returned the result.
   * [resultCode] is used to identify which result came like okay/cancel
   */
  override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // These checks are separate ifs followed by a when, so one result can match more than one of
    // them, for example code 1 together with result code 1.
    if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK) {
        if (isPermissionsGranted(activity)) {
          workForGettingCurrentLocation()
        } else {
          requestPermit(activity)
        }
      } else {
        openLocationSettings()
      }
    }
    // Returning from location settings resumes the flow only if GPS is now on. Otherwise nothing
    // happens.
    if (requestCode == 201) {
      if (isGPSEnabled) {
        if (isPermissionsGranted(activity)) {
          workForGettingCurrentLocation()
        } else {
          requestPermit(activity)
        }
      }
    }
    // Checks the result code, not the request code. A returnValue extra of 1, with 2 as the
    // default when it is missing, is passed on as result 1 of the hosting activity.
    if (resultCode == 1) {
      if (data?.getIntExtra("returnValue", 2) == 1) {
        val intentResult = Intent()
        intentResult.putExtra("returnValue", 1)
        activity?.setResult(1, intentResult)
      }
    }
    when (requestCode) {
      4 -> {
        if (resultCode == Activity.RESULT_OK && data != null) {
          // A missing CALLED_FOR_VIA extra becomes a single space. Source and destination come
          // from the current code views, not from the result.
          val calledFor = data.getStringExtra("CALLED_FOR_VIA") ?: " "
          val source = mTextViewSourceCode?.text.toString().trim { it <= ' ' }
          val dest = mTextViewDestCode?.text.toString().trim { it <= ' ' }

          val intent = ConnectedTrainsActivity.newIntent(requireActivity(), source, dest, calledFor)
          startActivity(intent)
        }
      }
      RC_SRC -> {
        if (resultCode == Activity.RESULT_OK && data != null) {
          // A missing extra falls back to the stn text. The observer applies the value only if it
          // contains '-'.
          val stationNameCodeDisplay: String = data.getStringExtra("EXTRA_STATION_NAME_CODE")
              ?: getString(R.string.stn)

          //set stationNameCodeDisplay (station name dash station code) to view-model
          mainMenuViewModel.setSourceStation(stationNameCodeDisplay)
        }
      }
      RC_DES -> {
        if (resultCode == Activity.RESULT_OK && data != null) {
          val stationNameCodeDisplay: String = data.getStringExtra("EXTRA_STATION_NAME_CODE")
              ?: getString(R.string.stn)

          //set stationNameCodeDisplay (station name dash station code) to view-model
          mainMenuViewModel.setDestinationStation(stationNameCodeDisplay)
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()

    if (HelpingClass.isLoggedIn(activity)) {
      if (UtsApplication.getSharedData(activity)
          .getStringVar(
              R.string.sfAllowedModeLogin,
              SFAllowedMode.FOUR.value.toString()
          ) == SFAllowedMode.FOUR.value.toString()
      ) {
        binding.bookSsTv.visibility = View.GONE
      } else binding.bookSsTv.visibility = View.GONE
    } else binding.bookSsTv.visibility = View.GONE
  }

  override fun onPermissionGranted() {
  }

  override fun onDestroy() {
    // Cancelling before super.onDestroy stops station loads and calculations that would otherwise
    // touch the fragment after destruction.
    uiScope.cancel()
    super.onDestroy()
  }

  companion object {
    /**
     * These codes are kept apart from 1, 4 and 201, which the other launchers use, so
     * onRegisteredActivityResult can route each result.
     */
    const val RC_SRC = 120
    const val RC_DES = 121

    /**
     * The argument key for the page number.
     */
    private const val ARG_SECTION_NUMBER = "arg_section_numberMainMenuFragment"

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    @JvmStatic
    fun newInstance(index: Int): Fragment {
      // The index is stored in the arguments bundle, which is kept when the system recreates the
      // fragment.
      val fragment = MainMenuFragment()
      val args = Bundle()
      args.putInt(ARG_SECTION_NUMBER, index)
      fragment.arguments = args
      return fragment
    }
  }
}
